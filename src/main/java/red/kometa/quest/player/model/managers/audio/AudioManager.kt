/*
 * Stores the sound and music volumes in preferences and posts a change event on eventsBus after
 * each successful write. Reads fall back to full volume when nothing has been stored.
 */
package red.kometa.quest.player.model.managers.audio

import red.kometa.quest.player.utils.RxBus
import rx.Completable
import rx.Single

class AudioManager(private val prefsDao: AudioPrefsDao) {

    private val KEY_SOUNDS_VOLUME = "SOUNDS_VOLUME"
    private val KEY_MUSIC_VOLUME = "MUSIC_VOLUME"
    var eventsBus = RxBus<Event>()

    open class Event {
        class SoundsVolumeChanged() : Event()
        class MusicVolumeChanged() : Event()
    }

    /**
     * The event is posted only after the write completes, so listeners that re-read the volume get
     * the new value.
     */
    fun changeSoundsVolume(volume: Float): Completable {
        return prefsDao.putFloat(KEY_SOUNDS_VOLUME, volume)
            .doOnCompleted { eventsBus.post(Event.SoundsVolumeChanged()) }
    }

    fun changeMusicVolume(volume: Float): Completable {
        return prefsDao.putFloat(KEY_MUSIC_VOLUME, volume)
            .doOnCompleted { eventsBus.post(Event.MusicVolumeChanged()) }
    }

    /**
     * A NoSuchElementException from the read counts as unset and yields 1f. Other errors are
     * rethrown.
     */
    fun getSoundsVolume() =
        prefsDao.getFloat(KEY_SOUNDS_VOLUME).onErrorReturn {
            if (it is NoSuchElementException)
                return@onErrorReturn 1f
            throw it
        }

    fun getMusicVolume() =
        prefsDao.getFloat(KEY_MUSIC_VOLUME).onErrorReturn {
            if (it is NoSuchElementException)
                return@onErrorReturn 1f
            throw it
        }

}
