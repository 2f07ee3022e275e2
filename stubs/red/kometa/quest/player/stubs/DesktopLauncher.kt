// Stand-in host: a libGDX desktop (LWJGL3) launcher in place of the phone's activity. It builds the
// game with the stand-in bridges of this folder in a phone-shaped window. Internal files are read
// from the working directory, so run it in src/main/assets.
package red.kometa.quest.player.stubs

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration
import red.kometa.quest.player.KRQuestApplicationListener

fun main() {
    val config = Lwjgl3ApplicationConfiguration().apply {
        setTitle("Quest player (desktop stand-in)")
        setWindowedMode(540, 960)
    }
    Lwjgl3Application(KRQuestApplicationListener(StubOsToolsBridge(), StubOsKeepAliveLockBridge(),
            StubOsNotificationsBridge(), StubOsNotificationScheduleBridge(), StubOsAdsBridge(),
            StubOsPurchaseBridge(), StubOsBringUserBackAppReminderBridge()), config)
}
