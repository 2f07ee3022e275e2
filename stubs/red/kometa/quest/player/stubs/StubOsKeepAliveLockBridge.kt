// Stand-in for the phone's wake lock (a desktop does not sleep): the held lock names are kept in
// memory.
package red.kometa.quest.player.stubs

import org.slf4j.LoggerFactory
import red.kometa.quest.player.model.osbridges.OsKeepAliveLockBridge

class StubOsKeepAliveLockBridge : OsKeepAliveLockBridge {

    private val logger = LoggerFactory.getLogger(javaClass)

    override val locksNames = mutableListOf<String>()

    override fun lock(name: String) {
        logger.info("lock: $name")
        locksNames += name
    }

    override fun unlock(name: String) {
        logger.info("unlock: $name")
        locksNames -= name
    }
}
