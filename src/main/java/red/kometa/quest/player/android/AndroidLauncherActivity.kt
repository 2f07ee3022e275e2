/*
 * Starts the libGDX game inside this activity and keeps the two bridges that need Android
 * callbacks in fields, so the instances the game received are the ones those callbacks reach. Each
 * forward keeps a lifecycle order: the reminder hears of resume after the framework and of pause
 * before it. Billing is torn down before the activity is, and a result reaches the framework only
 * when billing does not claim it.
 */
package red.kometa.quest.player.android

import android.content.Intent
import android.os.Bundle
import com.badlogic.gdx.backends.android.AndroidApplication
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import red.kometa.quest.player.KRQuestApplicationListener
import red.kometa.quest.player.android.bridges.AndroidOsKeepAliveLockBridge
import red.kometa.quest.player.android.bridges.AndroidOsNotificationScheduleBridge
import red.kometa.quest.player.android.bridges.AndroidOsNotificationsBridge
import red.kometa.quest.player.android.bridges.AndroidOsBringUserBackAppReminderBridge
import red.kometa.quest.player.android.bridges.AndroidOsPurchaseBridge
import red.kometa.quest.player.android.bridges.AndroidOsToolsBridge
import red.kometa.quest.player.stubs.StubOsAdsBridge

/**
 * The start on a phone: builds the seven OS bridges, hands them to the game and runs it with
 * libGDX's Android backend. Resume and pause go on to the come-back reminder, activity results
 * and destruction to billing.
 */
class AndroidLauncherActivity : AndroidApplication() {

    /**
     * Assigned in onCreate, and reading it earlier throws UninitializedPropertyAccessException;
     * the private setter stops other classes from replacing it.
     */
    lateinit var osPurchaseBridge: AndroidOsPurchaseBridge
        private set
    lateinit var osBringUserBackAppReminderBridge: AndroidOsBringUserBackAppReminderBridge
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both fields are filled before initialize, so the instances passed to the game are the
        // ones the later callbacks reach.
        osPurchaseBridge = AndroidOsPurchaseBridge(this)
        osBringUserBackAppReminderBridge = AndroidOsBringUserBackAppReminderBridge(this)
        // Arguments go in the listener's parameter order, the ads slot takes a StubOsAdsBridge,
        // and the configuration is left at its defaults.
        initialize(KRQuestApplicationListener(
                AndroidOsToolsBridge(this),
                AndroidOsKeepAliveLockBridge(this),
                AndroidOsNotificationsBridge(this),
                AndroidOsNotificationScheduleBridge(this),
                StubOsAdsBridge(),
                osPurchaseBridge,
                osBringUserBackAppReminderBridge), AndroidApplicationConfiguration())
    }

    override fun onResume() {
        super.onResume()
        osBringUserBackAppReminderBridge.onResume()
    }

    override fun onPause() {
        osBringUserBackAppReminderBridge.onPause()
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A true return means the purchase bridge consumed the result, so the framework only sees
        // results it did not claim.
        if (!osPurchaseBridge.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        osPurchaseBridge.onDestroy()
        super.onDestroy()
    }
}
