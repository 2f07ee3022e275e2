/*
 * Receives the menu's button actions and forwards them. Navigation goes back to the attached view
 * through view!!, so these calls throw if no view is attached; the store and log actions use the
 * OS bridge directly.
 */
package red.kometa.quest.player.presentation.ui.story.ingamemenudialog

import javax.inject.Inject

import red.kometa.quest.player.model.osbridges.OsToolsBridge
import red.kometa.quest.player.presentation.ui.base.krq.KRQPresenter

class InGameMenuDialogPresenter @Inject constructor(
        private val osToolsBridge: OsToolsBridge
) : KRQPresenter<InGameMenuView>() {

    fun continueGame() {
        view!!.navigateBack()
    }

    fun openSettingsDialog() {
        view!!.openSettingsDialog()
    }

    fun openAppInStore() {
        osToolsBridge.openAppInStore()
    }

    fun openDonateDialog() {
        view!!.openDonateDialog()
    }

    fun forceSendLogs() {
        osToolsBridge.forceSendLogs()
    }

    fun navigateToMainMenu() {
        view!!.navigateToMainMenu()
    }

}
