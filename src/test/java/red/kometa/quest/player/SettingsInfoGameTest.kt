/*
 * Checks the settings and info dialogs opened from the main menu, plus two drawing details. Each
 * setting is changed through its own control and then read back from the stored preferences. The
 * info dialog's texts are matched as a set. A resized window is checked against the dialog's
 * backdrop size and the count of managed shader programs, and a pending recreation of a removed
 * screen is exercised. The last test puts a group straight on the stage and reads pixels back from
 * the frame buffer.
 */
package red.kometa.quest.player

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.glutils.ShaderProgram
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Slider
import com.badlogic.gdx.utils.ScreenUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.melnozo.theatre.actors.Rectangle
import red.kometa.quest.player.presentation.ui.info.InfoDialog
import red.kometa.quest.player.presentation.ui.menu.MenuScreen
import red.kometa.quest.player.presentation.ui.settings.SettingsDialog

/** Jobs 10 and 11: the settings dialog and the info dialog, opened from the main menu, and the dialogs' shade. */
class SettingsInfoGameTest {

    /**
     * Collects the sliders from the top screen's actor tree in tree order; slide relies on that
     * order being font size, sounds, music.
     */
    private fun GameTestKit.sliders() = onRender { actors(topScreen.actor as Group).filterIsInstance<Slider>() }

    /** Taps the slider [index] (font size, sounds, music) at [fraction] of its width; returns the value it took. */
    private fun GameTestKit.slide(index: Int, fraction: Float): Float {
        val slider = sliders()[index]
        // Tapping at a fraction of the width lets the slider pick its value from where the press
        // lands, so the caller reads the value back instead of assuming it.
        tap(slider, fraction)
        return onRender { slider.value }
    }

    @Test
    fun eachSettingChangesWhatItSaysAndIsStored() = GameTestKit().start().use { game ->
        game.toMenu().tap("Settings")
        game.waitUntil("the settings dialog") { game.onRender { game.topScreen } is SettingsDialog }

        // The theme swap replaces the skin's background drawable object, so the old reference is
        // kept and the wait compares identity, not content.
        val darkBackground = game.onRender { game.skin.getDrawable("background") }
        game.tap("Light")
        game.waitUntil("the light background") { game.onRender { game.skin.getDrawable("background") !== darkBackground } }
        assertEquals("light", game.storedPrefs().getString("CURRENT_THEME"))

        val fontSize = game.slide(0, 0.3f)
        game.waitUntil("the message font size stored") { game.storedPrefs().contains("MESSAGE_FONT_SIZE_FACTOR") }
        // The stored font factor is twice the slider value. For example, a slider value of 0.3
        // would be stored as 0.6; the next line checks that a press at 0.3 of the width gives a
        // value below 0.5.
        assertEquals(fontSize * 2, game.storedPrefs().getFloat("MESSAGE_FONT_SIZE_FACTOR"), 0.001f)
        assertTrue(fontSize < 0.5f)
        val sounds = game.slide(1, 0.2f)
        val music = game.slide(2, 0.6f)
        assertTrue(sounds < 0.5f && music > 0.5f && music < 1f)
        assertEquals(sounds, game.storedPrefs().getFloat("SOUNDS_VOLUME"), 0.001f)
        assertEquals(music, game.storedPrefs().getFloat("MUSIC_VOLUME"), 0.001f)

        game.tap("Story autoscroll")
        game.waitUntil("autoscroll stored") { game.storedPrefs().contains("AUTOSCROLL_ENABLED") }
        // Autoscroll starts on, so the single tap stores false.
        assertFalse(game.storedPrefs().getBoolean("AUTOSCROLL_ENABLED"))

        game.tap("Russian")
        // Waiting for the Russian Done label shows the language switch has taken effect before the
        // stored locale is read.
        game.button("Готово")
        assertEquals("ru-RU", game.storedPrefs().getString("CURRENT_LOCALE"))
        game.tap("Готово")
        game.waitUntil("the menu again, in Russian") { game.onRender { game.topScreen is MenuScreen && "Настройки" in game.texts() } }
    }

    @Test
    fun infoDialogShowsTheQuestInfoAndAppVersion() = GameTestKit().start().use { game ->
        game.toMenu().tap("Info")
        game.waitUntil("the info dialog") { game.onRender { game.topScreen } is InfoDialog }
        assertTrue(game.onRender { game.texts() }.containsAll(listOf("The quest team",
                "A short night walk to a river crossing, a riddle and the way home.",
                "Placeholder art, DejaVu fonts.", "Sample story, free to share.", "desktop-stand-in")))
        game.tap("Back")
        game.waitUntil("the menu again") { game.onRender { game.topScreen } is MenuScreen }
    }

    @Test
    fun dialogShadeCoversTheResizedWindowAndItsRendererIsFreedOnClose() = GameTestKit().start().use { game ->
        game.toMenu()
        // The resize is requested inside onRender; the stage takes the new size only on a later
        // frame, hence the wait.
        game.onRender { Gdx.graphics.setWindowedMode(700, 1000) }
        game.waitUntil("the larger window") { game.onRender { game.stage.width == 700f && game.stage.height == 1000f } }
        // The shader count before the dialog opens is compared with the count after it closes, so
        // a shade renderer left undisposed would show up as an extra program.
        val shaders = game.onRender { ShaderProgram.getNumManagedShaderPrograms() }
        game.tap("Info")
        game.waitUntil("the info dialog") { game.onRender { game.topScreen } is InfoDialog }
        // The dialog's root actor must match the resized 700 by 1000 window, not the size the
        // window had at launch.
        assertEquals(700f to 1000f, game.onRender { game.topScreen.actor!!.let { it.width to it.height } })
        game.tap("Back")
        game.waitUntil("the menu again") { game.onRender { game.topScreen } is MenuScreen }
        assertEquals(shaders, game.onRender { ShaderProgram.getNumManagedShaderPrograms() })

        // A screen closed after it was queued for recreation is skipped.
        game.tap("Info")
        game.waitUntil("the info dialog") { game.onRender { game.topScreen } is InfoDialog }
        val frame = (game.router as org.melnozo.theatre.Router).appFrame
        // Both calls run in one onRender block, so no frame passes between queuing the recreation
        // and removing the screen.
        game.onRender { frame.markToRecreateScreenActor(frame.topScreen); frame.removeScreen(frame.topScreen) }
        game.waitUntil("the menu alone") { game.onRender { frame.topScreen } is MenuScreen }
    }

    @Test
    fun aRectangleDrawsWhereItStandsInAMovedGroup() = GameTestKit().start().use { game ->
        game.toMenu()
        // Reads one pixel and counts it as red when its red byte is above 200 and its green byte
        // below 50; masking with 255 turns the signed Byte into 0..255.
        val red = { x: Int, y: Int -> ScreenUtils.getFrameBufferPixels(x, y, 1, 1, false).let { it[0].toInt() and 255 > 200 && it[1].toInt() and 255 < 50 } }
        val drawn = game.onRender {
            val group = Group().apply { setPosition(100f, 200f) }
            group.addActor(Rectangle(Color.RED).apply { setBounds(50f, 50f, 40f, 40f) })
            game.stage.addActor(group)
            game.stage.draw()
            group.remove()
            // The rectangle at 50,50 inside a group at 100,200 covers stage x 150 to 190 and y 250
            // to 290, so 170,270 lies inside it and 20,20 lies outside.
            listOf(red(170, 270), red(20, 20))
        }
        assertEquals(listOf(true, false), drawn)
    }
}
