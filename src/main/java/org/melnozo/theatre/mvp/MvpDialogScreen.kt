/*
 * A dialog screen that also binds a presenter: on attach the presenter receives this screen as its
 * view before the dialog attaches its actor, and on detach the dialog goes first and the view is
 * cleared last.
 */
package org.melnozo.theatre.mvp

import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import org.melnozo.theatre.DialogScreen
import org.melnozo.theatre.GdxContext

abstract class MvpDialogScreen<V : View, P : Presenter<V>>(context: GdxContext)
    : DialogScreen(context), MvpMixin<V, P> {

    override fun attachActor(parentGroup: Group, skin: Skin) {
        super<MvpMixin>.attachActor(parentGroup, skin)
        super<DialogScreen>.attachActor(parentGroup, skin)
    }

    override fun detachActor() {
        super<DialogScreen>.detachActor()
        super<MvpMixin>.detachActor()
    }

}
