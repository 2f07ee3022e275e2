/*
 * Supplies the AppStateManager returned by AppModule.appEventsManager(), with no inputs of its
 * own.
 */
package red.kometa.quest.player.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import red.kometa.quest.player.model.managers.AppStateManager;

public final class AppModule_AppEventsManagerFactory implements Factory<AppStateManager> {
    private final AppModule module;

    public AppModule_AppEventsManagerFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Calls the module on every request, so any sharing of one manager comes from the module or a
     * wrapping provider. A null result throws NullPointerException with the message below.
     */
    @Override
    public AppStateManager get() {
        return Preconditions.checkNotNull(
                module.appEventsManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppStateManager> create(AppModule module) {
        return new AppModule_AppEventsManagerFactory(module);
    }
}
