/*
 * Supplies a GameSaveManager by asking its two providers for a GameStateDao and a QuestManager and
 * passing both to GameSaveModule.gameSaveManager. Java evaluates the arguments left to right, so
 * the state DAO is fetched before the quest manager on every get(). The factory stores only the
 * module and the providers, never a built manager.
 */
package red.kometa.quest.player.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import red.kometa.quest.player.model.managers.story.GameSaveManager;
import red.kometa.quest.player.model.managers.story.QuestManager;
import red.kometa.quest.player.model.managers.story.state.GameStateDao;

/**
 * Builds the GameSaveManager from the GameStateDao and the QuestManager.
 */
public final class GameSaveModule_GameSaveManagerFactory implements Factory<GameSaveManager> {
    private final GameSaveModule module;

    private final Provider<GameStateDao> gameStateDaoProvider;

    private final Provider<QuestManager> questManagerProvider;

    public GameSaveModule_GameSaveManagerFactory(
            GameSaveModule module,
            Provider<GameStateDao> gameStateDaoProvider,
            Provider<QuestManager> questManagerProvider) {
        // Each assert runs only with JVM assertions enabled; without them a null argument is
        // stored and only fails when get() dereferences it.
        assert module != null;
        this.module = module;
        assert gameStateDaoProvider != null;
        this.gameStateDaoProvider = gameStateDaoProvider;
        assert questManagerProvider != null;
        this.questManagerProvider = questManagerProvider;
    }

    @Override
    public GameSaveManager get() {
        return Preconditions.checkNotNull(
                module.gameSaveManager(gameStateDaoProvider.get(), questManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GameSaveManager> create(
            GameSaveModule module,
            Provider<GameStateDao> gameStateDaoProvider,
            Provider<QuestManager> questManagerProvider) {
        return new GameSaveModule_GameSaveManagerFactory(
                module, gameStateDaoProvider, questManagerProvider);
    }
}
