/*
 * Builds MenuPresenter objects from seven providers: an OsToolsBridge, a TextsManager, the
 * ComponentsHolder, the QuestManager, the GameSaveManager, a NotificationsManager and a reminder
 * bridge. Each get() pulls one value from every provider in that order and calls the presenter's
 * constructor. It then lets the members injector finish the object. Nothing is stored between
 * calls, so any sharing comes only from the providers themselves.
 */
package red.kometa.quest.player.presentation.ui.menu;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import red.kometa.quest.player.ComponentsHolder;
import red.kometa.quest.player.model.managers.notifications.NotificationsManager;
import red.kometa.quest.player.model.managers.story.GameSaveManager;
import red.kometa.quest.player.model.managers.story.QuestManager;
import red.kometa.quest.player.model.managers.texts.TextsManager;
import red.kometa.quest.player.model.osbridges.OsBringUserBackAppReminderBridge;
import red.kometa.quest.player.model.osbridges.OsToolsBridge;

/**
 * Creates a MenuPresenter through its constructor, then lets the members injector fill its injected
 * fields and methods. Every get() call builds a fresh presenter.
 */
public final class MenuPresenter_Factory implements Factory<MenuPresenter> {
  /**
   * Applied to the presenter after its constructor returns, so injected members are unavailable
   * during construction.
   */
  private final MembersInjector<MenuPresenter> menuPresenterMembersInjector;

  private final Provider<OsToolsBridge> osToolsBridgeProvider;

  private final Provider<TextsManager> textsManagerProvider;

  /**
   * The only provider in this factory that is typed as neither a manager nor a bridge. Its value
   * is passed third.
   */
  private final Provider<ComponentsHolder> componentsHolderProvider;

  private final Provider<QuestManager> questManagerProvider;

  private final Provider<GameSaveManager> gameSaveManagerProvider;

  /**
   * The name carries an os prefix, but the provider is typed NotificationsManager. It is the sixth
   * constructor argument.
   */
  private final Provider<NotificationsManager> osNotificationsManagerProvider;

  /**
   * The field name omits Bridge, but the type is OsBringUserBackAppReminderBridge. It is passed
   * last.
   */
  private final Provider<OsBringUserBackAppReminderBridge> osBringUserBackAppReminderProvider;

  public MenuPresenter_Factory(
      MembersInjector<MenuPresenter> menuPresenterMembersInjector,
      Provider<OsToolsBridge> osToolsBridgeProvider,
      Provider<TextsManager> textsManagerProvider,
      Provider<ComponentsHolder> componentsHolderProvider,
      Provider<QuestManager> questManagerProvider,
      Provider<GameSaveManager> gameSaveManagerProvider,
      Provider<NotificationsManager> osNotificationsManagerProvider,
      Provider<OsBringUserBackAppReminderBridge> osBringUserBackAppReminderProvider) {
    // Null checks here run only under enabled assertions. With them disabled, a null provider goes
    // unnoticed until get() dereferences it.
    assert menuPresenterMembersInjector != null;
    this.menuPresenterMembersInjector = menuPresenterMembersInjector;
    assert osToolsBridgeProvider != null;
    this.osToolsBridgeProvider = osToolsBridgeProvider;
    assert textsManagerProvider != null;
    this.textsManagerProvider = textsManagerProvider;
    assert componentsHolderProvider != null;
    this.componentsHolderProvider = componentsHolderProvider;
    assert questManagerProvider != null;
    this.questManagerProvider = questManagerProvider;
    assert gameSaveManagerProvider != null;
    this.gameSaveManagerProvider = gameSaveManagerProvider;
    assert osNotificationsManagerProvider != null;
    this.osNotificationsManagerProvider = osNotificationsManagerProvider;
    assert osBringUserBackAppReminderProvider != null;
    this.osBringUserBackAppReminderProvider = osBringUserBackAppReminderProvider;
  }

  @Override
  public MenuPresenter get() {
    // Evaluation is left to right, so osToolsBridge is queried first and the reminder bridge last.
    // An exception part-way through skips the remaining providers and the injection step.
    return MembersInjectors.injectMembers(
        menuPresenterMembersInjector,
        new MenuPresenter(
            osToolsBridgeProvider.get(),
            textsManagerProvider.get(),
            componentsHolderProvider.get(),
            questManagerProvider.get(),
            gameSaveManagerProvider.get(),
            osNotificationsManagerProvider.get(),
            osBringUserBackAppReminderProvider.get()));
  }

  /**
   * Static form of the constructor, returning the Factory interface. The order of its parameters
   * is identical.
   */
  public static Factory<MenuPresenter> create(
      MembersInjector<MenuPresenter> menuPresenterMembersInjector,
      Provider<OsToolsBridge> osToolsBridgeProvider,
      Provider<TextsManager> textsManagerProvider,
      Provider<ComponentsHolder> componentsHolderProvider,
      Provider<QuestManager> questManagerProvider,
      Provider<GameSaveManager> gameSaveManagerProvider,
      Provider<NotificationsManager> osNotificationsManagerProvider,
      Provider<OsBringUserBackAppReminderBridge> osBringUserBackAppReminderProvider) {
    return new MenuPresenter_Factory(
        menuPresenterMembersInjector,
        osToolsBridgeProvider,
        textsManagerProvider,
        componentsHolderProvider,
        questManagerProvider,
        gameSaveManagerProvider,
        osNotificationsManagerProvider,
        osBringUserBackAppReminderProvider);
  }
}
