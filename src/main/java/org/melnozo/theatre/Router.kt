/*
 * Keeps a stack of screens and shows them inside the application frame, animating each screen in
 * or out as it is pushed or popped. openScreen hides the current top screen unless asked to keep
 * it, attaches and pushes the new one, and hands it a callback that leads back to navigateBack.
 * navigateBack consults the optional veto hook and the screen itself, pops it, notifies the
 * listener, animates it out, then revives the screen beneath. A screen is removed from the frame
 * only when its hide animation ends.
 */
package org.melnozo.theatre

import com.badlogic.gdx.scenes.scene2d.Touchable
import java.util.Stack
import org.slf4j.LoggerFactory

open class Router(val appFrame: ApplicationFrame) {

    private var logger = LoggerFactory.getLogger(javaClass)
    private val backstack = Stack<Screen>()
    val backstackEmpty: Boolean get() = backstack.isEmpty()
    val backstackSize: Int get() = backstack.size
    var onNavigateBack: ((Screen) -> Unit)? = null
    var shouldNavigateBack: ((Screen) -> Boolean)? = null

    fun openScreen(screen: Screen, retainLastScreenActor: Boolean = false) {
        logger.debug("openScreen: $screen")
        // Dialogs pass retainLastScreenActor so the screen beneath stays visible; otherwise the
        // top screen loses touch input and leaves the frame after its hide animation.
        if (!backstackEmpty && !retainLastScreenActor) {
            detachScreenFromFrame(backstack.last())
        }
        attachScreenToFrame(screen)
        backstack.add(screen)
        // Going back from inside a screen always counts as not system-initiated.
        screen.navigateBack = {
            navigateBack(false)
        }
    }

    fun openDialog(dialogScreen: DialogScreen) {
        logger.debug("openDialog: ${dialogScreen}")
        openScreen(dialogScreen, retainLastScreenActor = true)
    }

    fun navigateBack(bySystem: Boolean = false) {
        if (backstackEmpty) throw RuntimeException("trying to navigateBack with empty backstack")
        var screenToRemove = backstack.last()

        // With no hook set, going back is allowed; the screen's own onNavigateBack must also
        // agree.
        val allowNavigateBack = shouldNavigateBack?.invoke(screenToRemove) ?: true

        if (allowNavigateBack && screenToRemove.onNavigateBack(bySystem)) {
            backstack.remove(screenToRemove)
            onNavigateBack?.invoke(screenToRemove)

            detachScreenFromFrame(screenToRemove)

            if (!backstackEmpty) {
                // A screen beneath with no actor is attached again with the show animation; one
                // that still has an actor only gets touch input back, since detachScreenFromFrame
                // turned it off.
                if (backstack.last().actorDetached) {
                    attachScreenToFrame(backstack.last())
                } else {
                    backstack.last().actor!!.touchable = Touchable.enabled
                }
            }

        }
    }

    /**
     * Screens that still have an actor are removed from the frame at once, with no animation and
     * no onNavigateBack calls.
     */
    fun cleanBackStack() {
        for (screen in backstack) {
            if (!screen.actorDetached) appFrame.removeScreen(screen)
        }
        backstack.clear()
    }

    private fun attachScreenToFrame(screen: Screen) {
        appFrame.addScreen(screen)
        screen.animateShow({})
    }

    private fun detachScreenFromFrame(screen: Screen) {
        // Touch is disabled immediately so the screen ignores input while animating out; removal
        // waits for the animation's end callback.
        screen.actor!!.touchable = Touchable.disabled
        screen.animateHide({
            appFrame.removeScreen(screen)
        })
    }


}
