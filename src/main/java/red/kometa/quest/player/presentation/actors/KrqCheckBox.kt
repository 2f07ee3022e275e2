/*
 * Builds a check box whose style comes from skin assets: the normal font and radio-button
 * drawables for checked and unchecked. The constructor then spaces the label from the box image,
 * so the style must carry a checkboxOff drawable.
 */
package red.kometa.quest.player.presentation.actors

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.Value
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import red.kometa.quest.common.entities.values.FontType

class KrqCheckBox(text: String, style: CheckBoxStyle) : CheckBox(text, style) {
    companion object {
        @Suppress("unused")
        fun createStyle(skin: Skin): CheckBoxStyle =
            CheckBoxStyle().apply {
                font = skin.getFont(FontType.NORMAL.name)
                checkboxOn = skin.getDrawable("radio-button-checked")
                checkboxOff = skin.getDrawable("radio-button-unchecked")
            }
    }

    @Suppress("unused")
    private var logger: Logger = LoggerFactory.getLogger(this.javaClass)

    init {
        // The left gap is a third of the box's minimum width, so a 24-pixel box leaves 8 pixels
        // before the text.
        labelCell.padLeft(image.drawable.minWidth / 3.0f)
        // This is a Value, so it is recomputed at layout as 20% of the label's current height.
        labelCell.padBottom(Value.percentHeight(0.2f, label))
    }

    override fun setText(text: String) {
        super.setText(text)
    }
}
