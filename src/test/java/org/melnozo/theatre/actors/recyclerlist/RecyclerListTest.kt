package org.melnozo.theatre.actors.recyclerlist

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.scenes.scene2d.Actor
import org.junit.Assert.assertEquals
import org.junit.Test
import red.kometa.quest.player.model.unused

/** The story list (job 5) rebinding its rows after the story path shrank, as a retry or restart does. */
class RecyclerListTest {
    private val items = MutableList(10) { "item $it" }

    @Test
    fun rebindingAfterTheItemsShrankToTheTopVisibleRowBindsNoMissingItem() {
        val app = Gdx.app
        Gdx.app = unused() // the list's gesture listener only keeps a reference to it
        val list = RecyclerList(object : RecyclerListAdapter<Actor>() {
            override val itemsCount get() = items.size
            override fun newActor() = Actor().apply { setSize(100f, 100f) }
            override fun bindActor(actor: Actor, position: Int) { actor.name = items[position] }
        }).apply { setSize(100f, 250f) }
        Gdx.app = app
        list.scrollToPosition(9)
        assertEquals("item 7", list.children[list.findTopVisibleActorPos()].name)

        items.subList(7, 10).clear()
        list.rebindActors()
        list.act(0f)
        assertEquals("item 0", list.children.first().name)
    }
}
