/*
 * Supplies presentation-scoped helpers built on the application-level managers: Fonts, Texts,
 * Audio, Textures and BackgroundMusic. It also supplies a Skin and a KRQRouter that are created
 * outside Dagger. Each binding is @PerApplicationPresentation, so one instance is kept per
 * component, and helpers that take a Skin or Audio receive those same cached objects.
 */
package red.kometa.quest.player.di.app.presentation

import com.badlogic.gdx.scenes.scene2d.ui.Skin

import dagger.Module
import dagger.Provides

import org.melnozo.theatre.GdxContext

import red.kometa.quest.player.di.scopes.PerApplicationPresentation
import red.kometa.quest.player.model.managers.audio.AudioManager
import red.kometa.quest.player.model.managers.fonts.FontsManager
import red.kometa.quest.player.model.managers.texts.TextsManager
import red.kometa.quest.player.model.managers.themes.ThemesManager
import red.kometa.quest.player.presentation.Audio
import red.kometa.quest.player.presentation.BackgroundMusic
import red.kometa.quest.player.presentation.Fonts
import red.kometa.quest.player.presentation.Texts
import red.kometa.quest.player.presentation.Textures
import red.kometa.quest.player.presentation.ui.KRQRouter

@Module
class AppPresentationModule(private val skin: Skin, private val krqRouter: KRQRouter) {

    @PerApplicationPresentation @Provides
    fun krqRouter() = krqRouter

    @PerApplicationPresentation @Provides
    fun skin() = skin

    @PerApplicationPresentation @Provides
    fun fonts(fontsManager: FontsManager, themesManager: ThemesManager,
              gdxContext: GdxContext,
              skin: Skin) = Fonts(fontsManager, themesManager, gdxContext, skin)

    @PerApplicationPresentation @Provides
    fun texts(textsManager: TextsManager) = Texts(textsManager)

    @PerApplicationPresentation @Provides
    fun audio(gdxContext: GdxContext, audioManager: AudioManager) =
            Audio(gdxContext, audioManager)

    @PerApplicationPresentation @Provides
    fun textures(themesManager: ThemesManager,
                 textsManager: TextsManager,
                 skin: Skin) =
            Textures(themesManager, textsManager, skin)

    /**
     * This Audio is the binding from audio(), so the music player shares the one scoped Audio
     * instead of building its own.
     */
    @PerApplicationPresentation @Provides
    fun backgroundMusic(audio: Audio) = BackgroundMusic(audio)
}
