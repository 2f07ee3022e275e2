/*
 * Preferences storage used only for audio volume keys.
 */
package red.kometa.quest.player.model.managers.audio

import com.badlogic.gdx.Preferences
import red.kometa.quest.player.model.PrefsDao

class AudioPrefsDao(prefs: Preferences) : PrefsDao(prefs)
