/*
 * Shows a dialog explaining timers, in which a background image, a border image and a content
 * table are layered in one Stack. A button in the content closes the dialog through navigateBack.
 * The screen implements InfoAboutTimersView itself alongside the injected presenter. Its sizes and
 * paddings are fractions of the parent group, so the dialog scales with the screen.
 */
package red.kometa.quest.player.presentation.ui.story.infoabouttimers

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

class InfoAboutTimersDialog @Inject constructor(
        gdxContext: GdxContext,
        router: KRQRouter,
        fonts: Fonts,
        texts: Texts,
        audio: Audio,
        textures: Textures,
        override var presenter: InfoAboutTimersPresenter

) : KRQDialogScreen<InfoAboutTimersView, InfoAboutTimersPresenter>(
        gdxContext, router, fonts, texts, audio, textures), InfoAboutTimersView {

    override fun createDialogActor(parentGroup: Group, skin: Skin): Actor {
        // Stack draws its children in insertion order, so the background lies under the border and
        // the text table sits on top.
        val stack = Stack()
        stack.addActor(image("background").apply {
            setFillParent(true)
        })
        stack.add(image("background-border").apply {
            setFillParent(true)
        })
        stack.addActor(Table().apply {
            setFillParent(true)
            // With no actor given, this padding is 7% of this table's own width.
            pad(Value.percentWidth(0.07F))
            add(label("%dialog_info_about_timers_title", FontType.TITLE))
            row()
            add(Table().apply {
                center()
                add(label("%dialog_info_about_timers_message", FontType.NORMAL).apply {
                    setWrap(true)
                }).padTop(Value.percentHeight(0.01F, parentGroup)).fillX().expand()
                row()
                add(textButton("%dialog_in_game_menu_continue").also {
                    it.addChangedListener {
                        navigateBack()
                    }
                }).padTop(Value.percentHeight(0.03F, parentGroup))
            }).expand().fillX().padTop(Value.percentHeight(0.01F, parentGroup))
            row()
        })
        return Table().apply {
            setFillParent(true)
            // The stack is centred in a full-size table and sized to 80% of the parent's width and
            // 40% of its height, so an 800 by 400 parent gives a 640 by 160 box.
            add(stack).expand().fill().width(Value.percentWidth(0.8F, parentGroup)).height(Value.percentHeight(0.4F, parentGroup))
        }
    }

}
