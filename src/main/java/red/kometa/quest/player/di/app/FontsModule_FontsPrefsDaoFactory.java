/*
 * Supplies a FontsPrefsDao on demand by passing the Preferences from its provider to
 * FontsModule.fontsPrefsDao. It keeps nothing between calls, so every get() asks the provider
 * again and builds through the module again.
 */
package red.kometa.quest.player.di.app;

import com.badlogic.gdx.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import red.kometa.quest.player.model.managers.fonts.FontsPrefsDao;

/**
 * Builds the FontsPrefsDao around the app Preferences.
 */
public final class FontsModule_FontsPrefsDaoFactory implements Factory<FontsPrefsDao> {
    private final FontsModule module;

    private final Provider<Preferences> preferencesProvider;

    public FontsModule_FontsPrefsDaoFactory(
            FontsModule module, Provider<Preferences> preferencesProvider) {
        // These checks run only when the JVM has assertions enabled; otherwise a null is stored
        // and fails later in get().
        assert module != null;
        this.module = module;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public FontsPrefsDao get() {
        return Preconditions.checkNotNull(
                module.fontsPrefsDao(preferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FontsPrefsDao> create(
            FontsModule module, Provider<Preferences> preferencesProvider) {
        return new FontsModule_FontsPrefsDaoFactory(module, preferencesProvider);
    }
}
