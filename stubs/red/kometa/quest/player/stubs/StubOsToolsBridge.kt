// Stand-in for the phone's share sheet and app store (none on a desktop): both are only logged.
package red.kometa.quest.player.stubs

import org.slf4j.LoggerFactory
import red.kometa.quest.player.model.osbridges.OsToolsBridge

class StubOsToolsBridge : OsToolsBridge {

    private val logger = LoggerFactory.getLogger(javaClass)

    override fun share(text: String) {
        logger.info("share: $text")
    }

    override fun openAppInStore() {
        logger.info("openAppInStore")
    }

    override fun forceSendLogs() {
        logger.info("forceSendLogs")
    }

    override val appVersion = "desktop-stand-in"
}
