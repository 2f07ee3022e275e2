/*
 * Gives scene2d Image its own type, passing a nullable drawable straight through.
 */
package red.kometa.quest.player.presentation.actors

import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.utils.Drawable

class KrqImage(drawable: Drawable?) : Image(drawable)
