/*
 * Adapts a BringUserBackAppReminder, built from the given Context, to the
 * OsBringUserBackAppReminderBridge interface. It forwards the notification title, the text and the
 * enabled flag straight to it, and passes the host's resume and pause events on through onResume
 * and onPause. The bridge keeps no state of its own.
 */
package red.kometa.quest.player.android.bridges

import android.content.Context
import red.kometa.quest.player.android.bringuserbackappreminder.BringUserBackAppReminder
import red.kometa.quest.player.model.osbridges.OsBringUserBackAppReminderBridge

class AndroidOsBringUserBackAppReminderBridge(context: Context): OsBringUserBackAppReminderBridge {
    fun onResume() {
        bringUserBackAppReminder.onResume()
    }

    fun onPause() {
        bringUserBackAppReminder.onPause()
    }

    override var notificationTitle: String
        get() = bringUserBackAppReminder.notificationTitle
        set(value) {
            bringUserBackAppReminder.notificationTitle = value
        }

    override var notificationText: String
        get() = bringUserBackAppReminder.notificationText
        set(value) {
            bringUserBackAppReminder.notificationText = value
        }

    override var reminderEnabled: Boolean
        get() = bringUserBackAppReminder.reminderEnabled
        set(value) {
            bringUserBackAppReminder.reminderEnabled = value
        }

    /**
     * Created once per bridge; every accessor and lifecycle call goes to this same instance.
     */
    private val bringUserBackAppReminder = BringUserBackAppReminder(context)
}
