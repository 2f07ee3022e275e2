/*
 * Wires an OsToolsBridge, a QuestManager and a TextsManager into InfoPresenter objects. get() asks
 * each provider for one value and passes the three to the constructor in that order. Member
 * injection runs only on the finished object, so injected members are absent while the constructor
 * runs.
 */
package red.kometa.quest.player.presentation.ui.info;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import red.kometa.quest.player.model.managers.story.QuestManager;
import red.kometa.quest.player.model.managers.texts.TextsManager;
import red.kometa.quest.player.model.osbridges.OsToolsBridge;

/**
 * Creates an InfoPresenter through its constructor, then lets the members injector fill its
 * injected fields and methods. Every get() call builds a fresh presenter.
 */
public final class InfoPresenter_Factory implements Factory<InfoPresenter> {
  private final MembersInjector<InfoPresenter> infoPresenterMembersInjector;

  private final Provider<OsToolsBridge> osToolsBridgeProvider;

  private final Provider<QuestManager> questManagerProvider;

  private final Provider<TextsManager> textsManagerProvider;

  public InfoPresenter_Factory(
      MembersInjector<InfoPresenter> infoPresenterMembersInjector,
      Provider<OsToolsBridge> osToolsBridgeProvider,
      Provider<QuestManager> questManagerProvider,
      Provider<TextsManager> textsManagerProvider) {
    // Null checks happen only with assertions enabled. Without them, a missing provider shows up
    // as a NullPointerException on the first get().
    assert infoPresenterMembersInjector != null;
    this.infoPresenterMembersInjector = infoPresenterMembersInjector;
    assert osToolsBridgeProvider != null;
    this.osToolsBridgeProvider = osToolsBridgeProvider;
    assert questManagerProvider != null;
    this.questManagerProvider = questManagerProvider;
    assert textsManagerProvider != null;
    this.textsManagerProvider = textsManagerProvider;
  }

  @Override
  public InfoPresenter get() {
    // Arguments are evaluated left to right, so osToolsBridge, questManager and textsManager are
    // requested in that order on every call.
    return MembersInjectors.injectMembers(
        infoPresenterMembersInjector,
        new InfoPresenter(
            osToolsBridgeProvider.get(), questManagerProvider.get(), textsManagerProvider.get()));
  }

  /**
   * Same as the constructor, but returns the Factory interface type.
   */
  public static Factory<InfoPresenter> create(
      MembersInjector<InfoPresenter> infoPresenterMembersInjector,
      Provider<OsToolsBridge> osToolsBridgeProvider,
      Provider<QuestManager> questManagerProvider,
      Provider<TextsManager> textsManagerProvider) {
    return new InfoPresenter_Factory(
        infoPresenterMembersInjector,
        osToolsBridgeProvider,
        questManagerProvider,
        textsManagerProvider);
  }
}
