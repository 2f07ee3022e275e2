/*
 * Mirrors story progress into one inbox-style system notification while the app is in the
 * background. start opens two subscriptions that share isPaused and partsTextsBuffer. The
 * lifecycle stream sets the flag and story slow mode on pause. On resume it clears the flag,
 * empties the buffer, removes all notifications and turns slow mode off. While paused, the story
 * stream beeps on timer expiry. For each new path element, it localizes the latest paragraph part,
 * appends the text to the buffer and reposts the notification with every buffered text. Each call
 * to start adds another pair of subscriptions.
 */
package red.kometa.quest.player.presentation

import org.slf4j.LoggerFactory
import red.kometa.quest.common.entities.Paragraph.Part
import red.kometa.quest.player.model.managers.AppEvent
import red.kometa.quest.player.model.managers.AppStateManager
import red.kometa.quest.player.model.managers.notifications.NotificationsManager
import red.kometa.quest.player.model.managers.story.QuestManager
import red.kometa.quest.player.model.managers.story.StoryTeller
import red.kometa.quest.player.model.managers.texts.TextsManager
import rx.Completable
import rx.Observable

class BackgroundQuestNotifications constructor(
        private val notificationsManager: NotificationsManager,
        private val appStateManager: AppStateManager,
        private val textsManager: TextsManager,
        private val questManager: QuestManager,
        private val storyTeller: StoryTeller
) {
    private var logger = LoggerFactory.getLogger(javaClass)

    /**
     * Written by the lifecycle subscription and read by the story subscription's first filter.
     */
    private var isPaused = false
    /**
     * Holds every part text added since the last resume; only clearNotification empties it.
     */
    private val partsTextsBuffer = mutableListOf<String>()

    /**
     * For each NewPathElement, the whole story path is fetched again and only its last element is
     * used. That element's part is looked up by index in its paragraph. Empty paths are skipped,
     * and a missing paragraph makes the !! throw.
     */
    fun start() {
        appStateManager.observe(AppEvent::class)
                .flatMap { event ->
                    when (event) {
                        is AppEvent.Resumed -> {
                            // Any AppEvent subtype other than Resumed or Paused throws inside
                            // flatMap and ends this subscription with an error.
                            isPaused = false
                            clearNotification()
                                    .andThen(storyTeller.setSlowMode(false))
                                    .toObservable<Unit>()
                        }
                        is AppEvent.Paused -> {
                            // Story timing switches to slow mode for as long as the app stays in
                            // the background.
                            isPaused = true
                            storyTeller.setSlowMode(true).toObservable<Unit>()
                        }
                        else -> throw UnsupportedOperationException("wrong event type: $event")
                    }
                }
                .subscribe()
        // story events produce notifications only while the app is paused
        storyTeller.eventBus
                .observe()
                .filter { isPaused }
                .doOnNext {
                    // The value of this when is discarded. A TimerExpired event only beeps and is
                    // then dropped by the NewPathElement filter below.
                    when (it) {
                        is StoryTeller.Event.TimerExpired -> {
                            notificationsManager.beepNotificationSound()
                        }
                        else -> Observable.just(it)
                    }
                }
                .filter { it is StoryTeller.Event.NewPathElement}
                .flatMap { storyTeller.getStoryPath().toObservable() }
                .filter { it.isNotEmpty() }
                .map { it.last() }
                .doOnNext { logger.debug("new path element: $it") }
                .flatMap { pathElement ->
                    questManager.getParagraph(pathElement.paragraphKey)
                            .map { it!!.parts[pathElement.paragraphPartIndex] }
                            .toObservable()
                }
                .flatMap { paragraphPart ->
                    appendNotification(paragraphPart)
                            .toObservable<Unit>()
                }
                .subscribe()
    }

    /**
     * Gets the current localization, then the quest info, and does all of the work in doOnSuccess:
     * it resolves the title and the part text, appends the text to the buffer and posts the
     * notification.
     */
    private fun appendNotification(paragraphPart: Part): Completable =
            textsManager.getCurrentLocalization()
                    .flatMap { localization ->
                        questManager.getQuestInfo()
                                .doOnSuccess { questInfo ->
                                    logger.debug("appendNotification: questInfo.title.textKey: ${questInfo.title.textKey}")
                                    // A missing key makes the !! throw inside doOnSuccess, which
                                    // turns the returned Completable into an error.
                                    val notificationTitle = localization.stringsMap[questInfo.title.textKey]!!
                                    // Narration and Replica parts show their own text. Actions,
                                    // GameWin and GameOver show fixed localized messages instead.
                                    val newPartText = localization.stringsMap[when(paragraphPart) {
                                        is Part.Narration -> paragraphPart.textKey
                                        is Part.Replica -> paragraphPart.textKey
                                        is Part.Actions -> "notification_actions"
                                        is Part.GameWin -> "notification_game_win"
                                        is Part.GameOver -> "notification_game_over"
                                        else -> throw UnsupportedOperationException("unsupported paragraph part: $paragraphPart")
                                    }]!!
                                    partsTextsBuffer += newPartText
                                    // The count is appended straight after the localized string
                                    // with no separator, so three buffered texts give that string
                                    // followed by 3.
                                    val contentText =
                                            localization.stringsMap["notification_new_messages_count"]!! +
                                                    partsTextsBuffer.size
                                    // The whole buffer is passed, so the notification lists every
                                    // text collected during this pause.
                                    notificationsManager.setInboxNotification(
                                            notificationTitle,
                                            partsTextsBuffer,
                                            contentText
                                    )
                                }
                    }
                    .toCompletable()


    /**
     * Deferred until subscribed, which happens only when the Resumed branch runs it ahead of
     * turning slow mode off.
     */
    private fun clearNotification(): Completable = Completable.fromAction {
        partsTextsBuffer.clear()
        notificationsManager.cleanAllNotifications()
    }
}
