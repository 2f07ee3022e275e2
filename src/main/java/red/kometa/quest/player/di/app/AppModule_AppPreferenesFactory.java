/*
 * Obtains libGDX Preferences from AppModule.appPreferenes, feeding it the GdxContext that the
 * provider returns, such as the type AppModule_GdxContextFactory makes.
 */
package red.kometa.quest.player.di.app;

import com.badlogic.gdx.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.melnozo.theatre.GdxContext;

public final class AppModule_AppPreferenesFactory implements Factory<Preferences> {
    private final AppModule module;

    private final Provider<GdxContext> gdxContextProvider;

    /**
     * The asserts apply only with assertions enabled; otherwise a null argument surfaces later, in
     * get().
     */
    public AppModule_AppPreferenesFactory(
            AppModule module, Provider<GdxContext> gdxContextProvider) {
        assert module != null;
        this.module = module;
        assert gdxContextProvider != null;
        this.gdxContextProvider = gdxContextProvider;
    }

    /**
     * Each call first resolves the GdxContext and then asks the module, so the context provider is
     * hit once per request. A null Preferences result throws NullPointerException with the message
     * below.
     */
    @Override
    public Preferences get() {
        return Preconditions.checkNotNull(
                module.appPreferenes(gdxContextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Preferences> create(
            AppModule module, Provider<GdxContext> gdxContextProvider) {
        return new AppModule_AppPreferenesFactory(module, gdxContextProvider);
    }
}
