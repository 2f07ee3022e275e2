/*
 * Loads and plays short sounds and music files through GdxContext, and keeps the music and sound
 * volumes read from AudioManager. init must run before playSound, because the CLICK sound is
 * loaded only there. Both volumes hold -1 until the first updateVolume completes. After init,
 * every AudioManager event re-reads both volumes and then posts VolumeUpdated on eventBus for
 * listeners such as background music.
 */
package red.kometa.quest.player.presentation

import com.badlogic.gdx.audio.Music
import com.badlogic.gdx.audio.Sound
import org.melnozo.theatre.GdxContext
import org.slf4j.LoggerFactory
import red.kometa.quest.player.model.managers.audio.AudioManager
import red.kometa.quest.player.utils.RxBus
import red.kometa.quest.player.utils.flatMapCompletable
import rx.Completable

class Audio constructor(
        private val gdxContext: GdxContext,
        private val audioManager: AudioManager
) {
    private var logger = LoggerFactory.getLogger(javaClass)

    val eventBus = RxBus<Event>()

    private val soundsMap = mutableMapOf<SoundType, Sound>()
    private var _musicVolume = -1f
    val musicVolume get() = _musicVolume
    private var soundsVolume = -1f

    fun init() {
        audioManager.eventsBus
                .observe()
                .ofType(AudioManager.Event::class.java)
                .flatMapCompletable {
                    // Both volumes are re-read for each AudioManager event, and VolumeUpdated is
                    // posted only after both reads succeed.
                    updateVolume()
                            .doOnCompleted { eventBus.post(Event.VolumeUpdated()) }
                }
                .subscribe()
        // Blocks the calling thread until both volumes are stored, so they are set before init
        // returns.
        updateVolume().await()
        soundsMap[SoundType.CLICK] = newSound("audio/click.wav")
    }

    /**
     * Reads the music volume first and the sounds volume second, storing each one as it arrives;
     * the values are then dropped by toCompletable.
     */
    fun updateVolume(): Completable = audioManager.getMusicVolume()
            .doOnSuccess { volume ->  _musicVolume = volume }
            .flatMap { audioManager.getSoundsVolume() }
            .doOnSuccess { volume -> soundsVolume = volume }
            .toCompletable()

    fun newMusic(path: String): Music {
        val file = gdxContext.files.internal(path)
        return gdxContext.audio.newMusic(file)
    }

    fun newSound(path: String): Sound {
        val file = gdxContext.files.internal(path)
        return gdxContext.audio.newSound(file)
    }

    fun playSound(soundType: SoundType) {
        // The !! throws for any type not yet put in soundsMap, for example CLICK before init has
        // run.
        soundsMap[soundType]!!.play(soundsVolume)
    }

    enum class SoundType {
        CLICK
    }

    interface Event {
        class VolumeUpdated : Event
    }
}
