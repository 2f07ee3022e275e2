/*
 * Caches the theme list from ThemesValuesDataStore in memory once init completes.
 */
package red.kometa.quest.player.model.managers.themes

import org.slf4j.LoggerFactory

import red.kometa.quest.common.entities.values.ThemeValue

import rx.Single

class ThemesValuesRepository(val themesValuesDataStore: ThemesValuesDataStore) {

    private var logger = LoggerFactory.getLogger(javaClass)

    private lateinit var themesValuesCache: List<ThemeValue>

    fun init() = themesValuesDataStore.getAll().doOnSuccess {
        themesValuesCache = it
    }.toCompletable()

    /**
     * Calling this before init has completed throws, because the lateinit cache is read while the
     * Single is built.
     */
    fun getAll() = Single.just(themesValuesCache)

}
