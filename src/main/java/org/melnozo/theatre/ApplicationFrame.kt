/*
 * Keeps a scene2d Stage whose root holds a background rectangle and then the actors of a list of
 * screens, the last of which is the top screen. addScreen attaches a screen's actor and appends
 * it, and removeScreen reverses both. render acts and draws the stage, then rebuilds the actors of
 * screens queued by markToRecreateScreenActor. Each rebuilt actor goes back at its old child
 * index, so drawing order stays the same.
 */
package org.melnozo.theatre

import com.badlogic.gdx.InputProcessor
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.utils.viewport.ScreenViewport
import org.melnozo.theatre.actors.Debugger
import org.melnozo.theatre.actors.Rectangle
import org.slf4j.LoggerFactory

class ApplicationFrame(val context: GdxContext, val skin: Skin) {
	private var logger = LoggerFactory.getLogger(javaClass)
	private val stage: Stage = Stage(ScreenViewport())
	private val screens = mutableListOf<Screen>()
	private val screensToRecreate = mutableListOf<ActorAttachable>()
	/**
	 * Added to the root in init before any screen, so it sits at index 0 and is drawn beneath
	 * every screen actor.
	 */
	private val backgroundActor: Rectangle = Rectangle(Color.RED)

	/**
	 * last() throws on an empty list, so check anyScreen first.
	 */
	val topScreen: Screen get() = screens.last()
	val anyScreen: Boolean get() = screens.isNotEmpty()
	var stageBackgroundColor: Color
		get() = backgroundActor.color
		set(value) {
			backgroundActor.color = value
		}
	val inputProcessor: InputProcessor get() = stage

	init {
		stage.root.setSize(stage.width, stage.height)
		stage.root.addActor(backgroundActor)
	}

	fun resize(width: Int, height: Int) {
		stage.viewport.update(width, height, true)
		stage.root.setSize(stage.width, stage.height)
		backgroundActor.setSize(stage.root.width, stage.root.height)
	}

	fun render(delta: Float) {
		stage.act(delta)
		stage.draw()

		// Rebuilding runs only after draw, so queued actors are swapped between frames.
		if (screensToRecreate.isNotEmpty()) {
			screensToRecreate.forEach(::recreateScreenActor)
			screensToRecreate.clear()
		}
	}

	fun dispose() {
		stage.dispose()
	}

	fun addScreen(screen: Screen) {
		attachScreenActor(screen)
		screens.add(screen)
	}

	fun removeScreen(screen: Screen) {
		detachScreenActor(screen)
		screens.remove(screen)
	}

	fun markToRecreateScreenActor(screen: ActorAttachable) {
		logger.debug("markToRecreateScreenActor: $screen")
		// Detached screens are skipped, but duplicates are not, so a screen marked twice is
		// rebuilt twice.
		if (!screen.actorDetached) {
			screensToRecreate.add(screen)
		}
	}

	private fun attachScreenActor(screen: Screen) {
		screen.attachActor(stage.root, skin)
		stage.root.addActor(screen.actor)
	}

	private fun detachScreenActor(screen: Screen) {
		// Read before detachActor, which may clear it; the screen must be attached or this throws.
		val actor = screen.actor!!
		screen.detachActor()
		stage.root.removeActor(actor)
	}

	fun debugMode() {
		val debugger = Debugger(skin)
		debugger.addLine { "FPS ${context.graphics.framesPerSecond}" }
		// Heap sizes are in bytes; dividing twice by 1024 gives whole megabytes, for example
		// 52428800 becomes 50.
		debugger.addLine { "MEM ${context.app.javaHeap / 1024 / 1024}" }
		debugger.addLine { "MEN ${context.app.nativeHeap / 1024 / 1024}" }
		stage.addActor(debugger)
		debugger.setSize(150f, 80f)
		debugger.setPosition(debugger.x, stage.height - debugger.height)
		stage.isDebugAll = true
	}

	private fun recreateScreenActor(screen: ActorAttachable) {
		// A screen closed after it was queued has no actor left to recreate.
		val actor = screen.actor ?: return
		screen.detachActor()
		// The index is taken before removal so the new actor can be reinserted at the same place
		// in the draw order.
		val actorIndex = stage.root.children.indexOf(actor)
		stage.root.removeActor(actor)
		screen.attachActor(stage.root, skin)
		stage.root.addActorAt(actorIndex, screen.actor)
	}

}
