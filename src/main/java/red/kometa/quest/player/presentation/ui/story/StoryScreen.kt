/*
 * Builds the in-game story screen as a layered scene2d Stack: a background, a RecyclerList of
 * story path elements drawn by StoryRecyclerListAdapter, a stats bar with HP and coins, a menu
 * button, a scroll-to-bottom button with an unread counter, and a border on top. The presenter
 * pushes data in through the StoryView properties and the setStoryPathElements methods, which
 * write to the adapter and usually call rebindActors so visible items redraw. Taps in the list go
 * back to the presenter or the router. createActor must run before any of these setters, because
 * it assigns the lateinit fields they use. unreadMessages is shared by appending, item
 * instantiation and the button's counter.
 */
package red.kometa.quest.player.presentation.ui.story

import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.Stack
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.Value
import com.badlogic.gdx.utils.Align

import javax.inject.Inject

import kotlin.math.abs

import org.melnozo.libgdx.addChangedListener
import org.melnozo.libgdx.percent
import org.melnozo.theatre.GdxContext
import org.melnozo.theatre.actors.recyclerlist.RecyclerList
import org.slf4j.Logger
import org.slf4j.LoggerFactory

import red.kometa.quest.common.entities.Paragraph
import red.kometa.quest.common.entities.values.FontType
import red.kometa.quest.player.model.managers.story.state.StoryPathElement
import red.kometa.quest.player.presentation.Audio
import red.kometa.quest.player.presentation.BackgroundQuestNotifications
import red.kometa.quest.player.presentation.Fonts
import red.kometa.quest.player.presentation.Texts
import red.kometa.quest.player.presentation.Textures
import red.kometa.quest.player.presentation.ui.KRQRouter
import red.kometa.quest.player.presentation.ui.base.krq.KRQScreen

