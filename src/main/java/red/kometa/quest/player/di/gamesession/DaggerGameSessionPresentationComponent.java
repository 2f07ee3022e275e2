/*
 * Wires up the objects for one game session and serves each GameSessionPresentationComponent
 * method from a provider field. Most providers are small adapters that pass each request on to the
 * parent AppPresentationComponent given through the Builder, so those objects are whatever the
 * parent hands out. The story teller and the background quest notifications are built from
 * GameSessionModule and cached once per component. The story screen, the in-game menu, the timers,
 * ask and donate dialogs, and their presenters are built from their factories. A caller gets a
 * Builder, sets the parent component and calls build before using any accessor.
 */
package red.kometa.quest.player.di.gamesession;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.melnozo.theatre.GdxContext;
import org.threeten.bp.Clock;

import red.kometa.quest.player.ComponentsHolder;
import red.kometa.quest.player.di.app.presentation.AppPresentationComponent;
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
import red.kometa.quest.player.model.managers.story.StoryTeller;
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
import red.kometa.quest.player.presentation.BackgroundQuestNotifications;
import red.kometa.quest.player.presentation.Fonts;
import red.kometa.quest.player.presentation.Texts;
import red.kometa.quest.player.presentation.Textures;
import red.kometa.quest.player.presentation.ui.KRQRouter;
import red.kometa.quest.player.presentation.ui.info.InfoDialog;
import red.kometa.quest.player.presentation.ui.launch.LaunchScreen;
import red.kometa.quest.player.presentation.ui.menu.MenuScreen;
import red.kometa.quest.player.presentation.ui.menu.askbeforenewgame.AskBeforeNewGameDialog;
import red.kometa.quest.player.presentation.ui.settings.SettingsDialog;
import red.kometa.quest.player.presentation.ui.story.StoryPresenter;
import red.kometa.quest.player.presentation.ui.story.StoryPresenter_Factory;
import red.kometa.quest.player.presentation.ui.story.StoryScreen;
import red.kometa.quest.player.presentation.ui.story.StoryScreen_Factory;
import red.kometa.quest.player.presentation.ui.story.askdialog.AskDialog;
import red.kometa.quest.player.presentation.ui.story.askdialog.AskDialog_Factory;
import red.kometa.quest.player.presentation.ui.story.askdialog.AskPresenter;
import red.kometa.quest.player.presentation.ui.story.askdialog.AskPresenter_Factory;
import red.kometa.quest.player.presentation.ui.story.donatedialog.DonateDialog;
import red.kometa.quest.player.presentation.ui.story.donatedialog.DonateDialog_Factory;
import red.kometa.quest.player.presentation.ui.story.donatedialog.DonatePresenter;
import red.kometa.quest.player.presentation.ui.story.donatedialog.DonatePresenter_Factory;
import red.kometa.quest.player.presentation.ui.story.infoabouttimers.InfoAboutTimersDialog;
import red.kometa.quest.player.presentation.ui.story.infoabouttimers.InfoAboutTimersDialog_Factory;
import red.kometa.quest.player.presentation.ui.story.infoabouttimers.InfoAboutTimersPresenter;
import red.kometa.quest.player.presentation.ui.story.infoabouttimers.InfoAboutTimersPresenter_Factory;
import red.kometa.quest.player.presentation.ui.story.ingamemenudialog.InGameMenu;
import red.kometa.quest.player.presentation.ui.story.ingamemenudialog.InGameMenuDialogPresenter;
import red.kometa.quest.player.presentation.ui.story.ingamemenudialog.InGameMenuDialogPresenter_Factory;
import red.kometa.quest.player.presentation.ui.story.ingamemenudialog.InGameMenu_Factory;

/**
 * Each accessor below reads one provider field. Each field is assigned exactly once, in
 * initialize, which the private constructor runs. Nothing here reassigns a field later, so the
 * wiring of an instance stays the same for its whole life.
 */
public final class DaggerGameSessionPresentationComponent implements GameSessionPresentationComponent {
  /**
   * This field and the next six bridge providers reach session factories only where a consumer
   * takes them. osToolsBridgeProvider goes to StoryPresenter and InGameMenuDialogPresenter.
   * osBringUserBackAppReminderBridgeProvider goes to the story teller. The other five are read
   * only by their accessors.
   */
  private Provider<OsToolsBridge> osToolsBridgeProvider;

