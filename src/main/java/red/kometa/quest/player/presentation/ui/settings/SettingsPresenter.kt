/*
 * Loads each setting from its manager into the view and writes the view's edits back. updateView
 * fills the autoscroll flag, the locales and selected locale, the themes and selected theme, the
 * font factor and both volumes. Each change method reads the current value from the view and
 * passes it to the matching manager. So the view must already hold the new value when one of them
 * is called.
 */
package red.kometa.quest.player.presentation.ui.settings

import javax.inject.Inject

import org.slf4j.LoggerFactory

import red.kometa.quest.player.model.managers.audio.AudioManager
import red.kometa.quest.player.model.managers.fonts.FontsManager
import red.kometa.quest.player.model.managers.gamemanager.GameManager
import red.kometa.quest.player.model.managers.texts.TextsManager
import red.kometa.quest.player.model.managers.themes.ThemesManager
import red.kometa.quest.player.presentation.ui.base.krq.KRQPresenter

class SettingsPresenter @Inject constructor(
    private val gameManager: GameManager,
    private val textsManager: TextsManager,
    private val themesManager: ThemesManager,
    private val fontsManager: FontsManager,
    private val audioManager: AudioManager
) : KRQPresenter<SettingsView>() {

    private var logger = LoggerFactory.getLogger(javaClass)

    fun updateView() {
        gameManager.getStoryAutoscrollEnabled().doOnSuccess {
            logger.debug("storyAutoscrollEnabled: $it")
            view!!.storyAutoscrollEnabled = it
        }.subscribe(sub())
        // flatMap sets the locale list on the view before the current locale is fetched, so the
        // selection is applied after its list.
        textsManager.getLocales().doOnSuccess { view!!.locales = it }
            .flatMap { textsManager.getCurrentLocale() }
            .doOnSuccess { view!!.selectedLocale = it }
            .subscribe(sub())
        // Same ordering as for locales: the theme list is set before the selected theme.
        themesManager.getThemes().doOnSuccess { view!!.themes = it }
            .flatMap { themesManager.getCurrentTheme() }
            .doOnSuccess { view!!.selectedTheme = it }
            .subscribe(sub())
        // The view shows half of the stored font size factor
        fontsManager.getMessageFontSizeFactor().subscribe(sub { logger.debug("getMessageFontSizeFactor: $it"); view!!.fontSizeFactor = it / 2 })
        audioManager.getSoundsVolume().subscribe(sub { logger.debug("getSoundsVolume: $it"); view!!.soundsVolume = it })
        audioManager.getMusicVolume().subscribe(sub { view!!.musicVolume = it })
    }

    fun changeAutoscrollEnabled() {
        logger.debug("changeAutoscrollEnabled: ${view!!.storyAutoscrollEnabled}")
        gameManager.setStoryAutoscroll(view!!.storyAutoscrollEnabled).subscribe(sub())
    }

    fun changeLocale() {
        textsManager.setCurrentLocale(view!!.selectedLocale).subscribe(sub())
    }

    fun changeTheme() {
        themesManager.setTheme(view!!.selectedTheme).subscribe(sub())
    }

    fun changeMessageFontSizeFactor() {
        // Doubling undoes the halving in updateView: a stored 2.0 is shown as 1.0 and saved back
        // as 2.0.
        fontsManager.setMessageFontSizeFactor(view!!.fontSizeFactor * 2).subscribe(sub())
    }

    fun changeSoundsVolume() {
        audioManager.changeSoundsVolume(view!!.soundsVolume).subscribe(sub())
    }

    fun changeMusicVolume() {
        audioManager.changeMusicVolume(view!!.musicVolume).subscribe(sub())
    }

    fun navigateBack() {
        view!!.navigateBack()
    }
}
