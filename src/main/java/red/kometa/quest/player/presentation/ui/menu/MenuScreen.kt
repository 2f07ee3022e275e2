/*
 * Builds the main menu screen in libGDX scene2d, with a full-screen group that stacks a
 * background, a logo scaled to the screen width and pinned to the top, a button table below it,
 * and a border drawn over everything. The buttons are not created in createActor; the presenter
 * fills them later through setContinueState once it learns whether a save exists. Navigation
 * requests from the presenter are passed straight to the router, and background music starts as
 * soon as the screen is constructed.
 */
package red.kometa.quest.player.presentation.ui.menu

import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.Value
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup

import javax.inject.Inject

import org.melnozo.libgdx.addChangedListener
import org.melnozo.libgdx.centerHorizontalFrom
import org.melnozo.libgdx.percent
import org.melnozo.theatre.GdxContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory

import red.kometa.quest.player.presentation.Audio
import red.kometa.quest.player.presentation.BackgroundMusic
import red.kometa.quest.player.presentation.Fonts
import red.kometa.quest.player.presentation.Texts
import red.kometa.quest.player.presentation.Textures
import red.kometa.quest.player.presentation.ui.KRQRouter
import red.kometa.quest.player.presentation.ui.base.krq.KRQScreen

class MenuScreen @Inject constructor(
        gdxContext: GdxContext,
        router: KRQRouter,
        fonts: Fonts,
        texts: Texts,
        audio: Audio,
        textures: Textures,
        override var presenter: MenuPresenter,
        backgroundMusic: BackgroundMusic
) : KRQScreen<MenuView, MenuPresenter>(gdxContext, router, fonts, texts, audio, textures), MenuView {
    private var logger: Logger = LoggerFactory.getLogger(javaClass)

    init {
        backgroundMusic.play()
    }

    /**
     * Created in createActor, and setContinueState rebuilds its contents, so setContinueState must
     * not run before createActor.
     */
    private lateinit var buttonsTable: Table

    /**
     * Root group returned by createActor; children are added back to front, so later ones draw on
     * top.
     */
    private lateinit var stack: WidgetGroup

    override fun createActor(parentGroup: Group, skin: Skin): Actor {
        logger.debug("createActor: start")

        stack = WidgetGroup().apply {
            setFillParent(true)

            // Background
            val background = image("background")
            background.setFillParent(true)
            addActor(background)

            // Quest logo, scaled to the parent's width and pinned to the top
            val questLogo = Image(skin.getDrawable("quest-logo"))
            questLogo.width = parentGroup.width
            // The height keeps the drawable's aspect ratio at the new width: for example, a
            // 400x200 drawable on a 1080-wide parent gives a ratio of 2 and a height of 540.
            val optimizedHeight = optimizeHeight(questLogo.drawable.minWidth, questLogo.drawable.minHeight, parentGroup.width)
            questLogo.height = optimizedHeight
            questLogo.centerHorizontalFrom(parentGroup)
            // In scene2d, y is the bottom edge, so this puts the logo's top edge at the parent's
            // top.
            questLogo.y = parentGroup.height - questLogo.height
            addActor(questLogo)

            buttonsTable = Table().apply {
                width = parentGroup.width
                // The table stays at the parent's bottom, and its height is the parent height
                // minus a share of the logo height, so the buttons fill the area under the logo.
                height = parentGroup.height - questLogo.height.percent(0.9f)
            }
            addActor(buttonsTable)

            val backgroundBorder = Image(skin.getDrawable("background-border"))
            // Touch is disabled so clicks pass through this overlay to the buttons it covers.
            backgroundBorder.touchable = Touchable.disabled
            backgroundBorder.setFillParent(true)
            addActor(backgroundBorder)
        }

        // The save state comes back through setContinueState, which needs buttonsTable, so this
        // call must follow the table's creation.
        presenter.updateView()

        // Any game-session component left from an earlier story is disposed whenever the menu is
        // built, so Continue or New Story registers a fresh one.
        presenter.destroyStoryComponentIfAny()

        return stack
    }

    private fun optimizeHeight(width: Float, height: Float, targetWidth: Float): Float {
        // This is the width-to-height ratio of the source, and dividing the target width by it
        // gives the height that keeps the proportions.
        val widthRatio = width / height
        return targetWidth / widthRatio
    }

    override fun setContinueState(continueAvailable: Boolean) {
        logger.debug("setContinueState: $continueAvailable")

        // Clearing first lets this run more than once without duplicating buttons.
        buttonsTable.clearChildren()
        // Each cell defaults to 60% of the table width and 15% of its height, with a bottom
        // padding of 2% of its height.
        buttonsTable.defaults().padBottom(Value.percentHeight(0.02f, buttonsTable)).width(Value.percentWidth(0.6f, buttonsTable)).height(Value.percentHeight(0.15f, buttonsTable))

        // Continue appears only when a save exists, and it goes at the top of the list.
        if (continueAvailable) {
            val continueStoryButton = textButton("%screen_main_menu_continue_story", skin)
            continueStoryButton.addChangedListener { presenter.continueStory() }
            buttonsTable.add(continueStoryButton)
            buttonsTable.row()
        }

        val newStoryButton = textButton("%screen_main_menu_new_story", skin)
        newStoryButton.addChangedListener { presenter.newStory() }
        buttonsTable.add(newStoryButton)
        buttonsTable.row()

        val settingsButton = textButton("%screen_main_menu_settings", skin)
        settingsButton.addChangedListener { presenter.navigateToSettings() }
        buttonsTable.add(settingsButton)
        buttonsTable.row()

        val shareButton = textButton("%screen_main_menu_share", skin)
        shareButton.addChangedListener { presenter.share() }
        buttonsTable.add(shareButton)
        buttonsTable.row()

        val infoButton = textButton("%screen_main_menu_info", skin)
        infoButton.addChangedListener { presenter.openInfoDialog() }
        // The info button overrides the default width to 50%, and as the last cell it needs no
        // row() after it.
        buttonsTable.add(infoButton).width(Value.percentWidth(0.5f, buttonsTable))
    }

    override fun navigateToStory() {
        router.toStory()
    }

    override fun openAskBeforeNewGameDialog() {
        router.openAskBeforeNewGameDialog()
    }

    override fun openSettingsDialog() {
        router.openSettingsDialog()
    }

    override fun openInfoDialog() {
        router.openQuestInfoDialog()
    }
}
