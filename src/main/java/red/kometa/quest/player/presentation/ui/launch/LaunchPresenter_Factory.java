/*
 * Builds LaunchPresenter objects from thirteen providers: the RxHelper, seven managers, one
 * reminder bridge and four presentation resources (Fonts, Texts, Textures, Audio). The constructor
 * or create() records each provider once. get() then draws one value from every provider, feeds
 * them by position to the presenter's constructor and runs member injection on the result. No
 * instance is kept between calls, so whether any dependency is shared is decided entirely by the
 * provider behind it.
 */
package red.kometa.quest.player.presentation.ui.launch;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import red.kometa.quest.player.model.RxHelper;
import red.kometa.quest.player.model.managers.ads.AdsManager;
import red.kometa.quest.player.model.managers.notifications.NotificationsManager;
import red.kometa.quest.player.model.managers.purchases.DonateManager;
import red.kometa.quest.player.model.managers.story.GameSaveManager;
import red.kometa.quest.player.model.managers.story.QuestManager;
import red.kometa.quest.player.model.managers.texts.TextsManager;
import red.kometa.quest.player.model.managers.themes.ThemesManager;
import red.kometa.quest.player.model.osbridges.OsBringUserBackAppReminderBridge;
import red.kometa.quest.player.presentation.Audio;
import red.kometa.quest.player.presentation.Fonts;
import red.kometa.quest.player.presentation.Texts;
import red.kometa.quest.player.presentation.Textures;

/**
 * Creates a LaunchPresenter through its constructor, then lets the members injector fill its
 * injected fields and methods. Every get() call builds a fresh presenter.
 */
public final class LaunchPresenter_Factory implements Factory<LaunchPresenter> {
  /**
   * Runs on the finished presenter, so members it sets cannot be used from the LaunchPresenter
   * constructor.
   */
  private final MembersInjector<LaunchPresenter> launchPresenterMembersInjector;

  private final Provider<RxHelper> rxHelperProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<DonateManager> donateManagerProvider;

  private final Provider<QuestManager> questManagerProvider;

  private final Provider<GameSaveManager> gameSaveManagerProvider;

  private final Provider<TextsManager> textsManagerProvider;

  private final Provider<ThemesManager> themesManagerProvider;

  /**
   * Typed as OsBringUserBackAppReminderBridge and passed eighth, right after the themes manager.
   */
  private final Provider<OsBringUserBackAppReminderBridge> osBringUserBackAppReminderBridgeProvider;

  /**
   * The field name has an os prefix, but the provider is typed NotificationsManager. It is passed
   * ninth, after the reminder bridge.
   */
  private final Provider<NotificationsManager> osNotificationsManagerProvider;

  private final Provider<Fonts> fontsProvider;

  private final Provider<Texts> textsProvider;

  private final Provider<Textures> texturesProvider;

  private final Provider<Audio> audioProvider;

  public LaunchPresenter_Factory(
      MembersInjector<LaunchPresenter> launchPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AdsManager> adsManagerProvider,
      Provider<DonateManager> donateManagerProvider,
      Provider<QuestManager> questManagerProvider,
      Provider<GameSaveManager> gameSaveManagerProvider,
      Provider<TextsManager> textsManagerProvider,
      Provider<ThemesManager> themesManagerProvider,
      Provider<OsBringUserBackAppReminderBridge> osBringUserBackAppReminderBridgeProvider,
      Provider<NotificationsManager> osNotificationsManagerProvider,
      Provider<Fonts> fontsProvider,
      Provider<Texts> textsProvider,
      Provider<Textures> texturesProvider,
      Provider<Audio> audioProvider) {
    // Each assert checks one argument, and only when assertions are enabled at runtime. With them
    // off, a null provider is stored and the fault appears as a NullPointerException at its get()
    // call.
    assert launchPresenterMembersInjector != null;
    this.launchPresenterMembersInjector = launchPresenterMembersInjector;
    assert rxHelperProvider != null;
    this.rxHelperProvider = rxHelperProvider;
    assert adsManagerProvider != null;
    this.adsManagerProvider = adsManagerProvider;
    assert donateManagerProvider != null;
    this.donateManagerProvider = donateManagerProvider;
    assert questManagerProvider != null;
    this.questManagerProvider = questManagerProvider;
    assert gameSaveManagerProvider != null;
    this.gameSaveManagerProvider = gameSaveManagerProvider;
    assert textsManagerProvider != null;
    this.textsManagerProvider = textsManagerProvider;
    assert themesManagerProvider != null;
    this.themesManagerProvider = themesManagerProvider;
    assert osBringUserBackAppReminderBridgeProvider != null;
    this.osBringUserBackAppReminderBridgeProvider = osBringUserBackAppReminderBridgeProvider;
    assert osNotificationsManagerProvider != null;
    this.osNotificationsManagerProvider = osNotificationsManagerProvider;
    assert fontsProvider != null;
    this.fontsProvider = fontsProvider;
    assert textsProvider != null;
    this.textsProvider = textsProvider;
    assert texturesProvider != null;
    this.texturesProvider = texturesProvider;
    assert audioProvider != null;
    this.audioProvider = audioProvider;
  }

  @Override
  public LaunchPresenter get() {
    // Arguments are evaluated left to right, so the providers are queried in field order from
    // rxHelper to audio. If one throws, the providers after it are not called and no presenter is
    // built or injected. The arguments are positional, so any change to LaunchPresenter's
    // parameter list must be mirrored here, in the constructor and in create().
    return MembersInjectors.injectMembers(
        launchPresenterMembersInjector,
        new LaunchPresenter(
            rxHelperProvider.get(),
            adsManagerProvider.get(),
            donateManagerProvider.get(),
            questManagerProvider.get(),
            gameSaveManagerProvider.get(),
            textsManagerProvider.get(),
            themesManagerProvider.get(),
            osBringUserBackAppReminderBridgeProvider.get(),
            osNotificationsManagerProvider.get(),
            fontsProvider.get(),
            textsProvider.get(),
            texturesProvider.get(),
            audioProvider.get()));
  }

  /**
   * Static counterpart of the constructor that returns the Factory interface. Its parameters map
   * one-for-one, in the same order.
   */
  public static Factory<LaunchPresenter> create(
      MembersInjector<LaunchPresenter> launchPresenterMembersInjector,
      Provider<RxHelper> rxHelperProvider,
      Provider<AdsManager> adsManagerProvider,
      Provider<DonateManager> donateManagerProvider,
      Provider<QuestManager> questManagerProvider,
      Provider<GameSaveManager> gameSaveManagerProvider,
      Provider<TextsManager> textsManagerProvider,
      Provider<ThemesManager> themesManagerProvider,
      Provider<OsBringUserBackAppReminderBridge> osBringUserBackAppReminderBridgeProvider,
      Provider<NotificationsManager> osNotificationsManagerProvider,
      Provider<Fonts> fontsProvider,
      Provider<Texts> textsProvider,
      Provider<Textures> texturesProvider,
      Provider<Audio> audioProvider) {
    return new LaunchPresenter_Factory(
        launchPresenterMembersInjector,
        rxHelperProvider,
        adsManagerProvider,
        donateManagerProvider,
        questManagerProvider,
        gameSaveManagerProvider,
        textsManagerProvider,
        themesManagerProvider,
        osBringUserBackAppReminderBridgeProvider,
        osNotificationsManagerProvider,
        fontsProvider,
        textsProvider,
        texturesProvider,
        audioProvider);
  }
}
