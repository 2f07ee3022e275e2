/*
 * Declares the Dagger component for one game session's presentation layer, combining both
 * game-session modules with bindings taken from AppPresentationComponent. Because it also extends
 * that interface, it exposes the parent's accessors as well as the story screen, the StoryTeller
 * and four dialogs.
 */
package red.kometa.quest.player.di.gamesession

import dagger.Component
import red.kometa.quest.player.di.app.presentation.AppPresentationComponent
import red.kometa.quest.player.di.scopes.PerGameSessionPresentation
import red.kometa.quest.player.model.managers.story.StoryTeller
import red.kometa.quest.player.presentation.ui.story.StoryScreen
import red.kometa.quest.player.presentation.ui.story.askdialog.AskDialog
import red.kometa.quest.player.presentation.ui.story.donatedialog.DonateDialog
import red.kometa.quest.player.presentation.ui.story.infoabouttimers.InfoAboutTimersDialog
import red.kometa.quest.player.presentation.ui.story.ingamemenudialog.InGameMenu

/**
 * A component dependency supplies only what AppPresentationComponent declares as provision
 * methods. Any other type the modules need must be bound here.
 */
@Component(
        modules = [
            GameSessionPresentationModule::class,
            GameSessionModule::class
        ],
        dependencies = [AppPresentationComponent::class]
)
/**
 * Dagger requires this scope to match the scope on the scoped providers in the listed modules, or
 * compilation fails.
 */
@PerGameSessionPresentation
interface GameSessionPresentationComponent : AppPresentationComponent {
    fun story(): StoryScreen
    fun storyTeller(): StoryTeller
    fun inGameMenuDialog(): InGameMenu
    fun donateDialog(): DonateDialog
    fun askDialog(): AskDialog
    fun infoAboutTimersDialog(): InfoAboutTimersDialog
}
