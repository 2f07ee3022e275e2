/*
 * Supplies the DonateManager that PurchaseModule.purchaseManager builds from a DonateDao, the
 * purchase bridge and the ads bridge. Each get() fetches the three from their providers left to
 * right, donate DAO first and ads bridge last, then calls the module, and no result is cached. The
 * fields hold only the sources, so what is shared between calls depends on the providers.
 */
package red.kometa.quest.player.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import red.kometa.quest.player.model.managers.purchases.DonateDao;
import red.kometa.quest.player.model.managers.purchases.DonateManager;
import red.kometa.quest.player.model.osbridges.OsAdsBridge;
import red.kometa.quest.player.model.osbridges.OsPurchaseBridge;

/**
 * Builds the DonateManager from its DAO, the purchase bridge and the ads bridge.
 */
public final class PurchaseModule_PurchaseManagerFactory implements Factory<DonateManager> {
    private final PurchaseModule module;

    private final Provider<DonateDao> donateDaoProvider;

    private final Provider<OsPurchaseBridge> osPurchaseBridgeProvider;

    private final Provider<OsAdsBridge> osAdsBridgeProvider;

    public PurchaseModule_PurchaseManagerFactory(
            PurchaseModule module,
            Provider<DonateDao> donateDaoProvider,
            Provider<OsPurchaseBridge> osPurchaseBridgeProvider,
            Provider<OsAdsBridge> osAdsBridgeProvider) {
        // These asserts are active only with JVM assertions enabled; otherwise nulls pass through
        // the constructor and fail later inside get().
        assert module != null;
        this.module = module;
        assert donateDaoProvider != null;
        this.donateDaoProvider = donateDaoProvider;
        assert osPurchaseBridgeProvider != null;
        this.osPurchaseBridgeProvider = osPurchaseBridgeProvider;
        assert osAdsBridgeProvider != null;
        this.osAdsBridgeProvider = osAdsBridgeProvider;
    }

    @Override
    public DonateManager get() {
        // checkNotNull throws a NullPointerException with the message below when the module hands
        // back null.
        return Preconditions.checkNotNull(
                module.purchaseManager(
                        donateDaoProvider.get(),
                        osPurchaseBridgeProvider.get(),
                        osAdsBridgeProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DonateManager> create(
            PurchaseModule module,
            Provider<DonateDao> donateDaoProvider,
            Provider<OsPurchaseBridge> osPurchaseBridgeProvider,
            Provider<OsAdsBridge> osAdsBridgeProvider) {
        return new PurchaseModule_PurchaseManagerFactory(
                module, donateDaoProvider, osPurchaseBridgeProvider, osAdsBridgeProvider);
    }
}
