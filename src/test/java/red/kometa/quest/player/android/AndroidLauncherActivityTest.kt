/*
 * Robolectric test that runs the real launcher activity through its lifecycle and checks how the
 * game listener is wired to the Android side. Reflection over the listener's os-prefixed fields
 * shows which bridge classes it holds, and shows that the purchase and reminder bridges are the
 * very objects the activity keeps. The test then pauses the activity with the reminder enabled and
 * expects an alarm. Finally it routes an activity result to billing and expects an error toast.
 * The shadow class lets libGDX's GL check pass without native EGL.
 */
package red.kometa.quest.player.android

import android.app.Activity
import android.content.Intent
import com.badlogic.gdx.Gdx
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import red.kometa.quest.player.KRQuestApplicationListener
import red.kometa.quest.player.android.bridges.AndroidOsKeepAliveLockBridge
import red.kometa.quest.player.android.bridges.AndroidOsNotificationScheduleBridge
import red.kometa.quest.player.android.bridges.AndroidOsNotificationsBridge
import red.kometa.quest.player.android.bridges.AndroidOsBringUserBackAppReminderBridge
import red.kometa.quest.player.android.bridges.AndroidOsPurchaseBridge
import red.kometa.quest.player.android.bridges.AndroidOsToolsBridge
import red.kometa.quest.player.android.bringuserbackappreminder.BringUserBackManager
import red.kometa.quest.player.stubs.StubOsAdsBridge

/** Stand-in (test only): libGDX asks EGL whether GL ES 2 is there, which Robolectric has no native side for. */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
class ShadowAndroidGraphics {
    @Implementation
    protected fun checkGL20() = true
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAndroidGraphics::class])
class AndroidLauncherActivityTest {

    @Test
    fun startsTheGameWithItsBridgesAndForwardsLifecycleAndBillingResults() {
        // setup() runs create, start, postCreate, resume and visible, so libGDX is initialised and
        // Gdx.app is set before any assertion.
        val controller = Robolectric.buildActivity(AndroidLauncherActivity::class.java).setup()
        val activity = controller.get()
        assertSame(activity, Gdx.app)
        val listener = activity.applicationListener as KRQuestApplicationListener
        // isAccessible lifts private access, and the map goes from field name to field value; a
        // null field makes the it!! below throw, so an unset bridge fails the test there.
        val bridges = KRQuestApplicationListener::class.java.declaredFields.filter { it.name.startsWith("os") }
                .associate { it.isAccessible = true; it.name to it.get(listener) }
        // The comparison is over a set of classes, so it checks which bridge types are present,
        // not how many fields hold them.
        assertEquals(setOf(AndroidOsToolsBridge::class, AndroidOsKeepAliveLockBridge::class, AndroidOsNotificationsBridge::class,
                AndroidOsNotificationScheduleBridge::class, StubOsAdsBridge::class, AndroidOsPurchaseBridge::class,
                AndroidOsBringUserBackAppReminderBridge::class), bridges.values.map { it!!::class }.toSet())
        // assertSame checks identity: lifecycle and billing events that reach the activity's
        // bridge must be the ones the listener sees.
        assertSame(activity.osPurchaseBridge, bridges["osPurchaseBridge"])
        assertSame(activity.osBringUserBackAppReminderBridge, bridges["osBringUserBackAppReminderBridge"])

        // A pause schedules the come-back alarm only while the reminder is enabled, so the flag is
        // set first.
        activity.osBringUserBackAppReminderBridge.reminderEnabled = true
        controller.pause()
        // A new BringUserBackManager for the same activity must see the alarm that the pause set.
        assertTrue(BringUserBackManager(activity).checkAlarmScheduled())

        // The game starts billing at launch; a purchase result that the licence key does not sign
        // is refused.
        activity.osPurchaseBridge.init()
        // The result is delivered as if another activity had returned it; the toast appears only
        // if the activity hands it on to the billing bridge.
        shadowOf(activity).callOnActivityResult(32459, Activity.RESULT_OK, Intent()
                .putExtra("INAPP_PURCHASE_DATA", """{"productId":"red.kometa.quest.player.coins_30"}""")
                .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl"))
        // The toast text carries the billing error code, which the test expects to be 102.
        assertEquals("onBillingError: 102", ShadowToast.getTextOfLatestToast())
        controller.stop().destroy()
    }
}
