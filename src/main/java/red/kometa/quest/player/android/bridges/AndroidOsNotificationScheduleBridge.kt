/*
 * Schedules one timer-expired notification through AlarmManager and posts it when the alarm fires.
 * Scheduling saves the notification's id, title and text in default SharedPreferences and sets an
 * RTC_WAKEUP alarm. The alarm's PendingIntent targets PublisherBroadcastReceiver and carries the
 * same values as extras; the receiver then builds and shows the notification. Unscheduling and the
 * scheduled check rebuild that PendingIntent from the saved values. PendingIntent matching ignores
 * extras, so the receiver class plus REQUEST_CODE alone identify the one alarm. All AlarmManager
 * and preference work runs on the activity's UI thread.
 */
package red.kometa.quest.player.android.bridges

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.preference.PreferenceManager
import android.support.v4.app.NotificationCompat
import java.util.concurrent.CountDownLatch
import org.slf4j.LoggerFactory
import org.threeten.bp.LocalDateTime
import red.kometa.quest.common.epochMillsSystemTimezone
import red.kometa.quest.player.android.AndroidLauncherActivity
import red.kometa.quest.player.android.entities.AndroidNotification
import red.kometa.quest.player.model.managers.notifications.NotificationsManager
import red.kometa.quest.player.model.managers.notifications.QuestNotification
import red.kometa.quest.player.model.osbridges.OsNotificationScheduleBridge
import red.kometa.steelsunset.R

class AndroidOsNotificationScheduleBridge(val activity: Activity) : OsNotificationScheduleBridge {
    private val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Keeps the last scheduled notification so that unscheduling can rebuild its PendingIntent
     * after a restart.
     */
    private val notificationsPreferences = NotificationsPreferences(activity)

