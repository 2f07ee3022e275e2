// Stand-in for the phone's come-back reminder (no scheduled notifications on a desktop): its
// title, text and switch are kept in memory.
package red.kometa.quest.player.stubs

import red.kometa.quest.player.model.osbridges.OsBringUserBackAppReminderBridge

class StubOsBringUserBackAppReminderBridge : OsBringUserBackAppReminderBridge {
    override var reminderEnabled = false
    override var notificationText = ""
    override var notificationTitle = ""
}
