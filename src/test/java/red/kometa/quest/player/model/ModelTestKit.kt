/*
 * Shared fixtures for model tests on the desktop JVM. They provide real libGDX desktop preferences
 * and files in temp directories, TikXml set up with the game's converters, and a clock whose time
 * can be set. There are also implementations of the OS bridges that record calls or return fixed
 * results. TestModel wires the managers and DAOs over one Preferences object, and its init()
 * starts texts, quest, saves and donations in that order.
 */
package red.kometa.quest.player.model

import com.badlogic.gdx.Files
import com.badlogic.gdx.Preferences
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences
import com.badlogic.gdx.files.FileHandle
import com.tickaroo.tikxml.TikXml
import java.io.File
import java.lang.reflect.Proxy
import org.melnozo.theatre.GdxContext
import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import red.kometa.quest.common.entities.values.FontType
import red.kometa.quest.common.utils.FloatTypeConverter
import red.kometa.quest.common.utils.FontTypeTypeConverter
import red.kometa.quest.common.utils.LocalDateTimeConverter
import red.kometa.quest.player.model.managers.gamemanager.GameManager
import red.kometa.quest.player.model.managers.gamemanager.GameManagerPrefsDao
import red.kometa.quest.player.model.managers.notifications.NotificationsManager
import red.kometa.quest.player.model.managers.notifications.QuestNotification
import red.kometa.quest.player.model.managers.purchases.DonateDao
import red.kometa.quest.player.model.managers.purchases.DonateManager
import red.kometa.quest.player.model.managers.story.GameSaveManager
import red.kometa.quest.player.model.managers.story.QuestDao
import red.kometa.quest.player.model.managers.story.QuestDataSource
import red.kometa.quest.player.model.managers.story.QuestManager
import red.kometa.quest.player.model.managers.story.StoryTeller
import red.kometa.quest.player.model.managers.story.state.GameStateDao
import red.kometa.quest.player.model.managers.story.state.GameStateDataSource
import red.kometa.quest.player.model.managers.texts.LocalesDataSource
import red.kometa.quest.player.model.managers.texts.LocalesRepository
import red.kometa.quest.player.model.managers.texts.StoryStringsValuesRepository
import red.kometa.quest.player.model.managers.texts.TextsManager
import red.kometa.quest.player.model.managers.texts.TextsPrefsDao
import red.kometa.quest.player.model.managers.texts.UiStringsValuesRepository
import red.kometa.quest.player.model.osbridges.OsAdsBridge
import red.kometa.quest.player.model.osbridges.OsBringUserBackAppReminderBridge
import red.kometa.quest.player.model.osbridges.OsNotificationScheduleBridge
import red.kometa.quest.player.model.osbridges.OsNotificationsBridge
import red.kometa.quest.player.model.osbridges.OsPurchaseBridge
import rx.Completable
import rx.Single
import kotlin.concurrent.thread

/** The game's shipped assets: the game's working directory on the desktop host. */
val shippedAssets = File("src/main/assets")

/** Built as AppModule.tikXml() builds it. */
fun appTikXml(): TikXml = TikXml.Builder().addTypeConverter(LocalDateTime::class.java, LocalDateTimeConverter())
        .addTypeConverter(Float::class.javaObjectType, FloatTypeConverter())
        .addTypeConverter(FontType::class.java, FontTypeTypeConverter())
        .exceptionOnUnreadXml(false).build()

/**
 * Each call makes a new directory, so callers never share files by accident.
 */
fun tempDir(): File = java.nio.file.Files.createTempDirectory("krq").toFile()

/** Real libGDX desktop preferences in a file of their own. */
fun prefsIn(file: File = File(tempDir(), "app_preferences")): Preferences = Lwjgl3Preferences(FileHandle(file))

/** Real libGDX desktop files whose internal files lie under root; the other services are unused. */
fun gdxContext(root: File): GdxContext {
    // Every Files method is delegated to Lwjgl3Files except internal. internal returns an Absolute
    // handle on root/path, so with root src/main/assets, internal("a.xml") reads
    // src/main/assets/a.xml.
    val files = object : Files by Lwjgl3Files() {
        override fun internal(path: String) = absolute(File(root, path).path)
    }
    // GL30 is passed as null; every other service except files throws when used.
    return GdxContext(unused(), unused(), unused(), unused(), files, unused(), unused(), unused(), null)
}

/**
 * Every call on the proxy, toString and equals included, throws UnsupportedOperationException
 * naming the method. Proxy accepts only interfaces, so T must be one.
 */
inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java))
        { _, m, _ -> throw UnsupportedOperationException(m.name) } as T

/**
 * Setting now moves time for everything holding this clock.
 */