  private Provider<OsKeepAliveLockBridge> osKeepAliveLockBridgeProvider;

  private Provider<OsNotificationsBridge> osNotificationsBridgeProvider;

  private Provider<OsNotificationScheduleBridge> osNotificationScheduleBridgeProvider;

  private Provider<OsPurchaseBridge> osPurchaseBridgeProvider;

  private Provider<OsAdsBridge> osAdsBridgeProvider;

  private Provider<OsBringUserBackAppReminderBridge> osBringUserBackAppReminderBridgeProvider;

  /**
   * Read only by componentsHolder(); no session factory in initialize takes it.
   */
  private Provider<ComponentsHolder> componentsHolderProvider;

  /**
   * Among the session bindings, only the story teller factory takes the clock, besides the clock()
   * accessor.
   */
  private Provider<Clock> clockProvider;

  /**
   * Passed to each of the five screen and dialog factories built in initialize, together with the
   * router, fonts, texts, audio and textures providers.
   */
  private Provider<GdxContext> gdxContextProvider;

  /**
   * Holds an AppStateManager even though the field is named for events. It is filled from the
   * parent's appEventsManager() and feeds StoryPresenter and BackgroundQuestNotifications.
   */
  private Provider<AppStateManager> appEventsManagerProvider;

  /**
   * Feeds StoryPresenter and DonatePresenter.
   */
  private Provider<RxHelper> rxHelperProvider;

  /**
   * Feeds the story teller, StoryPresenter and BackgroundQuestNotifications, so all three share
   * the parent's TextsManager.
   */
  private Provider<TextsManager> textsManagerProvider;

  /**
   * Typed as AudioManager and filled from the parent's soundsManager(). It is read only by the
   * soundsManager() accessor.
   */
  private Provider<AudioManager> soundsManagerProvider;

  /**
   * Read only by the fontsManager() accessor.
   */
  private Provider<FontsManager> fontsManagerProvider;

  /**
   * Typed as ThemesManager and filled from the parent's texturesManager(). It is read only by its
   * accessor.
   */
  private Provider<ThemesManager> texturesManagerProvider;

  /**
   * Among the session bindings, only StoryPresenter takes it.
   */
  private Provider<AdsManager> adsManagerProvider;

  /**
   * Typed as DonateManager and filled from the parent's purchaseManager(). It feeds the story
   * teller, StoryPresenter and DonatePresenter.
   */
  private Provider<DonateManager> purchaseManagerProvider;

  /**
   * Feeds the story teller and StoryPresenter.
   */
  private Provider<GameManager> gameManagerProvider;

  /**
   * Feeds the story teller, StoryPresenter and BackgroundQuestNotifications.
   */
  private Provider<QuestManager> questManagerProvider;

  /**
   * Among the session bindings, only the story teller factory takes the DAO.
   */
  private Provider<GameStateDao> gameStateDaoProvider;

  /**
   * Feeds the story teller, StoryPresenter and DonatePresenter.
   */
  private Provider<GameSaveManager> gameSaveManagerProvider;

  /**
   * Feeds the story teller and BackgroundQuestNotifications.
   */
  private Provider<NotificationsManager> notificationsManagerProvider;

  /**
   * This field and the next four view-support providers make up the shared argument set of every
   * screen and dialog factory built in initialize.
   */
  private Provider<Fonts> fontsProvider;

  private Provider<Audio> audioProvider;

  private Provider<Texts> textsProvider;

  private Provider<Textures> texturesProvider;

  private Provider<KRQRouter> routerProvider;

  private Provider<LaunchScreen> launchProvider;

  /**
   * This field and the next four providers come straight from the parent. They are read only by
   * their accessors here.
   */
  private Provider<MenuScreen> mainMenuProvider;

  private Provider<AskBeforeNewGameDialog> askBeforeNewGameDialogProvider;

  private Provider<SettingsDialog> settingsDialogProvider;

  private Provider<InfoDialog> questInfoDialogProvider;

  private Provider<BackgroundMusic> backgroundMusicProvider;

  /**
   * Wrapped in DoubleCheck, so one StoryTeller exists per component instance. StoryPresenter,
   * BackgroundQuestNotifications and storyTeller() all see that same object.
   */
  private Provider<StoryTeller> storyTellerProvider;

