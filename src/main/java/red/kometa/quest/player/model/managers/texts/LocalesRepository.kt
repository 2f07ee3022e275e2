/*
 * Holds the locale list loaded once from the data source, so later reads need no directory scan.
 */
package red.kometa.quest.player.model.managers.texts

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import rx.Completable
import rx.Single
import java.util.Locale

class LocalesRepository(
    private val localesDataSource: LocalesDataSource
) {

    private var logger: Logger = LoggerFactory.getLogger(javaClass)

    private lateinit var localesCache: List<Locale>

    fun init(): Completable {
        return localesDataSource.getAll()
            .doOnSuccess { localesCache = it }
            .toCompletable()
    }

    fun getAll(): Single<List<Locale>> {
        // The lateinit cache is read at call time, so calling this before init completes throws.
        return Single.just(localesCache)
    }

}
