/*
 * Wraps a libGDX Preferences store in lazy RxJava types. Writes are Completables that store the
 * value and flush at once. Reads are Singles that first check whether the key exists and fail with
 * NoSuchElementException if it does not. Nothing touches the store until subscription, so the
 * caller picks the thread with subscribeOn.
 */
package red.kometa.quest.player.model

import com.badlogic.gdx.Preferences
import rx.Completable
import rx.Completable.fromAction
import rx.Single
import rx.Single.fromCallable

abstract class PrefsDao(private val prefs: Preferences) {

    fun putBoolean(key: String, value: Boolean): Completable {
        // Flushing inside every put persists each value immediately, so a batch of five puts
        // writes to storage five times.
        return fromAction { prefs.putBoolean(key, value);prefs.flush() }
    }

    fun getBoolean(key: String): Single<Boolean> {
        return crashIfKeyNotExists(key)
                .andThen(fromCallable { prefs.getBoolean(key) })
    }

    fun putInt(key: String, value: Int): Completable {
        return fromAction { prefs.putInteger(key, value); prefs.flush() }
    }

    fun getInt(key: String): Single<Int> {
        return crashIfKeyNotExists(key)
                .andThen(fromCallable { prefs.getInteger(key) })
    }

    fun putFloat(key: String, value: Float): Completable {
        return fromAction { prefs.putFloat(key, value);prefs.flush() }
    }

    fun getFloat(key: String): Single<Float> {
        return crashIfKeyNotExists(key)
                .andThen(fromCallable { prefs.getFloat(key) })
    }

    fun putString(key: String, value: String): Completable {
        return fromAction { prefs.putString(key, value); prefs.flush() }
    }

    fun getString(key: String): Single<String> {
        // The empty default is never returned for a missing key, because the existence check has
        // already failed the chain.
        return crashIfKeyNotExists(key)
                .andThen(fromCallable { prefs.getString(key, "") })
    }

    private fun crashIfKeyNotExists(key: String) = checkExists(key)
            .doOnSuccess { exists ->
                if (!exists) {
                    // Throwing inside doOnSuccess turns the Single into an error, so andThen never
                    // runs the read.
                    throw NoSuchElementException("there is no preference with key: $key")
                }
            }
            .toCompletable()

    fun checkExists(key: String) = fromCallable { prefs.contains(key) }
}
