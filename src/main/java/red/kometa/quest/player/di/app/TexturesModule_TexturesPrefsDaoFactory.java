/*
 * Adapts TexturesModule.texturesPrefsDao() to Dagger's Factory interface. Each get() asks the
 * stored provider for a libGDX Preferences, passes it to the module method and returns the result.
 * If the result is null, Preconditions.checkNotNull throws NullPointerException instead. The
 * factory caches nothing.
 */
package red.kometa.quest.player.di.app;

import com.badlogic.gdx.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import red.kometa.quest.player.model.managers.themes.TexturesPrefsDao;

/**
 * Builds the TexturesPrefsDao around the app Preferences.
 */
public final class TexturesModule_TexturesPrefsDaoFactory implements Factory<TexturesPrefsDao> {
    private final TexturesModule module;

    private final Provider<Preferences> preferencesProvider;

    public TexturesModule_TexturesPrefsDaoFactory(
            TexturesModule module, Provider<Preferences> preferencesProvider) {
        // Skipped unless assertions are enabled; a null is then caught only by get().
        assert module != null;
        this.module = module;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public TexturesPrefsDao get() {
        return Preconditions.checkNotNull(
                module.texturesPrefsDao(preferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TexturesPrefsDao> create(
            TexturesModule module, Provider<Preferences> preferencesProvider) {
        return new TexturesModule_TexturesPrefsDaoFactory(module, preferencesProvider);
    }
}
