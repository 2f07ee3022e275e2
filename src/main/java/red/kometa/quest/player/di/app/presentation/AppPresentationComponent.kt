/*
 * Declares the presentation-level graph, which takes an AppComponent as a dependency and
 * AppPresentationModule as its module. It exposes the screens, the dialogs, the router and the
 * Audio, Fonts, Texts and Textures helpers. Because the module has constructor arguments, an
 * instance of it must be handed to the builder along with the AppComponent.
 */
package red.kometa.quest.player.di.app.presentation

import dagger.Component

import red.kometa.quest.player.di.app.AppComponent
import red.kometa.quest.player.di.scopes.PerApplicationPresentation
import red.kometa.quest.player.presentation.Audio
import red.kometa.quest.player.presentation.BackgroundMusic
import red.kometa.quest.player.presentation.Fonts
import red.kometa.quest.player.presentation.Texts
import red.kometa.quest.player.presentation.Textures
import red.kometa.quest.player.presentation.ui.KRQRouter
import red.kometa.quest.player.presentation.ui.info.InfoDialog
import red.kometa.quest.player.presentation.ui.launch.LaunchScreen
import red.kometa.quest.player.presentation.ui.menu.MenuScreen
import red.kometa.quest.player.presentation.ui.menu.askbeforenewgame.AskBeforeNewGameDialog
import red.kometa.quest.player.presentation.ui.settings.SettingsDialog

@PerApplicationPresentation
@Component(modules = [AppPresentationModule::class], dependencies = [AppComponent::class])
interface AppPresentationComponent : AppComponent {
    fun askBeforeNewGameDialog(): AskBeforeNewGameDialog

    fun audio(): Audio

    fun backgroundMusic(): BackgroundMusic

    fun fonts(): Fonts

    fun launch(): LaunchScreen

    fun mainMenu(): MenuScreen

    fun questInfoDialog(): InfoDialog

    fun router(): KRQRouter

    fun settingsDialog(): SettingsDialog

    fun texts(): Texts

    fun textures(): Textures
}
