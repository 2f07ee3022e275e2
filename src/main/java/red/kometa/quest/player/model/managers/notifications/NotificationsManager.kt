/*
 * Forwards notification requests to two OS bridges: one shows an inbox notification, beeps or
 * clears notifications at once, the other schedules, checks and cancels a timer-expired
 * notification for a later time. No state is kept here beyond the two bridges. The companion
 * helper moves a time into the daytime window between hours 11 and 21, so a scheduled time can be
 * kept out of the night.
 */
package red.kometa.quest.player.model.managers.notifications

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.threeten.bp.LocalDateTime

import red.kometa.quest.player.model.osbridges.OsNotificationScheduleBridge
import red.kometa.quest.player.model.osbridges.OsNotificationsBridge

class NotificationsManager constructor(
    val osNotificationsBridge: OsNotificationsBridge,
    val osNotificationScheduleBridge: OsNotificationScheduleBridge
) {
    fun setInboxNotification(title: String, lines: List<String>, contentText: String) {
        osNotificationsBridge.setInboxNotification(title, lines, contentText)
    }

    fun beepNotificationSound() {
        osNotificationsBridge.beepNotificationSound()
    }

    fun scheduleTimerExpiredNotification(date: LocalDateTime, notification: QuestNotification) {
        osNotificationScheduleBridge.scheduleTimerExpiredNotification(date, notification)
    }

    fun isTimerExpiredNotificationScheduled(): Boolean {
        return osNotificationScheduleBridge.isTimerExpiredNotificationScheduled()
    }

    fun unscheduleTimerExpiredNotificationIfAny() {
        osNotificationScheduleBridge.unscheduleTimerExpiredNotificationIfAny()
    }

    fun cleanAllNotifications() {
        osNotificationsBridge.clearNotifications()
    }

    companion object {
        /**
         * Keeps a time that falls within daytime; any other time is moved to the start
         * of daytime, on the next day if it is too late.
         */
        fun getOptimalTime(localDateTime: LocalDateTime): LocalDateTime {
            var tmpDate = localDateTime
            when {
                // Hours 11 through 21 inclusive are kept unchanged, e.g. 15:40 stays 15:40.
                localDateTime.hour in DAYTIME_START..DAY_TIME_END -> {
                    logger.debug("At current day, hour of day: ${localDateTime.hour})")
                }
                // Reached only for hours 22 and 23, since 21 is caught above; e.g. 23:10 becomes
                // 11:10 the next day, with minutes kept by withHour.
                localDateTime.hour >= DAY_TIME_END -> {
                    tmpDate = tmpDate.plusDays(1)
                    logger.debug("At next day, as ${localDateTime.hour} is too late")
                    tmpDate = tmpDate.withHour(DAYTIME_START)
                }
                else -> {
                    logger.debug("At current day, hour of day: ${localDateTime.hour})")
                    tmpDate = tmpDate.withHour(DAYTIME_START)
                }
            }

            return tmpDate
        }

        /**
         * Both bounds are inclusive hour values checked by getOptimalTime.
         */
        const val DAYTIME_START = 11
        const val DAY_TIME_END = 21

        private var logger: Logger = LoggerFactory.getLogger(NotificationsManager::class.java)
    }
}
