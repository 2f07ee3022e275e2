/*
 * Builds the presentation-level object graph by combining an AppPresentationModule, which makes
 * the UI-facing helpers, with an existing AppComponent, which supplies platform bridges and model
 * managers. The Builder collects both inputs, and build() refuses to continue unless each one was
 * set. initialize() then wires one javax.inject.Provider per dependency in a fixed order, because
 * later factories capture earlier provider fields when they are created. Module-made helpers such
 * as Skin, Fonts, Audio, Texts, Textures, KRQRouter and BackgroundMusic are wrapped in
 * DoubleCheck, so each is built once and shared. Presenters, screens and dialogs are built anew
 * through their factories every time their provider is asked.
 */
package red.kometa.quest.player.di.app.presentation;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.melnozo.theatre.GdxContext;
import org.threeten.bp.Clock;

import red.kometa.quest.player.ComponentsHolder;
import red.kometa.quest.player.di.app.AppComponent;
import red.kometa.quest.player.model.RxHelper;
import red.kometa.quest.player.model.managers.AppStateManager;
import red.kometa.quest.player.model.managers.ads.AdsManager;
import red.kometa.quest.player.model.managers.audio.AudioManager;
import red.kometa.quest.player.model.managers.fonts.FontsManager;
import red.kometa.quest.player.model.managers.gamemanager.GameManager;
import red.kometa.quest.player.model.managers.notifications.NotificationsManager;
import red.kometa.quest.player.model.managers.purchases.DonateManager;
import red.kometa.quest.player.model.managers.story.GameSaveManager;
import red.kometa.quest.player.model.managers.story.QuestManager;
import red.kometa.quest.player.model.managers.story.state.GameStateDao;
import red.kometa.quest.player.model.managers.texts.TextsManager;
import red.kometa.quest.player.model.managers.themes.ThemesManager;
import red.kometa.quest.player.model.osbridges.OsAdsBridge;
import red.kometa.quest.player.model.osbridges.OsBringUserBackAppReminderBridge;
import red.kometa.quest.player.model.osbridges.OsKeepAliveLockBridge;
import red.kometa.quest.player.model.osbridges.OsNotificationScheduleBridge;
import red.kometa.quest.player.model.osbridges.OsNotificationsBridge;
import red.kometa.quest.player.model.osbridges.OsPurchaseBridge;
import red.kometa.quest.player.model.osbridges.OsToolsBridge;
import red.kometa.quest.player.presentation.Audio;
import red.kometa.quest.player.presentation.BackgroundMusic;
import red.kometa.quest.player.presentation.Fonts;
import red.kometa.quest.player.presentation.Texts;
import red.kometa.quest.player.presentation.Textures;
import red.kometa.quest.player.presentation.ui.KRQRouter;
import red.kometa.quest.player.presentation.ui.info.InfoDialog;
import red.kometa.quest.player.presentation.ui.info.InfoDialog_Factory;
import red.kometa.quest.player.presentation.ui.info.InfoPresenter;
import red.kometa.quest.player.presentation.ui.info.InfoPresenter_Factory;
import red.kometa.quest.player.presentation.ui.launch.LaunchPresenter;
import red.kometa.quest.player.presentation.ui.launch.LaunchPresenter_Factory;
import red.kometa.quest.player.presentation.ui.launch.LaunchScreen;
import red.kometa.quest.player.presentation.ui.launch.LaunchScreen_Factory;
import red.kometa.quest.player.presentation.ui.menu.MenuPresenter;
import red.kometa.quest.player.presentation.ui.menu.MenuPresenter_Factory;
import red.kometa.quest.player.presentation.ui.menu.MenuScreen;
import red.kometa.quest.player.presentation.ui.menu.MenuScreen_Factory;
import red.kometa.quest.player.presentation.ui.menu.askbeforenewgame.AskBeforeNewGameDialog;
import red.kometa.quest.player.presentation.ui.menu.askbeforenewgame.AskBeforeNewGameDialog_Factory;
import red.kometa.quest.player.presentation.ui.menu.askbeforenewgame.AskBeforeNewGamePresenter;
import red.kometa.quest.player.presentation.ui.menu.askbeforenewgame.AskBeforeNewGamePresenter_Factory;
import red.kometa.quest.player.presentation.ui.settings.SettingsDialog;
import red.kometa.quest.player.presentation.ui.settings.SettingsDialog_Factory;
import red.kometa.quest.player.presentation.ui.settings.SettingsPresenter;
import red.kometa.quest.player.presentation.ui.settings.SettingsPresenter_Factory;

