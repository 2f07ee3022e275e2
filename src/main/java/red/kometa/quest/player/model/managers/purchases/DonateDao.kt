/*
 * Stores the coin count and bought products in preferences through PrefsDao as Rx streams. A
 * product is marked under "bought_" plus its id, and counts as bought whenever that key exists.
 */
package red.kometa.quest.player.model.managers.purchases

import com.badlogic.gdx.Preferences

import red.kometa.quest.player.model.PrefsDao

import rx.Completable
import rx.Single

class DonateDao(prefs: Preferences) : PrefsDao(prefs) {
    fun setCoinsCount(coinsCount: Int): Completable {
        return putInt(KEY_COINS_COUNT, coinsCount)
    }

    fun getCoinsCount(): Single<Int> {
        // A missing key yields zero coins without calling getInt.
        return checkExists(KEY_COINS_COUNT)
            .flatMap { exists ->
                if (exists) {
                    getInt(
                        KEY_COINS_COUNT
                    )
                } else {
                    Single.fromCallable { 0 }
                }
            }
    }

    fun setProductBought(productId: String): Completable {
        return putBoolean("bought_$productId", true)
    }

    fun checkProductBought(productId: String): Single<Boolean> {
        return checkExists("bought_$productId")
    }

    companion object {
        private const val KEY_COINS_COUNT = "COINS_COUNT"
    }
}
