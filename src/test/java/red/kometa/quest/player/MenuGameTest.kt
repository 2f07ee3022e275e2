/*
 * Covers the launch screen and the main menu. Each test starts a fresh GameTestKit, waits for the
 * menu, then taps buttons by label and polls the top screen or the shown texts until the expected
 * screen appears. playToTheBridge is the shared way to create a save: it plays the story's first
 * choice. The Continue test and the ask-before-new-game test both depend on that save. START and
 * BRIDGE tell a story that starts fresh apart from one that resumes.
 */
package red.kometa.quest.player

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import red.kometa.quest.player.presentation.ui.info.InfoDialog
import red.kometa.quest.player.presentation.ui.launch.LaunchScreen
import red.kometa.quest.player.presentation.ui.menu.MenuScreen
import red.kometa.quest.player.presentation.ui.menu.askbeforenewgame.AskBeforeNewGameDialog
import red.kometa.quest.player.presentation.ui.settings.SettingsDialog
import red.kometa.quest.player.presentation.ui.story.StoryScreen

/** Jobs 1-4 and 15: launch, the main menu, new story, continue, the Back key. */
class MenuGameTest {

    /**
     * Reads the top screen inside onRender, the way every read of screens and texts in these tests
     * is done.
     */
    private fun GameTestKit.top() = onRender { topScreen }

    /** Starts a new story from the menu and takes the bridge: the story's first choice. */
    private fun GameTestKit.playToTheBridge() {
        tap("New story")
        tap("Take the bridge.")
        // Waiting for the bridge text means the choice has been taken before callers check the
        // save or go back.
        waitUntil("the bridge narration") { onRender { BRIDGE in texts() } }
    }

    @Test
    fun launchShowsLogoAndPosterThenTheMainMenu() = GameTestKit().start().use { game ->
        assertTrue(game.top() is LaunchScreen)
        game.waitUntil("the company logo") { game.onRender { game.showsImage("company-logo") } }
        game.waitUntil("the poster") { game.onRender { game.showsImage("poster") } }
        game.toMenu()
        assertTrue(game.top() is MenuScreen)
        assertEquals("The Bridge Keeper", game.reminder.notificationTitle)
        assertEquals("The keeper is waiting for you at the bridge.", game.reminder.notificationText)
    }

    @Test
    fun mainMenuButtonsWithoutSaveAndMusic() = GameTestKit().start().use { game ->
        game.toMenu()
        // With no save there is no Continue button, so the menu has exactly these four buttons.
        assertEquals(listOf("New story", "Settings", "Share", "Info"), game.onRender { game.texts() })
        assertEquals(listOf("background-track-1.mp3"), game.musicPlayed)
        game.tap("Share")
        game.waitUntil("a share") { game.shared.isNotEmpty() }
        assertEquals(listOf("Try the text quest The Bridge Keeper!"), game.shared)
        game.tap("Settings")
        game.waitUntil("the settings dialog") { game.top() is SettingsDialog }
        game.tap("Done")
        game.waitUntil("the menu again") { game.top() is MenuScreen }
        game.tap("Info")
        game.waitUntil("the info dialog") { game.top() is InfoDialog }
    }

    @Test
    fun newStoryWithoutSaveStartsItAndWithSaveAsksFirst() = GameTestKit().start().use { game ->
        game.toMenu()
        // Fresh preferences have no GAME_STATE, so the first New story starts at once. After
        // playing, the key exists, and the next New story must ask before it overwrites.
        assertFalse(game.storedPrefs().contains("GAME_STATE"))
        game.playToTheBridge()
        assertTrue(game.top() is StoryScreen)
        assertTrue(game.storedPrefs().contains("GAME_STATE"))
        game.back()
        game.tap("New story")
        game.waitUntil("the ask-before-new-game dialog") { game.top() is AskBeforeNewGameDialog }
        game.tap("Cancel")
        game.waitUntil("the menu again") { game.top() is MenuScreen }
        game.tap("New story")
        game.tap("OK")
        // OK discards the save, so the story shows START again but not BRIDGE.
        game.waitUntil("a story from the start") { game.top() is StoryScreen && game.onRender { START in game.texts() } }
        assertFalse(game.onRender { BRIDGE in game.texts() })
    }

    @Test
    fun continueShowsTheSavedPath() = GameTestKit().start().use { game ->
        game.toMenu()
        game.playToTheBridge()
        game.back()
        game.tap("Continue")
        game.waitUntil("the saved path on the story screen") {
            game.top() is StoryScreen && game.onRender { game.texts().containsAll(listOf(START, BRIDGE)) }
        }
    }

    @Test
    fun backClosesTheTopScreenAndExitsOnTheLast() = GameTestKit().start().use { game ->
        game.toMenu()
        game.tap("Settings")
        game.waitUntil("the settings dialog") { game.top() is SettingsDialog }
        game.back()
        game.waitUntil("the menu again") { game.top() is MenuScreen }
        // The first Back only closes the dialog and the game keeps running; the second Back, on
        // the last screen, ends the game, and awaitExit waits for that.
        assertTrue(game.running)
        game.back()
        game.awaitExit()
    }

    companion object {
        const val START = "Night falls. You reach an old river crossing."
        const val BRIDGE = "The bridge is raised. An old keeper stands at the winch."
    }
}
