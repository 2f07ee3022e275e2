/*
 * Stores text settings, such as the chosen locale tag, through PrefsDao.
 */
package red.kometa.quest.player.model.managers.texts

import com.badlogic.gdx.Preferences
import red.kometa.quest.player.model.PrefsDao

class TextsPrefsDao(prefs: Preferences) : PrefsDao(prefs)
