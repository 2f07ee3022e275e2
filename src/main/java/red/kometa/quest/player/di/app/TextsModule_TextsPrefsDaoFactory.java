/*
 * Adapts TextsModule.textsPrefsDao() to Dagger's Factory interface. get() takes a libGDX
 * Preferences from the stored provider, passes it to the module method and returns the result,
 * throwing NullPointerException if that result is null. Nothing is cached, so each get() calls
 * both the module method and the Preferences provider again.
 */
package red.kometa.quest.player.di.app;

import com.badlogic.gdx.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import red.kometa.quest.player.model.managers.texts.TextsPrefsDao;

/**
 * Builds the TextsPrefsDao around the app Preferences.
 */
public final class TextsModule_TextsPrefsDaoFactory implements Factory<TextsPrefsDao> {
    private final TextsModule module;

    private final Provider<Preferences> preferencesProvider;

    public TextsModule_TextsPrefsDaoFactory(
            TextsModule module, Provider<Preferences> preferencesProvider) {
        // These asserts are skipped unless assertions are enabled at run time, in which case null
        // only shows up later in get().
        assert module != null;
        this.module = module;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public TextsPrefsDao get() {
        return Preconditions.checkNotNull(
                module.textsPrefsDao(preferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TextsPrefsDao> create(
            TextsModule module, Provider<Preferences> preferencesProvider) {
        return new TextsModule_TextsPrefsDaoFactory(module, preferencesProvider);
    }
}
