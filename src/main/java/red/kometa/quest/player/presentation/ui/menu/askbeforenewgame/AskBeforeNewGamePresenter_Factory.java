/*
 * Builds AskBeforeNewGamePresenter objects from four providers: the ComponentsHolder, the
 * GameSaveManager, a NotificationsManager and a reminder bridge. get() draws one value from each
 * provider in that order, constructs the presenter, and then applies member injection before
 * returning it. The factory stores only the providers and the injector, never a presenter.
 */
package red.kometa.quest.player.presentation.ui.menu.askbeforenewgame;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import red.kometa.quest.player.ComponentsHolder;
import red.kometa.quest.player.model.managers.notifications.NotificationsManager;
import red.kometa.quest.player.model.managers.story.GameSaveManager;
import red.kometa.quest.player.model.osbridges.OsBringUserBackAppReminderBridge;

/**
 * Creates an AskBeforeNewGamePresenter through its constructor, then lets the members injector fill
 * its injected fields and methods. Every get() call builds a fresh presenter.
 */
public final class AskBeforeNewGamePresenter_Factory implements Factory<AskBeforeNewGamePresenter> {
  /**
   * Runs after the constructor on the new presenter, so members it injects are not set while the
   * constructor runs.
   */
  private final MembersInjector<AskBeforeNewGamePresenter> askBeforeNewGamePresenterMembersInjector;

  private final Provider<ComponentsHolder> componentsHolderProvider;

  private final Provider<GameSaveManager> gameSaveManagerProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  /**
   * The field name drops Bridge, but the type is OsBringUserBackAppReminderBridge. It is the
   * fourth and last constructor argument.
   */
  private final Provider<OsBringUserBackAppReminderBridge> osBringUserBackAppReminderProvider;

  public AskBeforeNewGamePresenter_Factory(
      MembersInjector<AskBeforeNewGamePresenter> askBeforeNewGamePresenterMembersInjector,
      Provider<ComponentsHolder> componentsHolderProvider,
      Provider<GameSaveManager> gameSaveManagerProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<OsBringUserBackAppReminderBridge> osBringUserBackAppReminderProvider) {
    // Checked only when assertions are enabled. Without them, a null provider is accepted here and
    // fails as a NullPointerException once get() calls it.
    assert askBeforeNewGamePresenterMembersInjector != null;
    this.askBeforeNewGamePresenterMembersInjector = askBeforeNewGamePresenterMembersInjector;
    assert componentsHolderProvider != null;
    this.componentsHolderProvider = componentsHolderProvider;
    assert gameSaveManagerProvider != null;
    this.gameSaveManagerProvider = gameSaveManagerProvider;
    assert notificationsManagerProvider != null;
    this.notificationsManagerProvider = notificationsManagerProvider;
    assert osBringUserBackAppReminderProvider != null;
    this.osBringUserBackAppReminderProvider = osBringUserBackAppReminderProvider;
  }

  @Override
  public AskBeforeNewGamePresenter get() {
    // Providers are called left to right, so componentsHolder is requested first and the reminder
    // bridge last. If one throws, no presenter is built and the injector is not run.
    return MembersInjectors.injectMembers(
        askBeforeNewGamePresenterMembersInjector,
        new AskBeforeNewGamePresenter(
            componentsHolderProvider.get(),
            gameSaveManagerProvider.get(),
            notificationsManagerProvider.get(),
            osBringUserBackAppReminderProvider.get()));
  }

  /**
   * Static form of the constructor that returns the Factory interface, with the same four
   * providers in the same order.
   */
  public static Factory<AskBeforeNewGamePresenter> create(
      MembersInjector<AskBeforeNewGamePresenter> askBeforeNewGamePresenterMembersInjector,
      Provider<ComponentsHolder> componentsHolderProvider,
      Provider<GameSaveManager> gameSaveManagerProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<OsBringUserBackAppReminderBridge> osBringUserBackAppReminderProvider) {
    return new AskBeforeNewGamePresenter_Factory(
        askBeforeNewGamePresenterMembersInjector,
        componentsHolderProvider,
        gameSaveManagerProvider,
        notificationsManagerProvider,
        osBringUserBackAppReminderProvider);
  }
}
