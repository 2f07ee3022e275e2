/*
 * Gives an Activity a thin wrapper around BringUserBackManager. Its properties read and write the
 * manager's settings directly, with no caching, and the lifecycle hooks move the reminder
 * notification only while the reminder is enabled.
 */
package red.kometa.quest.player.android.bringuserbackappreminder

import android.content.Context

import org.slf4j.LoggerFactory

class BringUserBackAppReminder(val context: Context) {

    private val logger = LoggerFactory.getLogger(javaClass)
    private val bringUserBackManager = BringUserBackManager(context)

    var reminderEnabled: Boolean
        get() = bringUserBackManager.appReminderEnabled
        set(value) {
            bringUserBackManager.appReminderEnabled = value
        }

    var notificationTitle: String
        get() = bringUserBackManager.notificationTitle
        set(value) {
            bringUserBackManager.notificationTitle = value
        }

    var notificationText: String
        get() = bringUserBackManager.notificationText
        set(value) {
            bringUserBackManager.notificationText = value
        }

    /**
     * Resume and pause both reschedule, so entering and leaving the app each move the
     * notification. When the reminder is disabled, nothing is called and any alarm already set is
     * left as it is.
     */
    fun onResume() {
        if (reminderEnabled) {
            bringUserBackManager.rescheduleNotification()
        }
    }

    fun onPause() {
        if (reminderEnabled) {
            bringUserBackManager.rescheduleNotification()
        }
    }
}
