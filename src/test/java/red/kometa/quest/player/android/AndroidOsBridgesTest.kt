/*
 * Robolectric tests for the tools, purchase and keep-alive bridges, run against a plain Activity.
 * Sharing and the store link are checked through the started intents and the shadow package
 * manager. Billing is started through DonateManager by donateManagerAfterBillingStarts, which
 * makes AsyncTasks run inline and then drains the main looper. One test binds no billing service;
 * another binds a proxied service that reports the old disable-ads product as owned. The wake-lock
 * test checks that locks are kept by name.
 */
package red.kometa.quest.player.android

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.IInterface
import android.os.Looper
import com.android.vending.billing.IInAppBillingService
import com.badlogic.gdx.backends.android.AndroidPreferences
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowPowerManager
import red.kometa.quest.player.android.bridges.AndroidOsKeepAliveLockBridge
import red.kometa.quest.player.android.bridges.AndroidOsPurchaseBridge
import red.kometa.quest.player.android.bridges.AndroidOsToolsBridge
import red.kometa.quest.player.model.managers.purchases.DonateDao
import red.kometa.quest.player.model.managers.purchases.DonateManager
import red.kometa.quest.player.stubs.StubOsAdsBridge

@RunWith(RobolectricTestRunner::class)
class AndroidOsBridgesTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The store's web page for the game; share appends it and openAppInStore falls back to it.
     */
    private val webLink = "https://play.google.com/store/apps/details?id=red.kometa.steelsunset"

    @Test
    fun sharesTextWithTheStoreLinkAndOpensTheStoreOrItsWebPage() {
        val tools = AndroidOsToolsBridge(activity)
        // share starts a chooser that wraps a plain-text ACTION_SEND carrying the text, a blank
        // line and then the web link.
        tools.share("I won")
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", send.type)
        assertEquals("I won\n\n$webLink", send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString())

        // With checkActivities on, starting an intent that no activity resolves throws, so which
        // store link opens depends on the intents registered below.
        shadowOf(activity.application).checkActivities(true)
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        // Only the web link resolves here, so openAppInStore must open it.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(webLink)), browser)
        tools.openAppInStore()
        assertEquals(webLink, shadowOf(activity).nextStartedActivity.dataString)
        // Once appGooglePlayLink resolves as well, it is preferred over the web page.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(tools.appGooglePlayLink)), browser)
        tools.openAppInStore()
        assertEquals("market://details?id=red.kometa.steelsunset", shadowOf(activity).nextStartedActivity.dataString)
    }

    private fun donateManagerAfterBillingStarts(): Pair<DonateManager, AndroidOsPurchaseBridge> {
        // Any AsyncTask started after this runs at once on the calling thread, so billing work
        // begun in init finishes inside init.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        val bridge = AndroidOsPurchaseBridge(activity)
        // Preferences named "app_preferences" wrapped by libGDX's AndroidPreferences, the bridge
        // under test and stub ads.
        val donateManager = DonateManager(DonateDao(AndroidPreferences(activity.getSharedPreferences("app_preferences", Context.MODE_PRIVATE))), bridge, StubOsAdsBridge())
        donateManager.init().await()
        // Callbacks the bridge posted to the main looper run here, before the caller's assertions.
        shadowOf(Looper.getMainLooper()).idle()
        return donateManager to bridge
    }

    @Test
    fun withoutPlayBillingNothingIsOwned() {
        val (donateManager, bridge) = donateManagerAfterBillingStarts()
        // No billing service is bound, so nothing is owned and ads stay on.
        assertEquals(emptyList<String>(), bridge.getOwnedProducts())
        assertFalse(donateManager.isAdsDisabled().toBlocking().value())
    }

    @Test
    fun restoresTheOldDisableAdsPurchaseAsDisableAds() {
        // Test-only billing service: Play answers that the old disable_ads product is owned.
        val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IInAppBillingService::class.java)) { _, method, args ->
            val owned = if (method.name == "getPurchases" && args[2] == "inapp") arrayListOf("""{"productId":"red.kometa.quest.player.disable_ads"}""") else arrayListOf()
            // Every other call gets response code 0 and an empty list.
            Bundle().apply { putInt("RESPONSE_CODE", 0); putStringArrayList("INAPP_PURCHASE_DATA_LIST", owned) }
        }
        val binder = object : Binder() {
            // AIDL's asInterface takes the local interface when queryLocalInterface returns one,
            // so the bridge calls the proxy directly.
            override fun queryLocalInterface(descriptor: String) = service as IInterface
        }
        // Binding a service with this component name now yields the binder above.
        shadowOf(activity.application).setComponentNameAndServiceForBindService(ComponentName("com.android.vending", "Billing"), binder)

        val (donateManager, bridge) = donateManagerAfterBillingStarts()
        // The old product id is reported as it stands, and DonateManager treats it as ads
        // disabled.
        assertEquals(listOf("red.kometa.quest.player.disable_ads"), bridge.getOwnedProducts())
        assertTrue(donateManager.isAdsDisabled().toBlocking().value())
    }

    @Test
    fun keepAliveLockHoldsAWakeLockUntilUnlocked() {
        val bridge = AndroidOsKeepAliveLockBridge(activity)
        bridge.lock("KEEP_ALIVE")
        // The second lock with the same name adds no entry, so one unlock is enough to release the
        // wake lock.
        bridge.lock("KEEP_ALIVE")
        val wakeLock = ShadowPowerManager.getLatestWakeLock()
        assertTrue(wakeLock.isHeld)
        assertEquals(listOf("KEEP_ALIVE"), bridge.locksNames)
        bridge.unlock("KEEP_ALIVE")
        assertFalse(wakeLock.isHeld)
        assertEquals(emptyList<String>(), bridge.locksNames)
    }
}
