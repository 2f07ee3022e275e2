/*
 * Keeps the chosen theme by saving its key in preferences and resolving that key against the list
 * from ThemesValuesRepository. init() must complete before getThemes or getCurrentTheme, since the
 * repository serves a cache that init fills. ThemeChanged is posted on eventsBus only after the
 * key has been written.
 */
package red.kometa.quest.player.model.managers.themes

import java.util.NoSuchElementException

import red.kometa.quest.common.entities.values.ThemeValue
import red.kometa.quest.player.utils.RxBus

import org.slf4j.LoggerFactory

class ThemesManager(private val themesValuesRepo: ThemesValuesRepository, private val prefsDao: TexturesPrefsDao) {
    private var logger = LoggerFactory.getLogger(javaClass)

    open class Event {
        class ThemeChanged: Event()
    }

    private val KEY_CURRENT_THEME = "CURRENT_THEME"

    var eventsBus = RxBus<Event>()

    fun init() = themesValuesRepo.init()

    fun setTheme(theme: ThemeValue) = prefsDao.putString(KEY_CURRENT_THEME, theme.key).doOnCompleted {
        eventsBus.post(Event.ThemeChanged())
    }

    // Falls back to the first theme when no theme is saved or the saved key matches none
    fun getCurrentTheme() = prefsDao.getString(KEY_CURRENT_THEME).flatMap { currentThemeKey ->
        getThemes().map { themes -> themes.first { it.key == currentThemeKey } }
    }.onErrorResumeNext {
        // Other errors propagate unchanged, and an empty theme list makes the fallback throw as
        // well.
        if (it !is NoSuchElementException) throw it
        getThemes().map { themes -> themes.first() }
    }

    fun getThemes() = themesValuesRepo.getAll()

}
