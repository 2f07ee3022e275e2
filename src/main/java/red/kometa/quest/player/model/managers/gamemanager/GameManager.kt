/*
 * Reads and writes two boolean game settings, story autoscroll and whether the user was told about
 * timers, through the prefs DAO as Rx streams, falling back to a default when a read fails.
 */
package red.kometa.quest.player.model.managers.gamemanager

import rx.Completable
import rx.Single

class GameManager(private val prefsDao: GameManagerPrefsDao) {
    fun getStoryAutoscrollEnabled(): Single<Boolean> {
        // Any error from the read yields true, so autoscroll counts as on.
        return prefsDao.getBoolean(KEY_AUTOSCROLL_ENABLED).onErrorReturn { true }
    }

    fun setStoryAutoscroll(value: Boolean): Completable {
        return prefsDao.putBoolean(KEY_AUTOSCROLL_ENABLED, value)
    }

    fun isNotificatedAboutTimers(): Single<Boolean> {
        return prefsDao.getBoolean(KEY_USER_NOTIFIED_ABOUT_TIMERS).onErrorReturn { false }
    }

    fun setNotificatedAboutTimers(value: Boolean): Completable {
        return prefsDao.putBoolean(KEY_USER_NOTIFIED_ABOUT_TIMERS, value)
    }

    companion object {
        private const val KEY_AUTOSCROLL_ENABLED = "AUTOSCROLL_ENABLED"

        private const val KEY_USER_NOTIFIED_ABOUT_TIMERS = "USER_NOTIFIED_ABOUT_TIMERS"
    }
}
