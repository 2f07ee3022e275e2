/*
 * Declares platform in-app billing: init, purchase and consume by product id, and list owned
 * products. Assignable callbacks report purchases, billing setup, restored history and billing
 * errors.
 */
package red.kometa.quest.player.model.osbridges

interface OsPurchaseBridge {
    fun init()
    fun doPurchase(productId: String)
    fun consume(productId: String)
    var onProductPurchased: (productId: String) -> Unit
    var onBillingInitialized: () -> Unit
    var onPurchaseHistoryRestored: () -> Unit
    var onBillingError: () -> Unit
    fun getOwnedProducts(): List<String>
}
