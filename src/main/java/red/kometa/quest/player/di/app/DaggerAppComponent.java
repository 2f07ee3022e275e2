/*
 * Wires the application's object graph. The nested Builder collects module instances and a
 * PlatformComponent, and initialize chains providers so that each factory receives the providers
 * of the objects it depends on. The public accessors then hand out instances. Platform bridges are
 * fetched from the PlatformComponent on each request, while every module-backed provider is
 * wrapped by DoubleCheck, so its object is created on the first get() and reused for the life of
 * this component. Providers are assigned in dependency order because each factory captures the
 * provider fields that are already set when it is created.
 */
package red.kometa.quest.player.di.app;

import com.badlogic.gdx.Preferences;
import com.tickaroo.tikxml.TikXml;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.melnozo.theatre.GdxContext;
import org.threeten.bp.Clock;

import red.kometa.quest.player.ComponentsHolder;
import red.kometa.quest.player.di.PlatformComponent;
import red.kometa.quest.player.di.rx.RxModule;
import red.kometa.quest.player.di.rx.RxModule_RxHelperFactory;
import red.kometa.quest.player.model.RxHelper;
import red.kometa.quest.player.model.managers.AppStateManager;
import red.kometa.quest.player.model.managers.ads.AdsManager;
import red.kometa.quest.player.model.managers.audio.AudioManager;
import red.kometa.quest.player.model.managers.audio.AudioPrefsDao;
import red.kometa.quest.player.model.managers.fonts.FontsManager;
import red.kometa.quest.player.model.managers.fonts.FontsPrefsDao;
import red.kometa.quest.player.model.managers.gamemanager.GameManager;
import red.kometa.quest.player.model.managers.gamemanager.GameManagerPrefsDao;
import red.kometa.quest.player.model.managers.notifications.NotificationsManager;
import red.kometa.quest.player.model.managers.purchases.DonateDao;
import red.kometa.quest.player.model.managers.purchases.DonateManager;
import red.kometa.quest.player.model.managers.story.GameSaveManager;
import red.kometa.quest.player.model.managers.story.QuestDao;
import red.kometa.quest.player.model.managers.story.QuestDataSource;
import red.kometa.quest.player.model.managers.story.QuestManager;
import red.kometa.quest.player.model.managers.story.state.GameStateDao;
import red.kometa.quest.player.model.managers.story.state.GameStateDataSource;
import red.kometa.quest.player.model.managers.texts.LocalesDataSource;
import red.kometa.quest.player.model.managers.texts.LocalesRepository;
import red.kometa.quest.player.model.managers.texts.StoryStringsValuesRepository;
import red.kometa.quest.player.model.managers.texts.TextsManager;
import red.kometa.quest.player.model.managers.texts.TextsPrefsDao;
import red.kometa.quest.player.model.managers.texts.UiStringsValuesRepository;
import red.kometa.quest.player.model.managers.themes.TexturesPrefsDao;
import red.kometa.quest.player.model.managers.themes.ThemesManager;
import red.kometa.quest.player.model.managers.themes.ThemesValuesDataStore;
import red.kometa.quest.player.model.managers.themes.ThemesValuesRepository;
import red.kometa.quest.player.model.osbridges.OsAdsBridge;
import red.kometa.quest.player.model.osbridges.OsBringUserBackAppReminderBridge;
import red.kometa.quest.player.model.osbridges.OsKeepAliveLockBridge;
import red.kometa.quest.player.model.osbridges.OsNotificationScheduleBridge;
import red.kometa.quest.player.model.osbridges.OsNotificationsBridge;
import red.kometa.quest.player.model.osbridges.OsPurchaseBridge;
import red.kometa.quest.player.model.osbridges.OsToolsBridge;

