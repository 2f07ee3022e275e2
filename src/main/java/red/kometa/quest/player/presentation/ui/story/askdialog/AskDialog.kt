/*
 * Shows a modal numeric keypad that builds a digit string, which callers read through answerText
 * and act on in the onClickOk callback. createDialogActor builds the layout and wires each key to
 * appendAnswerText, resetAnswerText or navigation, so it must run before any key handler touches
 * answerTextLabel. The typed digits live in _answerText, while the label shows either those digits
 * or a placeholder when nothing is typed. OK runs the callback first and then closes the dialog,
 * while Cancel closes it without calling back.
 */
package red.kometa.quest.player.presentation.ui.story.askdialog

import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Label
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

class AskDialog @Inject constructor(
        gdxContext: GdxContext,
        router: KRQRouter,
        fonts: Fonts,
        texts: Texts,
        audio: Audio,
        textures: Textures,
        override var presenter: AskPresenter
) : KRQDialogScreen<AskView, AskPresenter>(gdxContext, router, fonts, texts, audio, textures), AskView, IAskDialog {

    /**
     * Runs before navigateBack on OK, so the callback can still read answerText while the dialog
     * is open.
     */
    override var onClickOk: (() -> Unit)? = null

    private lateinit var answerTextLabel: Label

    /**
     * Holds only the typed digits; the placeholder shown in the label is never stored here.
     */
    private var _answerText = ""

    override val answerText: String
        get() = _answerText

    companion object {

        private const val DEFAULT_ANSWER_TEXT = "..."

    }

    override fun createDialogActor(parentGroup: Group, skin: Skin): Actor {

        // The Stack draws its children in the order added: background, then border, then the
        // keypad table on top.
        val stack = Stack().apply {

            image("background").also {
                it.setFillParent(true)
                addActor(it)
            }

            image("background-border").also {
                it.setFillParent(true)
                add(it)
            }

            Table().also { table ->

                table.setFillParent(true)
                // With no actor given, this padding is a share of the table's own width.
                table.pad(Value.percentWidth(0.07f))

                Table().also { leftTextInfoTable ->

                    leftTextInfoTable.center()

                    Table().also {

                        it.background = skin.getDrawable("answer_input_field")

                        // The label starts with the placeholder, and the first typed digit
                        // replaces it because the label is then set to _answerText.
                        answerTextLabel = label(DEFAULT_ANSWER_TEXT, FontType.ASK_INPUT).also(it::add)

                        // Spans all three keypad columns so the input field sits above the full
                        // key grid.
                        leftTextInfoTable.add(it).colspan(3).padBottom(Value.percentHeight(0.015f, parentGroup))

                    }

                    leftTextInfoTable.row()

                    // These defaults are set after the input row, so they shape the key cells
                    // added afterwards. Both key dimensions follow the parent's width, so a parent
                    // 1000 wide gives keys 220 by 120.
                    leftTextInfoTable.defaults()
                            .width(Value.percentWidth(0.22f, parentGroup))
                            .height(Value.percentWidth(0.12f, parentGroup)).pad(Value.percentHeight(0.005f, parentGroup))

                    textButton("1").also {
                        addChangedListener(it) { appendAnswerText('1') }
                        leftTextInfoTable.add(it)
                    }

                    textButton("2").also {
                        addChangedListener(it) { appendAnswerText('2') }
                        leftTextInfoTable.add(it)
                    }

                    textButton("3").also {
                        addChangedListener(it) { appendAnswerText('3') }
                        leftTextInfoTable.add(it)
                    }

                    leftTextInfoTable.row()

                    textButton("4").also {
                        addChangedListener(it) { appendAnswerText('4') }
                        leftTextInfoTable.add(it)
                    }

                    textButton("5").also {
                        addChangedListener(it) { appendAnswerText('5') }
                        leftTextInfoTable.add(it)
                    }

                    textButton("6").also {
                        addChangedListener(it) { appendAnswerText('6') }
                        leftTextInfoTable.add(it)
                    }

                    leftTextInfoTable.row()

                    textButton("7").also {
                        addChangedListener(it) { appendAnswerText('7') }
                        leftTextInfoTable.add(it)
                    }

                    textButton("8").also {
                        addChangedListener(it) { appendAnswerText('8') }
                        leftTextInfoTable.add(it)
                    }

                    textButton("9").also {
                        addChangedListener(it) { appendAnswerText('9') }
                        leftTextInfoTable.add(it)
                    }

                    leftTextInfoTable.row()

                    // Clears the typed digits and brings the placeholder back.
                    textButton("X").also {

                        addChangedListener(it) { resetAnswerText() }

                        leftTextInfoTable.add(it)

                    }

                    textButton("0").also {
                        addChangedListener(it) { appendAnswerText('0') }
                        leftTextInfoTable.add(it)
                    }

                    textButton("OK").also {
                        addChangedListener(it) {
                            onClickOk?.invoke()
                            navigateBack()
                        }
                        leftTextInfoTable.add(it)
                    }

                    leftTextInfoTable.row()

                    textButton("%dialog_ask_cancel").also {
                        // Closes the dialog without calling onClickOk and without clearing
                        // _answerText.
                        addChangedListener(it) { navigateBack() }
                        // Spans all three columns with a width of 0.45 of the parent.
                        leftTextInfoTable.add(it).colspan(3).width(Value.percentWidth(0.45f, parentGroup))
                                .padTop(Value.percentHeight(0.03f, parentGroup))
                    }

                }.also {

                    table.add(it).expand().fillX().padTop(Value.percentHeight(0.01f, parentGroup))
                    table.row()

                }

                addActor(table)

            }

        }

        // Wraps the stack in a full-parent table that limits it to 80% of the parent's width and
        // 70% of its height, then returns that table.
        Table().also {
            it.setFillParent(true)
            it.add(stack).expand().fill().width(Value.percentWidth(0.8f, parentGroup))
                    .height(Value.percentHeight(0.7f, parentGroup))
        }.also { return it }

    }

    private fun resetAnswerText() {

        _answerText = ""
        answerTextLabel.setText(DEFAULT_ANSWER_TEXT)

    }

    private fun appendAnswerText(symbol: Char) {

        // Checks the length before appending, so up to ten digits are kept. At length 9 the digit
        // is added to make 10, and at length 10 further presses do nothing.
        if (_answerText.length <= 9) {

            _answerText += symbol
            answerTextLabel.setText(_answerText)

        }

    }

}
