/*
 * Lets callers read the typed digits and react when OK is pressed.
 */
package red.kometa.quest.player.presentation.ui.story.askdialog

interface IAskDialog {

    val answerText: String

    var onClickOk: (() -> Unit)?

}
