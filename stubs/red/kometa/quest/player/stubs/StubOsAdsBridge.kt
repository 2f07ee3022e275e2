// Stand-in for the phone's ad service (no ad network here): shows nothing, the fullscreen ad
// completes at once and the rewarded video is never watched to the end.
package red.kometa.quest.player.stubs

import org.slf4j.LoggerFactory
import red.kometa.quest.player.model.osbridges.OsAdsBridge
import rx.Completable
import rx.Single

class StubOsAdsBridge : OsAdsBridge {

    private val logger = LoggerFactory.getLogger(javaClass)

    override fun showVideoAdForReward(): Single<Boolean> {
        logger.info("showVideoAdForReward: no ads here, not watched")
        return Single.just(false)
    }

    override fun showFullscreenImageAd(): Completable {
        logger.info("showFullscreenImageAd: no ads here")
        return Completable.complete()
    }
}
