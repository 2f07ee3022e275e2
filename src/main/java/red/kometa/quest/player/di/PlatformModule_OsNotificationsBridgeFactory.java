/*
 * Exposes PlatformModule.osNotificationsBridge() as a Factory that
 * DaggerPlatformComponent.initialize caches through DoubleCheck.
 */
package red.kometa.quest.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import red.kometa.quest.player.model.osbridges.OsNotificationsBridge;

public final class PlatformModule_OsNotificationsBridgeFactory
        implements Factory<OsNotificationsBridge> {
    private final PlatformModule module;

    public PlatformModule_OsNotificationsBridgeFactory(PlatformModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Asks the module on every call, so two direct calls may yield different objects. A null
     * result is rejected with NullPointerException and the message below.
     */
    @Override
    public OsNotificationsBridge get() {
        return Preconditions.checkNotNull(
                module.osNotificationsBridge(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OsNotificationsBridge> create(PlatformModule module) {
        return new PlatformModule_OsNotificationsBridgeFactory(module);
    }
}