class TestClock(var now: LocalDateTime = LocalDateTime.now()) : Clock() {
    override fun getZone(): ZoneId = ZoneId.systemDefault()
    /**
     * The zone argument is ignored: the clock always reports the system zone.
     */
    override fun withZone(zone: ZoneId?) = this
    /**
     * now is read as local time in the system zone, so the instant changes with the host's zone.
     */
    override fun instant(): Instant = now.atZone(zone).toInstant()
}

class Notifications : OsNotificationsBridge, OsNotificationScheduleBridge {
    /**
     * Records each call in order; a schedule entry includes the date and the notification text.
     */
    val calls = mutableListOf<String>()
    override fun setInboxNotification(title: String, lines: List<String>, contentText: String) { calls += "inbox" }
    override fun beepNotificationSound() { calls += "beep" }
    override fun clearNotifications() { calls += "clear" }
    override fun scheduleTimerExpiredNotification(date: LocalDateTime, notification: QuestNotification) { calls += "schedule $date ${notification.text}" }
    override fun unscheduleTimerExpiredNotificationIfAny() { calls += "unschedule" }
    /**
     * Always false, whatever has been scheduled.
     */
    override fun isTimerExpiredNotificationScheduled() = false
}

/** Test-only billing: owns the given products and reports every purchase as paid (or, [cancelled], as an error), later, from another thread. */
class PayingBilling(private val owned: List<String> = listOf(), private val cancelled: Boolean = false) : OsPurchaseBridge {
    /**
     * Records the products passed to consume, in order.
     */
    val consumed = mutableListOf<String>()
    override var onProductPurchased: (productId: String) -> Unit = {}
    override var onBillingInitialized: () -> Unit = {}
    override var onPurchaseHistoryRestored: () -> Unit = {}
    override var onBillingError: () -> Unit = {}
    /**
     * Both callbacks run at once on the caller's thread, initialised first and then history
     * restored.
     */
    override fun init() { onBillingInitialized(); onPurchaseHistoryRestored() }
    /**
     * Returns at once; 100 ms later a new thread calls onBillingError or onProductPurchased, so
     * purchase callbacks never run on the caller's thread.
     */
    override fun doPurchase(productId: String) { thread { Thread.sleep(100); if (cancelled) onBillingError() else onProductPurchased(productId) } }
    override fun consume(productId: String) { consumed += productId }
    override fun getOwnedProducts() = owned
}

class Ads(var watchedToEnd: Boolean = false) : OsAdsBridge {
    /**
     * Single.just reads watchedToEnd when this method is called, so a change made afterwards does
     * not affect a Single already returned.
     */
    override fun showVideoAdForReward(): Single<Boolean> = Single.just(watchedToEnd)
    override fun showFullscreenImageAd(): Completable = Completable.complete()
}

class Reminder : OsBringUserBackAppReminderBridge {
    /**
     * Enabled by default, with empty title and text.
     */
    override var reminderEnabled = true
    override var notificationText = ""
    override var notificationTitle = ""
}

/** The model layer joined as the app's DI joins it, over one preferences file and the given assets. */
class TestModel(val prefs: Preferences = prefsIn(), assets: File = shippedAssets, billing: OsPurchaseBridge = PayingBilling()) {
    val tikXml = appTikXml()
    val gdx = gdxContext(assets)
    /**
     * StoryTeller gets this clock, so a test can move the story's time.
     */
    val clock = TestClock()
    val texts = TextsManager(UiStringsValuesRepository(gdx, tikXml), StoryStringsValuesRepository(gdx, tikXml),
            LocalesRepository(LocalesDataSource(gdx)), TextsPrefsDao(prefs))
    val quest = QuestManager(QuestDao(QuestDataSource(gdx, tikXml)))
    /**
     * The same DAO serves saves and the teller, so both see one stored state.
     */
    val gameStateDao = GameStateDao(GameStateDataSource(tikXml, prefs))
    val saves = GameSaveManager(gameStateDao, quest)
    val ads = Ads()
    val donateDao = DonateDao(prefs)
    val donate = DonateManager(donateDao, billing, ads)
    /**
     * One object fills both notification roles, so calls from either land in one list.
     */
    val notifications = Notifications()
    val reminder = Reminder()
    val teller = StoryTeller(clock, quest, GameManager(GameManagerPrefsDao(prefs)), gameStateDao, saves,
            NotificationsManager(notifications, notifications), reminder, texts, donate)

    /**
     * Each step starts only after the one before completes; await blocks until the last one
     * finishes and rethrows any failure.
     */
    fun init() = texts.init().andThen(quest.init()).andThen(saves.init()).andThen(donate.init()).await()
}
