/*
 * Presenter for the timers info dialog, with no logic beyond its KRQPresenter base.
 */
package red.kometa.quest.player.presentation.ui.story.infoabouttimers

import javax.inject.Inject

import red.kometa.quest.player.presentation.ui.base.krq.KRQPresenter

class InfoAboutTimersPresenter @Inject constructor() : KRQPresenter<InfoAboutTimersView>()
