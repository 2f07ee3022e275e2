/*
 * Pairs a product id with its price in coins.
 */
package red.kometa.quest.player.model.managers.purchases

data class KrqProduct(val id: String, val coinsPrice: Int)
