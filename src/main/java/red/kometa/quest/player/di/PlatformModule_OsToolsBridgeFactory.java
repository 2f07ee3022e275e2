/*
 * Adapts PlatformModule.osToolsBridge() to a Factory, which DaggerPlatformComponent.initialize
 * wraps in DoubleCheck.
 */
package red.kometa.quest.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import red.kometa.quest.player.model.osbridges.OsToolsBridge;

public final class PlatformModule_OsToolsBridgeFactory implements Factory<OsToolsBridge> {
    private final PlatformModule module;

    public PlatformModule_OsToolsBridgeFactory(PlatformModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Calls the module anew each time; caching happens only in the wrapping provider. A null
     * result triggers NullPointerException with the message below.
     */
    @Override
    public OsToolsBridge get() {
        return Preconditions.checkNotNull(
                module.osToolsBridge(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OsToolsBridge> create(PlatformModule module) {
        return new PlatformModule_OsToolsBridgeFactory(module);
    }
}
