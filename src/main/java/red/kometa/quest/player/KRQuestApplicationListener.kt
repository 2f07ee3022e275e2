/*
 * Acts as the libGDX application listener. On create it builds three Dagger components in order
 * (platform, app, presentation) into one shared list, routes all input through a multiplexer, and
 * navigates to the launch screen. After that, pause and resume events take and release a
 * keep-alive lock, while resize, render and dispose are passed to the ApplicationFrame. The
 * component lookup searches the list the components were added to, so each component must be added
 * before the next one asks for it.
 */
package red.kometa.quest.player

import com.badlogic.gdx.ApplicationAdapter
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Input
import com.badlogic.gdx.InputAdapter
import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import org.melnozo.theatre.ApplicationFrame
import org.melnozo.theatre.GdxContext
import org.slf4j.LoggerFactory
import red.kometa.quest.player.di.DaggerPlatformComponent
import red.kometa.quest.player.di.PlatformComponent
import red.kometa.quest.player.di.PlatformModule
import red.kometa.quest.player.di.app.AppComponent
import red.kometa.quest.player.di.app.AppModule
import red.kometa.quest.player.di.app.DaggerAppComponent
import red.kometa.quest.player.di.app.presentation.AppPresentationModule
import red.kometa.quest.player.di.app.presentation.DaggerAppPresentationComponent
import red.kometa.quest.player.model.managers.AppEvent
import red.kometa.quest.player.model.managers.AppStateManager
import red.kometa.quest.player.model.osbridges.OsAdsBridge
import red.kometa.quest.player.model.osbridges.OsBringUserBackAppReminderBridge
import red.kometa.quest.player.model.osbridges.OsKeepAliveLockBridge
import red.kometa.quest.player.model.osbridges.OsNotificationScheduleBridge
import red.kometa.quest.player.model.osbridges.OsNotificationsBridge
import red.kometa.quest.player.model.osbridges.OsPurchaseBridge
import red.kometa.quest.player.model.osbridges.OsToolsBridge
import red.kometa.quest.player.presentation.ui.KRQRouterImpl
import rx.plugins.RxJavaHooks
import rx.plugins.RxJavaPlugins
import java.util.NoSuchElementException

/**
 * The seven OS bridges go unchanged into PlatformModule, and the keep-alive bridge is also used
 * directly for the pause lock.
 */
