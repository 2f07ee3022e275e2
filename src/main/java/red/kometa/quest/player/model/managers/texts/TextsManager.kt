/*
 * Keeps the active localization. It picks a locale from the saved preference, or else the system
 * default, or else the first available locale. It then merges the UI and story strings for that
 * locale into one key-to-text map and posts LocalizationUpdated on the bus after each change. init
 * must complete first, because it fills the locale cache and the lateinit localization that
 * getCurrentLocalization reads.
 */
package red.kometa.quest.player.model.managers.texts

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import red.kometa.quest.common.entities.Localization
import red.kometa.quest.player.utils.RxBus
import red.kometa.quest.player.utils.localeForLanguageTagCompat
import red.kometa.quest.player.utils.toLanguageTagCompat
import rx.Completable
import rx.Single
import java.util.LinkedHashMap
import java.util.Locale
import java.util.NoSuchElementException

class TextsManager(
    private val uiStringsValuesRepo: UiStringsValuesRepository,
    private val storyStringsValuesRepository: StoryStringsValuesRepository,
    val localesRepository: LocalesRepository,
    private val prefsDao: TextsPrefsDao
) {

    private val KEY_CURRENT_LOCALE = "CURRENT_LOCALE"

    private var logger: Logger = LoggerFactory.getLogger(javaClass)

    private lateinit var localization: Localization

    var eventsBus = RxBus<Event>()

    /**
     * The locale cache comes first, because choosing the current locale may need the supported
     * list.
     */
    fun init(): Completable {
        return localesRepository.init()
            .andThen(getCurrentLocale())
            .flatMapCompletable { updateLocalizationFromLocale(it) }
    }

    fun getCurrentLocale(): Single<Locale> {
        return prefsDao.getString(KEY_CURRENT_LOCALE)
            .map { localeForLanguageTagCompat(it) }
            .onErrorResumeNext { error ->
                if (error is NoSuchElementException) {
                    // A NoSuchElementException means no locale was saved. The system locale is
                    // then used if it has a folder; otherwise the first locale in sorted order is
                    // used.
                    val userLocale = Locale.getDefault()
                    isLocaleSupported(userLocale).flatMap { supported ->
                        if (supported) return@flatMap Single.just(userLocale)
                        else localesRepository.getAll().map { it.first() }
                    }
                } else {
                    Single.error(error)
                }
            }
    }

    fun isLocaleSupported(locale: Locale): Single<Boolean> {
        return localesRepository.getAll().map { it.contains(locale) }
    }

    fun setCurrentLocale(locale: Locale): Completable {
        return prefsDao.putString(KEY_CURRENT_LOCALE, locale.toLanguageTagCompat())
            .andThen(updateLocalizationFromLocale(locale))
    }

    private fun updateLocalizationFromLocale(locale: Locale): Completable {
        // Both string sets are loaded and joined, with UI strings before story strings, and the
        // map keeps that insertion order.
        return Single.zip(
            uiStringsValuesRepo.getByLocale(locale),
            storyStringsValuesRepository.getByLocale(locale)
        ) { uiStringsValues, storyStringsValues ->
            uiStringsValues + storyStringsValues
        }
            .map { stringValues ->
                val stringsMap = LinkedHashMap<String, String>()
                stringValues
                    .forEach {
                        // A key found in both files, or twice in one file, fails the whole update
                        // instead of letting one text overwrite another.
                        if (stringsMap.containsKey(it.key))
                            throw RuntimeException("there is multiple strings with the same key: ${it.key}")
                        stringsMap[it.key] = it.value
                    }
                // The field is replaced and the event is posted only after the full map is built,
                // so listeners never see a partial localization.
                localization = Localization(locale, stringsMap)
                eventsBus.post(Event.LocalizationUpdated())
            }.toCompletable()
    }

    open class Event {
        class LocalizationUpdated : Event()
    }

    fun getLocales(): Single<List<Locale>> {
        return localesRepository.getAll()
    }

    fun getCurrentLocalization(): Single<Localization> {
        return Single.just(localization)
    }

}
