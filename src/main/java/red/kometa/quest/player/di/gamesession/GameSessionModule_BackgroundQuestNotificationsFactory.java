/*
 * Adapts GameSessionModule.backgroundQuestNotifications() to Dagger's Factory interface. Five
 * dependencies are passed in a fixed order: NotificationsManager, AppStateManager, TextsManager,
 * QuestManager and StoryTeller. The constructor only stores the module and the five providers.
 * Each get() draws one value from every provider and hands all five to the module method. The
 * result comes back only if it is non-null. Because the factory itself holds no instance, repeated
 * get() calls reach the module method each time.
 */
package red.kometa.quest.player.di.gamesession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import red.kometa.quest.player.model.managers.AppStateManager;
import red.kometa.quest.player.model.managers.notifications.NotificationsManager;
import red.kometa.quest.player.model.managers.story.QuestManager;
import red.kometa.quest.player.model.managers.story.StoryTeller;
import red.kometa.quest.player.model.managers.texts.TextsManager;
import red.kometa.quest.player.presentation.BackgroundQuestNotifications;

/**
 * Builds the BackgroundQuestNotifications of a game session around its StoryTeller.
 */
public final class GameSessionModule_BackgroundQuestNotificationsFactory
        implements Factory<BackgroundQuestNotifications> {
    private final GameSessionModule module;

    private final Provider<NotificationsManager> notificationsManagerProvider;

    private final Provider<AppStateManager> appStateManagerProvider;

    private final Provider<TextsManager> textsManagerProvider;

    private final Provider<QuestManager> questManagerProvider;

    /**
     * Supplies the StoryTeller argument, which goes last in the module call.
     */
    private final Provider<StoryTeller> storyTellerProvider;

    public GameSessionModule_BackgroundQuestNotificationsFactory(
            GameSessionModule module,
            Provider<NotificationsManager> notificationsManagerProvider,
            Provider<AppStateManager> appStateManagerProvider,
            Provider<TextsManager> textsManagerProvider,
            Provider<QuestManager> questManagerProvider,
            Provider<StoryTeller> storyTellerProvider) {
        // These checks run only when assertions are enabled; otherwise a null argument is stored
        // and throws NullPointerException once get() calls it.
        assert module != null;
        this.module = module;
        assert notificationsManagerProvider != null;
        this.notificationsManagerProvider = notificationsManagerProvider;
        assert appStateManagerProvider != null;
        this.appStateManagerProvider = appStateManagerProvider;
        assert textsManagerProvider != null;
        this.textsManagerProvider = textsManagerProvider;
        assert questManagerProvider != null;
        this.questManagerProvider = questManagerProvider;
        assert storyTellerProvider != null;
        this.storyTellerProvider = storyTellerProvider;
    }

    @Override
    public BackgroundQuestNotifications get() {
        // Arguments are evaluated left to right, so the notifications manager is requested first
        // and the StoryTeller last. If a provider throws, the later ones are not called. A null
        // from the module method becomes a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.backgroundQuestNotifications(
                        notificationsManagerProvider.get(),
                        appStateManagerProvider.get(),
                        textsManagerProvider.get(),
                        questManagerProvider.get(),
                        storyTellerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BackgroundQuestNotifications> create(
            GameSessionModule module,
            Provider<NotificationsManager> notificationsManagerProvider,
            Provider<AppStateManager> appStateManagerProvider,
            Provider<TextsManager> textsManagerProvider,
            Provider<QuestManager> questManagerProvider,
            Provider<StoryTeller> storyTellerProvider) {
        // Identical in effect to the constructor, returned as the Factory interface.
        return new GameSessionModule_BackgroundQuestNotificationsFactory(
                module,
                notificationsManagerProvider,
                appStateManagerProvider,
                textsManagerProvider,
                questManagerProvider,
                storyTellerProvider);
    }
}
