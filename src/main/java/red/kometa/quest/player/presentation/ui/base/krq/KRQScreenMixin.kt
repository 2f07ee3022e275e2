/*
 * Shared behaviour for screens: creating skin-styled widgets and asking for a rebuild when fonts,
 * texts or textures change. init subscribes to the event buses of fonts, texts and textures. Every
 * event on any of them asks the router to mark this screen's actor for recreation. Each
 * subscription is kept in the shared CompositeSubscription, so its owner decides when they stop.
 * The widget factories build a style from a skin and hand audio to the buttons. Text arguments
 * that begin with "%" are resolved through texts once, when the widget is created.
 */
package red.kometa.quest.player.presentation.ui.base.krq

import com.badlogic.gdx.scenes.scene2d.ui.Skin
import org.melnozo.theatre.ActorAttachable
import red.kometa.quest.common.entities.values.FontType
import red.kometa.quest.player.presentation.Audio
import red.kometa.quest.player.presentation.Fonts
import red.kometa.quest.player.presentation.Texts
import red.kometa.quest.player.presentation.Textures
import red.kometa.quest.player.presentation.actors.KrqCheckBox
import red.kometa.quest.player.presentation.actors.KrqImage
import red.kometa.quest.player.presentation.actors.KrqImageButton
import red.kometa.quest.player.presentation.actors.KrqLabel
import red.kometa.quest.player.presentation.actors.KrqSelectBox
import red.kometa.quest.player.presentation.actors.KrqSlider
import red.kometa.quest.player.presentation.actors.KrqTextButton
import red.kometa.quest.player.presentation.ui.KRQRouter
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

internal interface KRQScreenMixin : ActorAttachable {

    val fonts: Fonts

    val texts: Texts

    val textures: Textures

    override val skin: Skin

    val subscriptions: CompositeSubscription

    val audio: Audio

    val router: KRQRouter

    /**
     * Each call adds three more subscriptions. Calling it twice would make every event mark the
     * screen twice.
     */
    fun init() {
        subscriptions.add(
            fonts.eventBus.observe().subscribe {
                router.markToRecreateScreenActor(this)
            }
        )
        subscriptions.add(
            texts.eventBus.observe().subscribe {
                router.markToRecreateScreenActor(this)
            }
        )
        subscriptions.add(
            textures.eventBus.observe()
                .subscribe(
                    Action1 {
                        router.markToRecreateScreenActor(this)
                    }
                )
        )
    }

    fun image(drawableName: String) =
        KrqImage(skin.getDrawable(drawableName))

    /**
     * Both drawable names are looked up in the interface's skin; no other skin can be passed here.
     */
    fun imageButton(normalDrawableName: String, pressedDrawableName: String) =
        KrqImageButton(
            KrqImageButton.createStyle(skin, normalDrawableName, pressedDrawableName),
            audio
        )

    /**
     * The raw text goes to the constructor, then setText replaces it with the resolved string. For
     * example, "%menu" ends up showing texts.getString("menu").
     */
    fun textButton(text: String, skin: Skin = this.skin): KrqTextButton =
        KrqTextButton(text, KrqTextButton.createStyle(skin), audio)
            .apply { setText(text.getLocalizedTextOrNot()) }

    fun label(text: String = "", fontType: FontType, skin: Skin = this.skin): KrqLabel =
        KrqLabel(text, KrqLabel.createStyle(skin, fontType)).apply {
            setText(text.getLocalizedTextOrNot())
        }

    fun radioButton(text: String, skin: Skin = this.skin): KrqCheckBox =
        KrqCheckBox(text, KrqCheckBox.createStyle(skin)).apply {
            setText(text.getLocalizedTextOrNot())
        }

    fun slider(min: Float, max: Float, step: Float, vertical: Boolean = false, skin: Skin = this.skin): KrqSlider =
        KrqSlider(min, max, step, vertical, KrqSlider.createStyle(skin))

    /**
     * Unlike the other factories, skin has no default here and must always be passed.
     */
    fun <T> selectBox(skin: Skin, itemTextFactory: (T) -> String): KrqSelectBox<T> =
        KrqSelectBox<T>(KrqSelectBox.createStyle(skin), itemTextFactory)

    // A text starting with "%" is a key into the localized texts; anything else is used as is.
    private fun String.getLocalizedTextOrNot(): String {
        var result = this
        // Only one leading "%" is stripped, so "%%a" looks up the key "%a".
        if (startsWith("%")) {
            val key = removePrefix("%")
            result = this@KRQScreenMixin.texts.getString(key)
        }
        return result
    }
}
