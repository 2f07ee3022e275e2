/*
 * Adapts PlatformModule.osPurchaseBridge() to Dagger's Factory interface;
 * DaggerPlatformComponent.initialize wraps it in DoubleCheck for one cached purchase bridge.
 */
package red.kometa.quest.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import red.kometa.quest.player.model.osbridges.OsPurchaseBridge;

public final class PlatformModule_OsPurchaseBridgeFactory implements Factory<OsPurchaseBridge> {
    private final PlatformModule module;

    public PlatformModule_OsPurchaseBridgeFactory(PlatformModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Calls the module on every invocation and holds no state beyond the module. A null result
     * throws NullPointerException with the message below.
     */
    @Override
    public OsPurchaseBridge get() {
        return Preconditions.checkNotNull(
                module.osPurchaseBridge(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OsPurchaseBridge> create(PlatformModule module) {
        return new PlatformModule_OsPurchaseBridgeFactory(module);
    }
}
