/*
 * Shows a confirmation dialog before a new game starts and sends its two buttons to the presenter.
 * The presenter then calls navigateToStory, which this screen passes on to the router. The dialog
 * is a Stack with a background image, a border drawable and a padded Table holding a wrapped title
 * and two text buttons. That stack is placed in a Table that fills the parent and sizes it from
 * the parent group.
 */
package red.kometa.quest.player.presentation.ui.menu.askbeforenewgame

import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.Stack
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.Value
import com.badlogic.gdx.utils.Align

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

class AskBeforeNewGameDialog @Inject constructor(
    gdxContext: GdxContext,
    router: KRQRouter,
    fonts: Fonts,
    texts: Texts,
    audio: Audio,
    textures: Textures,
    presenter: AskBeforeNewGamePresenter
) : KRQDialogScreen<AskBeforeNewGameView, AskBeforeNewGamePresenter>(
    gdxContext, router, fonts, texts, audio, textures
), AskBeforeNewGameView {
    override var presenter: AskBeforeNewGamePresenter = presenter
    /**
     * Stack draws its children in the order they are added, so the content table sits on top of
     * the background and border. The outer@ label lets the title's bottom padding be measured from
     * the stack's width rather than the inner table's.
     */
    override fun createDialogActor(parentGroup: Group, skin: Skin) = Stack().apply outer@{
        addActor(image("background").apply { setFillParent(true) })
        add(Image(skin.getDrawable("background-border")).apply { setFillParent(true) })
        addActor(Table().apply {
            pad(Value.percentWidth(0.07f))
            label("%dialog_ask_before_new_game_title", FontType.SUBTITLE).apply {
                setAlignment(Align.center)
                setWrap(true)
            }.also { add(it).width(Value.percentWidth(0.8f, this@apply)).padBottom(Value.percentWidth(0.05f, this@outer)) }
            row()
            // These defaults apply only to cells added after this call, so they affect both
            // buttons but not the title. Each button gets 80% of the table width, a height of 15%
            // of the table width and a bottom gap of 4% of the table height.
            defaults().padBottom(Value.percentHeight(0.04f, this@apply)).width(Value.percentWidth(0.8f, this@apply)).height(Value.percentWidth(0.15f, this@apply))
            textButton("%dialog_ask_before_new_game_ok").apply {
                addChangedListener { presenter.startNewGame() }
            }.also { add(it) }
            row()
            textButton("%dialog_ask_before_new_game_cancel").apply {
                addChangedListener { presenter.cancel() }
            }.also { add(it) }
        })
    }.let { stack ->
        Table().apply {
            setFillParent(true)
            // The dialog cell is 80% of the parent's width and 40% of its height: a 1000x600
            // parent gives an 800x240 dialog.
            add(stack).fill().width(Value.percentWidth(0.8f, parentGroup)).height(Value.percentHeight(0.4f, parentGroup))
        }
    }

    override fun navigateToStory() {
        router.toStory()
    }
}
