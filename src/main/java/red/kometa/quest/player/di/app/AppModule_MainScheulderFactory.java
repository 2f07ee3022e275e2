/*
 * Supplies the rx Scheduler returned by AppModule.mainScheulder(); its type matches
 * AppModule_IoScheulderFactory, so the two differ only by the module method each calls.
 */
package red.kometa.quest.player.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class AppModule_MainScheulderFactory implements Factory<Scheduler> {
    private final AppModule module;

    public AppModule_MainScheulderFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Calls the module on each request; a null Scheduler throws NullPointerException with the
     * message below.
     */
    @Override
    public Scheduler get() {
        return Preconditions.checkNotNull(
                module.mainScheulder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Scheduler> create(AppModule module) {
        return new AppModule_MainScheulderFactory(module);
    }
}
