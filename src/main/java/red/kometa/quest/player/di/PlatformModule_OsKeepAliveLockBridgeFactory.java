/*
 * Turns PlatformModule.osKeepAliveLockBridge() into a Factory that
 * DaggerPlatformComponent.initialize wraps in DoubleCheck, giving one shared lock bridge per
 * component.
 */
package red.kometa.quest.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import red.kometa.quest.player.model.osbridges.OsKeepAliveLockBridge;

public final class PlatformModule_OsKeepAliveLockBridgeFactory
        implements Factory<OsKeepAliveLockBridge> {
    private final PlatformModule module;

    public PlatformModule_OsKeepAliveLockBridgeFactory(PlatformModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Each call goes straight to the module with no caching here. If the module returns null, a
     * NullPointerException with the message below is thrown.
     */
    @Override
    public OsKeepAliveLockBridge get() {
        return Preconditions.checkNotNull(
                module.osKeepAliveLockBridge(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OsKeepAliveLockBridge> create(PlatformModule module) {
        return new PlatformModule_OsKeepAliveLockBridgeFactory(module);
    }
}
