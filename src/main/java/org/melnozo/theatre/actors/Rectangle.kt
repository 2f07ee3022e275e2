package org.melnozo.theatre.actors

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Widget
import org.slf4j.LoggerFactory

class Rectangle(color: Color) : Widget() {
    private val logger = LoggerFactory.getLogger(javaClass)
    private var shapeRenderer: ShapeRenderer
    private var shapeRendererDisposed = false

    init {
        shapeRenderer = ShapeRenderer()
        setColor(color)
    }

    override fun draw(batch: Batch, parentAlpha: Float) {

        super.draw(batch, parentAlpha)

        // The sprite batch has to be paused while the shape renderer draws
        batch.end()

        Gdx.gl.glEnable(GL20.GL_BLEND)
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA)
        // Uses the batch's camera so the shape shares the batch's coordinate space.
        shapeRenderer.projectionMatrix = batch.projectionMatrix
        // A transformed parent group draws its children through the batch's transform.
        shapeRenderer.transformMatrix = batch.transformMatrix
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled)
        // Parent alpha is folded into the fill so that fading a parent group fades this rectangle
        // too.
        shapeRenderer.setColor(color.r, color.g, color.b, color.a * parentAlpha)
        shapeRenderer.rect(x, y, width, height)
        shapeRenderer.end()
        Gdx.gl.glDisable(GL20.GL_BLEND)

        // Reopened because the caller expects the batch still running after draw returns.
        batch.begin()

    }

    override fun setStage(stage: Stage?) {
        // The renderer's mesh and shader are released when this leaves the stage and made anew if
        // it comes back.
        if (stage == null && this.stage != null) {
            shapeRenderer.dispose()
            shapeRendererDisposed = true
        } else if (stage != null && shapeRendererDisposed) {
            shapeRenderer = ShapeRenderer()
            shapeRendererDisposed = false
        }
        super.setStage(stage)
    }
}
