/*
 * Adapts TexturesModule.texturesManager() to Dagger's Factory interface, producing a
 * ThemesManager. The constructor stores the module, a ThemesValuesRepository provider and a
 * TexturesPrefsDao provider. get() takes one value from each, repository first, and returns what
 * the module method builds from them. A null result is turned into a NullPointerException by the
 * check in get(), and no result is kept between calls.
 */
package red.kometa.quest.player.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import red.kometa.quest.player.model.managers.themes.TexturesPrefsDao;
import red.kometa.quest.player.model.managers.themes.ThemesManager;
import red.kometa.quest.player.model.managers.themes.ThemesValuesRepository;

/**
 * Provides the ThemesManager that TexturesModule.texturesManager() builds from the themes
 * repository and the textures prefs DAO.
 */
public final class TexturesModule_TexturesManagerFactory implements Factory<ThemesManager> {
    private final TexturesModule module;

    private final Provider<ThemesValuesRepository> themesValuesRepositoryProvider;

    private final Provider<TexturesPrefsDao> texturesPrefsDaoProvider;

    public TexturesModule_TexturesManagerFactory(
            TexturesModule module,
            Provider<ThemesValuesRepository> themesValuesRepositoryProvider,
            Provider<TexturesPrefsDao> texturesPrefsDaoProvider) {
        // Only active when assertions are enabled; otherwise a null reaches get() and throws
        // NullPointerException there.
        assert module != null;
        this.module = module;
        assert themesValuesRepositoryProvider != null;
        this.themesValuesRepositoryProvider = themesValuesRepositoryProvider;
        assert texturesPrefsDaoProvider != null;
        this.texturesPrefsDaoProvider = texturesPrefsDaoProvider;
    }

    @Override
    public ThemesManager get() {
        return Preconditions.checkNotNull(
                module.texturesManager(
                        themesValuesRepositoryProvider.get(), texturesPrefsDaoProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ThemesManager> create(
            TexturesModule module,
            Provider<ThemesValuesRepository> themesValuesRepositoryProvider,
            Provider<TexturesPrefsDao> texturesPrefsDaoProvider) {
        // Equivalent to the constructor, typed as the Factory interface.
        return new TexturesModule_TexturesManagerFactory(
                module, themesValuesRepositoryProvider, texturesPrefsDaoProvider);
    }
}
