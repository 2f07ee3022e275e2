/*
 * Presenter for the ask dialog, adding nothing to KRQPresenter.
 */
package red.kometa.quest.player.presentation.ui.story.askdialog

import javax.inject.Inject

import red.kometa.quest.player.presentation.ui.base.krq.KRQPresenter

class AskPresenter @Inject constructor() : KRQPresenter<AskView>()