/**
 * Implements AppComponent by delegating every accessor to a provider field filled once in
 * initialize; instances can only come from Builder.build().
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * This and the next six bridge fields are plain adapters over the platform component, with no
   * caching added here.
   */
  private Provider<OsToolsBridge> osToolsBridgeProvider;

  private Provider<OsKeepAliveLockBridge> osKeepAliveLockBridgeProvider;

  private Provider<OsNotificationsBridge> osNotificationsBridgeProvider;

  private Provider<OsNotificationScheduleBridge> osNotificationScheduleBridgeProvider;

  private Provider<OsPurchaseBridge> osPurchaseBridgeProvider;

  private Provider<OsAdsBridge> osAdsBridgeProvider;

  private Provider<OsBringUserBackAppReminderBridge> osBringUserBackAppReminderBridgeProvider;

  /**
   * This field and the module-backed fields below hold DoubleCheck-wrapped providers, which act as
   * per-component singletons.
   */
  private Provider<Clock> clockProvider;

  private Provider<ComponentsHolder> componentsHolderProvider;

  private Provider<GdxContext> gdxContextProvider;

  /**
   * Holds an AppStateManager despite its name; it is exposed through appEventsManager().
   */
  private Provider<AppStateManager> appEventsManagerProvider;

  private Provider<RxHelper> rxHelperProvider;

  private Provider<TikXml> tikXmlProvider;

  /**
   * Typed as a repository although named as a DAO; it is one of the two string sources that
   * textsManager combines.
   */
  private Provider<UiStringsValuesRepository> uiStringsValuesDaoProvider;

  private Provider<StoryStringsValuesRepository> storyStringsValuesDaoProvider;

  private Provider<LocalesDataSource> localesDataSourceProvider;

  private Provider<LocalesRepository> localesRepositoryProvider;

  /**
   * Single Preferences provider shared by every prefs-backed DAO and by the game state data
   * source, so they all read and write through one instance.
   */
  private Provider<Preferences> appPreferenesProvider;

  private Provider<TextsPrefsDao> textsPrefsDaoProvider;

  private Provider<TextsManager> textsManagerProvider;

  private Provider<AudioPrefsDao> audioPrefsDaoProvider;

  private Provider<AudioManager> audioManagerProvider;

  private Provider<FontsPrefsDao> fontsPrefsDaoProvider;

  private Provider<ThemesValuesDataStore> themesValuesDataStoreProvider;

  private Provider<ThemesValuesRepository> themesValuesRepositoryProvider;

  private Provider<TexturesPrefsDao> texturesPrefsDaoProvider;

  /**
   * Holds the ThemesManager built by TexturesModule; the same instance is also injected into the
   * fonts manager.
   */
  private Provider<ThemesManager> texturesManagerProvider;

  private Provider<FontsManager> fontsManagerProvider;

  private Provider<AdsManager> adsManagerProvider;

  private Provider<DonateDao> donateDaoProvider;

  /**
   * Holds a DonateManager, served by purchaseManager().
   */
  private Provider<DonateManager> purchaseManagerProvider;

  private Provider<GameManagerPrefsDao> gameManagerPrefsDaoProvider;

  private Provider<GameManager> gameManagerProvider;

  private Provider<QuestDataSource> questDataSourceProvider;

  private Provider<QuestDao> questDaoProvider;

  private Provider<QuestManager> questManagerProvider;

  private Provider<GameStateDataSource> gameStateDataSourceProvider;

  private Provider<GameStateDao> gameStateDaoProvider;

  private Provider<GameSaveManager> gameSaveManagerProvider;

  private Provider<NotificationsManager> notificationsManagerProvider;

  /**
   * Reached only through Builder.build(), which has already filled every module field and rejected
   * a missing AppModule or PlatformComponent; the assert is checked only when assertions are
   * enabled.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for constructing the component: set at least appModule and platformComponent, then
   * call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call receives the current value of the provider fields it
   * needs, so a field must be assigned before any later factory that uses it; if it is moved below
   * its consumer, that consumer captures null and fails on first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The bridges are not wrapped in DoubleCheck, so each get() asks platformComponent again;
    // whether the same object comes back is up to the PlatformComponent.
    this.osToolsBridgeProvider = new PlatformComponentOsToolsBridgeProvider(builder.platformComponent);

    this.osKeepAliveLockBridgeProvider = new PlatformComponentOsKeepAliveLockBridgeProvider(builder.platformComponent);

    this.osNotificationsBridgeProvider = new PlatformComponentOsNotificationsBridgeProvider(builder.platformComponent);

    this.osNotificationScheduleBridgeProvider = new PlatformComponentOsNotificationScheduleBridgeProvider(builder.platformComponent);

    this.osPurchaseBridgeProvider = new PlatformComponentOsPurchaseBridgeProvider(builder.platformComponent);

    this.osAdsBridgeProvider = new PlatformComponentOsAdsBridgeProvider(builder.platformComponent);

    this.osBringUserBackAppReminderBridgeProvider =
        new PlatformComponentOsBringUserBackAppReminderBridgeProvider(builder.platformComponent);

    // Root objects from AppModule that need no other bindings, so they can be created first.
    this.componentsHolderProvider =
        DoubleCheck.provider(AppModule_ComponentsHolderFactory.create(builder.appModule));

    this.clockProvider = DoubleCheck.provider(AppModule_ClockFactory.create(builder.appModule));

    // gdxContextProvider must be set before the strings, locales, preferences, themes and quest
    // factories below, since they all capture it.
    this.gdxContextProvider = DoubleCheck.provider(AppModule_GdxContextFactory.create(builder.appModule));

    this.appEventsManagerProvider =
        DoubleCheck.provider(AppModule_AppEventsManagerFactory.create(builder.appModule));

    // The only binding taken from rxModule, which build() defaults to a new RxModule when none was
    // set.
    this.rxHelperProvider = DoubleCheck.provider(RxModule_RxHelperFactory.create(builder.rxModule));

    // tikXmlProvider is shared by the XML-backed sources created below: UI strings, story strings,
    // theme values, quest data and game state.
    this.tikXmlProvider = DoubleCheck.provider(AppModule_TikXmlFactory.create(builder.appModule));

    // The UI and story string sources get separate DoubleCheck wrappers, so each is a distinct
    // singleton even though both take the same inputs.
    this.uiStringsValuesDaoProvider =
        DoubleCheck.provider(
            TextsModule_UiStringsValuesDaoFactory.create(
                builder.textsModule, gdxContextProvider, tikXmlProvider));

    this.storyStringsValuesDaoProvider =
        DoubleCheck.provider(
            TextsModule_StoryStringsValuesDaoFactory.create(
                builder.textsModule, gdxContextProvider, tikXmlProvider));

    this.localesDataSourceProvider =
        DoubleCheck.provider(
            TextsModule_LocalesDataSourceFactory.create(builder.textsModule, gdxContextProvider));

    // Repository layered over the locales data source assigned just above.
    this.localesRepositoryProvider =
        DoubleCheck.provider(
            TextsModule_LocalesRepositoryFactory.create(
                builder.textsModule, localesDataSourceProvider));

    // Preferences are obtained through gdxContext, so this provider depends on gdxContextProvider
    // having been assigned first.
    this.appPreferenesProvider =
        DoubleCheck.provider(
            AppModule_AppPreferenesFactory.create(builder.appModule, gdxContextProvider));

    this.textsPrefsDaoProvider =
        DoubleCheck.provider(
            TextsModule_TextsPrefsDaoFactory.create(builder.textsModule, appPreferenesProvider));

    // Needs four providers assigned earlier; TextsManager is created only when textsManager() or a
    // dependent first calls get().
    this.textsManagerProvider =
        DoubleCheck.provider(
            TextsModule_TextsManagerFactory.create(
                builder.textsModule,
                uiStringsValuesDaoProvider,
                storyStringsValuesDaoProvider,
                localesRepositoryProvider,
                textsPrefsDaoProvider));

    // Audio settings reuse the shared Preferences provider; AudioManager depends only on this DAO.
    this.audioPrefsDaoProvider =
        DoubleCheck.provider(
            AudioModule_AudioPrefsDaoFactory.create(builder.audioModule, appPreferenesProvider));

    this.audioManagerProvider =
        DoubleCheck.provider(
            AudioModule_AudioManagerFactory.create(builder.audioModule, audioPrefsDaoProvider));

    this.fontsPrefsDaoProvider =
        DoubleCheck.provider(
            FontsModule_FontsPrefsDaoFactory.create(builder.fontsModule, appPreferenesProvider));

    // Theme values are loaded through gdxContext and tikXml, then wrapped by the repository
    // assigned next.
    this.themesValuesDataStoreProvider =
        DoubleCheck.provider(
            TexturesModule_ThemesValuesDataStoreFactory.create(
                builder.texturesModule, gdxContextProvider, tikXmlProvider));

    this.themesValuesRepositoryProvider =
        DoubleCheck.provider(
            TexturesModule_ThemesValuesRepositoryFactory.create(
                builder.texturesModule, themesValuesDataStoreProvider));

    this.texturesPrefsDaoProvider =
        DoubleCheck.provider(
            TexturesModule_TexturesPrefsDaoFactory.create(
                builder.texturesModule, appPreferenesProvider));

    // Combines the theme values repository with the textures prefs DAO; it must precede
    // fontsManagerProvider, which captures this field.
    this.texturesManagerProvider =
        DoubleCheck.provider(
            TexturesModule_TexturesManagerFactory.create(
                builder.texturesModule,
                themesValuesRepositoryProvider,
                texturesPrefsDaoProvider));

    // FontsManager takes the ThemesManager singleton, so fontsManager() and texturesManager()
    // share one ThemesManager.
    this.fontsManagerProvider =
        DoubleCheck.provider(
            FontsModule_FontsManagerFactory.create(
                builder.fontsModule, fontsPrefsDaoProvider, texturesManagerProvider));

    // The ads manager receives the clock singleton and the uncached ads bridge; the same bridge
    // provider is also handed to the purchase manager below.
    this.adsManagerProvider =
        DoubleCheck.provider(
            AdsModule_AdsManagerFactory.create(
                builder.adsModule, clockProvider, osAdsBridgeProvider));

    this.donateDaoProvider =
        DoubleCheck.provider(
            PurchaseModule_DonateDaoFactory.create(
                builder.purchaseModule, appPreferenesProvider));

    // DonateManager needs both the purchase bridge and the ads bridge, plus the donate DAO backed
    // by shared Preferences.
    this.purchaseManagerProvider =
        DoubleCheck.provider(
            PurchaseModule_PurchaseManagerFactory.create(
                builder.purchaseModule,
                donateDaoProvider,
                osPurchaseBridgeProvider,
                osAdsBridgeProvider));

    this.gameManagerPrefsDaoProvider =
        DoubleCheck.provider(
            GameModule_GameManagerPrefsDaoFactory.create(
                builder.gameModule, appPreferenesProvider));

    // GameManager depends only on its prefs DAO, which reads the shared Preferences.
    this.gameManagerProvider =
        DoubleCheck.provider(
            GameModule_GameManagerFactory.create(builder.gameModule, gameManagerPrefsDaoProvider));

    // Quest data flows source to DAO to manager, each step a singleton built from the one before
    // it.
    this.questDataSourceProvider =
        DoubleCheck.provider(
            QuestModule_QuestDataSourceFactory.create(
                builder.questModule, gdxContextProvider, tikXmlProvider));

    this.questDaoProvider =
        DoubleCheck.provider(
            QuestModule_QuestDaoFactory.create(builder.questModule, questDataSourceProvider));

    this.questManagerProvider =
        DoubleCheck.provider(
            QuestModule_QuestManagerFactory.create(builder.questModule, questDaoProvider));

    // Game state storage uses both tikXml and the shared Preferences.
    this.gameStateDataSourceProvider =
        DoubleCheck.provider(
            GameSaveModule_GameStateDataSourceFactory.create(
                builder.gameSaveModule, tikXmlProvider, appPreferenesProvider));

    this.gameStateDaoProvider =
        DoubleCheck.provider(
            GameSaveModule_GameStateDaoFactory.create(
                builder.gameSaveModule, gameStateDataSourceProvider));

    // Receives the same QuestManager singleton that questManager() returns, so saves and the
    // running quest see one instance.
    this.gameSaveManagerProvider =
        DoubleCheck.provider(
            GameSaveModule_GameSaveManagerFactory.create(
                builder.gameSaveModule, gameStateDaoProvider, questManagerProvider));

    // Notifications use only the two platform bridges, so they are fetched from the platform
    // component each time this manager is created.
    this.notificationsManagerProvider =
        DoubleCheck.provider(
            NotificationsModule_NotificationsManagerFactory.create(
                builder.notificationsModule,
                osNotificationsBridgeProvider,
                osNotificationScheduleBridgeProvider));
  }

  /**
   * Each accessor only calls get() on its provider; the platform bridge accessors reach the
   * platform component every time, and the others return the cached singleton after the first
   * call.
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

  /**
   * Returns the AppModule singleton; repeated calls give the same instance within one component.
   */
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

  /**
   * Exposes the AppStateManager stored in appEventsManagerProvider.
   */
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
   * Returns the AudioManager singleton built from the audio prefs DAO.
   */
  @Override
  public AudioManager soundsManager() {
    return audioManagerProvider.get();
  }

  @Override
  public FontsManager fontsManager() {
    return fontsManagerProvider.get();
  }

  /**
   * Returns the ThemesManager, the same instance that was injected into FontsManager.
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
   * Returns the DonateManager held in purchaseManagerProvider.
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

  /**
   * Exposes the same GameStateDao singleton that GameSaveManager was built with.
   */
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
   * Mutable holder for module instances; each setter rejects null and replaces any earlier value,
   * and build() fills any optional module that is still unset.
   */
  public static final class Builder {
    private AppModule appModule;

    private AdsModule adsModule;

    private AudioModule audioModule;

    private FontsModule fontsModule;

    private GameModule gameModule;

    private GameSaveModule gameSaveModule;

    private NotificationsModule notificationsModule;

    private PurchaseModule purchaseModule;

    private QuestModule questModule;

    private RxModule rxModule;

    private TextsModule textsModule;

    private TexturesModule texturesModule;

    private PlatformComponent platformComponent;

    private Builder() {}

    /**
     * Requires appModule and platformComponent. For example,
     * builder().appModule(m).platformComponent(p).build() succeeds, with the other ten modules
     * created by their no-arg constructors. Default modules are stored back into this builder, so
     * a second build() reuses those module objects but gets fresh DoubleCheck singletons.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (adsModule == null) {
        this.adsModule = new AdsModule();
      }
      if (audioModule == null) {
        this.audioModule = new AudioModule();
      }
      if (fontsModule == null) {
        this.fontsModule = new FontsModule();
      }
      if (gameModule == null) {
        this.gameModule = new GameModule();
      }
      if (gameSaveModule == null) {
        this.gameSaveModule = new GameSaveModule();
      }
      if (notificationsModule == null) {
        this.notificationsModule = new NotificationsModule();
      }
      if (purchaseModule == null) {
        this.purchaseModule = new PurchaseModule();
      }
      if (questModule == null) {
        this.questModule = new QuestModule();
      }
      if (rxModule == null) {
        this.rxModule = new RxModule();
      }
      if (textsModule == null) {
        this.textsModule = new TextsModule();
      }
      if (texturesModule == null) {
        this.texturesModule = new TexturesModule();
      }
      // Checked after the defaults are filled, so a failing call still leaves the default modules
      // stored in the builder.
      if (platformComponent == null) {
        throw new IllegalStateException(PlatformComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null argument throws NullPointerException at once rather than being deferred to build().
     */
    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException();
      }
      this.appModule = appModule;
      return this;
    }

    public Builder adsModule(AdsModule adsModule) {
      if (adsModule == null) {
        throw new NullPointerException();
      }
      this.adsModule = adsModule;
      return this;
    }

    public Builder audioModule(AudioModule audioModule) {
      if (audioModule == null) {
        throw new NullPointerException();
      }
      this.audioModule = audioModule;
      return this;
    }

    public Builder fontsModule(FontsModule fontsModule) {
      if (fontsModule == null) {
        throw new NullPointerException();
      }
      this.fontsModule = fontsModule;
      return this;
    }

    public Builder gameModule(GameModule gameModule) {
      if (gameModule == null) {
        throw new NullPointerException();
      }
      this.gameModule = gameModule;
      return this;
    }

    public Builder gameSaveModule(GameSaveModule gameSaveModule) {
      if (gameSaveModule == null) {
        throw new NullPointerException();
      }
      this.gameSaveModule = gameSaveModule;
      return this;
    }

    public Builder notificationsModule(NotificationsModule notificationsModule) {
      if (notificationsModule == null) {
        throw new NullPointerException();
      }
      this.notificationsModule = notificationsModule;
      return this;
    }

    public Builder purchaseModule(PurchaseModule purchaseModule) {
      if (purchaseModule == null) {
        throw new NullPointerException();
      }
      this.purchaseModule = purchaseModule;
      return this;
    }

    public Builder questModule(QuestModule questModule) {
      if (questModule == null) {
        throw new NullPointerException();
      }
      this.questModule = questModule;
      return this;
    }

    public Builder rxModule(RxModule rxModule) {
      if (rxModule == null) {
        throw new NullPointerException();
      }
      this.rxModule = rxModule;
      return this;
    }

    public Builder textsModule(TextsModule textsModule) {
      if (textsModule == null) {
        throw new NullPointerException();
      }
      this.textsModule = textsModule;
      return this;
    }

    public Builder texturesModule(TexturesModule texturesModule) {
      if (texturesModule == null) {
        throw new NullPointerException();
      }
      this.texturesModule = texturesModule;
      return this;
    }

    /**
     * Required: build() throws IllegalStateException if this setter was never called.
     */
    public Builder platformComponent(PlatformComponent platformComponent) {
      if (platformComponent == null) {
        throw new NullPointerException();
      }
      this.platformComponent = platformComponent;
      return this;
    }
  }

  /**
   * Adapts one PlatformComponent accessor to a Provider; the component reference is captured once
   * in initialize and queried on every get().
   */
  private static class PlatformComponentOsToolsBridgeProvider implements Provider<OsToolsBridge> {
    private final PlatformComponent platformComponent;

    PlatformComponentOsToolsBridgeProvider(PlatformComponent platformComponent) {
      this.platformComponent = platformComponent;
    }

    @Override
    public OsToolsBridge get() {
      // A null bridge from the platform component becomes a NullPointerException carrying this
      // message, so null never reaches a consumer.
      return Preconditions.checkNotNull(
          platformComponent.osToolsBridge(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern as above, for the keep-alive lock bridge.
   */
  private static class PlatformComponentOsKeepAliveLockBridgeProvider
      implements Provider<OsKeepAliveLockBridge> {
    private final PlatformComponent platformComponent;

    PlatformComponentOsKeepAliveLockBridgeProvider(PlatformComponent platformComponent) {
      this.platformComponent = platformComponent;
    }

    @Override
    public OsKeepAliveLockBridge get() {
      return Preconditions.checkNotNull(
          platformComponent.osKeepAliveLockBridge(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern as above, for the notifications bridge used by NotificationsManager.
   */
  private static class PlatformComponentOsNotificationsBridgeProvider
      implements Provider<OsNotificationsBridge> {
    private final PlatformComponent platformComponent;

    PlatformComponentOsNotificationsBridgeProvider(PlatformComponent platformComponent) {
      this.platformComponent = platformComponent;
    }

    @Override
    public OsNotificationsBridge get() {
      return Preconditions.checkNotNull(
          platformComponent.osNotificationsBridge(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern as above, for the notification schedule bridge.
   */
  private static class PlatformComponentOsNotificationScheduleBridgeProvider
      implements Provider<OsNotificationScheduleBridge> {
    private final PlatformComponent platformComponent;

    PlatformComponentOsNotificationScheduleBridgeProvider(PlatformComponent platformComponent) {
      this.platformComponent = platformComponent;
    }

    @Override
    public OsNotificationScheduleBridge get() {
      return Preconditions.checkNotNull(
          platformComponent.osNotificationScheduleBridge(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern as above, for the purchase bridge consumed by DonateManager.
   */
  private static class PlatformComponentOsPurchaseBridgeProvider
      implements Provider<OsPurchaseBridge> {
    private final PlatformComponent platformComponent;

    PlatformComponentOsPurchaseBridgeProvider(PlatformComponent platformComponent) {
      this.platformComponent = platformComponent;
    }

    @Override
    public OsPurchaseBridge get() {
      return Preconditions.checkNotNull(
          platformComponent.osPurchaseBridge(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern as above; this bridge is shared by the ads and purchase managers.
   */
  private static class PlatformComponentOsAdsBridgeProvider implements Provider<OsAdsBridge> {
    private final PlatformComponent platformComponent;

    PlatformComponentOsAdsBridgeProvider(PlatformComponent platformComponent) {
      this.platformComponent = platformComponent;
    }

    @Override
    public OsAdsBridge get() {
      return Preconditions.checkNotNull(
          platformComponent.osAdsBridge(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern as above, for the reminder bridge, which is only exposed through an
   * accessor and not injected into any manager here.
   */
  private static class PlatformComponentOsBringUserBackAppReminderBridgeProvider
      implements Provider<OsBringUserBackAppReminderBridge> {
    private final PlatformComponent platformComponent;

    PlatformComponentOsBringUserBackAppReminderBridgeProvider(
        PlatformComponent platformComponent) {
      this.platformComponent = platformComponent;
    }

    @Override
    public OsBringUserBackAppReminderBridge get() {
      return Preconditions.checkNotNull(
          platformComponent.osBringUserBackAppReminderBridge(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
