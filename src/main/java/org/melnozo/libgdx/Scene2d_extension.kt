package org.melnozo.libgdx

import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener

/**
 * Set the size of this actor to the size of its parent.
 */
fun Actor.fitParent() {
    // Needs a parent; a null parent fails the non-null parameter of fit.
    fit(parent)
}

/**
 * Set the size of this actor to the size of [actor].
 */
fun Actor.fit(actor: Actor) {
    setSize(actor.width, actor.height)
}

/**
 * Set the vertical position of this actor right below the bottom edge of [actor].
 */
fun Actor.setPositionAbove(actor: Actor) {
    // Puts this actor's top edge at actor.y: actor.y 100 and height 20 give y 80.
    setPosition(x, actor.y - height)
}

/**
 * Center this actor in its parent.
 */
fun Actor.centerInParent() {
    centerFrom(parent)
}

/**
 * Center this actor relative to [actor].
 */
fun Actor.centerFrom(actor: Actor) {
    centerVerticalFrom(actor)
    centerHorizontalFrom(actor)
}

/**
 * Center the vertical position of this actor relative to [actor].
 */
fun Actor.centerVerticalFrom(actor: Actor) {
    // Example: actor y 0, height 100, own height 20 gives y 40.
    setPosition(x, actor.y + actor.height / 2 - height / 2)
}

/**
 * Center the horizontal position of this actor relative to [actor].
 */
fun Actor.centerHorizontalFrom(actor: Actor) {
    setPosition(actor.x + actor.width / 2 - width / 2, y)
}

/**
 * Invokes [listener] whenever this actor fires a change event.
 */
fun Actor.addChangedListener(listener: () -> Unit) {
    addListener(object : ChangeListener() {
        override fun changed(event: ChangeEvent?, actor: Actor?) = listener()
    })
}

/**
 * Invokes [listener] whenever [actor] fires a change event.
 */
@JvmName("addChangedListenerTo")
fun addChangedListener(actor: Actor, listener: () -> Unit) = actor.addChangedListener(listener)

/**
 * Clear listeners of this actor before [listenersFreeBlock] and restore them after.
 *
 * Block should keep actor listeners free.
 */
fun Actor.changeWithoutListeners(listenersFreeBlock: () -> Unit) {
    // Snapshot first, because clearListeners empties the same collection this property returns.
    val listeners = listeners.toList()
    clearListeners()
    listenersFreeBlock()
    // Restored listeners are appended, so any listener the block adds stays first and survives.
    listeners.forEach { addListener(it) }
}

/**
 * Create an action that runs [callback] and completes immediately.
 */
fun Actions.callbackAction(callback: () -> Unit): Action {
    return object : Action() {
        override fun act(delta: Float): Boolean {
            callback()
            // Returning true marks the action finished, so the callback runs once.
            return true
        }
    }
}

/**
 * Multiply this float by [percent].
 */
fun Float.percent(percent: Float) = this * percent

/**
 * Multiply [value] by [percent].
 */
@JvmName("percentOf")
fun percent(value: Float, percent: Float) = value * percent

/**
 * Multiply this int by [percent].
 */
fun Int.percent(percent: Int) = this * percent
