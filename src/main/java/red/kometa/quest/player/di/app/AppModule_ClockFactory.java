/*
 * Supplies the threetenbp Clock from AppModule.clock(), the same Clock type
 * AdsModule_AdsManagerFactory consumes.
 */
package red.kometa.quest.player.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.threeten.bp.Clock;

public final class AppModule_ClockFactory implements Factory<Clock> {
    private final AppModule module;

    public AppModule_ClockFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * The module is asked on every call, and a null Clock throws NullPointerException with the
     * message given.
     */
    @Override
    public Clock get() {
        return Preconditions.checkNotNull(module.clock(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Clock> create(AppModule module) {
        return new AppModule_ClockFactory(module);
    }
}