class KRQuestApplicationListener(private val osToolsBridge: OsToolsBridge,
                                 private val osKeepAliveLockBridge: OsKeepAliveLockBridge,
                                 private val osNotificationsBridge: OsNotificationsBridge,
                                 private val osNotificationScheduleBridge: OsNotificationScheduleBridge,
                                 private val osAdsBridge: OsAdsBridge,
                                 private val osPurchaseBridge: OsPurchaseBridge,
                                 private val osBringUserBackAppReminderBridge: OsBringUserBackAppReminderBridge) : ApplicationAdapter(), ComponentsHolder {

    private val logger = LoggerFactory.getLogger(javaClass)
    private lateinit var applicationFrame: ApplicationFrame
    private lateinit var gdxContext: GdxContext
    private lateinit var router: KRQRouterImpl
    private val appEventsManager = AppStateManager()
    private val inputMultiplexer = InputMultiplexer()
    /**
     * Component lookup matches by isInstance, so if two entries share a type the one added first
     * wins.
     */
    override val components = mutableListOf<Any>()

    companion object {
        // The same tag names the lock taken on pause and the lock released on resume.
        private val TAG_KEEP_ALIVE_LOCK_WHILE_PAUSED = "KEEP_ALIVE_LOCK_WHILE_PAUSED"
    }

    override fun create() {
        super.create()
        logger.debug("create")
        initRxErrorsCatcher()
        // The multiplexer is installed while still empty; initUi adds the frame's processor first
        // and the back-key handler second, so the frame sees each key first.
        Gdx.input.inputProcessor = inputMultiplexer

        gdxContext = GdxContext(Gdx.app, Gdx.graphics, Gdx.audio, Gdx.input, Gdx.files, Gdx.net, Gdx.gl, Gdx.gl20, Gdx.gl30)
        // Catching the back key makes Android deliver it as keyDown to the handler in initUi,
        // instead of the system handling it.
        gdxContext.input.setCatchBackKey(true)


        // The platform component must already be in the list, because the next builder looks it up
        // with component(PlatformComponent).
        components += DaggerPlatformComponent.builder()
                .platformModule(PlatformModule(osToolsBridge, osKeepAliveLockBridge, osNotificationsBridge, osNotificationScheduleBridge, osAdsBridge, osPurchaseBridge, osBringUserBackAppReminderBridge))
                .build()
        logger.debug("creating DaggerAppComponent")
        components += DaggerAppComponent.builder()
                .platformComponent(component(PlatformComponent::class.java))
                .appModule(AppModule(this, gdxContext, appEventsManager))
                .build()

        logger.debug("init app...")
        // initUi needs the AppComponent added above and assigns router, so both steps must finish
        // before toLaunch.
        initApp()
        initUi()

        logger.debug("navigating to launch")
        router.toLaunch()

        logger.debug("create done")
    }

    private fun initApp() {

        appEventsManager.observe(AppEvent::class)
                .subscribe({
                    when (it) {
                        is AppEvent.Resumed -> {
                            // Unlocking only when the lock is held means a resume with no earlier
                            // pause does nothing; each pause locks again.
                            if (osKeepAliveLockBridge.locksNames.contains(TAG_KEEP_ALIVE_LOCK_WHILE_PAUSED)) {
                                osKeepAliveLockBridge.unlock(TAG_KEEP_ALIVE_LOCK_WHILE_PAUSED)
                            }
                        }
                        is AppEvent.Paused -> {
                            osKeepAliveLockBridge.lock(TAG_KEEP_ALIVE_LOCK_WHILE_PAUSED)
                        }
                        else -> {
                            // Any AppEvent subtype other than Resumed or Paused throws inside the
                            // subscriber.
                            throw RuntimeException("Wrong AppEvent type: $it")
                        }
                    }
                })
    }

    private fun initUi() {
        logger.debug("initUi")

        val skin = Skin()

        logger.debug("creating ApplicationFrame")

        applicationFrame = ApplicationFrame(gdxContext, skin)
        applicationFrame.stageBackgroundColor = Color.BLACK
        inputMultiplexer.addProcessor(applicationFrame.inputProcessor)

        router = KRQRouterImpl(applicationFrame, this)
        // With one screen left, this exits the app and returns false so the last screen is not
        // popped; with two or more it returns true and the pop goes ahead.
        router.shouldNavigateBack = {
            if (router.backstackSize == 1) {
                gdxContext.app.exit()
                false
            } else {
                true
            }
        }

        router.onNavigateBack = {}

        // This lookup works only because the AppComponent was added in create before initUi ran.
        components += DaggerAppPresentationComponent.builder()
                .appComponent(component(AppComponent::class.java))
                .appPresentationModule(AppPresentationModule(applicationFrame.skin, router))
                .build()

        logger.debug("adding custom InputAdapter")

        inputMultiplexer.addProcessor(object : InputAdapter() {
            override fun keyDown(keycode: Int): Boolean {
                // BACKSPACE and BACK are both consumed, even when the backstack is empty, so no
                // later processor receives them; every other key returns false.
                return if (keycode == Input.Keys.BACKSPACE || keycode == Input.Keys.BACK /* Del key on Android*/) {
                    if (!router.backstackEmpty) {
                        router.navigateBack(true)
                    }
                    true
                } else {
                    false
                }
            }
        })
    }

    private fun initRxErrorsCatcher() {
        // Every Rx error is logged, passed to the RxJavaPlugins error handler, and then given to
        // the current thread's uncaught-exception handler.
        RxJavaHooks.setOnError { error ->
            logger.error("RxJavaHooks onError: ", error)
            RxJavaPlugins.getInstance().errorHandler.handleError(error)
            Thread.currentThread().let {currentThread ->
                currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, error)
            }
        }
    }

    override fun resize(width: Int, height: Int) {
        super.resize(width, height)
        applicationFrame.resize(width, height)
    }

    override fun render() {
        super.render()
        // The screen is cleared to opaque black each frame before the frame draws.
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f)
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)

        val deltaTime = Gdx.graphics.deltaTime
        applicationFrame.render(deltaTime)
    }

    override fun dispose() {
        super.dispose()
        applicationFrame.dispose()
    }

    override fun pause() {
        super.pause()
        // Forwards the pause to the same AppStateManager whose events initApp observes.
        appEventsManager.onAppPaused()
    }

    override fun resume() {
        super.resume()
        appEventsManager.onAppResumed()
    }

    override fun <T : Any> component(clazz: Class<T>): T {
        try {
            // This takes the first instance-of match, subclasses included, with an unchecked cast;
            // when nothing matches it prints the trace and rethrows with the class name.
            return components.first { clazz.isInstance(it) } as T
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
            throw NoSuchElementException("There is no initialized component of class: $clazz")
        }
    }

    override fun <T : Any> disposeComponent(clazz: Class<T>) {
        try {
            // Every instance-of match is removed; if nothing matches, the list stays unchanged.
            components.removeAll { clazz.isInstance(it) }
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
            throw NoSuchElementException("There is no initialized component of class: $clazz")
        }
    }
}
