/*
 * Drives the story screen by subscribing to StoryTeller, DonateManager and AppStateManager streams
 * and pushing each result into the attached StoryView, while forwarding the player's choices back
 * to StoryTeller and GameSaveManager. startGame sets up four subscriptions. One handles story
 * events, one does the initial load, one handles purchase events and one handles app resume. The
 * initial load fills view.paragraphs, attempts and coins before calling storyTeller.startStory,
 * and the story-event handler reads view.paragraphs, so that order matters. Retrying after a game
 * over goes through GameSaveManager first, then StoryTeller, then rereads the player state.
 */
package red.kometa.quest.player.presentation.ui.story

import javax.inject.Inject

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import red.kometa.quest.common.entities.Localization
import red.kometa.quest.common.entities.Paragraph
import red.kometa.quest.player.model.RxHelper
import red.kometa.quest.player.model.managers.AppEvent
import red.kometa.quest.player.model.managers.AppStateManager
import red.kometa.quest.player.model.managers.ads.AdsManager
import red.kometa.quest.player.model.managers.gamemanager.GameManager
import red.kometa.quest.player.model.managers.purchases.DonateManager
import red.kometa.quest.player.model.managers.story.GameSaveManager
import red.kometa.quest.player.model.managers.story.QuestManager
import red.kometa.quest.player.model.managers.story.StoryTeller
import red.kometa.quest.player.model.managers.story.state.Extra
import red.kometa.quest.player.model.managers.story.state.StoryPathElement
import red.kometa.quest.player.model.managers.texts.TextsManager
import red.kometa.quest.player.model.osbridges.OsToolsBridge
import red.kometa.quest.player.presentation.ui.base.krq.KRQPresenter

import rx.Completable

