package red.kometa.quest.player

import com.badlogic.gdx.ApplicationListener
import com.badlogic.gdx.Files
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Input
import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.Preferences
import com.badlogic.gdx.audio.Music
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences
import com.badlogic.gdx.files.FileHandle
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import java.io.Closeable
import java.io.File
import java.util.Collections
import java.util.Locale
import java.util.Properties
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.lwjgl.glfw.GLFW
import org.melnozo.theatre.Screen
import java.util.concurrent.atomic.AtomicInteger
import red.kometa.quest.player.model.osbridges.OsAdsBridge
import red.kometa.quest.player.model.osbridges.OsNotificationsBridge
import red.kometa.quest.player.model.osbridges.OsPurchaseBridge
import rx.Completable
import red.kometa.quest.player.model.osbridges.OsToolsBridge
import red.kometa.quest.player.presentation.ui.KRQRouter
import red.kometa.quest.player.stubs.*

/**
 * Runs the whole game as the desktop host does: KRQuestApplicationListener with the stand-in
 * bridges in an LWJGL3 window (under Xvfb), internal files from src/main/assets, preferences in
 * [prefsDir] (pass another kit's to start the game again over the same progress). The test thread
 * talks to the render thread through [onRender]; a player's taps go through the input processor.
 */
class GameTestKit(val prefsDir: File = createTempDir("krq-prefs")) : Closeable {
    /** Texts given to the share sheet; notification calls ("inbox: title|lines|text", "beep", "clear"); music files played. */
    val shared: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val notified: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val musicPlayed: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /** Errors thrown by the game on any thread. */
    val errors: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())

    /** Times the store was opened, fullscreen ads shown; products whose purchase was started. */
    val storeOpened = AtomicInteger()
    val fullscreenAds = AtomicInteger()
    val purchasesStarted: MutableList<String> = Collections.synchronizedList(mutableListOf())

    val tools = object : OsToolsBridge by StubOsToolsBridge() {
        override fun share(text: String) { shared += text }
        override fun openAppInStore() { storeOpened.incrementAndGet() }
    }
    val keepAlive = StubOsKeepAliveLockBridge()
    val notifications = object : OsNotificationsBridge {
        override fun setInboxNotification(title: String, lines: List<String>, contentText: String) { notified += "inbox: $title|${lines.joinToString("|")}|$contentText" }
        override fun beepNotificationSound() { notified += "beep" }
        override fun clearNotifications() { notified += "clear" }
    }
    val schedule = StubOsNotificationScheduleBridge()
    private val stubAds = StubOsAdsBridge()
    val ads = object : OsAdsBridge by stubAds {
        override fun showFullscreenImageAd() = Completable.fromAction { fullscreenAds.incrementAndGet() }.andThen(stubAds.showFullscreenImageAd())
    }
    private val stubBilling = StubOsPurchaseBridge()
    /** Test code may call billing.onProductPurchased(id) to report a purchase as paid (after purchasesStarted has it). */
    val billing = object : OsPurchaseBridge by stubBilling {
        override fun doPurchase(productId: String) { purchasesStarted += productId; stubBilling.doPurchase(productId) }
    }
    val reminder = StubOsBringUserBackAppReminderBridge()
    val listener = KRQuestApplicationListener(tools, keepAlive, notifications, schedule, ads, billing, reminder)

    private lateinit var thread: Thread
    private val created = CompletableFuture<com.badlogic.gdx.Application>()

    fun start(): GameTestKit {
        Locale.setDefault(Locale.US)
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors += e; e.printStackTrace() }
        val config = Lwjgl3ApplicationConfiguration().apply {
            setWindowedMode(540, 960)
            disableAudio(true)
            setPreferencesConfig(prefsDir.path, Files.FileType.Absolute)
        }
        val host = object : ApplicationListener by listener {
            override fun create() {
                val files = Gdx.files
                Gdx.files = object : Files by files {
                    override fun internal(path: String) = absolute(File(assets, path).absolutePath)
                }
                val audio = Gdx.audio
                Gdx.audio = object : com.badlogic.gdx.Audio by audio {
                    override fun newMusic(file: FileHandle): Music = object : Music by audio.newMusic(file) {
                        override fun play() { musicPlayed += file.name() }
                    }
                }
                listener.create()
                created.complete(Gdx.app)
            }
        }
        thread = Thread({
            try {
                // The X server resets when its last client leaves, and a game started meanwhile finds
                // no display: GLFW (and so its display connection) is kept from one game to the next.
                var tries = 0
                while (!GLFW.glfwInit()) { check(++tries < 50) { "no display" }; Thread.sleep(200) }
                object : Lwjgl3Application(host, config) { override fun cleanup() {} }
            } catch (e: Throwable) { errors += e; created.completeExceptionally(e) }
        }, "game")
        thread.start()
        created.get(30, TimeUnit.SECONDS)
        return this
    }

    /** Runs [block] on the render thread and returns its result. */
    fun <T> onRender(block: () -> T): T {
        val result = CompletableFuture<T>()
        created.get().postRunnable { try { result.complete(block()) } catch (e: Throwable) { result.completeExceptionally(e) } }
        return result.get(10, TimeUnit.SECONDS)
    }

    /** Polls [condition] (on the render thread unless the app has ended) until it holds. */
    fun waitUntil(what: String, seconds: Int = 15, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            errors.firstOrNull()?.let { throw IllegalStateException("the game failed while waiting for $what", it) }
            if (try { condition() } catch (e: Exception) { false }) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; on stage: ${onRender { texts() }}" }
            Thread.sleep(50)
        }
    }

    val stage: Stage get() = (Gdx.input.inputProcessor as InputMultiplexer).processors.first() as Stage
    val router: KRQRouter get() = listener.component(red.kometa.quest.player.di.app.presentation.AppPresentationComponent::class.java).router()
    val topScreen: Screen get() = (router as org.melnozo.theatre.Router).appFrame.topScreen
    val skin: com.badlogic.gdx.scenes.scene2d.ui.Skin get() = (router as org.melnozo.theatre.Router).appFrame.skin

    /** Whether an image showing the skin's drawable [name] is on the stage; call on the render thread. */
    fun showsImage(name: String) = actors().any { it is com.badlogic.gdx.scenes.scene2d.ui.Image && it.drawable === skin.getDrawable(name) }

    /** Every actor on the stage, depth first; call on the render thread. */
    fun actors(group: Group = stage.root): List<Actor> = group.children.flatMap { listOf(it) + if (it is Group) actors(it) else listOf() }

    /** The texts of every label on the stage; call on the render thread. */
    fun texts(): List<String> = actors().filterIsInstance<Label>().map { it.text.toString() }

    /** Waits for a touchable text button with [text] on the top screen and returns it. */
    fun button(text: String): TextButton {
        var found: TextButton? = null
        waitUntil("button '$text'") {
            onRender {
                found = actors(topScreen.actor as Group).filterIsInstance<TextButton>().firstOrNull { it.text.toString() == text && it.isTouchable }
                found != null
            }
        }
        return found!!
    }

    /** Taps [actor] as a player does, at the given fraction of its size, through the input processor. */
    fun tap(actor: Actor, fx: Float = 0.5f, fy: Float = 0.5f) = onRender {
        val point = stage.stageToScreenCoordinates(actor.localToStageCoordinates(Vector2(actor.width * fx, actor.height * fy)))
        Gdx.input.inputProcessor.touchDown(point.x.toInt(), point.y.toInt(), 0, Input.Buttons.LEFT)
        Gdx.input.inputProcessor.touchUp(point.x.toInt(), point.y.toInt(), 0, Input.Buttons.LEFT)
    }

    fun tap(buttonText: String) = tap(button(buttonText))

    /** Presses the Back key through the input processor. */
    fun back() = onRender { Gdx.input.inputProcessor.keyDown(Input.Keys.BACK) }

    /** Reaches the main menu from the launch screen (its New story button in the language shown). */
    fun toMenu(newStory: String = "New story"): GameTestKit = apply { button(newStory) }

    /** The game's preferences as stored on disk now. */
    fun storedPrefs(): Preferences {
        val file = File(prefsDir, "app_preferences")
        if (!file.exists() || !::thread.isInitialized || !running) return Lwjgl3Preferences(FileHandle(file))
        // The game writes them on several threads: read a copy that parses whole.
        val copy = File(createTempDir("krq-read"), "app_preferences")
        do copy.writeBytes(file.readBytes()) while (runCatching { copy.inputStream().use { Properties().loadFromXML(it) } }.isFailure)
        return Lwjgl3Preferences(FileHandle(copy))
    }

    val running: Boolean get() = thread.isAlive

    /** Waits for the app to end after it exited by itself. */
    fun awaitExit(seconds: Long = 15) { thread.join(seconds * 1000); check(!thread.isAlive) { "the game did not exit" } }

    override fun close() {
        if (thread.isAlive) {
            created.get().exit()
            awaitExit()
        }
        errors.firstOrNull()?.let { throw IllegalStateException("the game failed", it) }
    }

    companion object {
        val assets = File("src/main/assets")

        fun createTempDir(prefix: String): File = java.nio.file.Files.createTempDirectory(prefix).toFile()
    }
}
