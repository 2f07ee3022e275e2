/*
 * Connects the shared OsPurchaseBridge interface to the anjlab billing library, so common code can
 * buy, consume and list in-app products. init must run first: it builds the BillingProcessor and
 * routes each library callback to the matching function property. The caller must assign those
 * properties beforehand, since three are lateinit and an unassigned one throws when its event
 * fires. The hosting Activity must pass its activity results to onActivityResult and its
 * destruction to onDestroy.
 */
package red.kometa.quest.player.android.bridges

import android.app.Activity
import android.content.Intent
import android.widget.Toast

import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails

import red.kometa.quest.player.model.osbridges.OsPurchaseBridge

class AndroidOsPurchaseBridge(val activity: Activity) : OsPurchaseBridge {

    override lateinit var onBillingInitialized: () -> Unit
    override lateinit var onProductPurchased: (productId: String) -> Unit
    override lateinit var onPurchaseHistoryRestored: () -> Unit
    /**
     * Unlike the other callbacks, this one has an empty default, so an error that arrives before a
     * handler is set is simply ignored.
     */
    override var onBillingError: () -> Unit = {}
    private lateinit var billingProcessor: BillingProcessor

    override fun init() {
        // The processor is created inside this block, so billingProcessor stays uninitialized
        // until the block has run, and any bridge call before then throws.
        activity.runOnUiThread {
            // This only warns the user; the processor is still created when the service is
            // missing.
            if (!BillingProcessor.isIabServiceAvailable(activity)) {
                toast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16")
            }

            val licenseKey = "YOUR_LICENSE_KEY"

            billingProcessor = BillingProcessor(activity, licenseKey, "", object : BillingProcessor.IBillingHandler {
                override fun onProductPurchased(productId: String, details: TransactionDetails?) {
                    this@AndroidOsPurchaseBridge.onProductPurchased(productId)
                }

                override fun onBillingError(errorCode: Int, error: Throwable?) {
                    // The bridge's handler is called for every error code, including the codes
                    // hidden from the user below.
                    this@AndroidOsPurchaseBridge.onBillingError()
                    // Error codes 1 and 2 are not reported to the user
                    if (errorCode == 1 || errorCode == 2) {
                        return
                    }
                    toast("onBillingError: $errorCode")
                }

                override fun onBillingInitialized() {
                    this@AndroidOsPurchaseBridge.onBillingInitialized()
                }

                override fun onPurchaseHistoryRestored() {
                    this@AndroidOsPurchaseBridge.onPurchaseHistoryRestored()
                }
            })
        }
    }

    fun toast(message: String) = Toast.makeText(activity, message, Toast.LENGTH_LONG).show()

    override fun doPurchase(productId: String) {
        activity.runOnUiThread {
            billingProcessor.purchase(activity, productId)
        }
    }

    override fun consume(productId: String) {
        activity.runOnUiThread {
            billingProcessor.consumePurchase(productId)
        }
    }

    override fun getOwnedProducts(): List<String> = billingProcessor.listOwnedProducts()

    fun onDestroy() {
        activity.runOnUiThread {
            billingProcessor.release()
        }
    }

    /**
     * Passes on the library's Boolean, which tells the Activity whether the billing library took
     * the result.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = billingProcessor.handleActivityResult(requestCode, resultCode, data)
}