class StoryPresenter @Inject constructor(
        private val rxHelper: RxHelper,
        private val appStateManager: AppStateManager,
        private val textsManager: TextsManager,
        private val osToolsBridge: OsToolsBridge,
        private val adsManager: AdsManager,
        private val questManager: QuestManager,
        private val gameManager: GameManager,
        private val gameSaveManager: GameSaveManager,
        private val donateManager: DonateManager,
        private val storyTeller: StoryTeller)
    : KRQPresenter<StoryView>() {

    private var logger: Logger = LoggerFactory.getLogger(this::class.java)

    fun startGame() {
        // Story events are dropped while appStateManager.pause is true. Each remaining event is
        // handled on the UI scheduler and triggers a reread of the whole story path, so the view
        // always receives the full list rather than a delta.
        storyTeller.eventBus.observe()
                .filter { !appStateManager.pause }
                .observeOn(rxHelper.uiScheduler)
                .flatMap { event ->
                    logger.debug("event: ${event}")
                    storyTeller.getStoryPath()
                            .doOnSuccess {
                                // Tell the player about timers once, when a picked way has to be waited for
                                if (it.isNotEmpty() && !gameManager.isNotificatedAboutTimers().toBlocking().value()) {
                                    val lastStoryPathElement = it.last()
                                    if (event is StoryTeller.Event.ActionPicked && lastStoryPathElement is StoryPathElement.Actions) {
                                        // This depends on view.paragraphs already being set by the
                                        // initial load. first throws NoSuchElementException if the
                                        // key is absent, and the casts below throw
                                        // ClassCastException unless the part is Actions and the
                                        // picked action is a Way.
                                        val paragraph = view!!.paragraphs.first { it.key == lastStoryPathElement.paragraphKey }
                                        val actionsPart = paragraph.parts[lastStoryPathElement.paragraphPartIndex] as Paragraph.Part.Actions
                                        val action = actionsPart.actions[lastStoryPathElement.pickedActionIndex] as Paragraph.Part.Action.Way
                                        if (action.behaviour is  Paragraph.Part.Action.Way.WaitBehaviour) {
                                            view!!.openInfoAboutTimersDialog()
                                            // await blocks until the flag is stored, so a later
                                            // ActionPicked event sees it set and the dialog
                                            // appears only once.
                                            gameManager.setNotificatedAboutTimers(true).await()
                                        }
                                    }
                                }
                            }
                            .flatMapCompletable {
                                logger.debug("new story event: ${event}")
                                // Only NewPathElement appends to the list. ActionPicked,
                                // StoryRollback and any other event rebuild the shown list through
                                // the updating call.
                                if (event is StoryTeller.Event.NewPathElement) {
                                    updateViewAsNewPart(it)
                                } else {
                                    updateViewAsPathUpdated(it)
                                }
                            }
                            .doOnCompleted {
                                if (event is StoryTeller.Event.StoryRollback)
                                    view!!.scrollListToBottom()
                            }
                            .andThen(
                                    adsManager.shouldShowFullscreenAd()
                                            .zipWith(donateManager.isAdsDisabled(), { shouldShowAd, isAdsDisabled ->
                                                shouldShowAd && !isAdsDisabled
                                            })
                            )
                            .flatMapCompletable { shouldShowAd ->
                                if (shouldShowAd) {
                                    // The story is paused for the whole ad, and
                                    // onFullscreenAdShown completes before resumeStory, so no
                                    // story events arrive while the ad is on screen.
                                    storyTeller.pauseStory()
                                            .andThen(adsManager.showFullscreenImageAd())
                                            .andThen(adsManager.onFullscreenAdShown())
                                            .andThen(storyTeller.resumeStory())
                                } else {
                                    Completable.complete()}
                            }
                            .toObservable<Unit>()
                }
                .subscribe(sub())

        // The initial load runs strictly in sequence: paragraphs, then player attempts, then
        // coins, then the saved path. Only after the view holds all of them does startStory run on
        // the IO scheduler, so the first story events find paragraphs already in place.
        questManager.getParagraphs()
                .observeOn(rxHelper.uiScheduler)
                .doOnSuccess {
                    view!!.paragraphs = it
                }
                .flatMap {
                    gameSaveManager.getPlayerState()
                }
                .doOnSuccess {
                    view!!.playerAttemptsCount = it.attempts
                }
                .flatMap {
                    donateManager.getCoinsCount()
                }
                .doOnSuccess {
                    view!!.coinsCount = it
                }
                .flatMap { storyTeller.getStoryPath() }
                .flatMapCompletable { updateViewAsNewPart(it) }
                .doOnCompleted {
                    // Scrolling is skipped for an empty path, as with a fresh game.
                    if (view!!.storyPathElements.isNotEmpty())
                        view!!.scrollListToBottom()
                }
                .observeOn(rxHelper.ioScheduler)
                .andThen(storyTeller.startStory())
                .subscribe(sub())

        // Purchase events refresh only the counter they concern. Any other event type throws
        // RuntimeException inside flatMap, which errors this subscription.
        donateManager.eventBus.observe()
                .flatMap {
                    when (it) {
                        is DonateManager.Event.AttemptPurchased -> gameSaveManager.getPlayerState().doOnSuccess { view!!.playerAttemptsCount = it.attempts }.toObservable()
                        is DonateManager.Event.CoinsCountChanged -> donateManager.getCoinsCount().doOnSuccess { view!!.coinsCount = it }.toObservable()
                        else -> throw RuntimeException("wrong event type: ${it}")
                    }
                }
                .subscribe(sub())

        // On resume, the path is reread and redrawn as an update and the list is scrolled down,
        // because events that arrived while paused were filtered out above.
        appStateManager.observe(AppEvent.Resumed::class)
                .flatMap {
                    storyTeller.getStoryPath()
                            .flatMapCompletable {
                                updateViewAsPathUpdated(it)
                            }
                            .doOnCompleted {
                                view!!.scrollListToBottom()
                            }
                            .toObservable<Unit>()
                }
                .subscribe(sub())
    }

    /**
     * The second argument is true only when the last element is Telling. An empty list gives
     * lastOrNull as null, so it becomes false.
     */
    internal fun updateViewAsNewPart(pathElements: List<StoryPathElement>): Completable {
        return Completable.fromAction {
            val lastPathElement = pathElements.lastOrNull()
            logger.debug("updateViewAsNewPart, last path: ${lastPathElement}")
            view!!.setStoryPathElementsAsAppending(pathElements, lastPathElement is StoryPathElement.Telling)
        }
    }

    /**
     * Unlike the appending variant, this flag is also true for an empty path, as after
     * resetSavedGame. For example, an empty list gives false || true, which is true.
     */
    internal fun updateViewAsPathUpdated(pathElements: List<StoryPathElement>): Completable {
        return Completable.fromAction {
            val lastPathElement = pathElements.lastOrNull()
            logger.debug("updateViewAsNewPart, last path: ${lastPathElement}")
            view!!.setStoryPathElementsAsUpdating(pathElements, lastPathElement is StoryPathElement.Telling || pathElements.isEmpty())
        }
    }


    /**
     * !! throws if the current localization lacks the share key.
     */
    fun shareGameWin() {
        textsManager.getCurrentLocalization().subscribe(sub<Localization> {
            osToolsBridge.share(it.stringsMap["screen_story_share_win_key"]!!)
        })
    }

    fun forceToNextPart() {
        storyTeller.forceToNextPart()
                .subscribe(sub())
    }

    fun openInGameMenu() {
        view!!.openInGameMenu()
    }

    fun openDonateDialog() {
        view!!.openDonateDialog()
    }

    fun navigateBack() {
        view!!.navigateBack()
    }

    fun pickAction(action: Paragraph.Part.Action) {
        storyTeller.pickAction(action)
                .subscribe(sub())
    }

    /**
     * The answer is passed to StoryTeller as a boolean Extra under the name "correct".
     */
    fun pickAskAction(action: Paragraph.Part.Action, correct: Boolean) {
        logger.debug("pickAskAction: correct: ${correct}")
        storyTeller.pickAction(action, Extra.forBoolean("correct", correct))
                .subscribe(sub())
    }

    /**
     * A restart keeps the attempts count and wipes the saved game. Otherwise, one attempt is spent
     * (for example 3 becomes 2) and the path is rolled back to the checkpoint. The player state is
     * reread afterwards so the view shows the stored count.
     */
    fun retryByGameOver(action: Paragraph.Part.GameOver) {
        gameSaveManager.getPlayerState()
                .flatMapCompletable {
                    if (action.restart)
                        Completable.complete()
                    else {
                        logger.debug("retryByGameOver: it.attempts: ${it.attempts}")
                        val newAttemptsCount = it.attempts-1
                        logger.debug("retryByGameOver: newAttemptsCount: ${newAttemptsCount}")
                        gameSaveManager.setPlayerAttemptsCount(newAttemptsCount)
                    }
                }
                .doOnCompleted {
                    logger.debug("retryByGameOver: action.restart: ${action.restart}")
                }
                .andThen(if (action.restart)
                    storyTeller.resetSavedGame()
                else
                    storyTeller.rollbackStoryPathTo(action.checkpointParagraphKey!!))
                .andThen(gameSaveManager.getPlayerState())
                .doOnSuccess {
                    logger.debug("gameSaveManager.getPlayerState(): ${it}")
                    view!!.playerAttemptsCount = it.attempts
                }
                .subscribe(sub())
    }
}
