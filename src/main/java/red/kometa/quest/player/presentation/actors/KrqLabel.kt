/*
 * Builds label styles from a skin, with the font looked up by the FontType's toString text.
 */
package red.kometa.quest.player.presentation.actors

import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import red.kometa.quest.common.entities.values.FontType

class KrqLabel(text: CharSequence, style: LabelStyle) : Label(text, style) {
    companion object {
        fun createStyle(skin: Skin, fontType: FontType): LabelStyle =
            LabelStyle().apply {
                font = skin.getFont(fontType.toString())
            }

        /**
         * This overload also sets a background; Skin.getDrawable throws if the name is missing.
         */
        fun createStyle(skin: Skin, fontType: FontType, backgroundDrawableName: String): LabelStyle =
            LabelStyle().apply {
                font = skin.getFont(fontType.toString())
                background = skin.getDrawable(backgroundDrawableName)
            }
    }
}
