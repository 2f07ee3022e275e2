// Stand-in for the phone's billing service (none here): it answers unpaid, owns nothing and
// reports no purchase; doPurchase is only logged.
package red.kometa.quest.player.stubs

import org.slf4j.LoggerFactory
import red.kometa.quest.player.model.osbridges.OsPurchaseBridge

class StubOsPurchaseBridge : OsPurchaseBridge {

    private val logger = LoggerFactory.getLogger(javaClass)

    override var onProductPurchased: (productId: String) -> Unit = {}
    override var onBillingInitialized: () -> Unit = {}
    override var onPurchaseHistoryRestored: () -> Unit = {}
    override var onBillingError: () -> Unit = {}
    override fun init() {
        logger.info("init: no billing here")
    }

    override fun doPurchase(productId: String) {
        logger.info("doPurchase: $productId, no billing here")
    }

    override fun consume(productId: String) {
        logger.info("consume: $productId")
    }

    override fun getOwnedProducts(): List<String> = emptyList()
}
