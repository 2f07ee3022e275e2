/*
 * Provides a Screen that puts a subclass-built dialog actor inside a full-size group, over a
 * half-transparent black backdrop. Clicking the backdrop navigates back when
 * onNavigateBackViaTouchOutside agrees. Showing fades the group in over 0.1 seconds, then the
 * dialog over the next 0.1 seconds, and only then runs the callback. Hiding fades the whole group
 * out before its callback.
 */
package org.melnozo.theatre

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import org.melnozo.theatre.actors.Rectangle

abstract class DialogScreen(gdx: GdxContext) : Screen(gdx) {
	/**
	 * Actor of the dialog window, created in [createActor].
	 */
	var dialogActor: Actor? = null
		private set

	override fun attachActor(parentGroup: Group, skin: Skin) {
		super.attachActor(parentGroup, skin)
	}

	abstract fun createDialogActor(parentGroup: Group, skin: Skin): Actor

	override fun createActor(parentGroup: Group, skin: Skin): Actor {
		val group = Group()
		group.setSize(parentGroup.width, parentGroup.height)
		// Copied so that setting alpha does not change the shared Color.BLACK constant.
		val darknessColor = Color.BLACK.cpy()
		darknessColor.a = .5f
		val backgroundActor = Rectangle(darknessColor)
		backgroundActor.setSize(group.width, group.height)
		backgroundActor.addListener(object : ClickListener() {
			override fun clicked(event: InputEvent?, x: Float, y: Float) {
				if (onNavigateBackViaTouchOutside()) {
					navigateBack()
				}
				super.clicked(event, x, y)
			}
		})
		group.addActor(backgroundActor)
		// Set only here, so animateShow needs createActor to have run first.
		dialogActor = createDialogActor(parentGroup, skin)
		group.addActor(dialogActor)

		return group
	}

	fun onNavigateBackViaTouchOutside(): Boolean {
		return true
	}

	override fun animateShow(showCallback: () -> Unit) {
		val animDuration = 0.1f

		val actor = actor!!
		// Alpha starts at zero so that fadeIn animates from fully invisible.
		actor.color = actor.color.apply { a = 0f }
		actor.addAction(Actions.fadeIn(animDuration))

		val dialogActor = dialogActor!!
		dialogActor.color = dialogActor.color.apply { a = 0f }
		// The delay equals the backdrop fade, so the dialog starts fading once the backdrop is
		// opaque, and the callback fires about 0.2 seconds after the start.
		dialogActor.addAction(Actions.sequence(
			Actions.delay(animDuration),
			Actions.fadeIn(animDuration),
			object : Action() {
				override fun act(delta: Float): Boolean {
					showCallback()
					return true
				}
			}
		))
	}

	override fun animateHide(hideCallback: () -> Unit) {
		val animDuration = 0.1f
		val actor = actor!!
		// Only the outer group fades, and its children are drawn with its alpha.
		actor.addAction(Actions.sequence(
			Actions.fadeOut(animDuration),
			object : Action() {
				override fun act(delta: Float): Boolean {
					hideCallback()
					return true
				}
			}
		))
	}
}
