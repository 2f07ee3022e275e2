/*
 * Keeps a coin balance and coin-priced products on top of a DAO, a platform purchase bridge and an
 * ads bridge. init registers the bridge callbacks: a real-money purchase started by
 * purchaseForCoins credits coins in handleIap and then releases the latch that purchaseForCoins
 * waits on. Coins are also earned from rewarded videos and spent in buyWithCoins. Every balance
 * change made here posts CoinsCountChanged on eventBus. init must have run before
 * purchaseForCoins, since only the callbacks set there count down the latch.
 */
package red.kometa.quest.player.model.managers.purchases

import java.util.concurrent.CountDownLatch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import red.kometa.quest.player.model.osbridges.OsAdsBridge
import red.kometa.quest.player.model.osbridges.OsPurchaseBridge
import red.kometa.quest.player.utils.RxBus

import rx.Completable
import rx.Single

class DonateManager(private val donateDao: DonateDao,
                    private val osPurchaseBridge: OsPurchaseBridge,
                    private val osAdsBridge: OsAdsBridge) {

    companion object {
        const val IAP_COINS_30 = "red.kometa.quest.player.coins_30"
        const val PRODUCT_DISABLE_ADS = "disable_ads"
        const val PRODUCT_DISABLE_TIMER = "disable_timer"
        const val PRODUCT_ATTEMPT = "attempt"
        /**
         * Coins credited for each video watched to the end.
         */
        private const val coinsRewardForVideo = 5

        /**
         * Products bought with coins in buyWithCoins, each with its coin price; for example,
         * disable_timer costs 100 coins.
         */
        val krqProducts = listOf(
                KrqProduct(PRODUCT_DISABLE_ADS, 200),
                KrqProduct(PRODUCT_DISABLE_TIMER, 100),
                KrqProduct(PRODUCT_ATTEMPT, 30)
        )
        val IAP_IDS = setOf<String>(IAP_COINS_30)
    }

    private var logger = LoggerFactory.getLogger(this::class.java) as Logger

    val eventBus = RxBus<Event>()

    // Released by the purchase callback once a purchase started in purchaseForCoins has been handled
    private var latch: CountDownLatch? = null


    fun init(): Completable = Completable.fromAction {
        // handleIap is awaited inside the callback, so the new balance is stored before the latch
        // lets purchaseForCoins return.
        this.osPurchaseBridge.onProductPurchased = {
            this.logger.debug("onProductPurchased")
            handleIap(it).await()
            latch?.countDown()
        }
        // A cancelled or failed purchase reports no product, so it releases purchaseForCoins here.
        this.osPurchaseBridge.onBillingError = {
            this.logger.debug("onBillingError")
            latch?.countDown()
        }
        // Each owned product is offered for migration, and ids that are not migrated are only
        // logged.
        this.osPurchaseBridge.onPurchaseHistoryRestored = {
            this.logger.debug("onPurchaseHistoryRestored")
            for (productId in osPurchaseBridge.getOwnedProducts()) {
                val moved = movePurchaseFromOldDonateSystem(productId)
                if (!moved) {
                    this.logger.warn("product with id '" + productId + "' is owned but there is no such project in app, skip it")
                }
            }
        }
        this.osPurchaseBridge.onBillingInitialized = {
            this.logger.debug("onBillingInitialized")
            this.logger.debug("osPurchaseBridge.ownedProducts: ${osPurchaseBridge.getOwnedProducts()}")
        }
        this.osPurchaseBridge.init()
    }

    private fun movePurchaseFromOldDonateSystem(productId: String): Boolean {
        logger.debug("movePurchaseFromOldDonateSystem: $productId")
        // Only this fully qualified id is migrated, and it is stored under the short
        // PRODUCT_DISABLE_ADS id; any other id returns false.
        if (productId == "red.kometa.quest.player.disable_ads") {
            logger.debug("restore old disable_ads purchase")
            donateDao.setProductBought(PRODUCT_DISABLE_ADS).await()
            return true
        }
        return false
    }

    /**
     * The compose lambda ignores its upstream and returns the result of the when, so an unknown id
     * throws when handleIap is called, before any subscription.
     */
    private fun handleIap(id: String) = Completable.complete().compose {
        this.logger.debug("handleIap: $id")
        when (id) {
            // Reads the balance and writes it back plus 30 (12 becomes 42), then posts the event
            // and consumes the product through the bridge.
            IAP_COINS_30 -> donateDao.getCoinsCount()
                    .flatMapCompletable { donateDao.setCoinsCount(it+30) }
                    .doOnCompleted {
                        eventBus.post(Event.CoinsCountChanged())
                        this.osPurchaseBridge.consume(id)
                    }
            else -> throw RuntimeException("Wrong product: $id")
        }
    }

    /**
     * Blocks the subscribing thread until onProductPurchased or onBillingError counts the latch
     * down.
     */
    fun purchaseForCoins(coinsProductId: String) = Completable.fromAction {
        logger.debug("purchaseForCoins: $coinsProductId")
        latch = CountDownLatch(1)
        osPurchaseBridge.doPurchase(coinsProductId)
        logger.debug("await for finishing purchase: $coinsProductId")
        // If a callback already fired during doPurchase, the count is zero and the wait is
        // skipped.
        if (latch!!.count != 0L) {
            latch!!.await()
        }
        latch = null
        logger.debug("done: $coinsProductId")
    }

    /**
     * An id missing from krqProducts makes !! throw, which fails the Single.
     */
    fun buyWithCoins(productId: String) = Single.fromCallable { DonateManager.krqProducts.find { it.id == productId }!! }
            .flatMapCompletable { product ->
                donateDao.getCoinsCount()
                        .flatMapCompletable { coins ->
                            if (coins < product.coinsPrice) {
                                // For example, with 150 coins, disable_ads (200) fails here, and
                                // neither the balance nor the product flag is written.
                                Completable.error(IllegalStateException("Not enough coins to buy $productId"))
                            } else {
                                // With 250 coins, disable_ads leaves 50 coins, and then the
                                // product is marked bought.
                                donateDao.setCoinsCount(coins - product.coinsPrice)
                            }
                        }
                        .andThen(donateDao.setProductBought(productId))
                        .doOnCompleted { eventBus.post(Event.CoinsCountChanged()) }
            }

    fun watchVideoForCoins(): Completable = osAdsBridge.showVideoAdForReward().flatMapCompletable { watchedTillTheEnd ->
        logger.debug("watchedTillTheEnd: $watchedTillTheEnd")
        // A video stopped early completes without changing the balance.
        if (watchedTillTheEnd) {
            donateDao.getCoinsCount()
                    .flatMapCompletable { donateDao.setCoinsCount(it + coinsRewardForVideo) }
                    .doOnCompleted { eventBus.post(Event.CoinsCountChanged()) }
        } else Completable.complete()
    }

    fun getCoinsCount() = donateDao.getCoinsCount()

    fun isPurchased(productId: String): Single<Boolean> = donateDao.checkProductBought(productId)

    fun isAdsDisabled(): Single<Boolean> = isPurchased(DonateManager.PRODUCT_DISABLE_ADS)

    interface Event {

        class CoinsCountChanged: Event

        class AttemptPurchased: Event
    }

}
