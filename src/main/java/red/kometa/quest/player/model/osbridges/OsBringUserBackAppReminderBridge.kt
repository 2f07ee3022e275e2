/*
 * Exposes platform settings for a reminder notification: an on/off switch, a title and a text.
 */
package red.kometa.quest.player.model.osbridges

interface OsBringUserBackAppReminderBridge {
    var reminderEnabled: Boolean
    var notificationText: String
    var notificationTitle: String
}
