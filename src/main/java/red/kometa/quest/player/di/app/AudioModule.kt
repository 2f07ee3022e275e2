/*
 * Wires audio settings persistence: AudioPrefsDao wraps the shared Preferences store and
 * AudioManager is built on top of it, each created once per application component.
 */
package red.kometa.quest.player.di.app

import com.badlogic.gdx.Preferences
import dagger.Module
import dagger.Provides
import red.kometa.quest.player.di.scopes.PerApplication
import red.kometa.quest.player.model.managers.audio.AudioManager
import red.kometa.quest.player.model.managers.audio.AudioPrefsDao

@Module
class AudioModule {

    @Provides
    @PerApplication
    fun audioManager(
            prefsDao: AudioPrefsDao
    ): AudioManager = AudioManager(prefsDao)

    @Provides
    @PerApplication
    fun audioPrefsDao(
            appPreferences: Preferences
    ): AudioPrefsDao = AudioPrefsDao(appPreferences)

}
