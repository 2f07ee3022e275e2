/*
 * Runs app start-up as one Rx Completable chain in which managers initialize in a fixed order and
 * timed pauses let the view show a company logo, then a poster, then fade out and open the main
 * menu. Each view call sits in doOnCompleted, so it runs only after every earlier step has
 * completed, and view!! throws if no view is attached at that moment. Timers on the UI scheduler
 * move the following callbacks onto the UI thread, and observeOn switches the chain between the IO
 * and UI schedulers. The reminder bridge gets its notification texts once, and then again on every
 * texts event.
 */
package red.kometa.quest.player.presentation.ui.launch

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import red.kometa.quest.player.model.RxHelper
import red.kometa.quest.player.model.managers.ads.AdsManager
import red.kometa.quest.player.model.managers.notifications.NotificationsManager
import red.kometa.quest.player.model.managers.purchases.DonateManager
import red.kometa.quest.player.model.managers.story.GameSaveManager
import red.kometa.quest.player.model.managers.story.QuestManager
import red.kometa.quest.player.model.managers.texts.TextsManager
import red.kometa.quest.player.model.managers.themes.ThemesManager
import red.kometa.quest.player.model.osbridges.OsBringUserBackAppReminderBridge
import red.kometa.quest.player.presentation.Audio
import red.kometa.quest.player.presentation.Fonts
import red.kometa.quest.player.presentation.Texts
import red.kometa.quest.player.presentation.Textures
import red.kometa.quest.player.presentation.ui.base.krq.KRQPresenter

import rx.Completable

/**
 * rxHelper supplies the UI and IO schedulers the chain switches between, and sub(), from the base
 * presenter, is the subscriber the whole chain is handed to.
 */
class LaunchPresenter @Inject constructor(
        internal val rxHelper: RxHelper,
        private val adsManager: AdsManager,
        private val donateManager: DonateManager,
        private val questManager: QuestManager,
        private val gameSaveManager: GameSaveManager,
        private val textsManager: TextsManager,
        private val themesManager: ThemesManager,
        internal val osBringUserBackAppReminderBridge: OsBringUserBackAppReminderBridge,
        private val osNotificationsManager: NotificationsManager,
        private val fonts: Fonts,
        internal val texts: Texts,
        private val textures: Textures,
        private val audio: Audio
) : KRQPresenter<LaunchView>() {

    private var logger: Logger = LoggerFactory.getLogger(javaClass)

    fun initGame() {
        // Clears existing notifications at once, before the asynchronous chain starts.
        osNotificationsManager.cleanAllNotifications()
        // Themes complete before texts start, and textures.init runs only after the text manager
        // completes; the 100 ms timer that follows then delivers showCompanyLogo on the UI
        // scheduler.
        themesManager.init()
                .andThen(textsManager.init())
                .doOnCompleted { textures.init() }
                .andThen(Completable.timer(100, TimeUnit.MILLISECONDS, rxHelper.uiScheduler))
                .doOnCompleted { view!!.showCompanyLogo() }
                .andThen(Completable.timer(300, TimeUnit.MILLISECONDS, rxHelper.uiScheduler))
                .andThen(adsManager.init())
                .andThen(donateManager.init())
                .observeOn(rxHelper.ioScheduler)
                .andThen(questManager.init())
                .compose {
                    // After the quest manager completes, waits 100 ms, shows the poster on the UI
                    // scheduler, then holds 300 ms so its 0.2 s fade-in can finish before the save
                    // manager starts.
                    it.andThen(
                            Completable.timer(100, TimeUnit.MILLISECONDS, rxHelper.uiScheduler)
                                    .doOnCompleted { view!!.showPoster() }
                                    .andThen(Completable.timer(300, TimeUnit.MILLISECONDS, rxHelper.uiScheduler))
                    )
                }
                .andThen(gameSaveManager.init())
                .doOnCompleted {
                    // Runs only after gameSaveManager.init completes, so texts and audio are
                    // prepared after saves are loaded.
                    texts.init()
                    audio.init()
                }
                .observeOn(rxHelper.uiScheduler)
                .doOnCompleted { fonts.init() }
                .doOnCompleted {
                    // Reads the reminder strings after texts.init has run in the previous step.
                    osBringUserBackAppReminderBridge.notificationTitle = texts.getString("story_title")
                    osBringUserBackAppReminderBridge.notificationText = texts.getString("notification_every_day")
                    // refresh the reminder texts whenever the texts change
                    texts.eventBus.observe().subscribe {
                        osBringUserBackAppReminderBridge.notificationTitle = texts.getString("story_title")
                        osBringUserBackAppReminderBridge.notificationText = texts.getString("notification_every_day")
                    }
                }
                .doOnCompleted { view!!.fadeOutScreen() }
                .andThen(Completable.timer(300, TimeUnit.MILLISECONDS, rxHelper.uiScheduler))
                .doOnCompleted { view!!.navigateToMenu() }
                .subscribe(sub())
    }

}
