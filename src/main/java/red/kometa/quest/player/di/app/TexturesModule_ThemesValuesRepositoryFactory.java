/*
 * Adapts TexturesModule.themesValuesRepository() to Dagger's Factory interface. Each get() asks
 * the stored provider for a ThemesValuesDataStore, passes it to the module method and returns the
 * repository once checkNotNull confirms it is not null; a null result raises NullPointerException.
 */
package red.kometa.quest.player.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import red.kometa.quest.player.model.managers.themes.ThemesValuesDataStore;
import red.kometa.quest.player.model.managers.themes.ThemesValuesRepository;

/**
 * Builds the ThemesValuesRepository over the ThemesValuesDataStore.
 */
public final class TexturesModule_ThemesValuesRepositoryFactory
        implements Factory<ThemesValuesRepository> {
    private final TexturesModule module;

    private final Provider<ThemesValuesDataStore> themesValuesDataStoreProvider;

    public TexturesModule_ThemesValuesRepositoryFactory(
            TexturesModule module, Provider<ThemesValuesDataStore> themesValuesDataStoreProvider) {
        assert module != null;
        this.module = module;
        assert themesValuesDataStoreProvider != null;
        this.themesValuesDataStoreProvider = themesValuesDataStoreProvider;
    }

    @Override
    public ThemesValuesRepository get() {
        // Each call asks the data store provider again, so whether repositories share one
        // ThemesValuesDataStore depends on how that provider is bound, not on this class.
        return Preconditions.checkNotNull(
                module.themesValuesRepository(themesValuesDataStoreProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ThemesValuesRepository> create(
            TexturesModule module, Provider<ThemesValuesDataStore> themesValuesDataStoreProvider) {
        return new TexturesModule_ThemesValuesRepositoryFactory(
                module, themesValuesDataStoreProvider);
    }
}
