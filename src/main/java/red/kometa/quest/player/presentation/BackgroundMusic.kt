/*
 * Plays the tracks in trackPaths one after another in an endless loop at Audio's current music
 * volume. Each Audio event reapplies that volume to whichever track is playing.
 */
package red.kometa.quest.player.presentation

import com.badlogic.gdx.audio.Music
import org.slf4j.LoggerFactory

class BackgroundMusic constructor(
        private val audio: Audio
) {
    private var logger = LoggerFactory.getLogger(javaClass)
    private val trackPaths = listOf(
            "audio/background-track-1.mp3"
    )

    private var currentMusic: Music? = null

    init {
        audio.eventBus.observe().subscribe {
            // Does nothing until play has created a track.
            currentMusic?.volume = audio.musicVolume
        }
    }

    fun play() {
        try {
            playByIndex(0)
        } catch (exception: Exception) {
            logger.debug("can't play audio: ${exception.message}")
        }
    }

    private fun playByIndex(trackIndex: Int) {
        // The previous track is released before the next one replaces it.
        currentMusic?.dispose()
        currentMusic = audio.newMusic(trackPaths[trackIndex])
        currentMusic!!.volume = audio.musicVolume
        currentMusic!!.setOnCompletionListener {
            // With the single path listed, 0 + 1 = 1 reaches the size 1 and wraps to 0, so the
            // same track repeats.
            var newTrackIndex = trackIndex + 1
            if (newTrackIndex >= trackPaths.size) newTrackIndex = 0
            playByIndex(newTrackIndex)
        }
        currentMusic!!.play()
    }
}
