/*
 * Wraps a list of notifications that defaults to empty.
 */
package red.kometa.quest.player.android.entities

class AndroidNotifications(
        val notifications: List<AndroidNotification> = emptyList()
)
