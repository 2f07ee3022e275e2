/*
 * Each get() fetches a TikXml and then a Preferences from the providers and builds a new
 * GameStateDataSource through GameSaveModule. Nothing is kept between calls except the module and
 * the two providers.
 */
package red.kometa.quest.player.di.app;

import com.badlogic.gdx.Preferences;
import com.tickaroo.tikxml.TikXml;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import red.kometa.quest.player.model.managers.story.state.GameStateDataSource;

/**
 * Builds the GameStateDataSource from TikXml and the app Preferences, in the order the module
 * method takes them.
 */
public final class GameSaveModule_GameStateDataSourceFactory
        implements Factory<GameStateDataSource> {
    private final GameSaveModule module;

    private final Provider<TikXml> tikXmlProvider;

    private final Provider<Preferences> preferencesProvider;

    public GameSaveModule_GameStateDataSourceFactory(
            GameSaveModule module,
            Provider<TikXml> tikXmlProvider,
            Provider<Preferences> preferencesProvider) {
        // These asserts run only when the JVM has assertions on; otherwise a null is stored and
        // surfaces as a NullPointerException in get().
        assert module != null;
        this.module = module;
        assert tikXmlProvider != null;
        this.tikXmlProvider = tikXmlProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public GameStateDataSource get() {
        // A null from the module is rejected here with a NullPointerException carrying the message
        // below, so callers never receive null.
        return Preconditions.checkNotNull(
                module.gameStateDataSource(tikXmlProvider.get(), preferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GameStateDataSource> create(
            GameSaveModule module,
            Provider<TikXml> tikXmlProvider,
            Provider<Preferences> preferencesProvider) {
        return new GameSaveModule_GameStateDataSourceFactory(
                module, tikXmlProvider, preferencesProvider);
    }
}
