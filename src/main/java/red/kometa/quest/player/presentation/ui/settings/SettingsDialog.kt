/*
 * Builds the settings dialog as a libGDX scene2d view and exposes its widget state as the
 * properties the presenter reads and writes. createDialogActor layers background images under a
 * Table holding language and theme radio groups, three sliders, an autoscroll toggle and a back
 * button, then asks the presenter to fill in the view. The presenter pushes values through the
 * property setters, most of which wrap the widget change in changeWithoutListeners. When the user
 * edits a widget, its change listener calls into the presenter, which then reads the current
 * values through the getters. The locale and theme lists must be assigned before the
 * selected-value properties are used, because both properties index into those lists.
 */
package red.kometa.quest.player.presentation.ui.settings

import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.Stack
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.Value
import java.util.Locale
import javax.inject.Inject
import org.melnozo.libgdx.addChangedListener
import org.melnozo.libgdx.changeWithoutListeners
import org.melnozo.theatre.GdxContext
import org.slf4j.LoggerFactory
import red.kometa.quest.common.entities.values.FontType
import red.kometa.quest.common.entities.values.ThemeValue
import red.kometa.quest.player.presentation.Audio
import red.kometa.quest.player.presentation.Fonts
import red.kometa.quest.player.presentation.Texts
import red.kometa.quest.player.presentation.Textures
import red.kometa.quest.player.presentation.actors.KrqCheckBox
import red.kometa.quest.player.presentation.actors.KrqSlider
import red.kometa.quest.player.presentation.ui.KRQRouter
import red.kometa.quest.player.presentation.ui.base.krq.KRQDialogScreen

/**
 * View half of a presenter pair: the presenter is injected and driven from the widget listeners,
 * and the widget fields below stay unset until createDialogActor runs.
 */