/**
 * Implements AppPresentationComponent purely by delegating every accessor to a provider field.
 * Those fields are filled once in initialize() during construction and are not reassigned
 * afterwards. Instances can only be obtained through builder().build(), because the constructor is
 * private.
 */
public final class DaggerAppPresentationComponent implements AppPresentationComponent {
  /**
   * The provider fields from here down to notificationsManagerProvider read from the AppComponent
   * passed to the Builder. Whether repeated calls return the same object is decided by that
   * AppComponent, not by this class.
   */
  private Provider<OsToolsBridge> osToolsBridgeProvider;

  private Provider<OsKeepAliveLockBridge> osKeepAliveLockBridgeProvider;

  private Provider<OsNotificationsBridge> osNotificationsBridgeProvider;

  private Provider<OsNotificationScheduleBridge> osNotificationScheduleBridgeProvider;

  private Provider<OsPurchaseBridge> osPurchaseBridgeProvider;

  private Provider<OsAdsBridge> osAdsBridgeProvider;

  private Provider<OsBringUserBackAppReminderBridge> osBringUserBackAppReminderBridgeProvider;

  private Provider<ComponentsHolder> componentsHolderProvider;

  private Provider<Clock> clockProvider;

  private Provider<GdxContext> gdxContextProvider;

  private Provider<AppStateManager> appEventsManagerProvider;

  private Provider<RxHelper> rxHelperProvider;

  private Provider<TextsManager> textsManagerProvider;

  private Provider<AudioManager> soundsManagerProvider;

  private Provider<FontsManager> fontsManagerProvider;

  private Provider<ThemesManager> texturesManagerProvider;

  private Provider<AdsManager> adsManagerProvider;

  private Provider<DonateManager> purchaseManagerProvider;

  private Provider<GameManager> gameManagerProvider;

  private Provider<QuestManager> questManagerProvider;

  private Provider<GameStateDao> gameStateDaoProvider;

  private Provider<GameSaveManager> gameSaveManagerProvider;

  private Provider<NotificationsManager> notificationsManagerProvider;

  /**
   * Memoized by DoubleCheck, so the first get() creates the Skin from the module and every later
   * get() returns that same instance. Fonts and Textures both receive this provider and so share
   * one Skin.
   */
  private Provider<Skin> skinProvider;

  private Provider<Fonts> fontsProvider;

  private Provider<Audio> audioProvider;

  private Provider<Texts> textsProvider;

  private Provider<Textures> texturesProvider;

  private Provider<KRQRouter> krqRouterProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() produces a fresh LaunchPresenter. It draws on
   * fourteen providers that must already be assigned when it is created.
   */
  private Provider<LaunchPresenter> launchPresenterProvider;

  private Provider<LaunchScreen> launchScreenProvider;

  private Provider<MenuPresenter> menuPresenterProvider;

  /**
   * Memoized: every MenuScreen built by this component receives the same BackgroundMusic instance,
   * and backgroundMusic() returns that instance too.
   */
  private Provider<BackgroundMusic> backgroundMusicProvider;

  private Provider<MenuScreen> menuScreenProvider;

  private Provider<AskBeforeNewGamePresenter> askBeforeNewGamePresenterProvider;

  private Provider<AskBeforeNewGameDialog> askBeforeNewGameDialogProvider;

  private Provider<SettingsPresenter> settingsPresenterProvider;

  private Provider<SettingsDialog> settingsDialogProvider;

  private Provider<InfoPresenter> infoPresenterProvider;

  private Provider<InfoDialog> infoDialogProvider;

