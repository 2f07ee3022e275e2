/*
 * Steps the launch presenter calls in order, from logo to menu navigation.
 */
package red.kometa.quest.player.presentation.ui.launch

import red.kometa.quest.player.presentation.ui.base.krq.KRQView

interface LaunchView : KRQView {

    fun showCompanyLogo()

    fun showPoster()

    fun fadeOutScreen()

    fun navigateToMenu()

}
