/*
 * Opens a real LWJGL3 application and, inside create, builds the platform, app, app-presentation
 * and game-session components in order. Each component is built from the one before it, fetched
 * from the listener's components registry. Each component interface is then walked by reflection,
 * every method is invoked, and its result must be non-null. A failure is named by interface and
 * method. The application exits when the checks are done.
 */
package red.kometa.quest.player.di

import com.badlogic.gdx.ApplicationAdapter
import com.badlogic.gdx.Files
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import java.nio.file.Files.createTempDirectory
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.melnozo.theatre.ApplicationFrame
import org.melnozo.theatre.GdxContext
import red.kometa.quest.player.KRQuestApplicationListener
import red.kometa.quest.player.di.app.AppComponent
import red.kometa.quest.player.di.app.AppModule
import red.kometa.quest.player.di.app.DaggerAppComponent
import red.kometa.quest.player.di.app.presentation.AppPresentationComponent
import red.kometa.quest.player.di.app.presentation.AppPresentationModule
import red.kometa.quest.player.di.app.presentation.DaggerAppPresentationComponent
import red.kometa.quest.player.di.gamesession.DaggerGameSessionPresentationComponent
import red.kometa.quest.player.di.gamesession.GameSessionPresentationComponent
import red.kometa.quest.player.model.managers.AppStateManager
import red.kometa.quest.player.presentation.ui.KRQRouterImpl
import red.kometa.quest.player.stubs.*

/**
 * Builds the four components as KRQuestApplicationListener and MenuPresenter do and asks each one
 * for every object it exposes. ApplicationFrame needs GL, so this runs in an LWJGL3 window (Xvfb).
 */
class ComponentsGraphTest {

    @Test
    fun everyComponentProvidesEveryObject() {
        val config = Lwjgl3ApplicationConfiguration().apply {
            // Audio is switched off so no sound device is needed; preferences go to a new temp
            // directory so nothing from the host's saved state leaks in.
            disableAudio(true)
            setPreferencesConfig(createTempDirectory("prefs").toString(), Files.FileType.Absolute)
        }
        // The Lwjgl3Application constructor runs the main loop and returns only after exit, so the
        // test waits until create is done.
        Lwjgl3Application(object : ApplicationAdapter() {
            override fun create() {
                // Here the listener serves only as the component registry and as the router's
                // owner; its own create() is never run.
                val holder = KRQuestApplicationListener(StubOsToolsBridge(), StubOsKeepAliveLockBridge(),
                        StubOsNotificationsBridge(), StubOsNotificationScheduleBridge(), StubOsAdsBridge(),
                        StubOsPurchaseBridge(), StubOsBringUserBackAppReminderBridge())
                // The backend sets the Gdx globals before create, so they are ready to gather
                // here.
                val gdxContext = GdxContext(Gdx.app, Gdx.graphics, Gdx.audio, Gdx.input, Gdx.files, Gdx.net, Gdx.gl, Gdx.gl20, Gdx.gl30)
                // These are new stub instances, separate from the ones given to the holder.
                holder.components += DaggerPlatformComponent.builder()
                        .platformModule(PlatformModule(StubOsToolsBridge(), StubOsKeepAliveLockBridge(),
                                StubOsNotificationsBridge(), StubOsNotificationScheduleBridge(), StubOsAdsBridge(),
                                StubOsPurchaseBridge(), StubOsBringUserBackAppReminderBridge()))
                        .build()
                // holder.component finds only components already added, so the builders must run
                // in this order.
                holder.components += DaggerAppComponent.builder()
                        .platformComponent(holder.component(PlatformComponent::class.java))
                        .appModule(AppModule(holder, gdxContext, AppStateManager()))
                        .build()
                // An empty Skin is enough for the frame; the presentation module takes its skin
                // from the frame.
                val applicationFrame = ApplicationFrame(gdxContext, Skin())
                holder.components += DaggerAppPresentationComponent.builder()
                        .appComponent(holder.component(AppComponent::class.java))
                        .appPresentationModule(AppPresentationModule(applicationFrame.skin, KRQRouterImpl(applicationFrame, holder)))
                        .build()
                holder.components += DaggerGameSessionPresentationComponent.builder()
                        .appPresentationComponent(holder.component(AppPresentationComponent::class.java))
                        .build()

                for (type in listOf(PlatformComponent::class.java, AppComponent::class.java,
                        AppPresentationComponent::class.java, GameSessionPresentationComponent::class.java)) {
                    val component = holder.component(type)
                    // type.methods lists the interface's public methods, inherited ones included.
                    // Each is invoked with no arguments, so every method is expected to be a
                    // parameterless provision method.
                    type.methods.forEach { assertNotNull("${type.simpleName}.${it.name}", it.invoke(component)) }
                }
                // exit ends the loop after create returns, which lets the constructor above
                // return.
                Gdx.app.exit()
            }
        }, config)
    }
}
