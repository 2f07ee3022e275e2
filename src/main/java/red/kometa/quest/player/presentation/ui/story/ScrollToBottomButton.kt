/*
 * Builds a scroll-to-bottom control: an image button with a small counter badge that sits over its
 * upper-right corner. The WidgetGroup holds both actors. layout() sizes the button first, then
 * derives the badge's size and position from the button. The fade methods hide either the whole
 * control or only the badge, and change touch handling along with the fade. The control's
 * preferred size comes from the button alone.
 */
package red.kometa.quest.player.presentation.ui.story

import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup
import com.badlogic.gdx.utils.Align
import org.melnozo.libgdx.percent
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import red.kometa.quest.common.entities.values.FontType
import red.kometa.quest.player.presentation.Audio
import red.kometa.quest.player.presentation.actors.KrqImageButton
import red.kometa.quest.player.presentation.actors.KrqLabel

class ScrollToBottomButton(
    skin: Skin,
    audio: Audio) : WidgetGroup() {
    private var logger: Logger = LoggerFactory.getLogger(this::class.java)
    val button = KrqImageButton(
        KrqImageButton.createStyle(skin, "scroll-to-bottom-button",
            "scroll-to-bottom-button-pressed"), audio)

    /**
     * Starts at "0". It is an AccurateLabel rather than a plain label because layout() uses its
     * vertical text offset.
     */
    val counterLabel = AccurateLabel("0", KrqLabel.createStyle(skin, FontType.MESSAGE, "scroll-to-bottom-button-counter"))
    init {
        addActor(button)
        addActor(counterLabel)
    }

    /**
     * Only changes the text. Whether the badge shows is set separately by
     * setNewMessagesIndicatorVisibleWithAnim.
     */
    fun setCounter(value: Int) {
        counterLabel.setText(value.toString())
    }
    fun resetCounter() {
        counterLabel.setText(0.toString())
    }

    override fun layout() {
        super.layout()

        // The button must be sized first, because the badge geometry below reads button.width and
        // button.height.
        button.run {
            setSize(prefWidth, prefHeight)
        }

        counterLabel.run {
            setHeight(percent(button.prefHeight, 0.5f))
            setWidth(percent(button.prefWidth, 0.5f))
            // Scene2d's y axis points up, so this places the badge's top-right corner past the
            // button's top-right corner by a fraction of the button size.
            setPosition(
                button.width - width + percent(button.width, 0.1f),
                button.height - height + percent(button.height, 0.1f)
            )
            setAlignment(Align.center)
            setFontScale(0.7f)
            setTextOffsetY(percent(button.width, 0.05f))
            // A disabled badge passes hit tests through to the button underneath. Each layout pass
            // resets this, even after the indicator method has enabled it.
            touchable = Touchable.disabled
        }
    }

    /**
     * Each call queues a 0.1 s fade. Touchable is set at once, so a fading-out button already
     * ignores taps.
     */
    fun setVisibleWithAnim(visible: Boolean) {
        if (visible) {
            addAction(Actions.fadeIn(0.1f))
            touchable = Touchable.enabled
        } else {
            addAction(Actions.fadeOut(0.1f))
            touchable = Touchable.disabled
        }
    }

    fun setNewMessagesIndicatorVisibleWithAnim(visible: Boolean) {
        if (visible) {
            counterLabel.addAction(Actions.fadeIn(0.1f))
            counterLabel.touchable = Touchable.enabled
        } else {
            counterLabel.addAction(Actions.fadeOut(0.1f))
            counterLabel.touchable = Touchable.disabled
        }
    }

    /**
     * Uses only the button's size, so the overhanging badge never enlarges the group's preferred
     * size.
     */
    override fun getPrefWidth() = button.prefWidth
    override fun getPrefHeight() = button.prefHeight
}
