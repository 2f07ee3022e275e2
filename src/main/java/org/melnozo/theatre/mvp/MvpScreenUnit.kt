/*
 * A UI unit bound to a presenter; unlike the screens, it attaches its own actor before handing
 * itself to the presenter, and detaches it before clearing the view.
 */
package org.melnozo.theatre.mvp

import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import org.melnozo.theatre.UiUnit

abstract class MvpScreenUnit<V : View, P : Presenter<V>> : UiUnit(), MvpMixin<V, P> {

    override fun attachActor(parentGroup: Group, skin: Skin) {
        super<UiUnit>.attachActor(parentGroup, skin)
        super<MvpMixin>.attachActor(parentGroup, skin)
    }

    override fun detachActor() {
        super<UiUnit>.detachActor()
        super<MvpMixin>.detachActor()
    }

}
