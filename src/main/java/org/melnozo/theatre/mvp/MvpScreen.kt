/*
 * A screen that also binds a presenter: on attach the presenter receives this screen as its view
 * before the screen attaches its actor, and on detach the screen goes first and the view is
 * cleared last.
 */
package org.melnozo.theatre.mvp

import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import org.melnozo.theatre.GdxContext
import org.melnozo.theatre.Screen

abstract class MvpScreen<V : View, P : Presenter<V>>(context: GdxContext)
    : Screen(context), MvpMixin<V, P> {

    override fun attachActor(parentGroup: Group, skin: Skin) {
        super<MvpMixin>.attachActor(parentGroup, skin)
        super<Screen>.attachActor(parentGroup, skin)
    }

    override fun detachActor() {
        super<Screen>.detachActor()
        super<MvpMixin>.detachActor()
    }

}
