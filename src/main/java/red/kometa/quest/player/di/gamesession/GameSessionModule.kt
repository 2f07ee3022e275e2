/*
 * Builds the game session's StoryTeller from nine dependencies and builds
 * BackgroundQuestNotifications, which itself takes that StoryTeller. Both providers carry
 * PerGameSessionPresentation, so one component instance creates each object at most once. The
 * StoryTeller returned by the component's accessor is therefore the same one handed to the
 * notifications object.
 */
package red.kometa.quest.player.di.gamesession

import dagger.Module
import dagger.Provides
import org.threeten.bp.Clock
import red.kometa.quest.player.di.scopes.PerGameSessionPresentation
import red.kometa.quest.player.model.managers.AppStateManager
import red.kometa.quest.player.model.managers.gamemanager.GameManager
import red.kometa.quest.player.model.managers.notifications.NotificationsManager
import red.kometa.quest.player.model.managers.purchases.DonateManager
import red.kometa.quest.player.model.managers.story.GameSaveManager
import red.kometa.quest.player.model.managers.story.QuestManager
import red.kometa.quest.player.model.managers.story.StoryTeller
import red.kometa.quest.player.model.managers.story.state.GameStateDao
import red.kometa.quest.player.model.managers.texts.TextsManager
import red.kometa.quest.player.model.osbridges.OsBringUserBackAppReminderBridge
import red.kometa.quest.player.presentation.BackgroundQuestNotifications

@Module
class GameSessionModule {

    /**
     * Dagger fills each parameter from the component graph, either from this component's modules
     * or from what AppPresentationComponent exposes. A missing binding fails at compile time, not
     * at runtime.
     */
    @PerGameSessionPresentation
    @Provides
    fun storyTeller(
            clock: Clock,
            questManager: QuestManager,
            gameManager: GameManager,
            gameStateDao: GameStateDao,
            gameSaveManager: GameSaveManager,
            notificationsManager: NotificationsManager,
            osBringUserBackAppReminderBridge: OsBringUserBackAppReminderBridge,
            textsManager: TextsManager,
            donateManager: DonateManager
    ): StoryTeller = StoryTeller(
            clock,
            questManager,
            gameManager,
            gameStateDao,
            gameSaveManager,
            notificationsManager,
            osBringUserBackAppReminderBridge,
            textsManager,
            donateManager
    )

    /**
     * The storyTeller argument comes from the scoped provider above. The notifications therefore
     * work with the same session instance that the screens and dialogs receive.
     */
    @PerGameSessionPresentation
    @Provides
    fun backgroundQuestNotifications(
            notificationsManager: NotificationsManager,
            appStateManager: AppStateManager,
            textsManager: TextsManager,
            questManager: QuestManager,
            storyTeller: StoryTeller
    ) = BackgroundQuestNotifications(
            notificationsManager,
            appStateManager,
            textsManager,
            questManager,
            storyTeller
    )

}
