/*
 * Lets the menu presenter show or hide Continue and send the screen to the story or a dialog.
 */
package red.kometa.quest.player.presentation.ui.menu

import red.kometa.quest.player.presentation.ui.base.krq.KRQView

interface MenuView : KRQView {
    fun setContinueState(continueAvailable: Boolean)
    fun navigateToStory()
    fun openAskBeforeNewGameDialog()
    fun openSettingsDialog()
    fun openInfoDialog()
}
