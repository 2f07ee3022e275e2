package red.kometa.quest.player.presentation.ui

import org.melnozo.theatre.ActorAttachable
import org.melnozo.theatre.ApplicationFrame
import org.melnozo.theatre.DialogScreen
import org.melnozo.theatre.Router
import org.melnozo.theatre.Screen
import org.slf4j.LoggerFactory
import red.kometa.quest.player.ComponentsHolder
import red.kometa.quest.player.di.app.presentation.AppPresentationComponent
import red.kometa.quest.player.di.gamesession.GameSessionPresentationComponent
import red.kometa.quest.player.presentation.ui.story.askdialog.IAskDialog

/**
 * Each navigation call asks componentsHolder for the component again, rather than caching it.
 */
class KRQRouterImpl(private val applicationFrame: ApplicationFrame,
					private val componentsHolder: ComponentsHolder
) : Router(applicationFrame),
	KRQRouter {

	private var logger = LoggerFactory.getLogger(javaClass)

	private fun getAppPresenterComponent(): AppPresentationComponent =
			componentsHolder.component(AppPresentationComponent::class.java)

	private fun getGameSessionPresenterComponent(): GameSessionPresentationComponent =
			componentsHolder.component(GameSessionPresentationComponent::class.java)

	override fun toLaunch() {
		// These casts throw ClassCastException if a component returns something other than a
		// Screen or DialogScreen.
		openScreen(getAppPresenterComponent().launch() as Screen)
	}

	override fun toMainMenu() {
		logger.debug("cleanBackStack")
		// Order matters: the stack is cleaned before the main menu opens, not after.
		cleanBackStack()
		logger.debug("toMainMenu: opening screen")
		openScreen(getAppPresenterComponent().mainMenu() as Screen)
	}

	override fun openSettingsDialog() {
		openDialog(getAppPresenterComponent().settingsDialog() as DialogScreen)
	}

	override fun openQuestInfoDialog() {
		openDialog(getAppPresenterComponent().questInfoDialog() as DialogScreen)
	}

	override fun openAskBeforeNewGameDialog() {
		openDialog(getAppPresenterComponent().askBeforeNewGameDialog() as DialogScreen)
	}

	override fun toStory() {
		// Game-session screens need GameSessionPresentationComponent to be obtainable from
		// componentsHolder when this is called.
		openScreen(getGameSessionPresenterComponent().story() as Screen)
	}

	override fun openInfoAboutTimersDialog() {
		openDialog(getGameSessionPresenterComponent().infoAboutTimersDialog() as DialogScreen)
	}

	override fun openAskDialog(): IAskDialog {
		// The same instance is opened as a DialogScreen and returned as IAskDialog, so both casts
		// must hold.
		val dialog = getGameSessionPresenterComponent().askDialog()
		openDialog(dialog as DialogScreen)
		return dialog as IAskDialog
	}

	override fun openInGameMenuDialog() {
		this.openDialog(getGameSessionPresenterComponent().inGameMenuDialog() as DialogScreen)
	}

	override fun openDonateDialog() {
		this.openDialog(getGameSessionPresenterComponent().donateDialog() as DialogScreen)
	}

	override fun markToRecreateScreenActor(screen: ActorAttachable) {
		// Delegates straight to the frame, bypassing Router.
		applicationFrame.markToRecreateScreenActor(screen)
	}
}
