/*
 * Subclasses PrefsDao over the given libGDX Preferences and adds no members of its own.
 */
package red.kometa.quest.player.model.managers.themes

import com.badlogic.gdx.Preferences
import red.kometa.quest.player.model.PrefsDao

class TexturesPrefsDao(prefs: Preferences) : PrefsDao(prefs)
