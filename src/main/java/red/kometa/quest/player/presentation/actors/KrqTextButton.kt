/*
 * Builds a text button in the button font, with normal and pressed drawables from the skin. The
 * button plays the click sound through Audio on each change event.
 */
package red.kometa.quest.player.presentation.actors

import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import org.melnozo.libgdx.addChangedListener
import red.kometa.quest.common.entities.values.FontType
import red.kometa.quest.player.presentation.Audio

class KrqTextButton(text: String, style: TextButtonStyle, val audio: Audio) : TextButton(text, style) {
    init {
        // This listener fires on every ChangeEvent, including checked-state changes made from
        // code.
        this.addChangedListener {
            audio.playSound(Audio.SoundType.CLICK)
        }
    }

    companion object {
        @Suppress("unused")
        fun createStyle(skin: Skin): TextButtonStyle =
            TextButtonStyle().apply {
                font = skin.getFont(FontType.BUTTON.name)
                up = skin.getDrawable("button-normal")
                down = skin.getDrawable("button-pressed")
            }
    }
}
