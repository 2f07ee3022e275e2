/*
 * Maps a player_state XML element whose attempts attribute is read as an Int.
 */
package red.kometa.quest.player.model.managers.story.state

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "player_state")
data class PlayerState(
    @Attribute(name = "attempts") val attempts: Int
)
