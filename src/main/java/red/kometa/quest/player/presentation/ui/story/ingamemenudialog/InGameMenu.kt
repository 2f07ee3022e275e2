/*
 * Builds the in-game pause menu as a centered scene2d dialog and turns its navigation requests
 * into router calls. Each button hands its click to the presenter; store opening goes from there
 * to the OS bridge, while continue, settings, donate and main menu come back to this screen
 * through its InGameMenuView methods. All sizes are fractions of the parent group, so the dialog
 * scales with the screen.
 */
package red.kometa.quest.player.presentation.ui.story.ingamemenudialog

import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.Stack
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.Value

import javax.inject.Inject

import org.melnozo.libgdx.addChangedListener
import org.melnozo.theatre.GdxContext

import red.kometa.quest.common.entities.values.FontType
import red.kometa.quest.player.presentation.Audio
import red.kometa.quest.player.presentation.Fonts
import red.kometa.quest.player.presentation.Texts
import red.kometa.quest.player.presentation.Textures
import red.kometa.quest.player.presentation.ui.KRQRouter
import red.kometa.quest.player.presentation.ui.base.krq.KRQDialogScreen

class InGameMenu @Inject constructor(
        gdxContext: GdxContext,
        router: KRQRouter,
        fonts: Fonts,
        texts: Texts,
        audio: Audio,
        textures: Textures,
        override var presenter: InGameMenuDialogPresenter
) : KRQDialogScreen<InGameMenuView, InGameMenuDialogPresenter>(gdxContext, router, fonts, texts, audio, textures), InGameMenuView {

    /**
     * The result is a full-screen wrapper table whose single cell holds a Stack of background,
     * border and content table drawn in that order, so the content sits on top.
     */
    override fun createDialogActor(parentGroup: Group, skin: Skin): Actor {
        val stack = Stack()
        stack.let {
            val background = image("background")
            background.setFillParent(true)
            it.addActor(background)
            val backgroundBorder = image("background-border")
            backgroundBorder.setFillParent(true)
            it.add(backgroundBorder)
            val table = Table()
            table.let { tableIt ->
                tableIt.pad(Value.percentWidth(0.07f))
                val dialogTitle = label("%dialog_in_game_menu_title", FontType.TITLE)
                tableIt.add(dialogTitle)
                tableIt.row()
                val contentTable = Table()
                contentTable.let { contentIt ->
                    contentIt.defaults().padBottom(Value.percentHeight(0.015f, parentGroup))
                            .width(Value.percentWidth(1.0f, contentTable))
                            .height(Value.percentHeight(0.085f, parentGroup))
                    val continueButton = textButton("%dialog_in_game_menu_continue")
                    continueButton.addChangedListener { presenter.continueGame() }
                    // Spanning two columns keeps single buttons full width, because the settings
                    // and donate row has two cells.
                    contentIt.add(continueButton).colspan(2)
                    contentIt.row()
                    val rateButton = textButton("%dialog_in_game_menu_rate")
                    rateButton.addChangedListener { presenter.openAppInStore() }
                    contentIt.add(rateButton).colspan(2)
                    contentIt.row()
                    val settingsButton = textButton("%dialog_in_game_menu_settings")
                    settingsButton.addChangedListener { presenter.openSettingsDialog() }
                    // Settings (55%) and donate (40%) are pushed to opposite edges, leaving a 5%
                    // gap between them.
                    contentIt.add(settingsButton).left().width(Value.percentWidth(0.55f, contentTable))
                    val donateButton = textButton("%dialog_in_game_menu_donate")
                    donateButton.addChangedListener { presenter.openDonateDialog() }
                    contentIt.add(donateButton).right().width(Value.percentWidth(0.4f, contentTable))
                    contentIt.row()
                    val mainMenuButton = textButton("%dialog_in_game_menu_main_menu")
                    mainMenuButton.addChangedListener { presenter.navigateToMainMenu() }
                    contentIt.add(mainMenuButton).colspan(2)
                    contentIt.row()
                }
                // The buttons take all space left under the title, with 10% of the parent height
                // above them and 5% below.
                tableIt.add(contentTable).expand().fill()
                        .padTop(Value.percentHeight(0.1f, parentGroup))
                        .padBottom(Value.percentHeight(0.05f, parentGroup))
                tableIt.row()
            }
            it.addActor(table)
        }
        // Centers the dialog and sizes it relative to the parent group
        val tableWrapper = Table()
        tableWrapper.setFillParent(true)
        // On a 1920x1080 parent the dialog cell is 1536x594 and the stack fills it.
        tableWrapper.add(stack).fill()
                .width(Value.percentWidth(0.8f, parentGroup))
                .height(Value.percentHeight(0.55f, parentGroup))
        return tableWrapper
    }

    override fun navigateToMainMenu() {
        router.toMainMenu()
    }

    override fun openSettingsDialog() {
        router.openSettingsDialog()
    }

    override fun openDonateDialog() {
        router.openDonateDialog()
    }

}