  /**
   * Reached only from Builder.build(), which has already checked that both required inputs are
   * non-null. The assert is evaluated only when the JVM runs with assertions enabled; otherwise
   * initialize() is the only real work done here.
   */
  private DaggerAppPresentationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Starting point for every instance. Callers must set appPresentationModule and appComponent on
   * the returned Builder before calling build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters here. Each Factory.create and DoubleCheck.provider call stores the
   * provider references it is given at that moment. A field that is assigned later would therefore
   * be passed, and kept, as null. Always add new providers below everything they depend on.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each adapter keeps the AppComponent reference and calls the matching AppComponent method
    // lazily, on every get(). Nothing is asked of the AppComponent during construction.
    this.osToolsBridgeProvider =
        new red_kometa_quest_player_di_app_AppComponent_osToolsBridge(builder.appComponent);
    this.osKeepAliveLockBridgeProvider =
        new red_kometa_quest_player_di_app_AppComponent_osKeepAliveLockBridge(
            builder.appComponent);
    this.osNotificationsBridgeProvider =
        new red_kometa_quest_player_di_app_AppComponent_osNotificationsBridge(
            builder.appComponent);
    this.osNotificationScheduleBridgeProvider =
        new red_kometa_quest_player_di_app_AppComponent_osNotificationScheduleBridge(
            builder.appComponent);
    this.osPurchaseBridgeProvider =
        new red_kometa_quest_player_di_app_AppComponent_osPurchaseBridge(builder.appComponent);
    this.osAdsBridgeProvider =
        new red_kometa_quest_player_di_app_AppComponent_osAdsBridge(builder.appComponent);
    this.osBringUserBackAppReminderBridgeProvider =
        new red_kometa_quest_player_di_app_AppComponent_osBringUserBackAppReminderBridge(
            builder.appComponent);
    this.componentsHolderProvider =
        new red_kometa_quest_player_di_app_AppComponent_componentsHolder(builder.appComponent);
    // clockProvider, gameStateDaoProvider and appEventsManagerProvider are read only by their own
    // accessor methods. None of the factories in this method receives them.
    this.clockProvider =
        new red_kometa_quest_player_di_app_AppComponent_clock(builder.appComponent);
    this.gdxContextProvider =
        new red_kometa_quest_player_di_app_AppComponent_gdxContext(builder.appComponent);
    this.appEventsManagerProvider =
        new red_kometa_quest_player_di_app_AppComponent_appEventsManager(builder.appComponent);
    this.rxHelperProvider =
        new red_kometa_quest_player_di_app_AppComponent_rxHelper(builder.appComponent);
    this.textsManagerProvider =
        new red_kometa_quest_player_di_app_AppComponent_textsManager(builder.appComponent);
    this.soundsManagerProvider =
        new red_kometa_quest_player_di_app_AppComponent_soundsManager(builder.appComponent);
    this.fontsManagerProvider =
        new red_kometa_quest_player_di_app_AppComponent_fontsManager(builder.appComponent);
    this.texturesManagerProvider =
        new red_kometa_quest_player_di_app_AppComponent_texturesManager(builder.appComponent);
    this.adsManagerProvider =
        new red_kometa_quest_player_di_app_AppComponent_adsManager(builder.appComponent);
    this.purchaseManagerProvider =
        new red_kometa_quest_player_di_app_AppComponent_purchaseManager(builder.appComponent);
    this.gameManagerProvider =
        new red_kometa_quest_player_di_app_AppComponent_gameManager(builder.appComponent);
    this.questManagerProvider =
        new red_kometa_quest_player_di_app_AppComponent_questManager(builder.appComponent);
    this.gameStateDaoProvider =
        new red_kometa_quest_player_di_app_AppComponent_gameStateDao(builder.appComponent);
    this.gameSaveManagerProvider =
        new red_kometa_quest_player_di_app_AppComponent_gameSaveManager(builder.appComponent);
    // This is the last AppComponent adapter. Everything below depends on the adapters above or on
    // the module.
    this.notificationsManagerProvider =
        new red_kometa_quest_player_di_app_AppComponent_notificationsManager(builder.appComponent);
    // Assigned before fontsProvider and texturesProvider because both factories take skinProvider.
    // If this line moved after them, they would capture a null Skin provider.
    this.skinProvider =
        DoubleCheck.provider(AppPresentationModule_SkinFactory.create(builder.appPresentationModule));
    // Depends on fontsManager, texturesManager (a ThemesManager), gdxContext and skin, and all
    // four are already assigned. DoubleCheck makes the module's fonts method run at most once.
    this.fontsProvider =
        DoubleCheck.provider(AppPresentationModule_FontsFactory.create(builder.appPresentationModule,
            fontsManagerProvider, texturesManagerProvider, gdxContextProvider, skinProvider));
    // Built from the GdxContext and the AudioManager that AppComponent exposes as soundsManager.
    // It must be assigned before backgroundMusicProvider and before every presenter, screen and
    // dialog factory below, because they all capture it.
    this.audioProvider =
        DoubleCheck.provider(AppPresentationModule_AudioFactory.create(builder.appPresentationModule,
            gdxContextProvider, soundsManagerProvider));
    // Depends only on textsManagerProvider. It is memoized, so all screens and dialogs see one
    // Texts object.
    this.textsProvider =
        DoubleCheck.provider(AppPresentationModule_TextsFactory.create(builder.appPresentationModule,
            textsManagerProvider));
    // Combines the ThemesManager from texturesManager() with the TextsManager and the shared Skin,
    // so skinProvider and textsManagerProvider must both precede it.
    this.texturesProvider =
        DoubleCheck.provider(
            AppPresentationModule_TexturesFactory.create(
                builder.appPresentationModule, texturesManagerProvider, textsManagerProvider, skinProvider));
    // Takes no other providers, only the module. Because it is memoized, every screen and dialog
    // receives the same KRQRouter, and router() returns that same instance.
    this.krqRouterProvider =
        DoubleCheck.provider(
            AppPresentationModule_KrqRouterFactory.create(builder.appPresentationModule));
    // The noOp members injector means the factory only calls the constructor and injects no fields
    // afterwards. The argument list mixes raw managers (for example texturesManagerProvider) with
    // the memoized presentation wrappers, so all of them must be assigned above this point.
    this.launchPresenterProvider =
        LaunchPresenter_Factory.create(
            MembersInjectors.<LaunchPresenter>noOp(),
            rxHelperProvider,
            adsManagerProvider,
            purchaseManagerProvider,
            questManagerProvider,
            gameSaveManagerProvider,
            textsManagerProvider,
            texturesManagerProvider,
            osBringUserBackAppReminderBridgeProvider,
            notificationsManagerProvider,
            fontsProvider,
            textsProvider,
            texturesProvider,
            audioProvider);
    // Must come after launchPresenterProvider, which it captures. Every LaunchScreen built here
    // gets the shared router, fonts, texts, audio and textures, plus a presenter from the unscoped
    // provider above.
    this.launchScreenProvider =
        LaunchScreen_Factory.create(
            MembersInjectors.<LaunchScreen>noOp(),
            gdxContextProvider,
            krqRouterProvider,
            fontsProvider,
            textsProvider,
            audioProvider,
            texturesProvider,
            launchPresenterProvider);
    // Uses only AppComponent-backed providers, so it could sit anywhere after them. It is kept
    // ahead of menuScreenProvider, which captures it.
    this.menuPresenterProvider =
        MenuPresenter_Factory.create(
            MembersInjectors.<MenuPresenter>noOp(),
            osToolsBridgeProvider,
            textsManagerProvider,
            componentsHolderProvider,
            questManagerProvider,
            gameSaveManagerProvider,
            notificationsManagerProvider,
            osBringUserBackAppReminderBridgeProvider);
    // Placed between the presenter and the screen because MenuScreen_Factory takes both. It needs
    // audioProvider already assigned. If it moved below the menuScreenProvider line, the screen
    // factory would hold a null BackgroundMusic provider.
    this.backgroundMusicProvider =
    		DoubleCheck.provider(
            AppPresentationModule_BackgroundMusicFactory.create(
                builder.appPresentationModule, audioProvider));
    // The only screen factory that also receives backgroundMusicProvider. Its other presentation
    // arguments match LaunchScreen_Factory.
    this.menuScreenProvider =
        MenuScreen_Factory.create(
            MembersInjectors.<MenuScreen>noOp(),
            gdxContextProvider,
            krqRouterProvider,
            fontsProvider,
            textsProvider,
            audioProvider,
            texturesProvider,
            menuPresenterProvider,
            backgroundMusicProvider);
    // Draws on componentsHolder, the save and notification managers and the reminder bridge, all
    // from AppComponent. The dialog factory below needs it assigned first.
    this.askBeforeNewGamePresenterProvider =
        AskBeforeNewGamePresenter_Factory.create(
            MembersInjectors.<AskBeforeNewGamePresenter>noOp(),
            componentsHolderProvider,
            gameSaveManagerProvider,
            notificationsManagerProvider,
            osBringUserBackAppReminderBridgeProvider);
    // The dialog factories follow one pattern: GdxContext, router, the four shared presentation
    // wrappers, and finally their own presenter provider. That presenter provider must be assigned
    // on the line just above.
    this.askBeforeNewGameDialogProvider =
        AskBeforeNewGameDialog_Factory.create(
            MembersInjectors.<AskBeforeNewGameDialog>noOp(),
            gdxContextProvider,
            krqRouterProvider,
            fontsProvider,
            textsProvider,
            audioProvider,
            texturesProvider,
            askBeforeNewGamePresenterProvider);
    // Receives the raw managers, including the ThemesManager through texturesManagerProvider and
    // the AudioManager through soundsManagerProvider. It does not receive the presentation
    // wrappers.
    this.settingsPresenterProvider =
        SettingsPresenter_Factory.create(
            MembersInjectors.<SettingsPresenter>noOp(),
            gameManagerProvider,
            textsManagerProvider,
            texturesManagerProvider,
            fontsManagerProvider,
            soundsManagerProvider);
    this.settingsDialogProvider =
        SettingsDialog_Factory.create(
            MembersInjectors.<SettingsDialog>noOp(),
            gdxContextProvider,
            krqRouterProvider,
            fontsProvider,
            textsProvider,
            audioProvider,
            texturesProvider,
            settingsPresenterProvider);
    // Needs only the tools bridge, the quest manager and the texts manager, all of which come from
    // AppComponent.
    this.infoPresenterProvider =
        InfoPresenter_Factory.create(
            MembersInjectors.<InfoPresenter>noOp(),
            osToolsBridgeProvider,
            questManagerProvider,
            textsManagerProvider);
    // Last assignment. The accessor methods below may be called as soon as the constructor
    // returns.
    this.infoDialogProvider =
        InfoDialog_Factory.create(
            MembersInjectors.<InfoDialog>noOp(),
            gdxContextProvider,
            krqRouterProvider,
            fontsProvider,
            textsProvider,
            audioProvider,
            texturesProvider,
            infoPresenterProvider);
  }

  /**
   * Each accessor simply calls get() on its provider. For AppComponent-backed values this forwards
   * the call to AppComponent every time. If that method returns null, the adapter throws
   * NullPointerException at that point.
   */
  @Override
  public OsToolsBridge osToolsBridge() {
    return osToolsBridgeProvider.get();
  }

  @Override
  public OsKeepAliveLockBridge osKeepAliveLockBridge() {
    return osKeepAliveLockBridgeProvider.get();
  }

  @Override
  public OsNotificationsBridge osNotificationsBridge() {
    return osNotificationsBridgeProvider.get();
  }

  @Override
  public OsNotificationScheduleBridge osNotificationScheduleBridge() {
    return osNotificationScheduleBridgeProvider.get();
  }

  @Override
  public OsPurchaseBridge osPurchaseBridge() {
    return osPurchaseBridgeProvider.get();
  }

  @Override
  public OsAdsBridge osAdsBridge() {
    return osAdsBridgeProvider.get();
  }

  @Override
  public OsBringUserBackAppReminderBridge osBringUserBackAppReminderBridge() {
    return osBringUserBackAppReminderBridgeProvider.get();
  }

  @Override
  public ComponentsHolder componentsHolder() {
    return componentsHolderProvider.get();
  }

  @Override
  public Clock clock() {
    return clockProvider.get();
  }

  @Override
  public GdxContext gdxContext() {
    return gdxContextProvider.get();
  }

  @Override
  public AppStateManager appEventsManager() {
    return appEventsManagerProvider.get();
  }

  @Override
  public RxHelper rxHelper() {
    return rxHelperProvider.get();
  }

  @Override
  public TextsManager textsManager() {
    return textsManagerProvider.get();
  }

  @Override
  public AudioManager soundsManager() {
    return soundsManagerProvider.get();
  }

  @Override
  public FontsManager fontsManager() {
    return fontsManagerProvider.get();
  }

  @Override
  public ThemesManager texturesManager() {
    return texturesManagerProvider.get();
  }

  @Override
  public AdsManager adsManager() {
    return adsManagerProvider.get();
  }

  @Override
  public DonateManager purchaseManager() {
    return purchaseManagerProvider.get();
  }

  @Override
  public GameManager gameManager() {
    return gameManagerProvider.get();
  }

  @Override
  public QuestManager questManager() {
    return questManagerProvider.get();
  }

  @Override
  public GameStateDao gameStateDao() {
    return gameStateDaoProvider.get();
  }

  @Override
  public GameSaveManager gameSaveManager() {
    return gameSaveManagerProvider.get();
  }

  @Override
  public NotificationsManager notificationsManager() {
    return notificationsManagerProvider.get();
  }

  /**
   * Returns the memoized Fonts. The first call anywhere, whether from here or from a factory,
   * triggers construction, and later calls reuse it.
   */
  @Override
  public Fonts fonts() {
    return fontsProvider.get();
  }

  @Override
  public Audio audio() {
    return audioProvider.get();
  }

  @Override
  public Texts texts() {
    return textsProvider.get();
  }

  @Override
  public Textures textures() {
    return texturesProvider.get();
  }

  /**
   * Exposed as router() but backed by krqRouterProvider. It returns the same instance that every
   * screen and dialog received.
   */
  @Override
  public KRQRouter router() {
    return krqRouterProvider.get();
  }

  /**
   * Calls an unscoped provider, so two calls give two distinct LaunchScreen objects, each with its
   * own LaunchPresenter.
   */
  @Override
  public LaunchScreen launch() {
    return launchScreenProvider.get();
  }

  /**
   * New MenuScreen per call, but all of them share the one memoized BackgroundMusic.
   */
  @Override
  public MenuScreen mainMenu() {
    return menuScreenProvider.get();
  }

  /**
   * New dialog per call, each with a fresh AskBeforeNewGamePresenter.
   */
  @Override
  public AskBeforeNewGameDialog askBeforeNewGameDialog() {
    return askBeforeNewGameDialogProvider.get();
  }

  /**
   * New SettingsDialog per call, each with a fresh SettingsPresenter.
   */
  @Override
  public SettingsDialog settingsDialog() {
    return settingsDialogProvider.get();
  }

  /**
   * Exposed as questInfoDialog() and backed by infoDialogProvider. Each call builds a new
   * InfoDialog with a new InfoPresenter.
   */
  @Override
  public InfoDialog questInfoDialog() {
    return infoDialogProvider.get();
  }

  /**
   * Same instance that MenuScreen factories receive, because the provider is memoized.
   */
  @Override
  public BackgroundMusic backgroundMusic() {
    return backgroundMusicProvider.get();
  }

  /**
   * Adapts one AppComponent method into a Provider so it can be passed to factories. The nested
   * classes that follow repeat this shape for each other AppComponent method.
   */
  private static class red_kometa_quest_player_di_app_AppComponent_notificationsManager
      implements Provider<NotificationsManager> {
    private final AppComponent appComponent;

    red_kometa_quest_player_di_app_AppComponent_notificationsManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NotificationsManager get() {
      // Null is caught only when get() runs, not when build() runs. It surfaces as a
      // NullPointerException carrying this message at the first use of the value.
      return Preconditions.checkNotNull(
          appComponent.notificationsManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class red_kometa_quest_player_di_app_AppComponent_gameSaveManager
      implements Provider<GameSaveManager> {
    private final AppComponent appComponent;

    red_kometa_quest_player_di_app_AppComponent_gameSaveManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GameSaveManager get() {
      return Preconditions.checkNotNull(
          appComponent.gameSaveManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class red_kometa_quest_player_di_app_AppComponent_gameStateDao
      implements Provider<GameStateDao> {
    private final AppComponent appComponent;

    red_kometa_quest_player_di_app_AppComponent_gameStateDao(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GameStateDao get() {
      // Only gameStateDao() on this component reaches this adapter, because no factory takes
      // gameStateDaoProvider.
      return Preconditions.checkNotNull(
          appComponent.gameStateDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class red_kometa_quest_player_di_app_AppComponent_questManager
      implements Provider<QuestManager> {
    private final AppComponent appComponent;

    red_kometa_quest_player_di_app_AppComponent_questManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public QuestManager get() {
      return Preconditions.checkNotNull(
          appComponent.questManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class red_kometa_quest_player_di_app_AppComponent_gameManager
      implements Provider<GameManager> {
    private final AppComponent appComponent;

    red_kometa_quest_player_di_app_AppComponent_gameManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GameManager get() {
      return Preconditions.checkNotNull(
          appComponent.gameManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class red_kometa_quest_player_di_app_AppComponent_purchaseManager
      implements Provider<DonateManager> {
    private final AppComponent appComponent;

    red_kometa_quest_player_di_app_AppComponent_purchaseManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DonateManager get() {
      // Calls AppComponent.purchaseManager(), whose declared type here is DonateManager. Renaming
      // either side changes what this adapter supplies.
      return Preconditions.checkNotNull(
          appComponent.purchaseManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class red_kometa_quest_player_di_app_AppComponent_adsManager
      implements Provider<AdsManager> {
    private final AppComponent appComponent;

    red_kometa_quest_player_di_app_AppComponent_adsManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AdsManager get() {
      return Preconditions.checkNotNull(
          appComponent.adsManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class red_kometa_quest_player_di_app_AppComponent_texturesManager
      implements Provider<ThemesManager> {
    private final AppComponent appComponent;

    red_kometa_quest_player_di_app_AppComponent_texturesManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ThemesManager get() {
      // Reads AppComponent.texturesManager(), typed ThemesManager. Fonts, Textures,
      // LaunchPresenter and SettingsPresenter all get their ThemesManager through this adapter.
      return Preconditions.checkNotNull(
          appComponent.texturesManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class red_kometa_quest_player_di_app_AppComponent_fontsManager
      implements Provider<FontsManager> {
    private final AppComponent appComponent;

    red_kometa_quest_player_di_app_AppComponent_fontsManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FontsManager get() {
      return Preconditions.checkNotNull(
          appComponent.fontsManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class red_kometa_quest_player_di_app_AppComponent_soundsManager
      implements Provider<AudioManager> {
    private final AppComponent appComponent;

    red_kometa_quest_player_di_app_AppComponent_soundsManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AudioManager get() {
      // Reads AppComponent.soundsManager(), typed AudioManager. It feeds both the Audio module
      // method and SettingsPresenter.
      return Preconditions.checkNotNull(
          appComponent.soundsManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class red_kometa_quest_player_di_app_AppComponent_textsManager
      implements Provider<TextsManager> {
    private final AppComponent appComponent;

    red_kometa_quest_player_di_app_AppComponent_textsManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TextsManager get() {
      return Preconditions.checkNotNull(
          appComponent.textsManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class red_kometa_quest_player_di_app_AppComponent_rxHelper
      implements Provider<RxHelper> {
    private final AppComponent appComponent;

    red_kometa_quest_player_di_app_AppComponent_rxHelper(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxHelper get() {
      return Preconditions.checkNotNull(
          appComponent.rxHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class red_kometa_quest_player_di_app_AppComponent_appEventsManager
      implements Provider<AppStateManager> {
    private final AppComponent appComponent;

    red_kometa_quest_player_di_app_AppComponent_appEventsManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppStateManager get() {
      // Reads AppComponent.appEventsManager(), typed AppStateManager.
      return Preconditions.checkNotNull(
          appComponent.appEventsManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class red_kometa_quest_player_di_app_AppComponent_gdxContext
      implements Provider<GdxContext> {
    private final AppComponent appComponent;

    red_kometa_quest_player_di_app_AppComponent_gdxContext(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GdxContext get() {
      // GdxContext is the most widely shared input: the Fonts and Audio module methods and every
      // screen and dialog factory take it.
      return Preconditions.checkNotNull(
          appComponent.gdxContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class red_kometa_quest_player_di_app_AppComponent_clock
      implements Provider<Clock> {
    private final AppComponent appComponent;

    red_kometa_quest_player_di_app_AppComponent_clock(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Clock get() {
      return Preconditions.checkNotNull(
          appComponent.clock(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class red_kometa_quest_player_di_app_AppComponent_componentsHolder
      implements Provider<ComponentsHolder> {
    private final AppComponent appComponent;

    red_kometa_quest_player_di_app_AppComponent_componentsHolder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ComponentsHolder get() {
      // ComponentsHolder reaches MenuPresenter and AskBeforeNewGamePresenter only through this
      // adapter.
      return Preconditions.checkNotNull(
          appComponent.componentsHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class red_kometa_quest_player_di_app_AppComponent_osBringUserBackAppReminderBridge
      implements Provider<OsBringUserBackAppReminderBridge> {
    private final AppComponent appComponent;

    red_kometa_quest_player_di_app_AppComponent_osBringUserBackAppReminderBridge(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OsBringUserBackAppReminderBridge get() {
      // This reminder bridge is captured by four factories: the launch, menu and
      // ask-before-new-game presenters, plus the osBringUserBackAppReminderBridge() accessor.
      return Preconditions.checkNotNull(
          appComponent.osBringUserBackAppReminderBridge(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class red_kometa_quest_player_di_app_AppComponent_osAdsBridge
      implements Provider<OsAdsBridge> {
    private final AppComponent appComponent;

    red_kometa_quest_player_di_app_AppComponent_osAdsBridge(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OsAdsBridge get() {
      return Preconditions.checkNotNull(
          appComponent.osAdsBridge(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class red_kometa_quest_player_di_app_AppComponent_osPurchaseBridge
      implements Provider<OsPurchaseBridge> {
    private final AppComponent appComponent;

    red_kometa_quest_player_di_app_AppComponent_osPurchaseBridge(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OsPurchaseBridge get() {
      return Preconditions.checkNotNull(
          appComponent.osPurchaseBridge(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class red_kometa_quest_player_di_app_AppComponent_osNotificationScheduleBridge
      implements Provider<OsNotificationScheduleBridge> {
    private final AppComponent appComponent;

    red_kometa_quest_player_di_app_AppComponent_osNotificationScheduleBridge(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OsNotificationScheduleBridge get() {
      return Preconditions.checkNotNull(
          appComponent.osNotificationScheduleBridge(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class red_kometa_quest_player_di_app_AppComponent_osNotificationsBridge
      implements Provider<OsNotificationsBridge> {
    private final AppComponent appComponent;

    red_kometa_quest_player_di_app_AppComponent_osNotificationsBridge(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OsNotificationsBridge get() {
      return Preconditions.checkNotNull(
          appComponent.osNotificationsBridge(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class red_kometa_quest_player_di_app_AppComponent_osKeepAliveLockBridge
      implements Provider<OsKeepAliveLockBridge> {
    private final AppComponent appComponent;

    red_kometa_quest_player_di_app_AppComponent_osKeepAliveLockBridge(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OsKeepAliveLockBridge get() {
      // Used only by the osKeepAliveLockBridge() accessor. The null check therefore fires only
      // when that accessor is called.
      return Preconditions.checkNotNull(
          appComponent.osKeepAliveLockBridge(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class red_kometa_quest_player_di_app_AppComponent_osToolsBridge
      implements Provider<OsToolsBridge> {
    private final AppComponent appComponent;

    red_kometa_quest_player_di_app_AppComponent_osToolsBridge(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OsToolsBridge get() {
      // Feeds MenuPresenter, InfoPresenter and the osToolsBridge() accessor.
      return Preconditions.checkNotNull(
          appComponent.osToolsBridge(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Both setters are required and may be called in either order. Calling a setter again replaces
   * the earlier value.
   */
  public static final class Builder {
    private AppPresentationModule appPresentationModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Validates the module first. If both inputs are missing, the message names
     * AppPresentationModule rather than AppComponent.
     */
    public AppPresentationComponent build() {
      if (appPresentationModule == null) {
        throw new IllegalStateException(
            AppPresentationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passes this Builder to the constructor, which reads appComponent and appPresentationModule
      // directly. The Builder could still be changed afterwards, but that does not affect
      // providers already created.
      return new DaggerAppPresentationComponent(this);
    }

    public Builder appPresentationModule(AppPresentationModule appPresentationModule) {
      // A null argument throws NullPointerException immediately. It leaves any value set earlier
      // unchanged, because the exception occurs before assignment.
      this.appPresentationModule = Preconditions.checkNotNull(appPresentationModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Same rule as above. Only a non-null AppComponent is ever stored, which is what build()
      // relies on.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
