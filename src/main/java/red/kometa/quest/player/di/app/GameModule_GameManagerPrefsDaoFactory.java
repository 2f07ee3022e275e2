/*
 * Supplies a GameManagerPrefsDao made by GameModule from the Preferences its provider returns,
 * calling both afresh on each get().
 */
package red.kometa.quest.player.di.app;

import com.badlogic.gdx.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import red.kometa.quest.player.model.managers.gamemanager.GameManagerPrefsDao;

/**
 * Builds the GameManagerPrefsDao around the app Preferences.
 */
public final class GameModule_GameManagerPrefsDaoFactory implements Factory<GameManagerPrefsDao> {
    private final GameModule module;

    private final Provider<Preferences> preferencesProvider;

    public GameModule_GameManagerPrefsDaoFactory(
            GameModule module, Provider<Preferences> preferencesProvider) {
        assert module != null;
        this.module = module;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public GameManagerPrefsDao get() {
        // Preconditions.checkNotNull returns the module's value unchanged and throws a
        // NullPointerException with the message below when it is null.
        return Preconditions.checkNotNull(
                module.gameManagerPrefsDao(preferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * A static shorthand for the constructor; each call makes a separate factory holding the same
     * module and provider.
     */
    public static Factory<GameManagerPrefsDao> create(
            GameModule module, Provider<Preferences> preferencesProvider) {
        return new GameModule_GameManagerPrefsDaoFactory(module, preferencesProvider);
    }
}
