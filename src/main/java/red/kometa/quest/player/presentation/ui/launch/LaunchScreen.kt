/*
 * Builds the launch screen as a scene2d Stack and carries out the LaunchView calls that the
 * presenter makes in sequence. createActor stores the parent group, creates the empty stack and
 * starts the presenter chain before returning the stack, so later callbacks fill a stack that is
 * already on screen. The logo step adds a white background, the logo and a bouncing three-dot
 * indicator, and the poster step clears all of that and shows one full-height image. Both lateinit
 * fields are set in createActor, so every callback depends on it having run first.
 */
package red.kometa.quest.player.presentation.ui.launch

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha
import com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn
import com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut
import com.badlogic.gdx.scenes.scene2d.actions.Actions.forever
import com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy
import com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.Stack
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.Value

import javax.inject.Inject

import org.melnozo.libgdx.percent
import org.melnozo.theatre.GdxContext
import org.melnozo.theatre.actors.Rectangle
import org.slf4j.Logger
import org.slf4j.LoggerFactory

import red.kometa.quest.player.presentation.Audio
import red.kometa.quest.player.presentation.Fonts
import red.kometa.quest.player.presentation.Texts
import red.kometa.quest.player.presentation.Textures
import red.kometa.quest.player.presentation.actors.KrqImage
import red.kometa.quest.player.presentation.ui.KRQRouter
import red.kometa.quest.player.presentation.ui.base.krq.KRQScreen

/**
 * Keeps the injected presenter and passes the remaining dependencies on to KRQScreen.
 */
class LaunchScreen @Inject constructor(
        val gdxContext: GdxContext,
        router: KRQRouter,
        fonts: Fonts,
        texts: Texts,
        audio: Audio,
        textures: Textures,
        override var presenter: LaunchPresenter
) : KRQScreen<LaunchView, LaunchPresenter>(
        gdxContext = gdxContext,
        router = router,
        fonts = fonts,
        texts = texts,
        audio = audio,
        textures = textures
), LaunchView {

    private var logger: Logger = LoggerFactory.getLogger(javaClass)

    /**
     * Kept so the background and poster can be sized from the parent's current width and height.
     */
    private lateinit var parentGroup: Group
    private lateinit var stack: Stack

    /**
     * The stack is still empty when returned; content appears only when the presenter's first
     * timer fires showCompanyLogo.
     */
    override fun createActor(parentGroup: Group, skin: Skin): Actor {
        this.parentGroup = parentGroup
        stack = Stack()

        logger.debug("initialing game")
        presenter.initGame()
        logger.debug("continue to render...")
        return stack
    }

    override fun showCompanyLogo() {
        // Adds to the stack without clearing it, so a second call would layer a new background and
        // logo over the first.
        stack.apply {
            // background
            setFillParent(true)
            // Sized to the parent at call time and not resized later.
            add(Rectangle(Color.WHITE).apply {
                this.setSize(parentGroup.width, parentGroup.height)
            })

            // content
            add(Table().apply {
                // alpha(0f) hides the logo first, so fadeIn brings it from invisible to opaque
                // over 0.2 s.
                add(Image(this@LaunchScreen.skin.getDrawable("company-logo")).apply {
                    addAction(alpha(0f))
                    addAction(fadeIn(0.2f))
                })
                row()
                // The indicator stays at half opacity; its top padding is 5% of the enclosing
                // table's height.
                add(buildLoadingIndicatorTable().apply {
                    addAction(alpha(0.5f))
                }).padTop(Value.percentHeight(0.05f, this))
            })
        }
    }

    override fun showPoster() {
        // Removes the logo, background and indicator so the poster replaces them rather than
        // stacking on top.
        stack.clear()
        stack.apply {
            setFillParent(true)

            add(Table().apply {
                // The poster fills the parent's height; its width keeps the drawable's aspect
                // ratio, e.g. a 1000x1500 drawable at height 800 gets width 800 / 1.5 ≈ 533.
                val height = parentGroup.height
                val posterImage = Image(this@LaunchScreen.skin.getDrawable("poster")).apply {
                    addAction(alpha(0f))
                }

                add(posterImage)
                        .width(optimizeWidth(
                                posterImage.drawable.minWidth,
                                posterImage.drawable.minHeight,
                                height
                        ))
                        .height(height)

                // Added after alpha(0f), so the poster fades in over 0.2 s, inside the presenter's
                // 300 ms pause.
                posterImage.addAction(fadeIn(0.2f))
            })
        }
    }

    private fun buildLoadingIndicatorTable(): Table {
        return Table().apply {
            center()

            // Padding and bounce distance scale with the stack's width at build time, e.g. width
            // 1000 gives padding 30 and a bounce distance of 10.
            val padding = stack.width.percent(0.03f)
            val way = stack.width.percent(0.01f)

            // The outer dots move up by way, down 2·way, then up by way, a 1.2 s loop that returns
            // to the start; the middle dot runs the mirrored sequence, so it always moves opposite
            // to its neighbours.
            val firstDotImage = KrqImage(this@LaunchScreen.skin.getDrawable("telling-indicator-part")).apply {
                addAction(
                        forever(
                                sequence(
                                        moveBy(0f, way, 0.3f),
                                        moveBy(0f, -2 * way, 0.6f),
                                        moveBy(0f, way, 0.3f)
                                )
                        )
                )
            }
            add(firstDotImage)
            add(KrqImage(this@LaunchScreen.skin.getDrawable("telling-indicator-part")).apply {
                addAction(
                        forever(
                                sequence(
                                        moveBy(0f, -way, 0.3f),
                                        moveBy(0f, 2 * way, 0.6f),
                                        moveBy(0f, -way, 0.3f)
                                )
                        )
                )
            })
            add(KrqImage(this@LaunchScreen.skin.getDrawable("telling-indicator-part")).apply {
                addAction(
                        forever(
                                sequence(
                                        moveBy(0f, way, 0.3f),
                                        moveBy(0f, -2 * way, 0.6f),
                                        moveBy(0f, way, 0.3f)
                                )
                        )
                )
            })

            // Leaves room for the dot plus padding above and below, e.g. prefHeight 20 and padding
            // 30 give 80.
            height = firstDotImage.prefHeight + 2 * padding
        }
    }

    override fun fadeOutScreen() {
        // Lasts 0.3 s, matching the presenter's 300 ms wait before navigateToMenu.
        stack.addAction(fadeOut(0.3f))
    }

    override fun navigateToMenu() {

        logger.debug("navigateToMenu")
        router.toMainMenu()
    }

    /**
     * Returns desireHeight · width / height; a zero width makes ratio infinite and the result 0,
     * and a zero height gives float infinity rather than an exception.
     */
    private fun optimizeWidth(width: Float, height: Float, desireHeight: Float): Float {
        val ratio: Float = height / width
        return desireHeight / ratio
    }

}
