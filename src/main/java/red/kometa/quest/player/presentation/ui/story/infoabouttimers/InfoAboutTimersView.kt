/*
 * View contract for the timers info dialog, adding nothing to KRQView.
 */
package red.kometa.quest.player.presentation.ui.story.infoabouttimers

import red.kometa.quest.player.presentation.ui.base.krq.KRQView

interface InfoAboutTimersView : KRQView
