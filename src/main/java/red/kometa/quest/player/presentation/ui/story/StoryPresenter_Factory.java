/*
 * Builds a StoryPresenter for Dagger. Each call to get takes a value from every one of the ten
 * providers, passes them to the StoryPresenter constructor in a fixed order, and then runs the
 * members injector on the new object. The injector and providers are set once, through the
 * constructor or the static create method, and are never replaced, so one factory can serve any
 * number of get calls. Whether the managers are shared between presenters or built anew depends on
 * the providers passed in, not on this class.
 */
package red.kometa.quest.player.presentation.ui.story;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import red.kometa.quest.player.model.RxHelper;
import red.kometa.quest.player.model.managers.AppStateManager;
import red.kometa.quest.player.model.managers.ads.AdsManager;
import red.kometa.quest.player.model.managers.gamemanager.GameManager;
import red.kometa.quest.player.model.managers.purchases.DonateManager;
import red.kometa.quest.player.model.managers.story.GameSaveManager;
import red.kometa.quest.player.model.managers.story.QuestManager;
import red.kometa.quest.player.model.managers.story.StoryTeller;
import red.kometa.quest.player.model.managers.texts.TextsManager;
import red.kometa.quest.player.model.osbridges.OsToolsBridge;

public final class StoryPresenter_Factory implements Factory<StoryPresenter> {
  /**
   * Called on the presenter after its constructor has run, so injected members are not yet set
   * while the constructor executes.
   */
  private final MembersInjector<StoryPresenter> storyPresenterMembersInjector;

  /**
   * Each provider below backs one constructor argument of StoryPresenter and is queried once per
   * get call.
   */
  private final Provider<RxHelper> rxHelperProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<TextsManager> textsManagerProvider;

  private final Provider<OsToolsBridge> osToolsBridgeProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<QuestManager> questManagerProvider;

  private final Provider<GameManager> gameManagerProvider;

  private final Provider<GameSaveManager> gameSaveManagerProvider;

  private final Provider<DonateManager> donateManagerProvider;

  private final Provider<StoryTeller> storyTellerProvider;

  public StoryPresenter_Factory(
      MembersInjector<StoryPresenter> storyPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<TextsManager> textsManagerProvider,
      Provider<OsToolsBridge> osToolsBridgeProvider,
      Provider<AdsManager> adsManagerProvider,
      Provider<QuestManager> questManagerProvider,
      Provider<GameManager> gameManagerProvider,
      Provider<GameSaveManager> gameSaveManagerProvider,
      Provider<DonateManager> donateManagerProvider,
      Provider<StoryTeller> storyTellerProvider) {
    // These checks run only when assertions are enabled; otherwise a null argument is stored and
    // shows up as a NullPointerException when get calls it.
    assert storyPresenterMembersInjector != null;
    this.storyPresenterMembersInjector = storyPresenterMembersInjector;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert appStateManagerProvider != null;
    this.appStateManagerProvider = appStateManagerProvider;
    assert textsManagerProvider != null;
    this.textsManagerProvider = textsManagerProvider;
    assert osToolsBridgeProvider != null;
    this.osToolsBridgeProvider = osToolsBridgeProvider;
    assert adsManagerProvider != null;
    this.adsManagerProvider = adsManagerProvider;
    assert questManagerProvider != null;
    this.questManagerProvider = questManagerProvider;
    assert gameManagerProvider != null;
    this.gameManagerProvider = gameManagerProvider;
    assert gameSaveManagerProvider != null;
    this.gameSaveManagerProvider = gameSaveManagerProvider;
    assert donateManagerProvider != null;
    this.donateManagerProvider = donateManagerProvider;
    assert storyTellerProvider != null;
    this.storyTellerProvider = storyTellerProvider;
  }

  @Override
  public StoryPresenter get() {
    // Providers are asked in argument order, rxHelper first and storyTeller last, so any work they
    // do to build a value happens in that sequence; injectMembers then returns the same presenter
    // it was given.
    return MembersInjectors.injectMembers(
        storyPresenterMembersInjector,
        new StoryPresenter(
            rxHelperProvider.get(),
            appStateManagerProvider.get(),
            textsManagerProvider.get(),
            osToolsBridgeProvider.get(),
            adsManagerProvider.get(),
            questManagerProvider.get(),
            gameManagerProvider.get(),
            gameSaveManagerProvider.get(),
            donateManagerProvider.get(),
            storyTellerProvider.get()));
  }

  /**
   * Gives the same result as the constructor and adds no caching, so each get on the returned
   * factory yields a new presenter.
   */
  public static Factory<StoryPresenter> create(
      MembersInjector<StoryPresenter> storyPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<TextsManager> textsManagerProvider,
      Provider<OsToolsBridge> osToolsBridgeProvider,
      Provider<AdsManager> adsManagerProvider,
      Provider<QuestManager> questManagerProvider,
      Provider<GameManager> gameManagerProvider,
      Provider<GameSaveManager> gameSaveManagerProvider,
      Provider<DonateManager> donateManagerProvider,
      Provider<StoryTeller> storyTellerProvider) {
    return new StoryPresenter_Factory(
        storyPresenterMembersInjector,
        rxHelperProvider,
        appStateManagerProvider,
        textsManagerProvider,
        osToolsBridgeProvider,
        adsManagerProvider,
        questManagerProvider,
        gameManagerProvider,
        gameSaveManagerProvider,
        donateManagerProvider,
        storyTellerProvider);
  }
}
