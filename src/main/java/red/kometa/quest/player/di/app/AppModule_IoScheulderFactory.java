/*
 * Supplies the rx Scheduler returned by AppModule.ioScheulder(); it is told apart from the other
 * Scheduler factory only by the module method it calls.
 */
package red.kometa.quest.player.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class AppModule_IoScheulderFactory implements Factory<Scheduler> {
    private final AppModule module;

    public AppModule_IoScheulderFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Asks the module on every call, and a null Scheduler throws NullPointerException with the
     * message below.
     */
    @Override
    public Scheduler get() {
        return Preconditions.checkNotNull(
                module.ioScheulder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Scheduler> create(AppModule module) {
        return new AppModule_IoScheulderFactory(module);
    }
}
