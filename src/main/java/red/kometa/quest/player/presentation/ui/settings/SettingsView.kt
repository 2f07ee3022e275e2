/*
 * Properties the settings presenter writes when it loads the settings and reads when it saves
 * changes; each list is set before its selected entry.
 */
package red.kometa.quest.player.presentation.ui.settings

import java.util.Locale

import red.kometa.quest.common.entities.values.ThemeValue
import red.kometa.quest.player.presentation.ui.base.krq.KRQView

interface SettingsView : KRQView {

    fun navigateBack()

    var storyAutoscrollEnabled: Boolean

    var locales: List<Locale>

    var selectedLocale: Locale

    var themes: List<ThemeValue>

    var selectedTheme: ThemeValue

    /**
     * Holds half of the stored factor; the presenter halves it on load and doubles it on save.
     */
    var fontSizeFactor: Float

    var soundsVolume: Float

    var musicVolume: Float

}
