/*
 * Immutable record of one notification: numeric id, title and text.
 */
package red.kometa.quest.player.android.entities

data class AndroidNotification(
        val id: Int,
        val title: String,
        val text: String
)
