/*
 * Builds each screen or dialog from a DI component fetched from componentsHolder and hands it to
 * the inherited openScreen or openDialog. The launch, main menu, settings, quest info and new-game
 * question views come from the app presentation component. The story, timers info, ask, in-game
 * menu and donate views come from the game-session component.
 */
package red.kometa.quest.player.presentation.ui

import org.melnozo.theatre.ActorAttachable
import org.melnozo.theatre.ApplicationFrame
import org.melnozo.theatre.Router
import org.slf4j.LoggerFactory
import red.kometa.quest.player.ComponentsHolder
import red.kometa.quest.player.di.app.presentation.AppPresentationComponent
import red.kometa.quest.player.di.gamesession.GameSessionPresentationComponent
import red.kometa.quest.player.presentation.ui.story.askdialog.IAskDialog

class KRQRouterImpl(private val applicationFrame: ApplicationFrame,
					private val componentsHolder: ComponentsHolder
) : Router(applicationFrame),
	KRQRouter {

	private var logger = LoggerFactory.getLogger(javaClass)

	/**
	 * Fetched on every call rather than kept in a field, so each navigation uses whatever
	 * component the holder returns at that moment.
	 */
	private fun getAppPresenterComponent(): AppPresentationComponent =
			componentsHolder.component(AppPresentationComponent::class.java)

	private fun getGameSessionPresenterComponent(): GameSessionPresentationComponent =
			componentsHolder.component(GameSessionPresentationComponent::class.java)

	override fun toLaunch() {
		openScreen(getAppPresenterComponent().launch())
	}

	override fun toMainMenu() {
		logger.debug("cleanBackStack")
		// The back stack is cleaned before the main menu is opened, so the cleanup does not remove
		// the menu itself.
		cleanBackStack()
		logger.debug("toMainMenu: opening screen")
		openScreen(getAppPresenterComponent().mainMenu())
	}

	override fun openSettingsDialog() {
		openDialog(getAppPresenterComponent().settingsDialog())
	}

	override fun openQuestInfoDialog() {
		openDialog(getAppPresenterComponent().questInfoDialog())
	}

	override fun openAskBeforeNewGameDialog() {
		openDialog(getAppPresenterComponent().askBeforeNewGameDialog())
	}

	override fun toStory() {
		openScreen(getGameSessionPresenterComponent().story())
	}

	override fun openInfoAboutTimersDialog() {
		openDialog(getGameSessionPresenterComponent().infoAboutTimersDialog())
	}

	override fun openAskDialog(): IAskDialog {
		// The same instance is opened as a dialog and returned as IAskDialog.
		val dialog = getGameSessionPresenterComponent().askDialog()
		openDialog(dialog)
		return dialog
	}

	override fun openInGameMenuDialog() {
		this.openDialog(getGameSessionPresenterComponent().inGameMenuDialog())
	}

	override fun openDonateDialog() {
		this.openDialog(getGameSessionPresenterComponent().donateDialog())
	}

	/**
	 * Forwards to the frame given to the constructor rather than handling the request in Router.
	 */
	override fun markToRecreateScreenActor(screen: ActorAttachable) {
		applicationFrame.markToRecreateScreenActor(screen)
	}
}
