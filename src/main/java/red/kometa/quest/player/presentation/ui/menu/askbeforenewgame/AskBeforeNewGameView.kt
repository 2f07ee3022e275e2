/*
 * Navigation callbacks the presenter uses to leave the dialog, either backward or on to the story.
 */
package red.kometa.quest.player.presentation.ui.menu.askbeforenewgame

import red.kometa.quest.player.presentation.ui.base.krq.KRQView

interface AskBeforeNewGameView : KRQView {

    fun navigateToStory()

    fun navigateBack()
}
