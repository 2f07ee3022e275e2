/*
 * Holds an actor and skin created on demand: attachActor stores the skin, builds the actor through
 * the subclass's createActor, then calls the onActorCreated hook. detachActor only drops the actor
 * reference, leaving the skin set.
 */
package org.melnozo.theatre

import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Skin

abstract class UiUnit : ActorAttachable {
    private var _actor: Actor? = null
    private var _skin: Skin? = null

    /**
     * Throws if read before the first attachActor.
     */
    override val skin: Skin get() = _skin!!
    override val actor: Actor? get() = _actor
    override val actorDetached: Boolean get() = _actor == null

    override fun attachActor(parentGroup: Group, skin: Skin) {
        _skin = skin
        _actor = createActor(parentGroup, skin)
        onActorCreated()
    }

    protected fun onActorCreated() {}

    override fun detachActor() {
        _actor = null
    }

    protected abstract fun createActor(parentGroup: Group, skin: Skin): Actor


}
