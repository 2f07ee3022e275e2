/*
 * Produces an AdsManager by calling AdsModule.adsManager with a Clock and an OsAdsBridge pulled
 * from injected providers. The bridge type is the one PlatformModule_OsAdsBridgeFactory supplies.
 */
package red.kometa.quest.player.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.threeten.bp.Clock;

import red.kometa.quest.player.model.managers.ads.AdsManager;
import red.kometa.quest.player.model.osbridges.OsAdsBridge;

public final class AdsModule_AdsManagerFactory implements Factory<AdsManager> {
    private final AdsModule module;

    private final Provider<Clock> clockProvider;

    private final Provider<OsAdsBridge> adsBridgeProvider;

    /**
     * The asserts run only with assertions enabled. Without them, a null provider is stored and
     * fails later, in get().
     */
    public AdsModule_AdsManagerFactory(
            AdsModule module, Provider<Clock> clockProvider, Provider<OsAdsBridge> adsBridgeProvider) {
        assert module != null;
        this.module = module;
        assert clockProvider != null;
        this.clockProvider = clockProvider;
        assert adsBridgeProvider != null;
        this.adsBridgeProvider = adsBridgeProvider;
    }

    /**
     * Each call first reads the clock provider and then the bridge provider, then hands both to
     * the module. Whether those are fresh or shared objects depends on the providers passed in,
     * since this factory caches nothing. A null AdsManager throws NullPointerException with the
     * message below.
     */
    @Override
    public AdsManager get() {
        return Preconditions.checkNotNull(
                module.adsManager(clockProvider.get(), adsBridgeProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AdsManager> create(
            AdsModule module, Provider<Clock> clockProvider, Provider<OsAdsBridge> adsBridgeProvider) {
        return new AdsModule_AdsManagerFactory(module, clockProvider, adsBridgeProvider);
    }
}
