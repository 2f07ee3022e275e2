/*
 * A UI unit placed inside a screen's group, with parent pointing back to its owning screen.
 */
package org.melnozo.theatre

import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Skin

abstract class ScreenUnit : UiUnit() {

    var parent: Screen? = null

    override fun attachActor(parentGroup: Group, skin: Skin) {
        super.attachActor(parentGroup, skin)
    }

}
