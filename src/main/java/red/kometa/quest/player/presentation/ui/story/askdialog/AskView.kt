/*
 * View contract for the ask dialog; it adds nothing to KRQView.
 */
package red.kometa.quest.player.presentation.ui.story.askdialog

import red.kometa.quest.player.presentation.ui.base.krq.KRQView

interface AskView : KRQView
