/*
 * Builds a slider from skin drawables: the plain rail as background and after the knob, with an
 * active rail before it.
 */
package red.kometa.quest.player.presentation.actors

import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.Slider

class KrqSlider(min: Float, max: Float, step: Float, vertical: Boolean, style: SliderStyle) :
    Slider(min, max, step, vertical, style) {
    companion object {
        @Suppress("unused")
        fun createStyle(skin: Skin): SliderStyle =
            SliderStyle().apply {
                background = skin.getDrawable("slider-rail")
                knob = skin.getDrawable("slider")
                // knobBefore fills from the minimum end up to the knob, so the active rail grows
                // with the value.
                knobBefore = skin.getDrawable("slider-rail-active")
                knobAfter = skin.getDrawable("slider-rail")
            }
    }
}
