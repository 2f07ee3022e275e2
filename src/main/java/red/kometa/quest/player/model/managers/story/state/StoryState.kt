package red.kometa.quest.player.model.managers.story.state

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.ElementNameMatcher
import com.tickaroo.tikxml.annotation.Xml

/**
 * storyPath is null when read from a state saved with no path elements.
 */
@Xml(name = "story_state")
data class StoryState(
    @Element(
        typesByElement = [
            ElementNameMatcher(type = StoryPathElement.Telling::class),
            ElementNameMatcher(type = StoryPathElement.Actions::class),
            ElementNameMatcher(type = StoryPathElement.GameOver::class),
            ElementNameMatcher(type = StoryPathElement.GameWin::class),
        ]
    ) val storyPath: MutableList<StoryPathElement>?
)
