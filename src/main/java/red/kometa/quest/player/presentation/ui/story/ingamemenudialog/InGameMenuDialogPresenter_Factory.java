/*
 * Supplies in-game menu presenters to a Dagger graph. get() takes an OsToolsBridge from its
 * provider, constructs the presenter with it, runs the members injector and returns that
 * presenter.
 */
package red.kometa.quest.player.presentation.ui.story.ingamemenudialog;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import red.kometa.quest.player.model.osbridges.OsToolsBridge;

/**
 * Creates an InGameMenuDialogPresenter through its constructor, then lets the members injector fill
 * its injected fields and methods. Every get() call builds a fresh presenter.
 */
public final class InGameMenuDialogPresenter_Factory implements Factory<InGameMenuDialogPresenter> {
  private final MembersInjector<InGameMenuDialogPresenter> inGameMenuDialogPresenterMembersInjector;

  private final Provider<OsToolsBridge> osToolsBridgeProvider;

  public InGameMenuDialogPresenter_Factory(
      MembersInjector<InGameMenuDialogPresenter> inGameMenuDialogPresenterMembersInjector,
      Provider<OsToolsBridge> osToolsBridgeProvider) {
    // Active only with assertions enabled; otherwise a null is stored and the failure moves to
    // get().
    assert inGameMenuDialogPresenterMembersInjector != null;
    this.inGameMenuDialogPresenterMembersInjector = inGameMenuDialogPresenterMembersInjector;
    assert osToolsBridgeProvider != null;
    this.osToolsBridgeProvider = osToolsBridgeProvider;
  }

  @Override
  public InGameMenuDialogPresenter get() {
    // The bridge provider is asked once per presenter, so whether presenters share one bridge
    // depends on that provider's scope.
    return MembersInjectors.injectMembers(
        inGameMenuDialogPresenterMembersInjector,
        new InGameMenuDialogPresenter(osToolsBridgeProvider.get()));
  }

  /**
   * Equivalent to calling the constructor, returned as the Factory interface.
   */
  public static Factory<InGameMenuDialogPresenter> create(
      MembersInjector<InGameMenuDialogPresenter> inGameMenuDialogPresenterMembersInjector,
      Provider<OsToolsBridge> osToolsBridgeProvider) {
    return new InGameMenuDialogPresenter_Factory(
        inGameMenuDialogPresenterMembersInjector, osToolsBridgeProvider);
  }
}
