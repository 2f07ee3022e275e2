/*
 * Drives the game through the host's lifecycle calls. One test pauses and resumes inside onRender
 * and checks the keep-alive lock list. The other plays into a new story and switches to Russian,
 * then starts a second kit over the first kit's preferences directory, so the saved game and
 * locale decide what the new menu shows.
 */
package red.kometa.quest.player

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs 16 and 17: pause and resume as the host forwards them; a restart over the same preferences. */
class LifecycleGameTest {

    @Test
    fun keepAliveLockIsHeldWhilePaused() = GameTestKit().start().use { game ->
        game.toMenu()
        game.onRender { game.listener.pause() }
        assertEquals(listOf("KEEP_ALIVE_LOCK_WHILE_PAUSED"), game.keepAlive.locksNames)
        game.onRender { game.listener.resume() }
        assertTrue(game.keepAlive.locksNames.isEmpty())
    }

    @Test
    fun progressAndLanguageSurviveARestart() {
        val first = GameTestKit().start()
        first.use { game ->
            game.toMenu().tap("New story")
            game.waitUntil("the story's first part") { game.onRender { "Night falls. You reach an old river crossing." in game.texts() } }
            game.back()
            game.tap("Settings")
            game.tap("Russian")
            game.button("Готово")
        }
        GameTestKit(first.prefsDir).start().use { game ->
            game.toMenu("Новая история")
            // Continue comes first because the first run left a saved game; with no save the menu
            // has no Continue button.
            assertEquals(listOf("Продолжить", "Новая история", "Настройки", "Поделиться", "Об игре"), game.onRender { game.texts() })
        }
    }
}
