/*
 * A skin-styled label that rebuilds its text every frame from its registered line producers, one
 * line each, so every line shows its producer's current value.
 */
package org.melnozo.theatre.actors

import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Skin

class Debugger(skin: Skin) : Label("NONE", skin) {

    private val lineFactories = mutableListOf<() -> String>()

    fun addLine(lineFactory: () -> String) {
        lineFactories.add(lineFactory)
        // Refreshes at once so a new line shows before the next act.
        updateTextFromLines()
    }

    fun updateTextFromLines() {
        val text = StringBuilder()
        lineFactories.forEach { lineFactory ->
            text.append(lineFactory() + "\n")
        }
        setText(text)
    }

    override fun act(delta: Float) {
        updateTextFromLines()
        super.act(delta)
    }

}
