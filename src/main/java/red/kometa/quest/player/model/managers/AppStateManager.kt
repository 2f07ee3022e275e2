/*
 * Tracks whether the app is paused and broadcasts each resume or pause as an AppEvent on a shared
 * bus. The platform lifecycle should call onAppResumed and onAppPaused, which update the flag
 * before posting, so subscribers that read pause see the new state.
 */
package red.kometa.quest.player.model.managers

import red.kometa.quest.player.utils.RxBus
import rx.Observable
import kotlin.reflect.KClass

class AppStateManager {

    private val eventBus = RxBus<AppEvent>()
    private var _pause = false


    /**
     * Filters the shared stream down to one event class, such as AppEvent.Paused::class.
     */
    fun <T : AppEvent> observe(eventType: KClass<T>): Observable<T> {
        return eventBus.observe().ofType(eventType.java)
    }

    val pause: Boolean
        get() = _pause

    fun onAppResumed() {
        _pause = false
        eventBus.post(AppEvent.Resumed())
    }

    fun onAppPaused() {
        _pause = true
        eventBus.post(AppEvent.Paused())
    }

}
