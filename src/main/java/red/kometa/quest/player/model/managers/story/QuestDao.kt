/*
 * Keeps the parsed quest in memory: init loads it once from QuestDataSource, and get then serves
 * that copy without reading the source again.
 */
package red.kometa.quest.player.model.managers.story

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import red.kometa.quest.common.entities.Quest

import rx.Completable
import rx.Single

class QuestDao(private val questDataSource: QuestDataSource) {

    private lateinit var cache: Quest

    private var logger: Logger = LoggerFactory.getLogger(javaClass)


    fun init(): Completable {
        return questDataSource.get()
                .doOnSuccess { cache = it }
                .toCompletable()
    }


    fun get(): Single<Quest> {
        // Single.just reads cache right away, so calling get before init finishes throws for the
        // unset lateinit property.
        return Single.just(cache)
    }
}
