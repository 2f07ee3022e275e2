/*
 * Declares platform ad calls: a rewarded video yielding a Boolean, and a fullscreen image ad.
 */
package red.kometa.quest.player.model.osbridges

import rx.Completable
import rx.Single

interface OsAdsBridge {
    fun showVideoAdForReward(): Single<Boolean>
    fun showFullscreenImageAd(): Completable
}
