/*
 * Button toggles and back navigation that the donate presenter sets after checking the coin
 * balance and purchases.
 */
package red.kometa.quest.player.presentation.ui.story.donatedialog

import red.kometa.quest.player.presentation.ui.base.krq.KRQView

interface DonateView : KRQView {

    fun setEarnCoinsButtonEnabled(enabled: Boolean)
    fun setBuyAttemptButtonEnabled(enabled: Boolean)
    fun setDisableAdsButtonEnabled(enabled: Boolean)
    fun setDisableTimerButtonEnabled(enabled: Boolean)

    fun navigateBack()

}
