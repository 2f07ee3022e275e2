/*
 * Wraps PlatformModule.osBringUserBackAppReminderBridge() as a Factory;
 * DaggerPlatformComponent.initialize caches it through DoubleCheck, so the module method runs once
 * per successful first request.
 */
package red.kometa.quest.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import red.kometa.quest.player.model.osbridges.OsBringUserBackAppReminderBridge;

public final class PlatformModule_OsBringUserBackAppReminderBridgeFactory
        implements Factory<OsBringUserBackAppReminderBridge> {
    private final PlatformModule module;

    public PlatformModule_OsBringUserBackAppReminderBridgeFactory(PlatformModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Holds no cache, so each direct call asks the module again. A null result becomes a
     * NullPointerException carrying the message below instead of being returned.
     */
    @Override
    public OsBringUserBackAppReminderBridge get() {
        return Preconditions.checkNotNull(
                module.osBringUserBackAppReminderBridge(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OsBringUserBackAppReminderBridge> create(PlatformModule module) {
        return new PlatformModule_OsBringUserBackAppReminderBridgeFactory(module);
    }
}
