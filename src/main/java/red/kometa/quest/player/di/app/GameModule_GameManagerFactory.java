/*
 * Supplies a GameManager by fetching a GameManagerPrefsDao from its provider and handing it to
 * GameModule.gameManager. Nothing is cached here, so two get() calls make two module calls.
 */
package red.kometa.quest.player.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import red.kometa.quest.player.model.managers.gamemanager.GameManager;
import red.kometa.quest.player.model.managers.gamemanager.GameManagerPrefsDao;

/**
 * Builds the GameManager from its prefs DAO.
 */
public final class GameModule_GameManagerFactory implements Factory<GameManager> {
    private final GameModule module;

    private final Provider<GameManagerPrefsDao> gameManagerPrefsDaoProvider;

    public GameModule_GameManagerFactory(
            GameModule module, Provider<GameManagerPrefsDao> gameManagerPrefsDaoProvider) {
        // Assertions guard the arguments only when they are enabled on the JVM; with them off, a
        // null module or provider surfaces as a NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert gameManagerPrefsDaoProvider != null;
        this.gameManagerPrefsDaoProvider = gameManagerPrefsDaoProvider;
    }

    @Override
    public GameManager get() {
        // A null result from the module is turned into a NullPointerException carrying the message
        // below.
        return Preconditions.checkNotNull(
                module.gameManager(gameManagerPrefsDaoProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GameManager> create(
            GameModule module, Provider<GameManagerPrefsDao> gameManagerPrefsDaoProvider) {
        return new GameModule_GameManagerFactory(module, gameManagerPrefsDaoProvider);
    }
}
