/*
 * Lets an actor host bind itself as its presenter's view on attach and unbind on detach;
 * implementers must themselves be a V.
 */
package org.melnozo.theatre.mvp

import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Skin

interface MvpMixin<V : View, P : Presenter<V>> {

    var presenter: P

    @Suppress("UNCHECKED_CAST")
    fun attachActor(parentGroup: Group, skin: Skin) {
        presenter.attachView(this as V)
    }

    fun detachActor() {
        presenter.detachView()
    }

}
