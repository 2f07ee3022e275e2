/*
 * Pairs a drawable with its name and an optional theme key and locale; null means unthemed or
 * unlocalized.
 */
package red.kometa.quest.player.utils

import com.badlogic.gdx.scenes.scene2d.utils.Drawable
import java.util.Locale

data class DrawableWrapper(val name: String, val themeKey: String? = null, val locale: Locale? = null, val drawable: Drawable) {

    fun isThemed() = themeKey != null
    fun isLocalized() = locale != null
}