class SettingsDialog @Inject constructor(
	gdxContext: GdxContext,
	router: KRQRouter,
	fonts: Fonts,
	texts: Texts,
	audio: Audio,
	textures: Textures,
	override var presenter: SettingsPresenter
) : KRQDialogScreen<SettingsView, SettingsPresenter>(gdxContext, router, fonts, texts, audio, textures), SettingsView {
	
	private val logger = LoggerFactory.getLogger(javaClass)
	
	private lateinit var enLanguageRadioButton: KrqCheckBox
	private lateinit var ruLanguageRadioButton: KrqCheckBox
	private lateinit var languagesButtonGroup: ButtonGroup<KrqCheckBox>
	private lateinit var darkThemeRadioButton: KrqCheckBox
	private lateinit var lightThemeRadioButton: KrqCheckBox
	private lateinit var themesButtonGroup: ButtonGroup<KrqCheckBox>
	private lateinit var fontSizeSlider: KrqSlider
	private lateinit var soundsVolumeSlider: KrqSlider
	private lateinit var musicVolumeSlider: KrqSlider
	private lateinit var storyAutoscrollEnabledButton: KrqCheckBox
	
	override var storyAutoscrollEnabled: Boolean
		get() = storyAutoscrollEnabledButton.isChecked
		set(value) { storyAutoscrollEnabledButton.isChecked = value }
	/**
	 * Backing field for locales; reading it before assignment throws, because it is lateinit.
	 */
	private lateinit var _locales: List<Locale>
	override var locales: List<Locale>
		get() = _locales
		set(value) { _locales = value }
	/**
	 * Maps list position to button: index 0 selects the English button and index 1 the Russian
	 * one. The getter uses the group's checkedIndex as a position in locales. In the setter, with
	 * locales [en, ru] and value ru, indexOf gives 1 and the Russian button is checked by matching
	 * its text. A value not in the list gives -1 and changes nothing.
	 */
	override var selectedLocale: Locale
		get() { return locales[languagesButtonGroup.checkedIndex] }
		set(value) { 
			val index = locales.indexOf(value)
			logger.debug("selectedLocale:set: value: $value / index: $index")
			when(index) {
				0 -> enLanguageRadioButton.changeWithoutListeners { languagesButtonGroup.setChecked(enLanguageRadioButton.text.toString()) }
				1 -> ruLanguageRadioButton.changeWithoutListeners { languagesButtonGroup.setChecked(ruLanguageRadioButton.text.toString()) }
			}
		}
	private lateinit var _themes: List<ThemeValue>
	override  var themes: List<ThemeValue>
		get() = _themes
		set(value) { _themes = value }
	/**
	 * Same scheme as selectedLocale: themes[0] pairs with the dark button and themes[1] with the
	 * light button, and unknown values are ignored.
	 */
	override var selectedTheme: ThemeValue
		get() { 
			logger.debug("selectedTheme:get: themesButtonGroup.checkedIndex: ${themesButtonGroup.checkedIndex}")
			return themes[themesButtonGroup.checkedIndex]
		}
		set(value) { 
			val index = themes.indexOf(value)
			logger.debug("selectedTheme:set: value: $value / index: $index")
			when(index) {
				0 -> darkThemeRadioButton.changeWithoutListeners { themesButtonGroup.setChecked(darkThemeRadioButton.text.toString()) }
				1 -> lightThemeRadioButton.changeWithoutListeners { themesButtonGroup.setChecked(lightThemeRadioButton.text.toString()) }
			}
		}
	
	/**
	 * The three slider properties pass values straight to the sliders. Each slider covers 0 to 1,
	 * so the presenter works in that range.
	 */
	override var fontSizeFactor: Float
		get() = fontSizeSlider.value
		set(value) { fontSizeSlider.changeWithoutListeners { fontSizeSlider.setValue(value) } }
	override var soundsVolume: Float
		get() = soundsVolumeSlider.value
		set(value) { soundsVolumeSlider.changeWithoutListeners { soundsVolumeSlider.setValue(value) } }
	override var musicVolume: Float
		get() = musicVolumeSlider.value
		set(value) { musicVolumeSlider.changeWithoutListeners { musicVolumeSlider.setValue(value) } }
	
	override fun createDialogActor(parentGroup: Group, skin: Skin): Actor {
		// Stack children are drawn in the order they are added, so the background, then the
		// border, then the content Table sit on top of each other, all at the stack's size.
		val result = Stack()
		image("background").apply {
			setFillParent(true)
		}.also {
			result.addActor(it)
		}
		Image(skin, "background-border").apply { 
			setFillParent(true)
		}.also {
			result.add(it)
		}
		
		val content = Table().apply {
			// Padding is a fraction of the stack's size, so it scales with the dialog: 7% on each
			// side, 3% at the top and 5% at the bottom.
			padLeft(Value.percentWidth(0.07f, result))
			padRight(Value.percentWidth(0.07f, result))
			padTop(Value.percentHeight(0.03f, result))
			padBottom(Value.percentHeight(0.05f, result))
		}
		
		content.add(label("%dialog_settings_title", FontType.TITLE).apply {
			setFontScale(0.8f)
		})
		content.row()
		
		with(Table()) {
			top()
			left()
			
			val labelVerticalPadding = Value.percentHeight(0.007f, content)
			// Each row defaults to 5% of the stack's height unless a cell overrides it.
			defaults().height(Value.percentHeight(0.05f, result))
			
			add(label("%dialog_settings_language_label", FontType.SUBTITLE)).fillX()
				.padTop(labelVerticalPadding).padBottom(labelVerticalPadding)
			row()
			
			// The language name is shown in the current UI locale, for example "English" or
			// "Английский" depending on texts.localization.locale.
			enLanguageRadioButton = radioButton(Locale("en").getDisplayLanguage(texts.localization.locale))
			enLanguageRadioButton.addChangedListener {
				// When the selection switches, the group first unchecks the previous button. That
				// button's change event arrives while allChecked is empty, and this check skips
				// it, so the presenter reacts once, on the newly checked button.
				if (languagesButtonGroup.allChecked.size > 0)
					presenter.changeLocale()
			}
			add(enLanguageRadioButton).left()
			row()
			
			ruLanguageRadioButton = radioButton(Locale("ru").getDisplayLanguage(texts.localization.locale))
			ruLanguageRadioButton.addChangedListener {
				if (languagesButtonGroup.allChecked.size > 0)
					presenter.changeLocale()
			}
			// The bottom padding, a quarter of the button's height, separates the language group
			// from the theme section.
			add(ruLanguageRadioButton).left().padBottom(Value.percentHeight(0.25f, ruLanguageRadioButton))
			row()
			
			// The group is created after both buttons exist, and it keeps the selection exclusive
			// within the pair.
			languagesButtonGroup = ButtonGroup(enLanguageRadioButton, ruLanguageRadioButton)
			
			add(label("%dialog_settings_theme_label", FontType.SUBTITLE)).fillX()
				.padTop(labelVerticalPadding).padBottom(labelVerticalPadding)
			row()
			
			darkThemeRadioButton = radioButton("%dialog_settings_theme_dark")
			darkThemeRadioButton.addChangedListener {
				// Same single-notification guard as for the language buttons.
				if (themesButtonGroup.allChecked.size > 0)
					presenter.changeTheme()
			}
			add(darkThemeRadioButton).left()
			row()
			
			lightThemeRadioButton = radioButton("%dialog_settings_theme_light")
			lightThemeRadioButton.addChangedListener {
				if (themesButtonGroup.allChecked.size > 0)
					presenter.changeTheme()
			}
			add(lightThemeRadioButton).left().padBottom(Value.percentHeight(0.25f, lightThemeRadioButton))
			row()
			
			themesButtonGroup = ButtonGroup(darkThemeRadioButton, lightThemeRadioButton)
			
			add(label("%dialog_settings_font_size", FontType.SUBTITLE)).fillX()
				.padTop(labelVerticalPadding).padBottom(labelVerticalPadding)
			row()
			
			fontSizeSlider = slider(0f, 1f, 0.1f)
			fontSizeSlider.addChangedListener {
				// While the thumb is being dragged, intermediate values are not reported; the
				// presenter hears only changes made without a drag, such as the final value. The
				// volume sliders below notify on every change.
				if (!fontSizeSlider.isDragging)
					presenter.changeMessageFontSizeFactor()
			}
			add(fontSizeSlider).expandX().expandX().fillX()
			row()
			
			add(label("%dialog_settings_sounds_volume", FontType.SUBTITLE)).fillX()
				.padTop(labelVerticalPadding).padBottom(labelVerticalPadding)
			row()
			
			soundsVolumeSlider = slider(0f, 1f, 0.1f)
			soundsVolumeSlider.addChangedListener {
				// Reports every value change, including those made while dragging.
				presenter.changeSoundsVolume()
			}
			add(soundsVolumeSlider).expandX().fillX()
			row()

			add(label("%dialog_settings_music_volume", FontType.SUBTITLE)).fillX()
				.padTop(labelVerticalPadding).padBottom(labelVerticalPadding)
			row()
			
			musicVolumeSlider = slider(0f, 1f, 0.1f)
			musicVolumeSlider.addChangedListener {
				presenter.changeMusicVolume()
			}
			add(musicVolumeSlider).expandX().fillX()
			row()
			
			storyAutoscrollEnabledButton = radioButton("%dialog_settings_story_autoscroll")
			storyAutoscrollEnabledButton.label.setFontScale(1.15f)
			storyAutoscrollEnabledButton.addChangedListener {
				presenter.changeAutoscrollEnabled()
			}
			add(storyAutoscrollEnabledButton).left().fillX()
				.padTop(Value.percentHeight(0.25f, storyAutoscrollEnabledButton))
				.padBottom(Value.percentHeight(0.25f, storyAutoscrollEnabledButton))
			row()
			
			// The settings table expands to fill the space between the title and the back button.
			content.add(this).expand().fill().padTop(Value.percentHeight(0.01f, result)).padBottom(Value.percentHeight(0.03f, result))
		}
		content.row()
	
		val backButton = textButton("%dialog_settings_music_done")
		backButton.addChangedListener {
			presenter.navigateBack()
		}
		// The back button is 60% of the stack's width and 10% of its height, anchored to the
		// bottom.
		content.add(backButton).bottom().width(Value.percentWidth(0.6f, result)).height(Value.percentHeight(0.1f, result))
		
		result.addActor(content)
		// Runs only after every widget field is assigned, because the presenter fills the view
		// through the setters, and those setters touch the lateinit widgets.
		presenter.updateView()
		
		// An outer full-parent Table sizes the dialog stack to 80% of the parent's width and 95%
		// of its height.
		return Table().apply { 
			setFillParent(true)
			add(result).fill().width(Value.percentWidth(0.8f, parentGroup)).height(Value.percentHeight(0.95f, parentGroup))
		}
	}
}
