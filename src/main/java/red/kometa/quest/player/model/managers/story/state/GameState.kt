/*
 * Maps the root game_state XML element, which nests one player_state child and one story_state
 * child.
 */
package red.kometa.quest.player.model.managers.story.state

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "game_state")
data class GameState(
    @Element(name = "player_state") val playerState: PlayerState,
    @Element(name = "story_state") val storyState: StoryState
)
