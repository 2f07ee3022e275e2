/*
 * Contract that InfoPresenter drives: one setter for each text section, plus back navigation.
 */
package red.kometa.quest.player.presentation.ui.info

import red.kometa.quest.player.presentation.ui.base.krq.KRQView

interface InfoView : KRQView {

    fun setAuthors(authors: String)

    fun setDescription(description: String)

    fun setCredits(credits: String)

    fun setCopyrights(copyrights: String)

    fun setAppVersion(appVersion: String)

    fun navigateBack()

}
