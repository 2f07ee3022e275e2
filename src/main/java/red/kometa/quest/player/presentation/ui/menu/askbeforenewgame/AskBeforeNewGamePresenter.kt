/*
 * Handles the answer to the new-game prompt. startNewGame requests a fresh save and clears a
 * scheduled timer-expired notification. It also turns the return reminder on and registers a new
 * game-session component. It then closes the dialog and opens the story. cancel only closes the
 * dialog.
 */
package red.kometa.quest.player.presentation.ui.menu.askbeforenewgame

import javax.inject.Inject

import red.kometa.quest.player.ComponentsHolder
import red.kometa.quest.player.di.app.presentation.AppPresentationComponent
import red.kometa.quest.player.di.gamesession.DaggerGameSessionPresentationComponent
import red.kometa.quest.player.model.managers.notifications.NotificationsManager
import red.kometa.quest.player.model.managers.story.GameSaveManager
import red.kometa.quest.player.model.osbridges.OsBringUserBackAppReminderBridge
import red.kometa.quest.player.presentation.ui.base.krq.KRQPresenter

class AskBeforeNewGamePresenter @Inject constructor(
    private val componentsHolder: ComponentsHolder,
    private val gameSaveManager: GameSaveManager,
    private val notificationsManager: NotificationsManager,
    private val osBringUserBackAppReminder: OsBringUserBackAppReminderBridge
) : KRQPresenter<AskBeforeNewGameView>() {

    fun startNewGame() {
        gameSaveManager.newGameSave().subscribe(sub())
        // All notifications are cleared only when a timer-expired notification was scheduled;
        // otherwise they are left alone.
        if (notificationsManager.isTimerExpiredNotificationScheduled()) {
            notificationsManager.unscheduleTimerExpiredNotificationIfAny()
            notificationsManager.cleanAllNotifications()
        }
        if (!osBringUserBackAppReminder.reminderEnabled) {
            osBringUserBackAppReminder.reminderEnabled = true
        }
        // The session component is added before either navigation call is made.
        createStoryComponent()
        // The dialog is closed before the story is opened.
        view!!.navigateBack()
        view!!.navigateToStory()
    }

    private fun createStoryComponent() {
        // Builds the session component on top of the AppPresentationComponent that the holder must
        // already contain, then appends it to the holder's components.
        componentsHolder.components += DaggerGameSessionPresentationComponent.builder().appPresentationComponent(componentsHolder.component(AppPresentationComponent::class.java)).build()
    }

    fun cancel() {
        view!!.navigateBack()
    }
}
