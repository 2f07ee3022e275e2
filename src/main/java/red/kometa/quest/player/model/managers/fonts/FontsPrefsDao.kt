/*
 * Preferences storage used only for the message font size factor.
 */
package red.kometa.quest.player.model.managers.fonts

import com.badlogic.gdx.Preferences
import red.kometa.quest.player.model.PrefsDao

class FontsPrefsDao(prefs: Preferences) : PrefsDao(prefs)
