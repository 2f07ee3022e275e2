/*
 * Builds one PerApplication-scoped AdsManager from the shared Clock and the platform's ads bridge,
 * which PlatformComponent supplies to this graph.
 */
package red.kometa.quest.player.di.app

import dagger.Module
import dagger.Provides
import org.threeten.bp.Clock
import red.kometa.quest.player.di.scopes.PerApplication
import red.kometa.quest.player.model.managers.ads.AdsManager
import red.kometa.quest.player.model.osbridges.OsAdsBridge

@Module
class AdsModule {

    @Provides
    @PerApplication
    fun adsManager(
            clock: Clock,
            adsBridge: OsAdsBridge
    ): AdsManager = AdsManager(clock, adsBridge)

}
