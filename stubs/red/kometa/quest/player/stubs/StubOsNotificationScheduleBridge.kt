// Stand-in for the phone's alarm that posts the timer-expired notification (no alarm service on a
// desktop): the schedule is logged and kept in memory, and nothing is posted.
package red.kometa.quest.player.stubs

import org.slf4j.LoggerFactory
import org.threeten.bp.LocalDateTime
import red.kometa.quest.player.model.managers.notifications.QuestNotification
import red.kometa.quest.player.model.osbridges.OsNotificationScheduleBridge

class StubOsNotificationScheduleBridge : OsNotificationScheduleBridge {

    private val logger = LoggerFactory.getLogger(javaClass)

    private var scheduled: Pair<LocalDateTime, QuestNotification>? = null

    override fun scheduleTimerExpiredNotification(date: LocalDateTime, notification: QuestNotification) {
        logger.info("scheduleTimerExpiredNotification: $date $notification")
        scheduled = date to notification
    }

    override fun unscheduleTimerExpiredNotificationIfAny() {
        logger.info("unscheduleTimerExpiredNotificationIfAny: $scheduled")
        scheduled = null
    }

    override fun isTimerExpiredNotificationScheduled(): Boolean = scheduled != null
}
