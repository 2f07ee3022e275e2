/*
 * Supplies a GameStateDao by handing the GameStateDataSource from its provider to
 * GameSaveModule.gameStateDao, once per get() call and with no caching of its own.
 */
package red.kometa.quest.player.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import red.kometa.quest.player.model.managers.story.state.GameStateDao;
import red.kometa.quest.player.model.managers.story.state.GameStateDataSource;

/**
 * Builds the GameStateDao over its data source.
 */
public final class GameSaveModule_GameStateDaoFactory implements Factory<GameStateDao> {
    private final GameSaveModule module;

    private final Provider<GameStateDataSource> gameStateDataSourceProvider;

    public GameSaveModule_GameStateDaoFactory(
            GameSaveModule module, Provider<GameStateDataSource> gameStateDataSourceProvider) {
        // These null checks depend on JVM assertions being enabled; with them off, a null module
        // or provider fails at the first get().
        assert module != null;
        this.module = module;
        assert gameStateDataSourceProvider != null;
        this.gameStateDataSourceProvider = gameStateDataSourceProvider;
    }

    @Override
    public GameStateDao get() {
        // If the module returns null, checkNotNull throws a NullPointerException instead of
        // handing null to the caller.
        return Preconditions.checkNotNull(
                module.gameStateDao(gameStateDataSourceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GameStateDao> create(
            GameSaveModule module, Provider<GameStateDataSource> gameStateDataSourceProvider) {
        return new GameSaveModule_GameStateDaoFactory(module, gameStateDataSourceProvider);
    }
}
