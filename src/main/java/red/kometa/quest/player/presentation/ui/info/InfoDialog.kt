package red.kometa.quest.player.presentation.ui.info

import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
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
import red.kometa.quest.player.presentation.actors.KrqLabel
import red.kometa.quest.player.presentation.ui.KRQRouter
import red.kometa.quest.player.presentation.ui.base.krq.KRQDialogScreen

class InfoDialog @Inject constructor(
        gdxContext: GdxContext,
        router: KRQRouter,
        fonts: Fonts,
        texts: Texts,
        audio: Audio,
        textures: Textures,
        override var presenter: InfoPresenter
) : KRQDialogScreen<InfoView, InfoPresenter>(gdxContext, router, fonts, texts, audio, textures), InfoView {

    /**
     * Stack draws later children on top, so the layers go background image, then border, then
     * content. The returned outer table fills the parent and sizes the stack from the parent: a
     * 1000x800 parent gives an 800x720 dialog.
     */
    override fun createDialogActor(parentGroup: Group, skin: Skin): Actor {
        val stack = Stack()
        // Added first so it fills the whole stack beneath the border and the content.
        stack.addActor(image("background").apply {
            setFillParent(true)
        })
        stack.add(Image(skin.getDrawable("background-border")).apply {
            setFillParent(true)
        })
        stack.addActor(Table().apply {
            // Insets the content by 7% of this table's width on every side, so it clears the
            // border drawn behind it.
            pad(Value.percentWidth(0.07f))
            add(label("%dialog_info_title", FontType.TITLE))
            row()
            // Long section texts can exceed the dialog height, so the sections scroll. The inner
            // table is aligned top-left so short content does not float in the middle.
            add(ScrollPane(Table().apply {
                top()
                left()
                // Each section is a subtitle row followed by a wrapped text row. Wrapping with
                // fillX makes the text break to the column width instead of widening the pane.
                add(label("%dialog_info_authors", FontType.SUBTITLE)).expandX().fillX().padTop(dp(25)).padBottom(dp(15))
                row()
                // The lateinit field is assigned here, so setAuthors works only after
                // createDialogActor has run; the same holds for the four labels below.
                authorsTextLabel = label(fontType = FontType.NORMAL).apply {
                    setWrap(true)
                }
                add(authorsTextLabel).fillX().top()
                row()
                add(label("%dialog_info_description", FontType.SUBTITLE)).expandX().fillX().padTop(dp(25)).padBottom(dp(15))
                row()
                descriptionTextLabel = label(fontType = FontType.NORMAL).apply {
                    setWrap(true)
                }
                add(descriptionTextLabel).fillX().top()
                row()
                add(label("%dialog_info_credits", FontType.SUBTITLE)).expandX().fillX().padTop(dp(25)).padBottom(dp(15))
                row()
                creditsTextLabel = label(fontType = FontType.NORMAL).apply {
                    setWrap(true)
                }
                add(creditsTextLabel).fillX().top()
                row()
                add(label("%dialog_info_copyrights", FontType.SUBTITLE)).expandX().fillX().padTop(dp(25)).padBottom(dp(15))
                row()
                copyrightsTextLabel = label(fontType = FontType.NORMAL).apply {
                    setWrap(true)
                }
                add(copyrightsTextLabel).fillX().top()
                row()
                add(label("%dialog_info_app_version", FontType.SUBTITLE)).expandX().fillX().padTop(dp(25)).padBottom(dp(15))
                row()
                appVersionTextLabel = label(fontType = FontType.NORMAL).apply {
                    setWrap(true)
                }
                add(appVersionTextLabel).fillX().top()
                row()
            })).expand().fill()
                    .padTop(Value.percentHeight(0.05f, stack))
                    .padBottom(Value.percentHeight(0.05f, stack))
            row()
            // The click goes through the presenter, which calls navigateBack on this view.
            val backButton = textButton("%dialog_info_back")
            backButton.addChangedListener {
                presenter.navigateBack()
            }
            add(backButton).bottom()
                    .width(Value.percentWidth(0.6f, stack))
                    .height(Value.percentWidth(0.15f, stack))
        })
        // Must come after all five labels are assigned, because the setters it triggers read
        // lateinit fields and would throw UninitializedPropertyAccessException otherwise.
        presenter.updateView()
        return Table().apply {
            setFillParent(true)
            add(stack).expand().fill().width(Value.percentWidth(0.8f, parentGroup))
                    .height(Value.percentHeight(0.9f, parentGroup))
        }
    }

    /**
     * These five labels are assigned only inside createDialogActor.
     */
    lateinit var authorsTextLabel: KrqLabel
    lateinit var descriptionTextLabel: KrqLabel
    lateinit var creditsTextLabel: KrqLabel
    lateinit var copyrightsTextLabel: KrqLabel
    lateinit var appVersionTextLabel: KrqLabel

    override fun setAuthors(authors: String) {
        authorsTextLabel.setText(authors)
    }

    override fun setDescription(description: String) {
        descriptionTextLabel.setText(description)
    }

    override fun setCredits(credits: String) {
        creditsTextLabel.setText(credits)
    }

    override fun setCopyrights(copyrights: String) {
        copyrightsTextLabel.setText(copyrights)
    }

    override fun setAppVersion(appVersion: String) {
        appVersionTextLabel.setText(appVersion)
    }
}
