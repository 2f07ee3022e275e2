/*
 * Navigation actions that the presenter calls on the menu screen implementing this interface.
 */
package red.kometa.quest.player.presentation.ui.story.ingamemenudialog

import red.kometa.quest.player.presentation.ui.base.krq.KRQView

interface InGameMenuView : KRQView {

    fun navigateBack()

    fun navigateToMainMenu()

    fun openDonateDialog()

    fun openSettingsDialog()

}
