/*
 * Tests of DonateManager over a TestModel with PayingBilling. Coins are read by blocking on
 * getCoinsCount. The tests cover buying with coins, rewarded video, billing purchases that pay or
 * are cancelled, and restoring the old disable-ads purchase.
 */
package red.kometa.quest.player.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import red.kometa.quest.player.model.managers.purchases.DonateManager
import red.kometa.quest.player.model.managers.purchases.DonateManager.Companion.PRODUCT_DISABLE_ADS
import red.kometa.quest.player.model.managers.purchases.DonateManager.Companion.PRODUCT_DISABLE_TIMER

class DonateManagerTest {
    /**
     * The owned list holds the old disable-ads product, so calling init restores it.
     */
    private val billing = PayingBilling(listOf("red.kometa.quest.player.disable_ads", "some.other.product"))
    private val m = TestModel(billing = billing)
    private val donate = m.donate
    private fun coins() = donate.getCoinsCount().toBlocking().value()

    @Test fun buyWithCoinsOnlyWhenAffordable() {
        assertEquals(0, coins())
        // Buying with 230 coins leaves 30: disabling ads costs 200.
        m.donateDao.setCoinsCount(230).await()
        donate.buyWithCoins(PRODUCT_DISABLE_ADS).await()
        assertEquals(30, coins())
        assertTrue(donate.isAdsDisabled().toBlocking().value())

        // The 30 coins left are not enough, so the purchase fails with IllegalStateException and
        // leaves the count and the product unchanged.
        val error = runCatching { donate.buyWithCoins(PRODUCT_DISABLE_TIMER).await() }.exceptionOrNull()
        assertTrue(error is IllegalStateException)
        assertEquals(30, coins())
        assertFalse(donate.isPurchased(PRODUCT_DISABLE_TIMER).toBlocking().value())
    }

    @Test fun rewardedVideoPaysOnlyWhenWatchedToTheEnd() {
        // A video not watched to the end pays nothing; one watched to the end pays 5 coins.
        donate.watchVideoForCoins().await()
        assertEquals(0, coins())
        m.ads.watchedToEnd = true
        donate.watchVideoForCoins().await()
        assertEquals(5, coins())
    }

    @Test fun billingPurchaseAddsThirtyCoinsAndIsConsumed() {
        donate.init().await()
        m.donateDao.setCoinsCount(12).await()
        donate.purchaseForCoins(DonateManager.IAP_COINS_30).await()
        // A paid purchase adds 30 coins: 12 + 30 = 42. The product is then consumed once.
        assertEquals(42, coins())
        assertEquals(listOf(DonateManager.IAP_COINS_30), billing.consumed)
    }

    /**
     * The timeout turns a purchase that never completes into a failure after 5 seconds instead of
     * a hang.
     */
    @Test(timeout = 5000) fun cancelledBillingPurchaseEndsWithoutCoins() {
        val cancelling = TestModel(billing = PayingBilling(cancelled = true)).donate
        cancelling.init().await()
        // PayingBilling reports the error 100 ms later on another thread; await must still return.
        cancelling.purchaseForCoins(DonateManager.IAP_COINS_30).await()
        assertEquals(0, cancelling.getCoinsCount().toBlocking().value())
    }

    @Test fun oldDisableAdsPurchaseIsRestored() {
        // Before init the restored purchase is not yet known.
        assertFalse(donate.isAdsDisabled().toBlocking().value())
        donate.init().await()
        assertTrue(donate.isAdsDisabled().toBlocking().value())
    }
}
