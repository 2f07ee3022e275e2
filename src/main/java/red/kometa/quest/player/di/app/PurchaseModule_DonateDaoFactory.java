/*
 * Supplies a DonateDao made by PurchaseModule.donateDao from the Preferences its provider returns,
 * repeating both calls on every get() without caching.
 */
package red.kometa.quest.player.di.app;

import com.badlogic.gdx.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import red.kometa.quest.player.model.managers.purchases.DonateDao;

/**
 * Builds the DonateDao around the app Preferences.
 */
public final class PurchaseModule_DonateDaoFactory implements Factory<DonateDao> {
    private final PurchaseModule module;

    private final Provider<Preferences> preferencesProvider;

    public PurchaseModule_DonateDaoFactory(
            PurchaseModule module, Provider<Preferences> preferencesProvider) {
        // Checked only when JVM assertions are enabled; otherwise a null module or provider is
        // stored and fails when get() runs.
        assert module != null;
        this.module = module;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public DonateDao get() {
        // A null DonateDao from the module ends in a NullPointerException here rather than
        // reaching the caller.
        return Preconditions.checkNotNull(
                module.donateDao(preferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DonateDao> create(
            PurchaseModule module, Provider<Preferences> preferencesProvider) {
        return new PurchaseModule_DonateDaoFactory(module, preferencesProvider);
    }
}
