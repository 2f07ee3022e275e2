/*
 * Base for a navigable screen that owns child screen units inside its Group actor and animates its
 * own entrance and exit. Router calls animateShow and animateHide when pushing and popping, and
 * assigns navigateBack before the screen can use it.
 */
package org.melnozo.theatre

import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn
import com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut
import com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy
import com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel
import com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence

abstract class Screen(val context: GdxContext) : UiUnit() {
    /**
     * Assigned by Router.openScreen; calling navigateBack() before that throws, since the property
     * is lateinit.
     */
    lateinit var navigateBack: () -> Unit
    private val screenUnits = ArrayList<ScreenUnit>()

    @Untested
    fun addScreenUnit(screenUnit: ScreenUnit) {
        // Units can only live inside a Group actor; the unit gets this screen as parent, builds
        // its actor with this screen's skin, and that actor joins the group.
        if (actor !is Group) throw RuntimeException("Screen.actor must be Group to addScreenUnit")

        var group = actor as Group

        screenUnit.parent = this
        screenUnit.attachActor(group, skin)
        group.addActor(screenUnit.actor)
        screenUnits.add(screenUnit)
    }

    @Untested
    fun removeScreenUnit(screenUnit: ScreenUnit) {
        if (actor !is Group) throw RuntimeException("Screen.actor must be Group to removeScreenUnit")

        var group = actor as Group

        screenUnit.parent = null
        screenUnit.detachActor()
        group.removeActor(screenUnit.actor)
        screenUnits.remove(screenUnit)
    }

    open fun animateShow(showCallback: () -> Unit) {
        val animDuration = 0.1f
        val actor = actor!!
        // For a 400-wide actor: it starts at x 120, fully transparent, then slides to x 0 while
        // fading in over 0.1 s.
        val xOffset = actor.width*0.3f
        actor.setPosition(xOffset, 0f)
        actor.setColor(actor.color.r, actor.color.g, actor.color.b, 0f)

        actor.addAction(sequence(parallel(
                moveBy(-xOffset, 0f, animDuration),
                fadeIn(animDuration)
            ), object : Action() {
                // Runs after the slide and fade finish; returning true ends the action so the
                // callback fires once.
                override fun act(delta: Float): Boolean {
                    showCallback.invoke()
                    return true
                }
            })
        )
    }

    open fun animateHide(hideCallback: () -> Unit) {
        val animDuration = 0.1f
        val actor = actor!!
        // Starts from x 0 and slides left by 30% of the width while fading out; Router's callback
        // then removes the screen from the frame.
        actor.setPosition(0f, 0f)
        actor.addAction(sequence(parallel(
                moveBy(-actor.width*0.3f, 0f, animDuration),
                fadeOut(animDuration)
            ),
            object : Action() {
                override fun act(delta: Float): Boolean {
                    hideCallback.invoke()
                    return true
                }
            }))
    }

    /**
     * Always allows going back; the function is final, so subclasses cannot veto.
     */
    fun onNavigateBack(bySystem: Boolean): Boolean = true

    fun navigateBack() {
        navigateBack.invoke()
    }

    /**
     * Scales by display density, e.g. 10 at density 2 gives 20.
     */
    fun dp(pixels: Int) = pixels*context.graphics.density
}
