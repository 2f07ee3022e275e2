/*
 * Declares the story screen's contract: story path elements that can only be read, writable
 * paragraphs, coin and attempt counts, the telling-indicator flag, and commands for scrolling,
 * navigation and dialogs.
 */
package red.kometa.quest.player.presentation.ui.story

import red.kometa.quest.common.entities.Paragraph
import red.kometa.quest.player.model.managers.story.state.StoryPathElement
import red.kometa.quest.player.presentation.ui.base.krq.KRQView

interface StoryView : KRQView {

    val storyPathElements: List<StoryPathElement>

    var paragraphs: List<Paragraph>

    var coinsCount: Int

    var showTellingIndicator: Boolean

    var playerAttemptsCount: Int

    /**
     * Both setters take the telling-indicator flag alongside the path elements, so a list and its
     * indicator state are handed over in one call.
     */
    fun setStoryPathElementsAsAppending(
        storyPathElements: List<StoryPathElement>,
        showTellingIndicator: Boolean
    )

    fun setStoryPathElementsAsUpdating(
        storyPathElements: List<StoryPathElement>,
        showTellingIndicator: Boolean
    )

    fun scrollListToBottom()

    fun navigateBack()

    fun openInGameMenu()

    fun openDonateDialog()

    fun openInfoAboutTimersDialog()

}
