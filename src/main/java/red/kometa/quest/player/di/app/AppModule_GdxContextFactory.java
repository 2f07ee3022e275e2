/*
 * Supplies the GdxContext from AppModule.gdxContext(), the input that
 * AppModule_AppPreferenesFactory needs.
 */
package red.kometa.quest.player.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.melnozo.theatre.GdxContext;

public final class AppModule_GdxContextFactory implements Factory<GdxContext> {
    private final AppModule module;

    public AppModule_GdxContextFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Calls the module on each request; a null context throws NullPointerException with the
     * message below.
     */
    @Override
    public GdxContext get() {
        return Preconditions.checkNotNull(
                module.gdxContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GdxContext> create(AppModule module) {
        return new AppModule_GdxContextFactory(module);
    }
}
