/*
 * Keeps the current Localization loaded from TextsManager and reloads it each time the manager
 * posts a LocalizationUpdated event, then posts its own LocalizationUpdated on eventBus. init must
 * run before localization or getString is read, because the backing field is lateinit and only
 * init's blocking first load fills it.
 */
package red.kometa.quest.player.presentation

import org.slf4j.LoggerFactory
import red.kometa.quest.common.entities.Localization
import red.kometa.quest.player.model.managers.texts.TextsManager
import red.kometa.quest.player.utils.RxBus
import red.kometa.quest.player.utils.flatMapCompletable
import rx.Completable

class Texts (
        val textsManager: TextsManager
) {
    private var logger = LoggerFactory.getLogger(javaClass)

    private lateinit var _localization: Localization

    val eventBus = RxBus<Event>()
    val localization: Localization get() = _localization

    fun init() {
        textsManager.eventsBus.observe()
                .doOnNext { logger.debug("textsManager.eventBus: next: $it") }
                .ofType(TextsManager.Event.LocalizationUpdated::class.java)
                .flatMapCompletable {
                    updateLocalization()
                            .doOnCompleted {
                                eventBus.post(Event.LocalizationUpdated())
                            }
                }
                .subscribe()

        // The subscription above already exists, so a change posted while this first blocking load
        // runs is still handled.
        updateLocalization().await()
    }

    private fun updateLocalization(): Completable {
        return textsManager.getCurrentLocalization()
                .doOnSuccess {
                    _localization = it
                    logger.debug("updateLocalization:doOnSuccess")
                }
                .toCompletable()
    }

    fun getString(key: String): String {
        // An unknown key throws instead of falling back.
        return localization.stringsMap[key] ?: throw RuntimeException("no such string for key: $key")
    }

    open class Event {
        class LocalizationUpdated() : Event()
    }

}
