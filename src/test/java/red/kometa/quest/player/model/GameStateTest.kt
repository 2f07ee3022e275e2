/*
 * Checks that GameStateDao keeps a game state across restarts. Each restartedDao call builds a new
 * DAO and a new Preferences object over the same file. One DAO writes a state that covers every
 * path-element kind and a boolean extra; another DAO must read it back equal. Overwriting with an
 * empty path must read back as an empty list.
 */
package red.kometa.quest.player.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.threeten.bp.LocalDateTime
import red.kometa.quest.player.model.managers.story.state.Extra
import red.kometa.quest.player.model.managers.story.state.GameState
import red.kometa.quest.player.model.managers.story.state.GameStateDao
import red.kometa.quest.player.model.managers.story.state.GameStateDataSource
import red.kometa.quest.player.model.managers.story.state.PlayerState
import red.kometa.quest.player.model.managers.story.state.StoryPathElement
import red.kometa.quest.player.model.managers.story.state.StoryState
import java.io.File

class GameStateTest {
    /**
     * One file per test instance, shared by every DAO the test builds.
     */
    private val file = File(tempDir(), "app_preferences")
    /** A new DAO over a new Preferences object on the same file: the game after a restart. */
    private fun restartedDao() = GameStateDao(GameStateDataSource(appTikXml(), prefsIn(file))).apply { init().await() }

    @Test fun gameStateSurvivesARestart() {
        // A fresh file holds no story state.
        assertFalse(restartedDao().anyStoryStateData().toBlocking().value())

        val t = LocalDateTime.of(2024, 5, 1, 10, 30)
        val state = GameState(PlayerState(2), StoryState(mutableListOf(
                StoryPathElement.Telling(t, "Start", 0),
                StoryPathElement.Actions(t, "Gate", 2, 0, t.plusMinutes(1), mutableListOf(Extra.forBoolean("correct", true))),
                StoryPathElement.GameOver(t, "Fall", 1),
                StoryPathElement.GameWin(t.plusDays(1), "Home", 2))))
        // The writing DAO is dropped, so the read below comes from the file alone, through the XML
        // converters.
        restartedDao().putData(state).await()
        val read = restartedDao().getGameState().toBlocking().value()
        assertEquals(state, read)
        // The extra keeps its boolean type after the round trip, not only its text.
        assertEquals(true, (read.storyState.storyPath!![1] as StoryPathElement.Actions).extra("correct").valueAsBoolean())

        restartedDao().putData(GameState(PlayerState(3), StoryState(mutableListOf()))).await()
        // A later put replaces the earlier path; the old elements do not linger.
        assertEquals(listOf<StoryPathElement>(), restartedDao().getStoryPathElements().toBlocking().value())
    }
}
