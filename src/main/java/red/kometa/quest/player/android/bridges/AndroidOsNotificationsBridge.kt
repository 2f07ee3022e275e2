/*
 * Posts and clears the app's inbox-style status-bar notification and plays the default
 * notification sound. setInboxNotification builds a notification with one line per list entry that
 * opens AndroidLauncherActivity when tapped. It posts it under a fixed id on the UI thread, so
 * each call replaces the last one. clearNotifications cancels every notification this app has
 * posted, including the timer-expired one.
 */
package red.kometa.quest.player.android.bridges

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.support.v4.app.NotificationCompat
import org.slf4j.LoggerFactory
import red.kometa.quest.player.android.AndroidLauncherActivity
import red.kometa.quest.player.model.osbridges.OsNotificationsBridge
import red.kometa.steelsunset.R

class AndroidOsNotificationsBridge(private val activity: Activity): OsNotificationsBridge {
    private var logger = LoggerFactory.getLogger(javaClass)
    /**
     * A fixed id makes repeated calls update one notification rather than stack new ones.
     */
    private val notificationId = 534775385
    private val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    override fun setInboxNotification(title: String, lines: List<String>, contentText: String) {
        activity.runOnUiThread {
            val notificationIntent = Intent(activity, AndroidLauncherActivity::class.java)
            notificationIntent.action = Intent.ACTION_MAIN
            notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            // Gives the same launch intent the home screen uses, so tapping brings the app
            // forward.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            val inboxStyle = NotificationCompat.InboxStyle()

            // An empty list adds no lines, and only the title and contentText show.
            lines.forEach {
                inboxStyle.addLine(it)
            }

            val builder = NotificationCompat.Builder(activity)
            builder.setContentIntent(PendingIntent.getActivity(activity, 0, notificationIntent, 0))
            builder.setSmallIcon(R.mipmap.ic_launcher)
            builder.setAutoCancel(true)
            builder.setStyle(inboxStyle)
            builder.setContentTitle(title)
            builder.setContentText(contentText)
            val notification = builder.build()
            logger.debug("setInboxNotification: notificationManager.notify:")
            notificationManager.notify(notificationId, notification)
        }
    }

    override fun beepNotificationSound() {
        // Runs on the calling thread. Any exception from resolving or playing the sound is caught
        // and printed, so it never reaches the caller.
        try {
            val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val r = RingtoneManager.getRingtone(activity, notification)
            r.play()
        } catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    override fun clearNotifications() {
        activity.runOnUiThread { notificationManager.cancelAll() }
    }
}
