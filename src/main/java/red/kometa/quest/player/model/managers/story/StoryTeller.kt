/*
 * Drives a quest's story forward by appending elements to a saved story path kept through
 * GameStateDao, and turns player choices into the next paragraph part. startStory polls every 100
 * ms. When the story is not paused, the delay has passed and autoscroll is on, updateStory reads
 * the last path element, appends the following part or resolves a picked action, then picks a
 * random delay before the next step. pickAction records a choice on the last Actions element, and
 * handleActionLogic later sends it to a target paragraph according to its behaviour. Changes are
 * announced through eventBus, and most steps block on Rx results on whichever thread subscribes.
 */
package red.kometa.quest.player.model.managers.story

import java.util.Random
import java.util.concurrent.TimeUnit

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.threeten.bp.Clock
import org.threeten.bp.LocalDateTime

import red.kometa.quest.common.entities.Paragraph
import red.kometa.quest.player.model.managers.gamemanager.GameManager
import red.kometa.quest.player.model.managers.notifications.NotificationsManager
import red.kometa.quest.player.model.managers.notifications.QuestNotification
import red.kometa.quest.player.model.managers.purchases.DonateManager
import red.kometa.quest.player.model.managers.story.state.Extra
import red.kometa.quest.player.model.managers.story.state.GameStateDao
import red.kometa.quest.player.model.managers.story.state.StoryPathElement
import red.kometa.quest.player.model.managers.texts.TextsManager
import red.kometa.quest.player.model.osbridges.OsBringUserBackAppReminderBridge
import red.kometa.quest.player.utils.RxBus

import rx.Completable
import rx.Observable
import rx.Single

