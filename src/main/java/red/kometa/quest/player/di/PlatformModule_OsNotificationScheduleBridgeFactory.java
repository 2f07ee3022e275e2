/*
 * Exposes PlatformModule.osNotificationScheduleBridge() as a Factory;
 * DaggerPlatformComponent.initialize wraps it in DoubleCheck, so callers of the component share
 * one schedule bridge.
 */
package red.kometa.quest.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import red.kometa.quest.player.model.osbridges.OsNotificationScheduleBridge;

public final class PlatformModule_OsNotificationScheduleBridgeFactory
        implements Factory<OsNotificationScheduleBridge> {
    private final PlatformModule module;

    public PlatformModule_OsNotificationScheduleBridgeFactory(PlatformModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Each invocation re-enters the module and keeps nothing between calls; caching comes only
     * from the DoubleCheck wrapper. A null result throws NullPointerException with the message
     * below.
     */
    @Override
    public OsNotificationScheduleBridge get() {
        return Preconditions.checkNotNull(
                module.osNotificationScheduleBridge(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OsNotificationScheduleBridge> create(PlatformModule module) {
        return new PlatformModule_OsNotificationScheduleBridgeFactory(module);
    }
}
