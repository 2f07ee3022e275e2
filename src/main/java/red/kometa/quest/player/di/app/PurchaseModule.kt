/*
 * Builds DonateManager from a Preferences-backed DonateDao plus the platform purchase and ads
 * bridges, so donation handling can reach the ads bridge too. AdsManager from AdsModule receives
 * the same OsAdsBridge instance, because PlatformModule returns one object per bridge.
 */
package red.kometa.quest.player.di.app

import com.badlogic.gdx.Preferences
import dagger.Module
import dagger.Provides
import red.kometa.quest.player.di.scopes.PerApplication
import red.kometa.quest.player.model.managers.purchases.DonateDao
import red.kometa.quest.player.model.managers.purchases.DonateManager
import red.kometa.quest.player.model.osbridges.OsAdsBridge
import red.kometa.quest.player.model.osbridges.OsPurchaseBridge

@Module
class PurchaseModule {

    @Provides
    @PerApplication
    fun purchaseManager(
            donateDao: DonateDao,
            osPurchaseBridge: OsPurchaseBridge,
            osAdsBridge: OsAdsBridge
    ): DonateManager = DonateManager(donateDao, osPurchaseBridge, osAdsBridge)

    @Provides
    @PerApplication
    fun donateDao(
            preferences: Preferences
    ): DonateDao = DonateDao(preferences)

}