  /**
   * Not wrapped in DoubleCheck, so this component caches nothing for it; each get goes back to
   * StoryPresenter_Factory.
   */
  private Provider<StoryPresenter> storyPresenterProvider;

  /**
   * Cached per component like the story teller, and built from it.
   */
  private Provider<BackgroundQuestNotifications> backgroundQuestNotificationsProvider;

  /**
   * Uncached. Each story() call asks StoryScreen_Factory again.
   */
  private Provider<StoryScreen> storyScreenProvider;

  /**
   * The only constructor dependency passed for this presenter is the OS tools bridge.
   */
  private Provider<InGameMenuDialogPresenter> inGameMenuDialogPresenterProvider;

  private Provider<InGameMenu> inGameMenuProvider;

  /**
   * This presenter's factory receives no providers at all, only a no-op members injector; the same
   * holds for askPresenterProvider.
   */
  private Provider<InfoAboutTimersPresenter> infoAboutTimersPresenterProvider;

  private Provider<InfoAboutTimersDialog> infoAboutTimersDialogProvider;

  private Provider<AskPresenter> askPresenterProvider;

  private Provider<AskDialog> askDialogProvider;

  /**
   * Takes rxHelper, the DonateManager and the save manager, and feeds only the donate dialog
   * factory.
   */
  private Provider<DonatePresenter> donatePresenterProvider;

  private Provider<DonateDialog> donateDialogProvider;

