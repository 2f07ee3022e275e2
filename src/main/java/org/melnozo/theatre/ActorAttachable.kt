package org.melnozo.theatre

import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Skin

/**
 * An object whose actor can be attached to and detached from a group.
 */
interface ActorAttachable {
    val actor: Actor?
    val skin: Skin
    /**
     * ApplicationFrame skips queuing recreation while this is true, so it must track the real
     * attach state.
     */
    val actorDetached: Boolean

    /**
     * Attach the actor for [parentGroup] using the GUI [skin].
     */
    fun attachActor(parentGroup: Group, skin: Skin)

    /**
     * Detach the actor of the attachable.
     */
    fun detachActor()
}
