/*
 * Tells a list how many items exist, makes item actors and binds one to a position.
 */
package org.melnozo.theatre.actors.recyclerlist

import com.badlogic.gdx.scenes.scene2d.Actor

abstract class RecyclerListAdapter<A : Actor> {

    abstract val itemsCount: Int

    abstract fun newActor(): A

    abstract fun bindActor(actor: A, position: Int)

}
