/*
 * When it receives a broadcast, this receiver sets up a reminder notification, but only if the
 * reminder is enabled and no alarm is found already scheduled.
 */
package red.kometa.quest.player.android.bringuserbackappreminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import org.slf4j.LoggerFactory

class BringUserBackBootReceiver : BroadcastReceiver() {

    private val logger = LoggerFactory.getLogger(javaClass)

    override fun onReceive(context: Context, intent: Intent?) {
        // A fresh manager is built for each broadcast, because the receiver keeps no state between
        // calls.
        val notificationManager = BringUserBackManager(context)

        logger.debug("notificationManager.appReminderEnabled: ${notificationManager.appReminderEnabled}")
        logger.debug("notificationManager.checkAlarmScheduled(): ${notificationManager.checkAlarmScheduled()}")

        // Scheduling happens only when no alarm is found, so an existing schedule is kept.
        if (notificationManager.appReminderEnabled && !notificationManager.checkAlarmScheduled()) {
            notificationManager.scheduleNewNotificationInOptimalTime()
        }
    }
}
