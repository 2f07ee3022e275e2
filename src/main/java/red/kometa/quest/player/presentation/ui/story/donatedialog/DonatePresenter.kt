/*
 * Drives the donate dialog. It turns the player's coin balance and purchase state into enabled
 * flags on the view's buttons, and it runs coin purchases, rewarded-video earnings and store
 * purchases. Each buy method runs its DonateManager call on the IO scheduler and hands the result
 * to the UI scheduler. When that call completes, the method calls updateView so the buttons match
 * the new balance. Every method dereferences view with !!, so it must only be called while a view
 * is attached.
 */
package red.kometa.quest.player.presentation.ui.story.donatedialog

import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import red.kometa.quest.player.model.RxHelper
import red.kometa.quest.player.model.managers.purchases.DonateManager
import red.kometa.quest.player.model.managers.story.GameSaveManager
import red.kometa.quest.player.presentation.ui.base.krq.KRQPresenter

class DonatePresenter @Inject constructor(
    private val rxHelper: RxHelper,
    private val donateManager: DonateManager,
    private val gameSaveManager: GameSaveManager
) : KRQPresenter<DonateView>() {

    private var logger: Logger = LoggerFactory.getLogger(this.javaClass)

    /**
     * Recomputes the button flags, and the coin count is read synchronously with toBlocking, so
     * the calling thread waits for it.
     */
    fun updateView() {
        val coinsCount = donateManager.getCoinsCount().toBlocking().value()

        var buyAttemptEnabled: Boolean = false
        var enoughMoneyToDisableTimer: Boolean = false
        var enoughMoneyToDisableAds: Boolean = false

        // A product is affordable when its price is at most the balance: a price of 10 with 10
        // coins enables it, and with 9 coins does not. Ids not matched below are ignored, and a
        // missing product leaves its flag false.
        for (krqProduct in DonateManager.krqProducts) {

            when (krqProduct.id) {
                "disable_ads" -> {
                    enoughMoneyToDisableAds = krqProduct.coinsPrice <= coinsCount
                }
                "disable_timer" -> {
                    enoughMoneyToDisableTimer = krqProduct.coinsPrice <= coinsCount
                }
                "attempt" -> {
                    buyAttemptEnabled = krqProduct.coinsPrice <= coinsCount
                }
            }
        }

        view!!.setBuyAttemptButtonEnabled(buyAttemptEnabled)

        // The ads and timer buttons also need the item not to be purchased already. The timer
        // check runs only after the ads check succeeds, so an ads error leaves the timer button
        // unchanged.
        donateManager.isPurchased("disable_ads")
                .doOnSuccess { adsDisabled ->
                    view!!.setDisableAdsButtonEnabled(!adsDisabled && enoughMoneyToDisableAds)
                }
                .flatMap { donateManager.isPurchased("disable_timer") }
                .doOnSuccess { timerDisabled ->
                    view!!.setDisableTimerButtonEnabled(!timerDisabled && enoughMoneyToDisableTimer)
                }
                .subscribe(sub())
    }

    fun buyAdsDisabled() {
        donateManager.buyWithCoins("disable_ads")
                .subscribeOn(rxHelper.ioScheduler)
                .observeOn(rxHelper.uiScheduler)
                .doOnCompleted { logger.debug("purchaseForCoins PRODUCT_DISABLE_ADS finished") }
                .doOnCompleted { updateView() }
                .subscribe(sub())
    }

    fun buyTimerDisabled() {
        donateManager.buyWithCoins("disable_timer")
                .subscribeOn(rxHelper.ioScheduler)
                .observeOn(rxHelper.uiScheduler)
                .doOnCompleted { logger.debug("purchaseForCoins PRODUCT_DISABLE_TIMER finished") }
                .doOnCompleted { updateView() }
                .subscribe(sub())
    }

    fun buyAttempt() {
        donateManager.buyWithCoins("attempt")
                .subscribeOn(rxHelper.ioScheduler)
                .observeOn(rxHelper.uiScheduler)
                .andThen(gameSaveManager.getPlayerState())
                .flatMapCompletable { playerState ->
                    logger.debug("buyAttempt: it.attempts: ${playerState.attempts}")
                    val newAttemptsCount = playerState.attempts + 1
                    logger.debug("buyAttempt: newAttemptsCount: $newAttemptsCount")
                    gameSaveManager.setPlayerAttemptsCount(playerState.attempts + 1)
                }
                .doOnCompleted { donateManager.eventBus.post(DonateManager.Event.AttemptPurchased()) }
                .doOnCompleted { logger.debug("purchaseForCoins PRODUCT_ATTEMPT finished") }
                .doOnCompleted { updateView() }
                .subscribe(sub())
    }

    fun earnCoinsByWatchingRewardedVideo() {
        donateManager.watchVideoForCoins()
                .subscribeOn(rxHelper.ioScheduler)
                .observeOn(rxHelper.uiScheduler)
                .doOnCompleted { updateView() }
                .subscribe(sub())
    }

    /**
     * Buys the store product with the id below instead of spending coins, then refreshes the
     * buttons.
     */
    fun purchase100Coins() {
        donateManager.purchaseForCoins("red.kometa.quest.player.coins_30")
                .subscribeOn(rxHelper.ioScheduler)
                .observeOn(rxHelper.uiScheduler)
                .doOnCompleted { logger.debug("purchaseForCoins PRODUCT_ATTEMPT finished") }
                .doOnCompleted { updateView() }
                .subscribe(sub())
    }

    fun navigateBack() {
        view!!.navigateBack()
    }

}
