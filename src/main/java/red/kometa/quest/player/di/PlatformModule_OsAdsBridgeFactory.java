/*
 * Adapts PlatformModule.osAdsBridge() to Dagger's Factory interface so that
 * DaggerPlatformComponent.initialize can wrap it in a caching DoubleCheck provider.
 */
package red.kometa.quest.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import red.kometa.quest.player.model.osbridges.OsAdsBridge;

public final class PlatformModule_OsAdsBridgeFactory implements Factory<OsAdsBridge> {
    private final PlatformModule module;

    public PlatformModule_OsAdsBridgeFactory(PlatformModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Calls the module every time and keeps no cache of its own; a null result throws
     * NullPointerException with the message below.
     */
    @Override
    public OsAdsBridge get() {
        return Preconditions.checkNotNull(
                module.osAdsBridge(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OsAdsBridge> create(PlatformModule module) {
        return new PlatformModule_OsAdsBridgeFactory(module);
    }
}