class StoryTeller(
        private val clock: Clock,
        private val questManager: QuestManager,
        private val gameManager: GameManager,
        private val gameStateDao: GameStateDao,
        private val gameSaveManager: GameSaveManager,
        private val notificationsManager: NotificationsManager,
        private val osBringUserBackAppReminder: OsBringUserBackAppReminderBridge,
        private val textsManager: TextsManager,
        private val donateManager: DonateManager
) {

    /**
     * Wall-clock time in milliseconds before which the poll loop skips its tick. It starts at 0,
     * so the first tick after start proceeds at once. It is moved forward by updateStory and
     * setSlowMode.
     */
    private var nextUpdateTime: Long = 0L
    /**
     * Only checked by the poll loop in startStory. forceToNextPart still advances the story while
     * paused.
     */
    private var paused: Boolean = false
    /**
     * Chooses the 15–30 s delay range instead of the 1–3 s range for the gap after each step.
     */
    private var slowMode: Boolean = false
    private var logger: Logger = LoggerFactory.getLogger(javaClass)
    /**
     * Subscribers receive the Event instances posted after appends, picks, timer expiry and
     * rollbacks.
     */
    val eventBus = RxBus<Event>()
    /**
     * The delay bounds are in milliseconds. Each min must stay below its max, because their
     * difference is passed to Random.nextInt, which needs a positive bound.
     */
    private var partsDelayNormalModeMin = 1000
    private var partsDelayNormalModeMax = 3000
    private var partsDelaySlowModeMin = 15_000
    private var partsDelaySlowModeMax = 30_000
    private var _state = State.TELLING

    /**
     * Returns the stored state as it is. The state starts as TELLING.
     */
    fun getState() = _state

    /**
     * The flag changes only when the returned Completable is subscribed, not when the method is
     * called.
     */
    fun resumeStory(): Completable {
        return Completable.fromAction {
            paused = false
        }
    }

    fun pauseStory(): Completable {
        return Completable.fromAction {
            paused = true
        }
    }

    /**
     * The interval never completes by itself, so the Completable ends only on an error or when
     * unsubscribed. Disposing the subscription stops the loop. Each tick blocks while it reads the
     * autoscroll setting.
     */
    fun startStory(): Completable {
        return Observable.interval(100, TimeUnit.MILLISECONDS)
                .doOnNext {
                    // The delay counts as elapsed only once the current time is strictly past
                    // nextUpdateTime.
                    if (paused || nextUpdateTime >= System.currentTimeMillis()) {
                        return@doOnNext
                    }

                    logger.debug("update story")

                    val autoscrollEnabled = gameManager
                            .getStoryAutoscrollEnabled()
                            .toBlocking()
                            .value()

                    // With autoscroll off, nextUpdateTime is not advanced, so every tick rereads
                    // the setting. Parts then move only through forceToNextPart.
                    if (autoscrollEnabled) {
                        updateStory()
                    }
                }.toCompletable()
    }

    private val random = Random()

    private fun updateStory() {
        val storyPath = getStoryPath().toBlocking().value()
        updateStory(storyPath)

        val partsDelayMin = if (slowMode) partsDelaySlowModeMin else partsDelayNormalModeMin
        val partsDelayMax = if (slowMode) partsDelaySlowModeMax else partsDelayNormalModeMax
        // In normal mode this is nextInt(2000) + 1000, which gives 1000..2999 ms. In slow mode it
        // gives 15000..29999 ms.
        val delay = (random.nextInt(partsDelayMax - partsDelayMin) + partsDelayMin).toLong()

        nextUpdateTime = System.currentTimeMillis() + delay
    }

    /**
     * Runs the same step as the poll loop, including resetting nextUpdateTime, so automatic ticks
     * wait a fresh random delay after a manual advance.
     */
    fun forceToNextPart(): Completable =
            Completable.fromAction {
                logger.debug("forceToNextPart")
                updateStory()
            }

    /**
     * Acts on the type of the last path element. An empty path starts the quest instead.
     */
    private fun updateStory(storyPath: List<StoryPathElement>) {
        if (storyPath.isNotEmpty()) {
            val currentStoryPathElement = storyPath.last()
            val paragraph = questManager
                    .getParagraph(currentStoryPathElement.paragraphKey)
                    .toBlocking()
                    .value()!!
            val currentPart = paragraph.parts[currentStoryPathElement.paragraphPartIndex]

            if (currentStoryPathElement is StoryPathElement.Telling) {
                // appendPart indexes paragraph.parts with this value, so a Telling element must
                // not sit on a paragraph's final part, or the lookup throws an index error.
                val nextPartIndex = currentStoryPathElement.paragraphPartIndex + 1

                val nextPartTime = LocalDateTime.now(clock)
                appendPart(nextPartTime, paragraph.key, nextPartIndex)

                // The path is read again to get the element appendPart just stored. Its subtype
                // follows the part type, not the Telling element it came from.
                val newStoryPath = gameStateDao.getStoryPathElements()
                        .toBlocking()
                        .value()!!
                val newStoryPathElement = newStoryPath.last()
                val newPart = paragraph.parts[newStoryPathElement.paragraphPartIndex]

                logger.debug("newPart: $newPart")
                // A lone action marked force is picked and resolved at once, without waiting for
                // the player. For example, a single forced Way with NormalBehaviour jumps straight
                // to part 0 of its target. pickAction also posts ActionPicked.
                if (newStoryPathElement is StoryPathElement.Actions
                        && newPart is Paragraph.Part.Actions
                        && newPart.actions.size == 1
                        && newPart.actions[0].force) {

                    val singleAction = newPart.actions[0]
                    pickAction(singleAction).await()

                    val storyPathAfterPickingSingleAction = gameStateDao.getStoryPathElements()
                            .toBlocking()
                            .value()!!
                    // The path is reread because pickAction stored an updated copy with the picked
                    // index and pick time. The wait check in handleActionLogic needs that pick
                    // time.
                    handleActionLogic(
                            singleAction,
                            storyPathAfterPickingSingleAction.last()
                                    as StoryPathElement.Actions)
                } else {
                    eventBus.post(Event.NewPathElement())
                }
            } else if (currentStoryPathElement is StoryPathElement.Actions) {
                // An index of -1 means nothing has been picked yet. The element stays last and is
                // rechecked on each tick, which is how a waiting action resolves once its timer
                // runs out.
                if (currentStoryPathElement.pickedActionIndex != -1) {
                    val action = (currentPart as Paragraph.Part.Actions).actions[currentStoryPathElement.pickedActionIndex]
                    handleActionLogic(action, currentStoryPathElement)
                }
            } else if (currentStoryPathElement is StoryPathElement.GameOver) {
                // nothing to do on game over
            } else if (currentStoryPathElement is StoryPathElement.GameWin) {
                // A GameWin element stays last, so this check runs again on every later tick.
                if (osBringUserBackAppReminder.reminderEnabled) {
                    osBringUserBackAppReminder.reminderEnabled = false
                }
            } else {
                throw UnsupportedOperationException("Wrong story path element type: ${currentStoryPathElement::class.java}")
            }

        } else {
            // append first part
            logger.debug("appending first part")
            // An empty path starts at part 0 of the paragraph keyed "Start". first throws
            // NoSuchElementException if there is no such paragraph. Each !! lookup throws if the
            // quest info, the localization, the title key or the "notification_every_day" entry is
            // missing.
            val questInfo = questManager.getQuestInfo().toBlocking().value()!!
            val stringsMap = textsManager.getCurrentLocalization().toBlocking().value()!!.stringsMap
            val notificationTitle = stringsMap[questInfo.title.textKey]!!
            val notificationText = stringsMap["notification_every_day"]!!
            val startParagraph = questManager.getParagraphs().toBlocking().value()!!.first { it.key == "Start" }
            val time = LocalDateTime.now(clock)
            // This element is stored as Telling at index 0 whatever the part type is, and the next
            // step appends index 1.
            gameStateDao.appendStoryPath(StoryPathElement.Telling(time, startParagraph.key, 0)).await()
            eventBus.post(Event.NewPathElement())
        }
    }

    /**
     * Appends the next element for a picked action, or does nothing while a wait has not finished.
     * Only Way actions are accepted.
     */
    private fun handleActionLogic(action: Paragraph.Part.Action, actionsStoryPathElement: StoryPathElement.Actions) {
        if (action is Paragraph.Part.Action.Way) {
            val behaviour = action.behaviour
            val nextPartTime = LocalDateTime.now(clock)
            if (behaviour is Paragraph.Part.Action.Way.NormalBehaviour) {

                appendPart(nextPartTime, action.to, 0)
                eventBus.post(Event.NewPathElement())
            } else if (behaviour is Paragraph.Part.Action.Way.WaitBehaviour) {

                // Converting milliseconds to whole seconds truncates, so 90_500 ms becomes 90 s.
                val durationSec = TimeUnit.MILLISECONDS.toSeconds(behaviour.duration)

                val now = LocalDateTime.now(clock)
                val actionPickDateTime = actionsStoryPathElement.actionPickDateTime!!

                // The wait counts as expired only strictly after the pick time plus the duration.
                // With a 60 s wait picked at time T, a check at T+60 s still waits.
                val timerExpired = actionPickDateTime.plusSeconds(durationSec) < now
                // Owning the "disable_timer" purchase skips the wait entirely.
                val timerDisabled = donateManager.isPurchased("disable_timer").toBlocking().value()

                // If neither condition holds, nothing is appended. The Actions element stays last,
                // and later ticks repeat this check.
                if (timerExpired || timerDisabled) {

                    appendPart(nextPartTime, action.to, 0)
                    eventBus.post(Event.TimerExpired())
                    eventBus.post(Event.NewPathElement())
                    notificationsManager.unscheduleTimerExpiredNotificationIfAny()
                    notificationsManager.cleanAllNotifications()
                }

            } else if (behaviour is Paragraph.Part.Action.Way.AskBehaviour) {

                // The "correct" extra comes from the extras given to pickAction, and it decides
                // between the action's to and incorrectTo.
                val answerIsCorrect = actionsStoryPathElement.extra("correct").valueAsBoolean()

                if (answerIsCorrect) {
                    appendPart(nextPartTime, action.to, 0)
                } else {
                    appendPart(nextPartTime, behaviour.incorrectTo, 0)
                }

                eventBus.post(Event.NewPathElement())

            } else {
                throw UnsupportedOperationException("Unsupported action behaviour: ${action.behaviour}")
            }
        } else {
            throw UnsupportedOperationException("Unsupported action type: $action")
        }
    }

    /**
     * Maps the part at the given index to the matching path element type and waits until it is
     * stored. Replica and Narration parts both become Telling elements.
     */
    private fun appendPart(time: LocalDateTime, paragraphKey: String, paragraphPartIndex: Int) {
        logger.debug("appendPart: $time, $paragraphKey, $paragraphPartIndex")
        val paragraph = questManager
                .getParagraph(paragraphKey)
                .toBlocking()
                .value()!!
        logger.debug("appendPart: $paragraph")

        val part = paragraph.parts[paragraphPartIndex]
        if (part is Paragraph.Part.Replica) {
            // add replica to the game state
            gameStateDao.appendStoryPath(StoryPathElement.Telling(time, paragraphKey, paragraphPartIndex))
                    .await()
        } else if (part is Paragraph.Part.Narration) {
            gameStateDao.appendStoryPath(StoryPathElement.Telling(time, paragraphKey, paragraphPartIndex))
                    .await()
        } else if (part is Paragraph.Part.Actions) {
            // add actions to the game state
            gameStateDao.appendStoryPath(StoryPathElement.Actions(time, paragraphKey, paragraphPartIndex))
                    .await()
        } else if (part is Paragraph.Part.GameOver) {
            // add game over
            gameStateDao.appendStoryPath(StoryPathElement.GameOver(time, paragraphKey, paragraphPartIndex))
                    .await()
        } else if (part is Paragraph.Part.GameWin) {
            // add game win
            gameStateDao.appendStoryPath(StoryPathElement.GameWin(time, paragraphKey, paragraphPartIndex))
                    .await()
        } else {
            throw UnsupportedOperationException("Unsupported part type: $part")
        }
    }

    /**
     * StoryRollback is posted only after the save reset completes without error.
     */
    fun resetSavedGame(): Completable =
            gameSaveManager.resetGameSave()
                    .doOnCompleted {
                        eventBus.post(Event.StoryRollback())
                    }

    /**
     * A NoSuchElementException from the DAO becomes an empty list, which updateStory treats as the
     * start of a new game. All other errors are passed on.
     */
    fun getStoryPath(): Single<List<StoryPathElement>> =
            gameStateDao.getStoryPathElements()
                    .onErrorReturn {
                        if (it is NoSuchElementException) {
                            listOf()
                        } else {
                            throw it
                        }
                    }

    /**
     * Requires the last path element to be Actions, otherwise the cast fails with
     * ClassCastException. The action is matched by equality, and indexOf stores the first equal
     * entry. The updated copy replaces the stored element before ActionPicked is posted.
     */
    fun pickAction(action: Paragraph.Part.Action, vararg extras: Extra): Completable =
            gameStateDao.getStoryPathElements()
                    .map { it.last() }
                    .map { it as StoryPathElement.Actions }
                    .map {
                        val now = LocalDateTime.now(clock)

                        val paragraph = questManager.getParagraph(it.paragraphKey).toBlocking().value()!!
                        val actionsPart = (paragraph.parts[it.paragraphPartIndex] as Paragraph.Part.Actions)
                        if (action is Paragraph.Part.Action.Way) {
                            when (action.behaviour) {
                                is Paragraph.Part.Action.Way.NormalBehaviour -> {
                                    // do nothing extra
                                }
                                is Paragraph.Part.Action.Way.WaitBehaviour -> {
                                    val waitBehaviour = action.behaviour
                                    // Integer division truncates here in the same way as the
                                    // conversion in handleActionLogic. The notification is
                                    // scheduled before the action is checked against the part's
                                    // list.
                                    val durationSec = waitBehaviour.duration / 1000
                                    logger.debug("scheduling new notification: durationSec: $durationSec")
                                    logger.debug("now: $now")

                                    val notificationTime = now.plusSeconds(durationSec)

                                    val questInfo = questManager.getQuestInfo().toBlocking().value()!!
                                    val stringsMap = textsManager.getCurrentLocalization().toBlocking().value()!!.stringsMap
                                    val notificationTitle = stringsMap[questInfo.title.textKey]!!
                                    val notificationText = stringsMap["notification_timer_expired"]!!
                                    notificationsManager.scheduleTimerExpiredNotification(
                                            notificationTime,
                                            QuestNotification(notificationTitle, notificationText))

                                }
                                is Paragraph.Part.Action.Way.AskBehaviour -> {
                                    // everything is already checked
                                }
                                else -> {
                                    // Only reached for a behaviour outside the three handled here,
                                    // and the error ends the returned Completable.
                                    throw RuntimeException("unsupported behavior: ${action.behaviour}")
                                }
                            }
                        }

                        // check if the action is present in the part's action list
                        if (actionsPart.actions.contains(action)) {

                            // save picked action
                            val pickedActionIndex = actionsPart.actions.indexOf(action)

                            it.copy(
                                    pickedActionIndex = pickedActionIndex,
                                    actionPickDateTime = now,
                                    extras = extras.toMutableList())
                        } else {
                            // An action missing from the part's list fails the Completable, and
                            // the stored element is left as it was.
                            throw RuntimeException("there is no action: $action in actionsPart: $actionsPart")
                        }
                    }
                    .flatMapCompletable {
                        gameStateDao.updateStoryPathElement(it)
                    }.doOnCompleted {
                        eventBus.post(Event.ActionPicked())
                    }

    /**
     * Keeps only the elements before the first occurrence of the key. For example, a path of
     * Start, A, B, A with key "A" becomes just Start. A key that is not in the path fails with
     * NoSuchElementException before anything is written.
     */
    fun rollbackStoryPathTo(paragraphKey: String): Completable =
            // check if path contains paragraph key
            gameStateDao.getStoryPathElements()
                    .doOnSuccess {
                        logger.debug("rollbackStoryPathTo: paragraphKey: $paragraphKey")
                        if (it
                                .filter { it.paragraphKey == paragraphKey }
                                .isEmpty()) {
                            throw NoSuchElementException("There is no paragraph in path with key $paragraphKey")
                        }
                    }.map { it.takeWhile { it.paragraphKey != paragraphKey } }
                    .flatMapCompletable {
                        gameStateDao.putStoryPath(it)
                    }.doOnCompleted {
                        eventBus.post(Event.StoryRollback())
                    }

    /**
     * Switching back to normal mode pushes the next automatic step a full 3000 ms ahead. Turning
     * slow mode on keeps the current schedule, and the longer range applies only from the next
     * step.
     */
    fun setSlowMode(slowMode: Boolean): Completable =
            Completable.fromAction {
                this.slowMode = slowMode
                if (!slowMode) {
                    nextUpdateTime = System.currentTimeMillis() + partsDelayNormalModeMax
                }
            }

    enum class State { TELLING, STOPPED }

    /**
     * Events carry no data. A new instance is posted each time, so listeners tell them apart by
     * type.
     */
    interface Event {
        // user selected action
        class ActionPicked : Event

        // wait timer expired
        class TimerExpired : Event

        // new element appended to the story path
        class NewPathElement : Event

        /**
         * Posted after resetSavedGame or rollbackStoryPathTo completes.
         */
        class StoryRollback : Event
    }
}
