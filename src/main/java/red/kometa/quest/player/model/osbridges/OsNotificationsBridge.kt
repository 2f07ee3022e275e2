/*
 * Declares platform notification calls: post an inbox-style notification built from lines, play a
 * beep, and clear notifications.
 */
package red.kometa.quest.player.model.osbridges

interface OsNotificationsBridge {

    fun setInboxNotification(title: String, lines: List<String>, contentText: String)
    fun beepNotificationSound()
    fun clearNotifications()

}