class StoryScreen @Inject constructor(
    private val gdxContext: GdxContext,
    router: KRQRouter,
    fonts: Fonts,
    texts: Texts,
    audio: Audio,
    textures: Textures,
    override var presenter: StoryPresenter,
    private val backgroundQuestNotifications: BackgroundQuestNotifications
) : KRQScreen<StoryView, StoryPresenter>(gdxContext, router, fonts, texts, audio, textures), StoryView {
    private var logger: Logger = LoggerFactory.getLogger(javaClass)

    /**
     * Holds appended elements that have not yet had an actor built for them; the scroll-to-bottom
     * button shows its size as the unread counter.
     */
    private var unreadMessages: MutableList<StoryPathElement> = mutableListOf()
    private lateinit var stack: Stack
    private lateinit var recyclerList: RecyclerList
    private lateinit var storyRecyclerListAdapter: StoryRecyclerListAdapter
    private lateinit var scrollToBottomButton: ScrollToBottomButton
    private lateinit var hpLabel: Label
    private lateinit var coinsCountLabel: Label

    /**
     * Only forwards to the adapter and does not rebind, so visible items pick up new paragraphs on
     * the next rebindActors call.
     */
    override var paragraphs: List<Paragraph>
        get() {
            return storyRecyclerListAdapter.paragraphs
        }
        set(value) {
            storyRecyclerListAdapter.paragraphs = value
        }
    override var storyPathElements: List<StoryPathElement>
        get() {
            return storyRecyclerListAdapter.storyPathElements
        }
        set(value) {
            storyRecyclerListAdapter.storyPathElements = value
        }
    /**
     * The adapter gets the full value, but the label is capped, e.g. 1500 shows "999". Rebinding
     * follows because list items read this count.
     */
    override var playerAttemptsCount: Int
        get() {
            return storyRecyclerListAdapter.playerAttemptsCount
        }
        set(value) {
            storyRecyclerListAdapter.playerAttemptsCount = value
            if (value >= 1000) {
                hpLabel.setText(999.toString())
            } else {
                hpLabel.setText(value.toString())
            }
            recyclerList.rebindActors()
        }
    /**
     * The getter parses the label text back, so it returns the capped display value rather than
     * what was last assigned.
     */
    override var coinsCount: Int
        get() {
            return coinsCountLabel.getText().toString().toInt()
        }
        set(value) {
            if (value >= 1000) {
                coinsCountLabel.setText(999.toString())
            } else {
                coinsCountLabel.setText(value.toString())
            }
        }
    /**
     * Rebinds so the indicator appears or disappears in the visible items at once.
     */
    override var showTellingIndicator: Boolean
        get() {
            return storyRecyclerListAdapter.showTellingIndicator
        }
        set(value) {
            storyRecyclerListAdapter.showTellingIndicator = value
            recyclerList.rebindActors()
        }

    /**
     * Notifications start when the screen is constructed, before createActor builds any actors.
     */
    init {
        backgroundQuestNotifications.start()
    }

    override fun createActor(parentGroup: Group, skin: Skin): Actor {
        stack = Stack().apply {
            setFillParent(true)
        }

        stack.add(
            image("background").apply {
                setFillParent(true)
            }
        )

        val messagesTable = Table().apply {
            setFillParent(true)
        }

        // Both sizes come from the parent group and are handed to the adapter for sizing its
        // items.
        val percentWidth = parentGroup.width.percent(0.9f)
        val percentHeight = parentGroup.height.percent(0.9f)
        storyRecyclerListAdapter = StoryRecyclerListAdapter(skin, audio, texts, percentWidth, percentHeight).apply {
            // The action is cast to Way, so any other action type throws here. An ask behaviour
            // defers the pick until the dialog's OK, comparing the typed answer with correctAnswer
            // by exact string equality. Other behaviours are picked at once.
            onActionPicked = { action ->
                val behavior = (action as Paragraph.Part.Action.Way).behaviour
                if (behavior is Paragraph.Part.Action.Way.AskBehaviour) {
                    val askDialog = router.openAskDialog()
                    askDialog.onClickOk = {
                        val isCorrectAnswer = behavior.correctAnswer == askDialog.answerText
                        presenter.pickAskAction(action, isCorrectAnswer)
                    }
                } else {
                    presenter.pickAction(action)
                }
            }
            onShareWinClicked = {
                presenter.shareGameWin()
            }
            onNavigateToMainMenuClicked = {
                presenter.navigateBack()
            }
            onBuyAttemptClicked = {
                presenter.openDonateDialog()
            }
            onRetryByGameOverClicked = {
                presenter.retryByGameOver(it)
            }
        }

        recyclerList = RecyclerList(storyRecyclerListAdapter).apply {
            setSize(
                parentGroup.width,
                parentGroup.height.percent(0.9f)
            )
            // A tap on the list, not on a specific action, asks the presenter to skip ahead to the
            // next part.
            onActionTap = {
                presenter.forceToNextPart()
            }
            // While the first visible item is within the last 10 elements the button hides.
            // Otherwise only moves with magnitude over 10 count: negative hides and positive
            // shows. Example: 50 elements, first item 20, direction 15 shows it, direction 5
            // changes nothing.
            onScroll = { direction ->
                if (this.getFirstOnlineItemAdapterPos() > storyPathElements.size - 10) {
                    scrollToBottomButton.setVisibleWithAnim(false)
                } else if (abs(direction) > 10f) {
                    if (direction < 0) {
                        scrollToBottomButton.setVisibleWithAnim(false)
                    } else {
                        scrollToBottomButton.setVisibleWithAnim(true)
                    }
                }
            }
            // Positions past the end of storyPathElements are ignored. An unread element counts as
            // read once an actor is built for it, and the counter is refreshed.
            onItemInstantiated = { adapterPosition ->
                if (storyPathElements.size > adapterPosition) {
                    storyPathElements[adapterPosition].also { item ->
                        if (unreadMessages.contains(item)) {
                            unreadMessages.remove(item)
                            updateScrollToBottomButtonNewMessagesIndicator()
                        }
                    }
                }
            }
        }
        messagesTable.add(recyclerList).expand()
        stack.add(messagesTable)

        val menuButton = imageButton(
            "menu-round-button",
            "menu-round-button-pressed"
        )
        // Both stat label cells share this width, 8% of the parent width, so the HP and coin
        // columns match.
        val statLabelValue = Value.percentWidth(0.08f, parentGroup)

        // The panel image and the stats row are separate tables in the stack, so the row is drawn
        // over the panel.
        stack.add(
            Table().apply {
                top()
                add(image("stats-panel"))
            }
        )
        stack.add(
            Table(skin).apply {
                top()
                hpLabel = label("-", FontType.STATS).apply { setAlignment(Align.center) }
                add(hpLabel).width(statLabelValue)
                add(image("heart")).padTop(Value.percentHeight(0.01f, parentGroup))
                // This empty cell, 1.1 times the menu button's minimum width, leaves a gap for the
                // menu button that the next table centres on top.
                add()
                    .width(menuButton.minWidth * 1.1f)
                    .height(menuButton.minHeight)
                add(image("coin")).padTop(Value.percentHeight(0.01f, parentGroup))
                coinsCountLabel = label("-", FontType.STATS).apply { setAlignment(Align.center) }
                add(coinsCountLabel).width(statLabelValue)
            }
        )
        stack.add(
            Table().apply {
                setFillParent(true)
                top()
                addChangedListener(menuButton) {
                    presenter.openInGameMenu()
                }
                add(menuButton)
            }
        )

        stack.add(Table().apply {
            setFillParent(true)
            bottom().right()
            // The button sits bottom-right and starts hidden. A click scrolls to the end and then
            // fades it out.
            scrollToBottomButton = ScrollToBottomButton(skin, audio)
            scrollToBottomButton.button.imageCell
                .width(Value.percentHeight(0.1f, parentGroup))
                .height(Value.percentHeight(0.1f, parentGroup))
                .fill()
            addChangedListener(scrollToBottomButton) {
                scrollListToBottom()
                scrollToBottomButton.addAction(Actions.fadeOut(0.1f))
            }
            add(scrollToBottomButton).pad(Value.percentHeight(0.05f, parentGroup))
            scrollToBottomButton.setVisibleWithAnim(false)
        })

        // The border is the top layer but has touch disabled, so touches reach the list and
        // buttons beneath it.
        stack.add(
            Image(
                skin.getDrawable("background-border")
            ).apply {
                setFillParent(true)
                touchable = Touchable.disabled
            }
        )

        // Called last because the presenter may call back into the setters, which need every
        // lateinit field assigned above.
        presenter.startGame()

        return stack
    }

    /**
     * Marks the newest element unread only when there are more than two elements. lastAdapterPos
     * is the element just before the new one. If it is visible, the list is nudged by a twentieth
     * of its height with a floor of 10, e.g. height 120 gives 10 and height 400 gives 20.
     * Otherwise, if the list has actors and the first visible item is more than 10 behind, the
     * scroll-to-bottom button is shown.
     */
    override fun setStoryPathElementsAsAppending(
        storyPathElements: List<StoryPathElement>,
        showTellingIndicator: Boolean
    ) {
        this.storyPathElements = storyPathElements
        storyRecyclerListAdapter.showTellingIndicator = showTellingIndicator
        recyclerList.rebindActors()
        if (storyPathElements.size > 2) {
            unreadMessages.add(storyPathElements.last())
            updateScrollToBottomButtonNewMessagesIndicator()
            val lastAdapterPos = storyPathElements.size - 2
            if (recyclerList.isAdapterPositionVisible(lastAdapterPos)) {
                recyclerList.getActorAtAdapterPos(lastAdapterPos).let { actor ->
                    var pushPower = actor.height / 20
                    val minPushPower = 10f
                    if (pushPower < minPushPower) {
                        pushPower = minPushPower
                    }
                    logger.debug("set storyPathElements: pushPower: $pushPower")
                    recyclerList.pushScroll(pushPower)
                }
            } else if (recyclerList.children.size > 0) {
                if (recyclerList.getFirstOnlineItemAdapterPos() < storyPathElements.size - 10) {
                    scrollToBottomButton.setVisibleWithAnim(true)
                }
            }
        }
    }

    /**
     * The indicator shows whenever anything is unread, and the counter mirrors the count, so every
     * change to unreadMessages is followed by this call.
     */
    fun updateScrollToBottomButtonNewMessagesIndicator() {
        scrollToBottomButton.setNewMessagesIndicatorVisibleWithAnim(unreadMessages.isNotEmpty())
        scrollToBottomButton.setCounter(unreadMessages.size)
    }

    /**
     * Replaces the list without treating anything as new, so all unread markers are dropped and
     * the indicator hides.
     */
    override fun setStoryPathElementsAsUpdating(
        storyPathElements: List<StoryPathElement>,
        showTellingIndicator: Boolean
    ) {
        this.storyPathElements = storyPathElements
        storyRecyclerListAdapter.showTellingIndicator = showTellingIndicator
        recyclerList.rebindActors()
        unreadMessages.clear()
        updateScrollToBottomButtonNewMessagesIndicator()
    }

    /**
     * Does nothing on an empty list. Otherwise it scrolls to the last index and hides the button.
     */
    override fun scrollListToBottom() {
        if (storyPathElements.isNotEmpty()) {
            recyclerList.scrollToPosition(storyPathElements.size - 1)
            scrollToBottomButton.setVisibleWithAnim(false)
        }
    }

    /**
     * These three methods only forward to the router, which opens the matching dialog.
     */
    override fun openInfoAboutTimersDialog() {
        router.openInfoAboutTimersDialog()
    }

    override fun openInGameMenu() {
        router.openInGameMenuDialog()
    }

    override fun openDonateDialog() {
        router.openDonateDialog()
    }
}
