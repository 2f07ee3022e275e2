/*
 * Supplies donate presenters to a Dagger graph. get() takes one value each from the Rx helper,
 * donate manager and game save manager providers and builds the presenter with them in that order.
 * It then runs the members injector on the presenter and returns it.
 */
package red.kometa.quest.player.presentation.ui.story.donatedialog;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import red.kometa.quest.player.model.RxHelper;
import red.kometa.quest.player.model.managers.purchases.DonateManager;
import red.kometa.quest.player.model.managers.story.GameSaveManager;

/**
 * Creates a DonatePresenter through its constructor, then lets the members injector fill its
 * injected fields and methods. Every get() call builds a fresh presenter.
 */
public final class DonatePresenter_Factory implements Factory<DonatePresenter> {
  /**
   * Fills injected members of each new presenter after its constructor has run.
   */
  private final MembersInjector<DonatePresenter> donatePresenterMembersInjector;

  private final Provider<RxHelper> rxHelperProvider;

  private final Provider<DonateManager> donateManagerProvider;

  private final Provider<GameSaveManager> gameSaveManagerProvider;

  public DonatePresenter_Factory(
      MembersInjector<DonatePresenter> donatePresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<DonateManager> donateManagerProvider,
      Provider<GameSaveManager> gameSaveManagerProvider) {
    // Enforced only under -ea; without assertions a null provider is kept and fails on the first
    // get().
    assert donatePresenterMembersInjector != null;
    this.donatePresenterMembersInjector = donatePresenterMembersInjector;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert donateManagerProvider != null;
    this.donateManagerProvider = donateManagerProvider;
    assert gameSaveManagerProvider != null;
    this.gameSaveManagerProvider = gameSaveManagerProvider;
  }

  @Override
  public DonatePresenter get() {
    // No caching: two get() calls give two presenters, though they may share managers if those
    // providers are scoped.
    return MembersInjectors.injectMembers(
        donatePresenterMembersInjector,
        new DonatePresenter(
            rxHelperProvider.get(), donateManagerProvider.get(), gameSaveManagerProvider.get()));
  }

  /**
   * Returns the factory as its interface, with the same arguments in the same order as the
   * constructor.
   */
  public static Factory<DonatePresenter> create(
      MembersInjector<DonatePresenter> donatePresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<DonateManager> donateManagerProvider,
      Provider<GameSaveManager> gameSaveManagerProvider) {
    return new DonatePresenter_Factory(
        donatePresenterMembersInjector,
        rxHelperProvider,
        donateManagerProvider,
        gameSaveManagerProvider);
  }
}
