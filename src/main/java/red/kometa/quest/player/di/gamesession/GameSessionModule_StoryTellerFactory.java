/*
 * Adapts GameSessionModule.storyTeller() to Dagger's Factory interface for a game session. The
 * class stores the module and one provider per dependency. Among them are an org.threeten.bp
 * Clock, the quest, game, game save, notifications, texts and donate managers, the GameStateDao,
 * and an OsBringUserBackAppReminderBridge. The constructor only keeps these references. get()
 * resolves every provider once per call and passes the values to the module method. Only a
 * non-null StoryTeller is returned; a null one is turned into a NullPointerException. Nothing is
 * cached between calls, so each get() asks every provider again and calls the module method anew.
 */
package red.kometa.quest.player.di.gamesession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.threeten.bp.Clock;

import red.kometa.quest.player.model.managers.gamemanager.GameManager;
import red.kometa.quest.player.model.managers.notifications.NotificationsManager;
import red.kometa.quest.player.model.managers.purchases.DonateManager;
import red.kometa.quest.player.model.managers.story.GameSaveManager;
import red.kometa.quest.player.model.managers.story.QuestManager;
import red.kometa.quest.player.model.managers.story.StoryTeller;
import red.kometa.quest.player.model.managers.story.state.GameStateDao;
import red.kometa.quest.player.model.managers.texts.TextsManager;
import red.kometa.quest.player.model.osbridges.OsBringUserBackAppReminderBridge;

/**
 * Builds the StoryTeller of a game session from the nine providers, in the order of
 * GameSessionModule.storyTeller().
 */
public final class GameSessionModule_StoryTellerFactory implements Factory<StoryTeller> {
    private final GameSessionModule module;

    /**
     * Supplies the threetenbp Clock that is passed first to storyTeller().
     */
    private final Provider<Clock> clockProvider;

    private final Provider<QuestManager> questManagerProvider;

    private final Provider<GameManager> gameManagerProvider;

    private final Provider<GameStateDao> gameStateDaoProvider;

    private final Provider<GameSaveManager> gameSaveManagerProvider;

    private final Provider<NotificationsManager> notificationsManagerProvider;

    /**
     * The only dependency here taken from the model.osbridges package rather than model.managers.
     */
    private final Provider<OsBringUserBackAppReminderBridge>
            osBringUserBackAppReminderBridgeProvider;

    private final Provider<TextsManager> textsManagerProvider;

    private final Provider<DonateManager> donateManagerProvider;

    /**
     * The parameters follow the module method's argument order, with the module itself in front.
     * create() passes them through unchanged.
     */
    public GameSessionModule_StoryTellerFactory(
            GameSessionModule module,
            Provider<Clock> clockProvider,
            Provider<QuestManager> questManagerProvider,
            Provider<GameManager> gameManagerProvider,
            Provider<GameStateDao> gameStateDaoProvider,
            Provider<GameSaveManager> gameSaveManagerProvider,
            Provider<NotificationsManager> notificationsManagerProvider,
            Provider<OsBringUserBackAppReminderBridge> osBringUserBackAppReminderBridgeProvider,
            Provider<TextsManager> textsManagerProvider,
            Provider<DonateManager> donateManagerProvider) {
        // All ten checks are active only when assertions are enabled. Without them a null
        // reference is stored and fails with NullPointerException at the first get().
        assert module != null;
        this.module = module;
        assert clockProvider != null;
        this.clockProvider = clockProvider;
        assert questManagerProvider != null;
        this.questManagerProvider = questManagerProvider;
        assert gameManagerProvider != null;
        this.gameManagerProvider = gameManagerProvider;
        assert gameStateDaoProvider != null;
        this.gameStateDaoProvider = gameStateDaoProvider;
        assert gameSaveManagerProvider != null;
        this.gameSaveManagerProvider = gameSaveManagerProvider;
        assert notificationsManagerProvider != null;
        this.notificationsManagerProvider = notificationsManagerProvider;
        assert osBringUserBackAppReminderBridgeProvider != null;
        this.osBringUserBackAppReminderBridgeProvider = osBringUserBackAppReminderBridgeProvider;
        assert textsManagerProvider != null;
        this.textsManagerProvider = textsManagerProvider;
        assert donateManagerProvider != null;
        this.donateManagerProvider = donateManagerProvider;
    }

    @Override
    public StoryTeller get() {
        // Java evaluates these nine arguments left to right, so the Clock is requested first and
        // the DonateManager last. A provider that throws leaves the later providers uncalled and
        // the module method unreached. If storyTeller() returns null, the message below is raised
        // as a NullPointerException.
        return Preconditions.checkNotNull(
                module.storyTeller(
                        clockProvider.get(),
                        questManagerProvider.get(),
                        gameManagerProvider.get(),
                        gameStateDaoProvider.get(),
                        gameSaveManagerProvider.get(),
                        notificationsManagerProvider.get(),
                        osBringUserBackAppReminderBridgeProvider.get(),
                        textsManagerProvider.get(),
                        donateManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that builds the same object as the constructor, returned as the Factory
     * interface type.
     */
    public static Factory<StoryTeller> create(
            GameSessionModule module,
            Provider<Clock> clockProvider,
            Provider<QuestManager> questManagerProvider,
            Provider<GameManager> gameManagerProvider,
            Provider<GameStateDao> gameStateDaoProvider,
            Provider<GameSaveManager> gameSaveManagerProvider,
            Provider<NotificationsManager> notificationsManagerProvider,
            Provider<OsBringUserBackAppReminderBridge> osBringUserBackAppReminderBridgeProvider,
            Provider<TextsManager> textsManagerProvider,
            Provider<DonateManager> donateManagerProvider) {
        return new GameSessionModule_StoryTellerFactory(
                module,
                clockProvider,
                questManagerProvider,
                gameManagerProvider,
                gameStateDaoProvider,
                gameSaveManagerProvider,
                notificationsManagerProvider,
                osBringUserBackAppReminderBridgeProvider,
                textsManagerProvider,
                donateManagerProvider);
    }
}