    override fun scheduleTimerExpiredNotification(date: LocalDateTime, notification: QuestNotification) {
        activity.runOnUiThread {
            // The id is always TIMER_EXPIRED_NOTIFICATION_ID, so a new schedule replaces the
            // previous alarm and any notification already shown under that id.
            val androidNotification: AndroidNotification = AndroidNotification(
                    id = TIMER_EXPIRED_NOTIFICATION_ID,
                    title = notification.title,
                    text = notification.text
            )

            notificationsPreferences.setNotification(androidNotification)
            logger.debug("scheduleTimerExpiredNotification: $date: $androidNotification")

            val pendingIntent: PendingIntent = getPendingIntent(androidNotification)

            logger.debug("scheduleTimerExpiredNotification: $pendingIntent")

            val currentTimeMillis = System.currentTimeMillis()
            // The alarm goes off one second after the optimal time for the date, converted to
            // epoch millis in the system timezone.
            var triggerTimeMillis = NotificationsManager.getOptimalTime(date).epochMillsSystemTimezone() + 1000;

            logger.debug("triggerTimeMillis before additional check: $triggerTimeMillis")

            // Less than 900,000 ms (15 minutes) ahead, or already in the past, moves the alarm to
            // now plus 1,000,000 ms. For example, a time 5 minutes away gives 300,000 < 900,000,
            // so the alarm fires after about 16.7 minutes.
            if ((triggerTimeMillis - currentTimeMillis) < 15 * 60 * 1000) {
                triggerTimeMillis = currentTimeMillis + 1000 * 1000
            }

            logger.debug("currentTimeMillis: $currentTimeMillis")

            logger.debug("triggerTimeMills: $triggerTimeMillis")
            // Integer division by 60,000 truncates, so the pushed-out case logs 16.
            logger.debug("notification will be popped up after :${(triggerTimeMillis - currentTimeMillis).div(60 * 1000)} minutes")

            // From M on, setExactAndAllowWhileIdle also fires in Doze. From KitKat on, plain set
            // may be deferred, so setExact is used. Before KitKat, set is already exact.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                logger.debug("setExactAndAllowWhileIdle")
                alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        triggerTimeMillis,
                        pendingIntent
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                logger.debug("setExact")
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTimeMillis, pendingIntent)
            } else {
                logger.debug("set")
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTimeMillis, pendingIntent)
            }
        }
    }

    override fun unscheduleTimerExpiredNotificationIfAny() {
        activity.runOnUiThread {
            logger.debug("unscheduleTimerExpiredNotificationIfAny:")

            // If nothing was ever saved, this yields the defaults from NotificationsPreferences.
            // The rebuilt intent still matches, because extras take no part in matching.
            val androidNotification: AndroidNotification = notificationsPreferences.getNotification()
            logger.debug("unscheduleAndCleanNotification: androidNotification: $androidNotification")
            val notificationPendingIntent = getPendingIntent(androidNotification)
            // With FLAG_UPDATE_CURRENT, getPendingIntent creates the PendingIntent if none exists.
            // Cancelling it makes the FLAG_NO_CREATE lookup in isTimerExpiredNotificationScheduled
            // return null afterwards.
            notificationPendingIntent.cancel()
            alarmManager.cancel(notificationPendingIntent)
            // Also removes a notification the receiver has already posted.
            unscheduleAndCleanNotification(TIMER_EXPIRED_NOTIFICATION_ID)
        }
    }

    override fun isTimerExpiredNotificationScheduled(): Boolean {
        // The lookup runs on the UI thread; the caller waits for its result
        val lock = CountDownLatch(1)
        var scheduled = false
        activity.runOnUiThread {
            val androidNotification: AndroidNotification = notificationsPreferences.getNotification()
            val notificationIntent = Intent(activity, PublisherBroadcastReceiver::class.java)
            notificationIntent.putExtra(PublisherBroadcastReceiver.KEY_ID, androidNotification.id)
            notificationIntent.putExtra(PublisherBroadcastReceiver.KET_TITLE, androidNotification.title)
            notificationIntent.putExtra(PublisherBroadcastReceiver.KEY_TEXT, androidNotification.text)
            // FLAG_NO_CREATE returns null instead of creating. So this reports whether a receiver
            // PendingIntent with REQUEST_CODE is still live.
            val notificationPendingIntentFlagNO_CREATE = PendingIntent.getBroadcast(activity, REQUEST_CODE, notificationIntent, PendingIntent.FLAG_NO_CREATE)
            scheduled = notificationPendingIntentFlagNO_CREATE != null
            lock.countDown()
        }
        lock.await()
        return scheduled
    }

    private fun unscheduleAndCleanNotification(notificationId: Int) {
        notificationManager.cancel(notificationId)
    }

    private fun getPendingIntent(androidNotification: AndroidNotification): PendingIntent {
        val notificationIntent = Intent(activity, PublisherBroadcastReceiver::class.java)
        notificationIntent.putExtra(PublisherBroadcastReceiver.KEY_ID, androidNotification.id)
        notificationIntent.putExtra(PublisherBroadcastReceiver.KET_TITLE, androidNotification.title)
        notificationIntent.putExtra(PublisherBroadcastReceiver.KEY_TEXT, androidNotification.text)
        // FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent and replaces its extras
        // with these values.
        return PendingIntent.getBroadcast(activity, REQUEST_CODE, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    companion object {
        /**
         * Shared by schedule, unschedule and check, so all three address the same PendingIntent.
         */
        const val REQUEST_CODE = 23213
        const val TIMER_EXPIRED_NOTIFICATION_ID = 23214
    }

    private var logger = LoggerFactory.getLogger(javaClass)

    class NotificationsPreferences constructor(context: Context) {
        private var logger = LoggerFactory.getLogger(javaClass)

        private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        // With nothing saved, this returns id -1 with "none_title" and "none_text".
        fun getNotification(): AndroidNotification {
            return AndroidNotification(
                    id = prefs.getInt(KEY_NOTIFICATION_ID, -1),
                    title = prefs.getString(KEY_NOTIFICATION_TITLE, "none_title")!!,
                    text = prefs.getString(KEY_NOTIFICATION_TEXT, "none_text")!!
            )
        }

        fun setNotification(value: AndroidNotification) {
            // commit writes synchronously, so the values are saved before the caller sets the
            // alarm.
            prefs
                    .edit()
                    .putInt(KEY_NOTIFICATION_ID, value.id)
                    .putString(KEY_NOTIFICATION_TITLE, value.title)
                    .putString(KEY_NOTIFICATION_TEXT, value.text)
                    .commit()
        }

        companion object {
            const val KEY_NOTIFICATION_ID = "TIMER_EXPIRED_NOTIFICATION_ID"
            const val KEY_NOTIFICATION_TITLE = "TIMER_EXPIRED_NOTIFICATION_TITLE"
            const val KEY_NOTIFICATION_TEXT = "TIMER_EXPIRED_NOTIFICATION_TEXT"
        }
    }

    /**
     * Runs when the alarm fires, possibly with no activity alive, so it uses the broadcast's
     * context throughout.
     */
    class PublisherBroadcastReceiver : BroadcastReceiver() {
        private var logger = LoggerFactory.getLogger(javaClass)

        override fun onReceive(context: Context, intent: Intent) {
            logger.debug("onReceive:")
            val notificationsPreferences = NotificationsPreferences(context)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationIntent = Intent(context, AndroidLauncherActivity::class.java)
            notificationIntent.action = Intent.ACTION_MAIN
            notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val notificationId = intent.getIntExtra(KEY_ID, -1)
            val notificationTitle = intent.getStringExtra(KET_TITLE)
            val notificationText = intent.getStringExtra(KEY_TEXT)

            // -1 is the fallback for a missing id extra. Such a broadcast fails here instead of
            // posting a notification.
            if (notificationId == -1) {
                throw RuntimeException("wrong notification id: $notificationId, $notificationTitle, $notificationText")
            }

            notificationsPreferences.getNotification()
            logger.debug("onReceive: $notificationId, $notificationTitle, $notificationText")

            val builder = NotificationCompat.Builder(context)
            builder.setContentIntent(PendingIntent.getActivity(context, 0, notificationIntent, 0))
            builder.setSmallIcon(R.mipmap.ic_launcher)
            // The notification is removed once tapped.
            builder.setAutoCancel(true)
            builder.setContentTitle(notificationTitle)
            builder.setContentText(notificationText)
            builder.setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS or Notification.DEFAULT_VIBRATE)
            val notification = builder.build()
            // Posted under the id from the extras, which is the TIMER_EXPIRED_NOTIFICATION_ID that
            // unscheduling cancels.
            notificationManager.notify(notificationId, notification)
        }

        companion object {
            /**
             * The keys must match between getPendingIntent, isTimerExpiredNotificationScheduled
             * and onReceive.
             */
            val KEY_ID = "id"
            val KET_TITLE = "title"
            val KEY_TEXT = "text"
        }
    }
}