  /**
   * Private, so build is the only path to an instance. The assert runs only when assertions are
   * enabled. Every field stays null until initialize returns.
   */
  private DaggerGameSessionPresentationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * The Builder constructor is private, so this is the only way to get one. Each call returns a
   * fresh builder with neither input set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: a provider field must be assigned before it is passed as an argument. The
   * factory receives the field's current value. For example, moving the storyTellerProvider
   * assignment below storyPresenterProvider would hand StoryPresenter_Factory a null instead of
   * the cached story teller.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each adapter gets builder.appPresentationComponent. build has already rejected a missing
    // parent, so no adapter holds null.
    this.osToolsBridgeProvider =
        new OsToolsBridgeProvider(builder.appPresentationComponent);
    this.osKeepAliveLockBridgeProvider =
        new OsKeepAliveLockBridgeProvider(builder.appPresentationComponent);
    this.osNotificationsBridgeProvider =
        new OsNotificationsBridgeProvider(builder.appPresentationComponent);
    this.osNotificationScheduleBridgeProvider =
        new OsNotificationScheduleBridgeProvider(builder.appPresentationComponent);
    this.osPurchaseBridgeProvider =
        new OsPurchaseBridgeProvider(builder.appPresentationComponent);
    this.osAdsBridgeProvider =
        new OsAdsBridgeProvider(builder.appPresentationComponent);
    this.osBringUserBackAppReminderBridgeProvider =
        new OsBringUserBackAppReminderBridgeProvider(builder.appPresentationComponent);
    this.componentsHolderProvider =
        new ComponentsHolderProvider(builder.appPresentationComponent);
    this.clockProvider = new ClockProvider(builder.appPresentationComponent);
    this.gdxContextProvider = new GdxContextProvider(builder.appPresentationComponent);
    this.appEventsManagerProvider =
        new AppEventsManagerProvider(builder.appPresentationComponent);
    this.rxHelperProvider = new RxHelperProvider(builder.appPresentationComponent);
    this.textsManagerProvider = new TextsManagerProvider(builder.appPresentationComponent);
    this.soundsManagerProvider = new SoundsManagerProvider(builder.appPresentationComponent);
    this.fontsManagerProvider = new FontsManagerProvider(builder.appPresentationComponent);
    this.texturesManagerProvider =
        new TexturesManagerProvider(builder.appPresentationComponent);
    this.adsManagerProvider = new AdsManagerProvider(builder.appPresentationComponent);
    this.purchaseManagerProvider =
        new PurchaseManagerProvider(builder.appPresentationComponent);
    this.gameManagerProvider = new GameManagerProvider(builder.appPresentationComponent);
    this.questManagerProvider = new QuestManagerProvider(builder.appPresentationComponent);
    this.gameStateDaoProvider = new GameStateDaoProvider(builder.appPresentationComponent);
    this.gameSaveManagerProvider =
        new GameSaveManagerProvider(builder.appPresentationComponent);
    this.notificationsManagerProvider =
        new NotificationsManagerProvider(builder.appPresentationComponent);
    // This group of four and the router below feed each view factory. Each forwards to the parent,
    // so screens share whatever objects the parent returns.
    this.fontsProvider = new FontsProvider(builder.appPresentationComponent);
    this.audioProvider = new AudioProvider(builder.appPresentationComponent);
    this.textsProvider = new TextsProvider(builder.appPresentationComponent);
    this.texturesProvider = new TexturesProvider(builder.appPresentationComponent);
    // launch, mainMenu, the two menu dialogs, questInfoDialog and backgroundMusic also come from
    // the parent and are served only through their accessors.
    this.routerProvider = new RouterProvider(builder.appPresentationComponent);
    this.launchProvider = new LaunchProvider(builder.appPresentationComponent);
    this.mainMenuProvider = new MainMenuProvider(builder.appPresentationComponent);
    this.askBeforeNewGameDialogProvider =
        new AskBeforeNewGameDialogProvider(builder.appPresentationComponent);
    this.settingsDialogProvider = new SettingsDialogProvider(builder.appPresentationComponent);
    this.questInfoDialogProvider = new QuestInfoDialogProvider(builder.appPresentationComponent);
    this.backgroundMusicProvider = new BackgroundMusicProvider(builder.appPresentationComponent);
    // DoubleCheck.provider builds the StoryTeller through the module factory on the first get and
    // returns that same instance afterwards. It locks around creation, so concurrent first calls
    // still get one object. The module comes from the builder and is never null, because build
    // supplies a default.
    this.storyTellerProvider =
        DoubleCheck.provider(
            GameSessionModule_StoryTellerFactory.create(
                builder.gameSessionModule,
                clockProvider,
                questManagerProvider,
                gameManagerProvider,
                gameStateDaoProvider,
                gameSaveManagerProvider,
                notificationsManagerProvider,
                osBringUserBackAppReminderBridgeProvider,
                textsManagerProvider,
                purchaseManagerProvider));
    // noOp members injectors mean nothing is injected after construction; every dependency arrives
    // through the constructor arguments listed. storyTellerProvider must already be the cached
    // provider assigned above.
    this.storyPresenterProvider =
        StoryPresenter_Factory.create(
            MembersInjectors.<StoryPresenter>noOp(),
            rxHelperProvider,
            appEventsManagerProvider,
            textsManagerProvider,
            osToolsBridgeProvider,
            adsManagerProvider,
            questManagerProvider,
            gameManagerProvider,
            gameSaveManagerProvider,
            purchaseManagerProvider,
            storyTellerProvider);
    // Cached like the story teller. It receives storyTellerProvider, so the notifications and
    // StoryPresenter work against the same StoryTeller within this component.
    this.backgroundQuestNotificationsProvider =
        DoubleCheck.provider(
            GameSessionModule_BackgroundQuestNotificationsFactory.create(
                builder.gameSessionModule,
                notificationsManagerProvider,
                appEventsManagerProvider,
                textsManagerProvider,
                questManagerProvider,
                storyTellerProvider));
    // Needs both storyPresenterProvider and backgroundQuestNotificationsProvider already assigned.
    // The screen receives the cached notifications object alongside a presenter from the uncached
    // factory.
    this.storyScreenProvider =
        StoryScreen_Factory.create(
            MembersInjectors.<StoryScreen>noOp(),
            gdxContextProvider,
            routerProvider,
            fontsProvider,
            textsProvider,
            audioProvider,
            texturesProvider,
            storyPresenterProvider,
            backgroundQuestNotificationsProvider);
    // Must be assigned before inGameMenuProvider, which takes it as its last argument.
    this.inGameMenuDialogPresenterProvider =
        InGameMenuDialogPresenter_Factory.create(
            MembersInjectors.<InGameMenuDialogPresenter>noOp(), osToolsBridgeProvider);
    // Built from the same gdx context, router, fonts, texts, audio and textures providers as the
    // other dialogs, plus its own presenter.
    this.inGameMenuProvider =
        InGameMenu_Factory.create(
            MembersInjectors.<InGameMenu>noOp(),
            gdxContextProvider,
            routerProvider,
            fontsProvider,
            textsProvider,
            audioProvider,
            texturesProvider,
            inGameMenuDialogPresenterProvider);
    // Assigned ahead of infoAboutTimersDialogProvider, which captures it.
    this.infoAboutTimersPresenterProvider =
        InfoAboutTimersPresenter_Factory.create(MembersInjectors.<InfoAboutTimersPresenter>noOp());
    this.infoAboutTimersDialogProvider =
        InfoAboutTimersDialog_Factory.create(
            MembersInjectors.<InfoAboutTimersDialog>noOp(),
            gdxContextProvider,
            routerProvider,
            fontsProvider,
            textsProvider,
            audioProvider,
            texturesProvider,
            infoAboutTimersPresenterProvider);
    // Like the timers presenter, built with no constructor dependencies. It must precede
    // askDialogProvider.
    this.askPresenterProvider = AskPresenter_Factory.create(MembersInjectors.<AskPresenter>noOp());
    this.askDialogProvider =
        AskDialog_Factory.create(
            MembersInjectors.<AskDialog>noOp(),
            gdxContextProvider,
            routerProvider,
            fontsProvider,
            textsProvider,
            audioProvider,
            texturesProvider,
            askPresenterProvider);
    // Must precede donateDialogProvider. It shares the parent's DonateManager and save manager
    // with the story teller and StoryPresenter.
    this.donatePresenterProvider =
        DonatePresenter_Factory.create(
            MembersInjectors.<DonatePresenter>noOp(),
            rxHelperProvider,
            purchaseManagerProvider,
            gameSaveManagerProvider);
    // The last binding. Nothing in this component depends on it, so it can be assigned last.
    this.donateDialogProvider =
        DonateDialog_Factory.create(
            MembersInjectors.<DonateDialog>noOp(),
            gdxContextProvider,
            routerProvider,
            fontsProvider,
            textsProvider,
            audioProvider,
            texturesProvider,
            donatePresenterProvider);
  }

  /**
   * Accessors for parent-supplied types call the adapter, which calls the parent again each time.
   * The result is exactly what the parent returns, and a null from the parent becomes a
   * NullPointerException.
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

  /**
   * Returns the parent's soundsManager() result, typed as AudioManager.
   */
  @Override
  public AudioManager soundsManager() {
    return soundsManagerProvider.get();
  }

  @Override
  public FontsManager fontsManager() {
    return fontsManagerProvider.get();
  }

  /**
   * Returns the parent's texturesManager() result, typed as ThemesManager.
   */
  @Override
  public ThemesManager texturesManager() {
    return texturesManagerProvider.get();
  }

  @Override
  public AdsManager adsManager() {
    return adsManagerProvider.get();
  }

  /**
   * Returns the parent's purchaseManager() result, typed as DonateManager.
   */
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

  @Override
  public KRQRouter router() {
    return routerProvider.get();
  }

  @Override
  public LaunchScreen launch() {
    return launchProvider.get();
  }

  @Override
  public MenuScreen mainMenu() {
    return mainMenuProvider.get();
  }

  @Override
  public AskBeforeNewGameDialog askBeforeNewGameDialog() {
    return askBeforeNewGameDialogProvider.get();
  }

  @Override
  public SettingsDialog settingsDialog() {
    return settingsDialogProvider.get();
  }

  @Override
  public InfoDialog questInfoDialog() {
    return questInfoDialogProvider.get();
  }

  @Override
  public BackgroundMusic backgroundMusic() {
    return backgroundMusicProvider.get();
  }

  /**
   * Returns the one cached StoryTeller for this component, creating it on the first call anywhere
   * in the graph.
   */
  @Override
  public StoryTeller storyTeller() {
    return storyTellerProvider.get();
  }

  /**
   * Goes through StoryScreen_Factory on each call; this component keeps no StoryScreen of its own.
   */
  @Override
  public StoryScreen story() {
    return storyScreenProvider.get();
  }

  /**
   * Also served through an uncached factory, with a presenter from
   * InGameMenuDialogPresenter_Factory.
   */
  @Override
  public InGameMenu inGameMenuDialog() {
    return inGameMenuProvider.get();
  }

  @Override
  public InfoAboutTimersDialog infoAboutTimersDialog() {
    return infoAboutTimersDialogProvider.get();
  }

  @Override
  public AskDialog askDialog() {
    return askDialogProvider.get();
  }

  /**
   * Served through DonateDialog_Factory with a presenter from DonatePresenter_Factory; neither is
   * cached here.
   */
  @Override
  public DonateDialog donateDialog() {
    return donateDialogProvider.get();
  }

  /**
   * Collects the two inputs the component needs. Only the parent component is mandatory, and build
   * reads both fields when it constructs the component.
   */
  public static final class Builder {
    /**
     * Left null until set or until build fills in a default. After the first build it stays set,
     * so later builds reuse the same module instance.
     */
    private GameSessionModule gameSessionModule;

    /**
     * Required input. build throws if it is still null.
     */
    private AppPresentationComponent appPresentationComponent;

    private Builder() {}

    /**
     * Each call creates a new component from the current builder state. Setting a different module
     * or parent afterwards affects only later builds, because initialize has already passed the
     * old references into the providers.
     */
    public GameSessionPresentationComponent build() {
      // A missing module is replaced by a fresh GameSessionModule, so callers may omit
      // gameSessionModule(...).
      if (gameSessionModule == null) {
        this.gameSessionModule = new GameSessionModule();
      }
      // Fails before any wiring, with a message of the form "<canonical name of
      // AppPresentationComponent> must be set".
      if (appPresentationComponent == null) {
        throw new IllegalStateException(
            AppPresentationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGameSessionPresentationComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder gameSessionPresentationModule(
        GameSessionPresentationModule gameSessionPresentationModule) {
      // Rejects null even though the argument is then discarded; the builder keeps no field for
      // this module.
      Preconditions.checkNotNull(gameSessionPresentationModule);
      return this;
    }

    /**
     * A null argument throws NullPointerException at once, not at build. Calling again replaces
     * the earlier module.
     */
    public Builder gameSessionModule(GameSessionModule gameSessionModule) {
      this.gameSessionModule = Preconditions.checkNotNull(gameSessionModule);
      return this;
    }

    /**
     * The null check happens here, so build only has to detect the case where this setter was
     * never called.
     */
    public Builder appPresentationComponent(
        AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = Preconditions.checkNotNull(appPresentationComponent);
      return this;
    }
  }

  /**
   * Wraps the parent's osToolsBridge() as a Provider. This is what StoryPresenter and
   * InGameMenuDialogPresenter receive, and it holds no instance of its own.
   */
  private static class OsToolsBridgeProvider implements Provider<OsToolsBridge> {
    private final AppPresentationComponent appPresentationComponent;

    /**
     * Stores the reference without checking it; build has already ensured the parent is non-null.
     */
    OsToolsBridgeProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public OsToolsBridge get() {
      // Asks the parent afresh on every get. If the parent returns null,
      // Preconditions.checkNotNull throws NullPointerException with this message, so consumers
      // never receive null from here.
      return Preconditions.checkNotNull(
          appPresentationComponent.osToolsBridge(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the parent's osKeepAliveLockBridge(); only the matching accessor reads it.
   */
  private static class OsKeepAliveLockBridgeProvider implements Provider<OsKeepAliveLockBridge> {
    private final AppPresentationComponent appPresentationComponent;

    OsKeepAliveLockBridgeProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public OsKeepAliveLockBridge get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.osKeepAliveLockBridge(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the parent's osNotificationsBridge(); only its accessor reads it.
   */
  private static class OsNotificationsBridgeProvider implements Provider<OsNotificationsBridge> {
    private final AppPresentationComponent appPresentationComponent;

    OsNotificationsBridgeProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public OsNotificationsBridge get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.osNotificationsBridge(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the parent's osNotificationScheduleBridge(); only its accessor reads it.
   */
  private static class OsNotificationScheduleBridgeProvider
      implements Provider<OsNotificationScheduleBridge> {
    private final AppPresentationComponent appPresentationComponent;

    OsNotificationScheduleBridgeProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public OsNotificationScheduleBridge get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.osNotificationScheduleBridge(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the parent's osPurchaseBridge(); only its accessor reads it.
   */
  private static class OsPurchaseBridgeProvider implements Provider<OsPurchaseBridge> {
    private final AppPresentationComponent appPresentationComponent;

    OsPurchaseBridgeProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public OsPurchaseBridge get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.osPurchaseBridge(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the parent's osAdsBridge(); only its accessor reads it.
   */
  private static class OsAdsBridgeProvider implements Provider<OsAdsBridge> {
    private final AppPresentationComponent appPresentationComponent;

    OsAdsBridgeProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public OsAdsBridge get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.osAdsBridge(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the parent's osBringUserBackAppReminderBridge(). The cached story teller asks it when
   * first created.
   */
  private static class OsBringUserBackAppReminderBridgeProvider
      implements Provider<OsBringUserBackAppReminderBridge> {
    private final AppPresentationComponent appPresentationComponent;

    OsBringUserBackAppReminderBridgeProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public OsBringUserBackAppReminderBridge get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.osBringUserBackAppReminderBridge(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the parent's componentsHolder(), with the same per-call null check as the other
   * adapters.
   */
  private static class ComponentsHolderProvider implements Provider<ComponentsHolder> {
    private final AppPresentationComponent appPresentationComponent;

    ComponentsHolderProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public ComponentsHolder get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.componentsHolder(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the parent's clock(). The story teller receives this provider, so which Clock it gets is
   * decided by the parent.
   */
  private static class ClockProvider implements Provider<Clock> {
    private final AppPresentationComponent appPresentationComponent;

    ClockProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public Clock get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.clock(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the parent's gdxContext() for the five view factories.
   */
  private static class GdxContextProvider implements Provider<GdxContext> {
    private final AppPresentationComponent appPresentationComponent;

    GdxContextProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public GdxContext get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.gdxContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls the parent's appEventsManager(), which returns an AppStateManager.
   */
  private static class AppEventsManagerProvider implements Provider<AppStateManager> {
    private final AppPresentationComponent appPresentationComponent;

    AppEventsManagerProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public AppStateManager get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.appEventsManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the parent's rxHelper() for StoryPresenter and DonatePresenter.
   */
  private static class RxHelperProvider implements Provider<RxHelper> {
    private final AppPresentationComponent appPresentationComponent;

    RxHelperProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public RxHelper get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.rxHelper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the parent's textsManager(), shared by the story teller, StoryPresenter and the
   * background notifications.
   */
  private static class TextsManagerProvider implements Provider<TextsManager> {
    private final AppPresentationComponent appPresentationComponent;

    TextsManagerProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public TextsManager get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.textsManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls the parent's soundsManager() and returns it as an AudioManager.
   */
  private static class SoundsManagerProvider implements Provider<AudioManager> {
    private final AppPresentationComponent appPresentationComponent;

    SoundsManagerProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public AudioManager get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.soundsManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the parent's fontsManager(); only its accessor reads it.
   */
  private static class FontsManagerProvider implements Provider<FontsManager> {
    private final AppPresentationComponent appPresentationComponent;

    FontsManagerProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public FontsManager get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.fontsManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls the parent's texturesManager() and returns it as a ThemesManager.
   */
  private static class TexturesManagerProvider implements Provider<ThemesManager> {
    private final AppPresentationComponent appPresentationComponent;

    TexturesManagerProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public ThemesManager get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.texturesManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the parent's adsManager() for StoryPresenter.
   */
  private static class AdsManagerProvider implements Provider<AdsManager> {
    private final AppPresentationComponent appPresentationComponent;

    AdsManagerProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public AdsManager get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.adsManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls the parent's purchaseManager() and returns it as a DonateManager for the story teller
   * and both presenters that take it.
   */
  private static class PurchaseManagerProvider implements Provider<DonateManager> {
    private final AppPresentationComponent appPresentationComponent;

    PurchaseManagerProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public DonateManager get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.purchaseManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the parent's gameManager() for the story teller and StoryPresenter.
   */
  private static class GameManagerProvider implements Provider<GameManager> {
    private final AppPresentationComponent appPresentationComponent;

    GameManagerProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public GameManager get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.gameManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the parent's questManager() for the story teller, StoryPresenter and the background
   * notifications.
   */
  private static class QuestManagerProvider implements Provider<QuestManager> {
    private final AppPresentationComponent appPresentationComponent;

    QuestManagerProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public QuestManager get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.questManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the parent's gameStateDao(), which only the story teller factory takes.
   */
  private static class GameStateDaoProvider implements Provider<GameStateDao> {
    private final AppPresentationComponent appPresentationComponent;

    GameStateDaoProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public GameStateDao get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.gameStateDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the parent's gameSaveManager() for the story teller, StoryPresenter and DonatePresenter.
   */
  private static class GameSaveManagerProvider implements Provider<GameSaveManager> {
    private final AppPresentationComponent appPresentationComponent;

    GameSaveManagerProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public GameSaveManager get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.gameSaveManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the parent's notificationsManager() for the story teller and the background
   * notifications.
   */
  private static class NotificationsManagerProvider implements Provider<NotificationsManager> {
    private final AppPresentationComponent appPresentationComponent;

    NotificationsManagerProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public NotificationsManager get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.notificationsManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the parent's fonts(), passed to every view factory.
   */
  private static class FontsProvider implements Provider<Fonts> {
    private final AppPresentationComponent appPresentationComponent;

    FontsProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public Fonts get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.fonts(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the parent's audio(), passed to every view factory.
   */
  private static class AudioProvider implements Provider<Audio> {
    private final AppPresentationComponent appPresentationComponent;

    AudioProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public Audio get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.audio(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the parent's texts(), passed to every view factory.
   */
  private static class TextsProvider implements Provider<Texts> {
    private final AppPresentationComponent appPresentationComponent;

    TextsProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public Texts get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.texts(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the parent's textures(), passed to every view factory.
   */
  private static class TexturesProvider implements Provider<Textures> {
    private final AppPresentationComponent appPresentationComponent;

    TexturesProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public Textures get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.textures(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the parent's router(). Each session screen and dialog built here receives it, so all of
   * them route through the parent's KRQRouter.
   */
  private static class RouterProvider implements Provider<KRQRouter> {
    private final AppPresentationComponent appPresentationComponent;

    RouterProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public KRQRouter get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.router(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls the parent's launch() for the launch() accessor.
   */
  private static class LaunchProvider implements Provider<LaunchScreen> {
    private final AppPresentationComponent appPresentationComponent;

    LaunchProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public LaunchScreen get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.launch(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls the parent's mainMenu() for the mainMenu() accessor.
   */
  private static class MainMenuProvider implements Provider<MenuScreen> {
    private final AppPresentationComponent appPresentationComponent;

    MainMenuProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public MenuScreen get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.mainMenu(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the parent's askBeforeNewGameDialog(); only its accessor reads it.
   */
  private static class AskBeforeNewGameDialogProvider implements Provider<AskBeforeNewGameDialog> {
    private final AppPresentationComponent appPresentationComponent;

    AskBeforeNewGameDialogProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public AskBeforeNewGameDialog get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.askBeforeNewGameDialog(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the parent's settingsDialog(); only its accessor reads it.
   */
  private static class SettingsDialogProvider implements Provider<SettingsDialog> {
    private final AppPresentationComponent appPresentationComponent;

    SettingsDialogProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public SettingsDialog get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.settingsDialog(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls the parent's questInfoDialog() and returns an InfoDialog.
   */
  private static class QuestInfoDialogProvider implements Provider<InfoDialog> {
    private final AppPresentationComponent appPresentationComponent;

    QuestInfoDialogProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public InfoDialog get() {
      return Preconditions.checkNotNull(
          appPresentationComponent.questInfoDialog(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps the parent's backgroundMusic(), the last of the parent-backed bindings; only its
   * accessor reads it.
   */
  private static class BackgroundMusicProvider implements Provider<BackgroundMusic> {
    private final AppPresentationComponent appPresentationComponent;

    BackgroundMusicProvider(AppPresentationComponent appPresentationComponent) {
      this.appPresentationComponent = appPresentationComponent;
    }

    @Override
    public BackgroundMusic get() {
      // Like every adapter above, it returns the parent's object unchanged or throws
      // NullPointerException when the parent yields null.
      return Preconditions.checkNotNull(
          appPresentationComponent.backgroundMusic(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
