/*
 * Builds an AskPresenter with its no-argument constructor and then runs the members injector on
 * it, so each get returns a new presenter whose injected members are filled only after
 * construction.
 */
package red.kometa.quest.player.presentation.ui.story.askdialog;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AskPresenter_Factory implements Factory<AskPresenter> {
  private final MembersInjector<AskPresenter> askPresenterMembersInjector;

  public AskPresenter_Factory(MembersInjector<AskPresenter> askPresenterMembersInjector) {
    assert askPresenterMembersInjector != null;
    this.askPresenterMembersInjector = askPresenterMembersInjector;
  }

  @Override
  public AskPresenter get() {
    return MembersInjectors.injectMembers(askPresenterMembersInjector, new AskPresenter());
  }

  public static Factory<AskPresenter> create(
      MembersInjector<AskPresenter> askPresenterMembersInjector) {
    return new AskPresenter_Factory(askPresenterMembersInjector);
  }
}
