/*
 * Builds an image button whose pressed and released images are looked up in the skin by drawable
 * name. The button plays the click sound through Audio whenever it reports a change.
 */
package red.kometa.quest.player.presentation.actors

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import org.melnozo.libgdx.addChangedListener
import red.kometa.quest.player.presentation.Audio

class KrqImageButton(style: ImageButtonStyle, val audio: Audio) : ImageButton(style) {
    init {
        // The listener runs on every ChangeEvent, so checked-state changes made from code also
        // play the sound.
        this.addChangedListener {
            audio.playSound(Audio.SoundType.CLICK)
        }
    }

    companion object {
        @Suppress("unused")
        fun createStyle(skin: Skin, normalDrawableName: String, pressedDrawableName: String): ImageButtonStyle =
            ImageButtonStyle().apply {
                imageUp = skin.getDrawable(normalDrawableName)
                imageDown = skin.getDrawable(pressedDrawableName)
            }
    }
}
