/*
 * Declares platform scheduling of a timer-expired notification at a LocalDateTime, along with
 * calls that cancel any scheduled one and report whether one is pending.
 */
package red.kometa.quest.player.model.osbridges

import org.threeten.bp.LocalDateTime

import red.kometa.quest.player.model.managers.notifications.QuestNotification

interface OsNotificationScheduleBridge {

    fun scheduleTimerExpiredNotification(date: LocalDateTime, notification: QuestNotification)
    fun unscheduleTimerExpiredNotificationIfAny()
    fun isTimerExpiredNotificationScheduled(): Boolean

}
