/*
 * Supplies timers-info presenters to a Dagger graph. It holds only a members injector, which get()
 * applies to each newly constructed presenter.
 */
package red.kometa.quest.player.presentation.ui.story.infoabouttimers;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * InfoAboutTimersPresenter is built with a no-argument constructor, so any injected dependencies
 * come from members injection. Each get() gives a new instance.
 */
public final class InfoAboutTimersPresenter_Factory implements Factory<InfoAboutTimersPresenter> {
  private final MembersInjector<InfoAboutTimersPresenter> infoAboutTimersPresenterMembersInjector;

  public InfoAboutTimersPresenter_Factory(
      MembersInjector<InfoAboutTimersPresenter> infoAboutTimersPresenterMembersInjector) {
    // Only checked under -ea; without it a null injector is stored and get() fails with a
    // NullPointerException.
    assert infoAboutTimersPresenterMembersInjector != null;
    this.infoAboutTimersPresenterMembersInjector = infoAboutTimersPresenterMembersInjector;
  }

  @Override
  public InfoAboutTimersPresenter get() {
    // injectMembers hands back the same presenter it injected, so callers get the object built on
    // this line.
    return MembersInjectors.injectMembers(
        infoAboutTimersPresenterMembersInjector, new InfoAboutTimersPresenter());
  }

  public static Factory<InfoAboutTimersPresenter> create(
      MembersInjector<InfoAboutTimersPresenter> infoAboutTimersPresenterMembersInjector) {
    return new InfoAboutTimersPresenter_Factory(infoAboutTimersPresenterMembersInjector);
  }
}
