/*
 * Decides when a fullscreen ad may appear, spacing ads at least five minutes apart using the
 * injected clock, and forwards the actual display to the OS bridge.
 */
package red.kometa.quest.player.model.managers.ads

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.threeten.bp.Clock
import org.threeten.bp.LocalDateTime
import red.kometa.quest.player.model.osbridges.OsAdsBridge
import rx.Completable
import rx.Single

class AdsManager(private val clock: Clock, private val adsBridge: OsAdsBridge) {

    private var lastFullscreenAdShowTime: LocalDateTime? = null
    private var logger: Logger = LoggerFactory.getLogger(this::class.java)


    fun init(): Completable {

        return Completable.fromAction {

        }

    }

    fun onFullscreenAdShown(): Completable {
        return Completable.fromAction {
            lastFullscreenAdShowTime = LocalDateTime.now(clock)
        }
    }

    fun showFullscreenImageAd(): Completable {
        return adsBridge.showFullscreenImageAd()
    }

    /**
     * Evaluated lazily on each subscription, so the time is read at subscribe time.
     */
    fun shouldShowFullscreenAd(): Single<Boolean> =
            Single.fromCallable {
                val now = LocalDateTime.now(clock)

                // The first check ever answers true and records that moment itself, so later
                // checks are throttled even if onFullscreenAdShown is never called.
                if (lastFullscreenAdShowTime == null) {
                    lastFullscreenAdShowTime = LocalDateTime.now(clock)
                    return@fromCallable true
                }

                // A show recorded at T gives false through T plus exactly five minutes, because
                // isBefore is strict, and true after that.
                lastFullscreenAdShowTime!!.plusMinutes(5).isBefore(now)
            }
}
