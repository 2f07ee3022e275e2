/*
 * Navigation contract for the player UI: in KRQRouterImpl the to methods go through openScreen,
 * the open methods go through openDialog, and openAskDialog also returns the dialog it opened.
 */
package red.kometa.quest.player.presentation.ui

import org.melnozo.theatre.ActorAttachable
import red.kometa.quest.player.presentation.ui.story.askdialog.IAskDialog

interface KRQRouter {

	fun toLaunch()

	fun toMainMenu()

	fun openSettingsDialog()

	fun openQuestInfoDialog()

	fun openAskBeforeNewGameDialog()

	fun toStory()

	fun openInfoAboutTimersDialog()

	fun openAskDialog(): IAskDialog

	fun openInGameMenuDialog()

	fun openDonateDialog()

	/**
	 * Происходит разрушение и создание актора связанной сцены
	 */
	fun markToRecreateScreenActor(screen: ActorAttachable)
}
