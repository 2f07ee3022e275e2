/*
 * Game settings storage using PrefsDao unchanged over the given Preferences.
 */
package red.kometa.quest.player.model.managers.gamemanager

import com.badlogic.gdx.Preferences

import red.kometa.quest.player.model.PrefsDao

class GameManagerPrefsDao(prefs: Preferences) : PrefsDao(prefs)
