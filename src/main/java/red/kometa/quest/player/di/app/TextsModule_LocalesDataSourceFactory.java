/*
 * Supplies a LocalesDataSource by passing the GdxContext from its provider to
 * TextsModule.localesDataSource, asking both again on every get() since no instance is kept.
 */
package red.kometa.quest.player.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.melnozo.theatre.GdxContext;

import red.kometa.quest.player.model.managers.texts.LocalesDataSource;

/**
 * Builds the LocalesDataSource on the GdxContext.
 */
public final class TextsModule_LocalesDataSourceFactory implements Factory<LocalesDataSource> {
    private final TextsModule module;

    private final Provider<GdxContext> gdxContextProvider;

    public TextsModule_LocalesDataSourceFactory(
            TextsModule module, Provider<GdxContext> gdxContextProvider) {
        // These checks only run with JVM assertions enabled; without them a null argument is kept
        // and fails on the first get().
        assert module != null;
        this.module = module;
        assert gdxContextProvider != null;
        this.gdxContextProvider = gdxContextProvider;
    }

    @Override
    public LocalesDataSource get() {
        // When the module returns null, a NullPointerException with the message below is thrown
        // instead.
        return Preconditions.checkNotNull(
                module.localesDataSource(gdxContextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocalesDataSource> create(
            TextsModule module, Provider<GdxContext> gdxContextProvider) {
        return new TextsModule_LocalesDataSourceFactory(module, gdxContextProvider);
    }
}
