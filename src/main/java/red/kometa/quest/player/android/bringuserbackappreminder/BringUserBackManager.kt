/*
 * The reminder flag, title and text live in BringUserBackNotificationPrefs and are read through on
 * every access. A single PendingIntent, identified by the receiver class and REQUEST_CODE, is used
 * to schedule, look up and cancel the alarm. Android ignores extras when matching intents, so
 * lookups find that alarm whatever text it carries. Title and text are copied into the intent only
 * when an alarm is scheduled, so changing them does not touch an alarm that is already set.
 */
package red.kometa.quest.player.android.bringuserbackappreminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import org.threeten.bp.LocalDateTime
import red.kometa.quest.common.epochMillsSystemTimezone
import red.kometa.quest.player.android.bridges.AndroidOsNotificationScheduleBridge.PublisherBroadcastReceiver
import red.kometa.quest.player.model.managers.notifications.NotificationsManager

/**
 * Keeps one come-back alarm about a day ahead, moved into daytime; PublisherBroadcastReceiver
 * posts its notification with the stored title and text. Switching the reminder off cancels it.
 */
class BringUserBackManager(private val context: Context) {
    private val prefs = BringUserBackNotificationPrefs(context)
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    var appReminderEnabled: Boolean
        get() = prefs.appReminderEnabled
        set(value) {
            prefs.appReminderEnabled = value
            // Turning the flag on only stores it; nothing is scheduled until
            // scheduleNewNotificationInOptimalTime runs.
            if (!value) {
                // FLAG_NO_CREATE yields null when no alarm exists, so switching the reminder off
                // never creates an intent just to cancel it.
                getPendingIntent(PendingIntent.FLAG_NO_CREATE)?.let {
                    alarmManager.cancel(it)
                    // Cancelling the PendingIntent as well makes checkAlarmScheduled report false
                    // afterwards.
                    it.cancel()
                }
            }
        }

    var notificationTitle: String
        get() = prefs.notificationTitle
        set(value) {
            prefs.notificationTitle = value
        }

    var notificationText: String
        get() = prefs.notificationText
        set(value) {
            prefs.notificationText = value
        }

    /**
     * The same request code replaces the earlier alarm, so this moves it rather than adding one.
     */
    fun rescheduleNotification() {
        scheduleNewNotificationInOptimalTime()
    }

    fun checkAlarmScheduled(): Boolean = getPendingIntent(PendingIntent.FLAG_NO_CREATE) != null

    fun scheduleNewNotificationInOptimalTime() {
        val time = NotificationsManager.getOptimalTime(LocalDateTime.now().plusDays(1))
        // With FLAG_UPDATE_CURRENT, getBroadcast creates or refreshes the intent instead of
        // returning null, and the refresh writes the current title and text into its extras.
        alarmManager.set(AlarmManager.RTC_WAKEUP, time.epochMillsSystemTimezone(), getPendingIntent(PendingIntent.FLAG_UPDATE_CURRENT)!!)
    }

    private fun getPendingIntent(flags: Int): PendingIntent? {
        val intent = Intent(context, PublisherBroadcastReceiver::class.java)
        intent.putExtra(PublisherBroadcastReceiver.KEY_ID, NOTIFICATION_ID)
        intent.putExtra(PublisherBroadcastReceiver.KET_TITLE, notificationTitle)
        intent.putExtra(PublisherBroadcastReceiver.KEY_TEXT, notificationText)
        return PendingIntent.getBroadcast(context, REQUEST_CODE, intent, flags)
    }

    companion object {
        const val REQUEST_CODE = 23215
        const val NOTIFICATION_ID = 23216
    }
}
