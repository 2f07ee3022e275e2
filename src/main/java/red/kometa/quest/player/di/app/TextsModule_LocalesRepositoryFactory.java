/*
 * Supplies a LocalesRepository by handing the LocalesDataSource from its provider to
 * TextsModule.localesRepository. Each get() repeats the fetch and the module call, so this class
 * never returns a stored repository.
 */
package red.kometa.quest.player.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import red.kometa.quest.player.model.managers.texts.LocalesDataSource;
import red.kometa.quest.player.model.managers.texts.LocalesRepository;

/**
 * Builds the LocalesRepository over the LocalesDataSource.
 */
public final class TextsModule_LocalesRepositoryFactory implements Factory<LocalesRepository> {
    private final TextsModule module;

    private final Provider<LocalesDataSource> localesDataSourceProvider;

    public TextsModule_LocalesRepositoryFactory(
            TextsModule module, Provider<LocalesDataSource> localesDataSourceProvider) {
        // Checked only under enabled JVM assertions; otherwise a null module or provider is stored
        // and fails in get().
        assert module != null;
        this.module = module;
        assert localesDataSourceProvider != null;
        this.localesDataSourceProvider = localesDataSourceProvider;
    }

    @Override
    public LocalesRepository get() {
        // A null from the module is turned into a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.localesRepository(localesDataSourceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocalesRepository> create(
            TextsModule module, Provider<LocalesDataSource> localesDataSourceProvider) {
        return new TextsModule_LocalesRepositoryFactory(module, localesDataSourceProvider);
    }
}
