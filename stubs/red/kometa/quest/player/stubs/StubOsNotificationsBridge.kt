// Stand-in for the phone's notification bar and its sound (none on a desktop): all is logged.
package red.kometa.quest.player.stubs

import org.slf4j.LoggerFactory
import red.kometa.quest.player.model.osbridges.OsNotificationsBridge

class StubOsNotificationsBridge : OsNotificationsBridge {

    private val logger = LoggerFactory.getLogger(javaClass)

    override fun setInboxNotification(title: String, lines: List<String>, contentText: String) {
        logger.info("setInboxNotification: $title / $lines / $contentText")
    }

    override fun beepNotificationSound() {
        logger.info("beepNotificationSound")
    }

    override fun clearNotifications() {
        logger.info("clearNotifications")
    }
}
