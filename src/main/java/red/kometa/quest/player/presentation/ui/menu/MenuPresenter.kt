/*
 * Drives the main menu by asking the save manager whether any save exists, telling the view which
 * buttons to show, and reacting to each choice. A choice either opens a dialog or builds a
 * game-session component before the view navigates to the story. The component is added to the
 * shared components holder before navigation, and the menu screen disposes it again when its actor
 * is created. Most methods dereference view with !!, so they must only run while a view is
 * attached.
 */
package red.kometa.quest.player.presentation.ui.menu

import javax.inject.Inject

import red.kometa.quest.common.entities.Localization
import red.kometa.quest.player.ComponentsHolder
import red.kometa.quest.player.di.app.presentation.AppPresentationComponent
import red.kometa.quest.player.di.gamesession.DaggerGameSessionPresentationComponent
import red.kometa.quest.player.di.gamesession.GameSessionPresentationComponent
import red.kometa.quest.player.model.managers.notifications.NotificationsManager
import red.kometa.quest.player.model.managers.story.GameSaveManager
import red.kometa.quest.player.model.managers.story.QuestManager
import red.kometa.quest.player.model.managers.texts.TextsManager
import red.kometa.quest.player.model.osbridges.OsBringUserBackAppReminderBridge
import red.kometa.quest.player.model.osbridges.OsToolsBridge
import red.kometa.quest.player.presentation.ui.base.krq.KRQPresenter

import rx.Completable

class MenuPresenter @Inject constructor(
        private val osToolsBridge: OsToolsBridge,
        private val textsManager: TextsManager,
        private val componentsHolder: ComponentsHolder,
        private val questManager: QuestManager,
        private val gameSaveManager: GameSaveManager,
        private val osNotificationsManager: NotificationsManager,
        private val osBringUserBackAppReminder: OsBringUserBackAppReminderBridge
) : KRQPresenter<MenuView>() {

    fun updateView() {
        // A true result means at least one save slot exists, and the view then adds a Continue
        // button above New Story.
        gameSaveManager.anySavedGame().subscribe { hasAnySaveSlots: Boolean -> view!!.setContinueState(hasAnySaveSlots) }
    }

    fun continueStory() {
        // The session component is registered before navigating, because the story is entered
        // right after this call.
        createStoryComponent()
        view!!.navigateToStory()
    }

    fun newStory() {
        // Starting a new story branches on existing saves. With a save, a session component is
        // built and a confirmation dialog is opened. With none, a fresh save is created first, and
        // only after it completes are notifications cleared, the reminder enabled and the story
        // opened.
        gameSaveManager.anySavedGame().flatMapCompletable { hasAnySaveSlots ->
            if (hasAnySaveSlots) {
                // It is built here even though navigation waits on the dialog, so the component is
                // already in the holder when the dialog is shown.
                createStoryComponent()
                Completable.fromAction { view!!.openAskBeforeNewGameDialog() }
            } else {
                gameSaveManager.newGameSave().doOnCompleted {
                    // Only when a timer-expiry notification is scheduled are both it and all shown
                    // notifications removed; otherwise notifications are left alone.
                    if (osNotificationsManager.isTimerExpiredNotificationScheduled()) {
                        osNotificationsManager.unscheduleTimerExpiredNotificationIfAny()
                        osNotificationsManager.cleanAllNotifications()
                    }

                    // Turns the reminder on for the new game, and the check skips writing the
                    // setting when it is already enabled.
                    if (!osBringUserBackAppReminder.reminderEnabled) osBringUserBackAppReminder.reminderEnabled = true

                    createStoryComponent()
                    view!!.navigateToStory()
                }
            }
        }.subscribe(sub())
    }

    private fun createStoryComponent() {
        // The new game-session component is built on the app presentation component looked up in
        // the same holder; destroyStoryComponentIfAny disposes it by its class.
        componentsHolder.components.add(DaggerGameSessionPresentationComponent.builder()
                .appPresentationComponent(componentsHolder.component(AppPresentationComponent::class.java))
                .build())
    }

    fun destroyStoryComponentIfAny() {
        // Disposal goes through the holder by component class, so the menu does not need to know
        // whether a session component was ever added.
        componentsHolder.disposeComponent(GameSessionPresentationComponent::class.java)
    }

    fun navigateToSettings() {
        view!!.openSettingsDialog()
    }

    fun share() {
        // The share text is read from the current localization under a fixed key, and the !!
        // throws if that key is missing from the map.
        textsManager.getCurrentLocalization().subscribe(sub { localization: Localization -> osToolsBridge.share(localization.stringsMap["screen_main_menu_share_key"]!!) })
    }

    fun openInfoDialog() {
        view!!.openInfoDialog()
    }
}
