/*
 * Plays the sample story on the story screen and checks telling, choices, timers, game over, the
 * win, the in-game menu, the shop, ads and background notifications. Most tests call newStory,
 * which turns autoscroll off, so only forceNext (a tap on the story list) moves the story on; next
 * pairs that tap with a wait for an expected text. The helpers at the bottom read stats, shop
 * state and the story path from the actor tree or the list adapter inside onRender. Several checks
 * use real sleeps timed from the moment the wait way was picked, so those tests take seconds of
 * wall time.
 */
package red.kometa.quest.player

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.melnozo.theatre.actors.recyclerlist.RecyclerList
import red.kometa.quest.player.di.app.AppComponent
import red.kometa.quest.player.di.gamesession.GameSessionPresentationComponent
import red.kometa.quest.player.model.managers.purchases.DonateManager
import red.kometa.quest.player.presentation.ui.menu.MenuScreen
import red.kometa.quest.player.presentation.ui.settings.SettingsDialog
import red.kometa.quest.player.presentation.ui.story.ScrollToBottomButton
import red.kometa.quest.player.presentation.ui.story.StoryRecyclerListAdapter
import red.kometa.quest.player.presentation.ui.story.StoryScreen
import red.kometa.quest.player.presentation.ui.story.askdialog.AskDialog
import red.kometa.quest.player.presentation.ui.story.donatedialog.DonateDialog
import red.kometa.quest.player.presentation.ui.story.ingamemenudialog.InGameMenu
import red.kometa.quest.player.presentation.ui.story.infoabouttimers.InfoAboutTimersDialog

/** Jobs 5-9 and 12-14 on the story screen: telling, actions, game over, win, in-game menu, shop, ads, background notifications. */
class StoryGameTest {

    @Test
    fun partsAppearOneByOneOnTheTimerWhileAutoscrollIsOnAndATapForcesTheNext() = GameTestKit().start().use { game ->
        game.toMenu()
        game.tap("New story")
        game.waitFor(START)
        assertFalse(game.shows(GUIDE))
        // While the next part is pending the telling indicator shows; once a choice is reached it
        // must be gone.
        assertTrue("telling indicator", game.onRender { game.showsImage("telling-indicator-part") })
        // With autoscroll on, GUIDE arrives by timer alone, within 5 seconds.
        game.waitFor(GUIDE, 5)
        game.button(TAKE_BRIDGE)
        assertFalse("no telling indicator at a choice", game.onRender { game.showsImage("telling-indicator-part") })

        game.autoscroll(false)
        game.choose(TAKE_BRIDGE)
        // 3.5 s is longer than the 3 s part interval named in the notification test, so with
        // autoscroll off BRIDGE must still be missing.
        Thread.sleep(3500)
        assertFalse("the timer stops with autoscroll off", game.shows(BRIDGE))
        game.next(BRIDGE, seconds = 1)
        game.next(KEEPER, seconds = 1)
    }

    @Test
    fun waysLeadOnWaitAskAndForcedToTheWinShownByTheScrollToBottomButton() = GameTestKit().start().use { game ->
        game.newStory()
        game.toTheBridgeWait()
        game.waitUntil("the info-about-timers dialog") { game.top() is InfoAboutTimersDialog }
        // picked records when the wait way was chosen; the later sleep is measured from it rather
        // than from the tap on Continue.
        val picked = System.currentTimeMillis()
        // Picking the wait way schedules the timer-expired notification; reaching GATE must cancel
        // it.
        assertTrue(game.schedule.isTimerExpiredNotificationScheduled())
        game.tap("Continue")
        // A forced tap during the wait must not skip it, so GATE is still missing half a second
        // later.
        game.forceNext()
        Thread.sleep(500)
        assertFalse("the wait way waits", game.shows(GATE))
        // Sleeps until 5.2 s after the pick; maxOf keeps the argument from going negative, which
        // Thread.sleep rejects, when that moment has already passed.
        Thread.sleep(maxOf(0, picked + 5200 - System.currentTimeMillis()))
        game.next(GATE)
        assertFalse(game.schedule.isTimerExpiredNotificationScheduled())
        game.next(GATE_KEEPER)
        // 42 is six times seven, the keeper's right answer; fall answers 13 to take the wrong way.
        game.answer("42")

        // Scrolling up first leaves the coming parts below the view, which is what makes the
        // scroll-to-bottom button count them as unread.
        game.scrollToTheTop()
        // Steps are checked against the adapter's path, because with the list scrolled up the new
        // rows are not on screen.
        game.step("Telling Door#0")
        game.step("Telling Home#0")
        // Door#1 is an Actions element that appears without a tap of its own.
        assertTrue("the forced way is followed by itself", "Actions Door#1" in game.path())
        game.step("Telling Home#1")
        game.step("GameWin Home#2")
        val button = game.onRender { game.actors().filterIsInstance<ScrollToBottomButton>().single() }
        // The button becomes touchable only once unread parts lie below the view; its counter
        // label holds how many.
        game.waitUntil("the scroll-to-bottom button with 3 unread parts") {
            game.onRender { button.touchable == Touchable.enabled && button.counterLabel.text.toString() == "3" }
        }
        // The come-back reminder is still on before the finished story is touched.
        assertTrue(game.reminder.reminderEnabled)
        game.tap(button, 0.3f, 0.3f)
        game.waitUntil("all read") { game.onRender { button.counterLabel.text.toString() == "0" } }

        game.choose("Share the win")
        game.waitUntil("a share") { game.shared.isNotEmpty() }
        assertEquals(listOf("I finished the text quest The Bridge Keeper!"), game.shared)
        game.tap(game.list(), 0.3f, 0.7f) // above the win's buttons
        // After the tap on the finished story the come-back reminder must switch off.
        game.waitUntil("the come-back reminder off") { !game.reminder.reminderEnabled }
        game.choose("Main menu")
        game.waitUntil("the main menu") { game.top() is MenuScreen }
    }

    @Test
    fun gameOverRetryFromTheCheckpointCostsAnAttemptAndOneIsBoughtWithoutAttempts() = GameTestKit().apply {
        // bought_disable_timer makes the wait way pass at once, and 40 coins cover one attempt at
        // 30, which leaves the 10 coins checked later.
        storedPrefs().putBoolean("bought_disable_timer", true).putInteger("COINS_COUNT", 40).flush()
    }.start().use { game ->
        game.newStory()
        game.toTheBridgeWait()
        game.tap("Continue")
        game.next(GATE, "the bought disable_timer skips the wait")
        game.fall()
        // Stats are attempts then coins: 3 attempts and the untouched 40 coins at the first game
        // over.
        assertEquals(listOf("3", "40"), game.stats())
        // Each retry from the checkpoint costs one attempt, 3 to 2 to 1 to 0, and the next game
        // over shows that same count.
        for (attempts in listOf(2, 1, 0)) {
            game.choose("Try again")
            game.waitUntil("the checkpoint") { !game.shows(FALL) && !game.shows(BRIDGE) }
            assertEquals(attempts.toString(), game.stats()[0])
            game.toTheBridgeWait()
            // 300 ms gives a timers dialog time to appear, so the story screen still on top means
            // it did not appear on this pass.
            Thread.sleep(300)
            assertTrue("the timers dialog is shown once", game.top() is StoryScreen)
            game.next(GATE)
            game.fall()
            assertTrue(game.shows("Attempts left: $attempts"))
        }
        // With no attempts left, the game over offers a purchase: 40 minus 30 leaves 10 coins and
        // 1 attempt.
        game.choose("Buy an attempt")
        game.tap("One attempt")
        game.waitUntil("an attempt bought") { game.stats() == listOf("1", "10") }
        game.tap("Back")
        game.choose("Try again")
        // This retry spends the bought attempt, so 0 remain.
        game.waitUntil("the checkpoint") { !game.shows(FALL) && game.stats()[0] == "0" }
    }

    @Test
    fun gameOverMainMenuLeavesAndRestartStartsTheStoryAgainKeepingAttempts() = GameTestKit().start().use { game ->
        game.newStory()
        game.next(START)
        game.next(GUIDE)
        game.forceNext()
        game.choose("Go into the cave.")
        game.next(CAVE)
        game.next(CAVE_GAMEOVER)
        // The cave ending is not the bridge checkpoint, and its game over still shows all 3
        // attempts.
        assertTrue(game.shows("Attempts left: 3"))
        game.choose("Main menu")
        game.waitUntil("the main menu") { game.top() is MenuScreen }
        game.tap("Continue")
        game.choose("Try again")
        // Try again after this game over clears the story back to its start, and the check below
        // shows attempts are still 3.
        game.waitUntil("an empty story") { !game.shows(START) }
        game.next(START)
        assertEquals("3", game.stats()[0])
    }

    @Test
    fun inGameMenuContinuesRatesAndOpensSettingsShopAndMainMenu() = GameTestKit().start().use { game ->
        game.newStory()
        game.openInGameMenu()
        game.tap("Continue")
        game.waitUntil("the story again") { game.top() is StoryScreen }
        game.openInGameMenu()
        game.tap("Rate the game")
        // storeOpened counts store launches, so one tap must give exactly 1; the menu stays open,
        // since Settings is tapped next.
        game.waitUntil("the store") { game.storeOpened.get() == 1 }
        game.tap("Settings")
        game.waitUntil("the settings dialog") { game.top() is SettingsDialog }
        game.tap("Done")
        game.waitUntil("the in-game menu again") { game.top() is InGameMenu }
        game.tap("Shop")
        game.waitUntil("the shop") { game.top() is DonateDialog }
        game.tap("Back")
        game.waitUntil("the in-game menu again") { game.top() is InGameMenu }
        game.tap("Main menu")
        game.waitUntil("the main menu") { game.top() is MenuScreen }
    }

    @Test
    fun shopSellsWhatIsAffordableAndNotBoughtAndBillingPaysThirtyCoins() = GameTestKit().apply {
        // 320 coins cover no timers at 100 and no ads at 200, leaving 20, which is below the 30 an
        // attempt costs.
        storedPrefs().putInteger("COINS_COUNT", 320).flush()
    }.start().use { game ->
        game.newStory()
        assertEquals(listOf("3", "320"), game.stats())
        game.openInGameMenu()
        game.tap("Shop")
        game.waitUntil("all for sale") { game.forSale() == listOf(true, true, true) }
        game.tap("No waiting timers")
        // At 220 coins no ads is still affordable; only the bought timer product leaves the sale.
        game.waitUntil("the timer bought") { game.stats()[1] == "220" && game.forSale() == listOf(true, false, true) }
        game.tap("No ads")
        game.waitUntil("ads bought") { game.stats()[1] == "20" && game.forSale() == listOf(false, false, false) }
        // The video tap starts an ad that is never watched to the end, so it must pay nothing.
        game.tap("Watch a video: +5 coins")
        game.tap("Buy 30 coins")
        game.waitUntil("the billing asked") { game.purchasesStarted == listOf(DonateManager.IAP_COINS_30) }
        // The purchase is confirmed by calling the billing callback directly; 20 plus 30 makes 50
        // coins, enough for an attempt again.
        game.onRender { game.billing.onProductPurchased(DonateManager.IAP_COINS_30) }
        game.waitUntil("30 coins paid, none for the video not watched to its end") {
            game.stats()[1] == "50" && game.forSale() == listOf(false, false, true)
        }
        game.tap("One attempt")
        // 50 minus 30 leaves 20 coins, and attempts go from 3 to 4.
        game.waitUntil("an attempt bought with them") { game.stats() == listOf("4", "20") && game.forSale() == listOf(false, false, false) }
        game.tap("Back")
        game.waitUntil("the in-game menu again") { game.top() is InGameMenu }
    }

    @Test
    fun aFullscreenAdAtMostEveryFiveMinutesAndNoneOnceAdsAreDisabled() {
        GameTestKit().start().use { game ->
            game.newStory()
            game.next(START)
            // The first forced part brings one fullscreen ad; the later parts of this short run
            // must bring none.
            game.waitUntil("an ad") { game.fullscreenAds.get() == 1 }
            game.next(GUIDE)
            game.forceNext()
            game.button(TAKE_BRIDGE)
            assertEquals(1, game.fullscreenAds.get())
        }
        // A fresh kit with bought_disable_ads set: no ad at all, even at the point where the first
        // run showed one.
        GameTestKit().apply { storedPrefs().putBoolean("bought_disable_ads", true).flush() }.start().use { game ->
            game.newStory()
            game.next(START)
            game.next(GUIDE)
            assertEquals(0, game.fullscreenAds.get())
        }
    }

    @Test
    fun whilePausedPartsGatherInOneInboxNotificationAnExpiredTimerBeepsAndResumingClears() = GameTestKit().start().use { game ->
        game.newStory()
        game.toTheBridgeWait()
        val picked = System.currentTimeMillis()
        game.tap("Continue")
        game.notified.clear() // the launch's clearing
        game.onRender { game.listener.pause() }
        // What the story's timer does on each tick while the game is in the background:
        val tick = { game.listener.component(GameSessionPresentationComponent::class.java).storyTeller().forceToNextPart().await() }
        // Before the wait ends, a tick adds no part and sends no notification.
        tick()
        assertEquals(listOf<String>(), game.notified)
        Thread.sleep(maxOf(0, picked + 5200 - System.currentTimeMillis()))
        // After the wait, the first tick brings GATE and the second GATE_KEEPER. The expected list
        // has a beep for the expired timer, an inbox with one line, a clear, and then an inbox
        // rebuilt with both lines and a count of 2.
        tick()
        tick()
        val inbox = "inbox: The Bridge Keeper|$GATE"
        assertEquals(listOf("beep", "$inbox|New messages: 1", "clear", "$inbox|$GATE_KEEPER|New messages: 2"), game.notified)
        game.autoscroll(true)
        // With autoscroll on while paused, 4 s pass with no new notification: the background pace
        // is slower than the normal 3 s, and nothing reaches the screen until resume.
        Thread.sleep(4000)
        assertEquals("slowed: no part within the normal 3 s", 4, game.notified.size)
        assertFalse(game.shows(GATE))

        game.onRender { game.listener.resume() }
        game.waitFor(GATE_KEEPER)
        // Resuming clears the inbox notification, which adds one entry to the list.
        assertEquals("clear", game.notified.last())
        game.choose("Answer the keeper.")
        // A choice made in the foreground adds no notification, so the count stays at 5.
        assertEquals(5, game.notified.size)
    }

    companion object {
        const val START = "Night falls. You reach an old river crossing."
        const val GUIDE = "Two ways lead on: the rope bridge or the dark cave."
        const val TAKE_BRIDGE = "Take the bridge."
        const val CAVE = "The cave roof gives way behind you. There is no way out."
        const val CAVE_GAMEOVER = "You are lost in the dark. Start the story again."
        const val BRIDGE = "The bridge is raised. An old keeper stands at the winch."
        const val KEEPER = "Wait a moment, I will lower it."
        const val GATE = "The bridge is down. At the far end the gate is shut."
        const val GATE_KEEPER = "Tell me: how much is six times seven?"
        const val FALL = "The keeper shakes his head and the planks give way."
        const val FALL_GAMEOVER = "You fall into the river. Try again from the bridge."
        const val DOOR_KEEPER = "Right. The gate is open."
        const val HOME = "Beyond the gate the road leads home."
        const val HOME_GUIDE = "Well done, traveller!"
        const val WIN = "You crossed the river. The end."
    }
}

/**
 * Reads the top screen inside onRender, like every helper below that reads the actor tree.
 */
private fun GameTestKit.top() = onRender { topScreen }

/**
 * The app's component is looked up through the listener; autoscroll is switched through its game
 * manager.
 */
private fun GameTestKit.app(): AppComponent = listener.component(AppComponent::class.java)

/**
 * await makes the caller wait until the manager has applied the setting, so the next tap already
 * sees it.
 */
private fun GameTestKit.autoscroll(on: Boolean) = app().gameManager().setStoryAutoscroll(on).await()

private fun GameTestKit.shows(text: String) = onRender { text in texts() }

/**
 * what is the description handed to waitUntil; the default allows 15 seconds.
 */
private fun GameTestKit.waitFor(text: String, seconds: Int = 15, what: String = "'$text'") = waitUntil(what, seconds) { shows(text) }

/** The story list, once the story screen is on top. */
private fun GameTestKit.list(): RecyclerList {
    var list: RecyclerList? = null
    // Polls until exactly one RecyclerList is in the top screen's tree; singleOrNull gives null
    // while there are none or several.
    waitUntil("the story list") { onRender { list = actors(topScreen.actor as Group).filterIsInstance<RecyclerList>().singleOrNull(); list != null } }
    return list!!
}

/** Taps the story list away from its buttons: this forces the next part. */
private fun GameTestKit.forceNext() = tap(list(), 0.3f, 0.5f)

/** Taps the button with [text] in the story list once the list has brought it into view. */
private fun GameTestKit.choose(text: String) {
    val button = button(text)
    val list = list()
    waitUntil("'$text' in view") {
        // In list coordinates the button is in view when its bottom is at or above 0 and its top
        // at or below the list's height.
        onRender { button.localToActorCoordinates(list, Vector2()).y.let { it >= 0 && it + button.height <= list.height } }
    }
    tap(button)
}

/** Forces the next part and waits for [text]. */
private fun GameTestKit.next(text: String, what: String = "'$text'", seconds: Int = 5) {
    forceNext()
    waitFor(text, seconds, what)
}

/** The story screen's stats panel: attempts and coins. */
private fun GameTestKit.stats(): List<String> = onRender {
    // The stats panel is the parent of the last heart image, and its labels in child order are
    // attempts then coins.
    val heart = actors().filterIsInstance<Image>().last { it.drawable === skin.getDrawable("heart") }
    heart.parent.children.filterIsInstance<Label>().map { it.text.toString() }
}

/** Opens the in-game menu with the story screen's menu button. */
private fun GameTestKit.openInGameMenu() {
    // The menu button is the single ImageButton whose up image is the skin's menu-round-button
    // drawable; single fails if none or several match.
    tap(onRender { actors(topScreen.actor as Group).filterIsInstance<ImageButton>().single { it.style.imageUp === skin.getDrawable("menu-round-button") } })
    waitUntil("the in-game menu") { top() is InGameMenu }
}

/** Which of the shop's coin products (no ads, no timers, an attempt) can be bought now. */
private fun GameTestKit.forSale(): List<Boolean> = onRender {
    // Each product's button is found by its exact label, and it counts as for sale only when it is
    // enabled and touchable.
    listOf("No ads", "No waiting timers", "One attempt").map { text ->
        actors(topScreen.actor as Group).filterIsInstance<TextButton>().single { it.text.toString() == text }.let { !it.isDisabled && it.isTouchable }
    }
}

/** Opens a new story from the main menu, with autoscroll off so that only taps move it on. */
private fun GameTestKit.newStory() {
    toMenu()
    // Autoscroll is switched off before the story opens, so no part arrives by timer before the
    // first tap.
    autoscroll(false)
    tap("New story")
    waitUntil("the story screen") { top() is StoryScreen }
}

/** From an empty story, or from the start's picked bridge after a retry, to the bridge's wait way, picked. */
private fun GameTestKit.toTheBridgeWait() {
    // GUIDE already on screen marks a retry from the checkpoint, so the opening steps and the
    // bridge choice are skipped.
    if (!shows(StoryGameTest.GUIDE)) {
        next(StoryGameTest.START)
        next(StoryGameTest.GUIDE)
        forceNext()
        choose(StoryGameTest.TAKE_BRIDGE)
    }
    next(StoryGameTest.BRIDGE, "the normal way leads on")
    next(StoryGameTest.KEEPER)
    forceNext()
    // On the first pass, picking this way is what opens the info-about-timers dialog.
    choose("Wait for the bridge.")
}

/** The story path that the story screen shows, as "Kind Paragraph#part". */
private fun GameTestKit.path(): List<String> = list().let { list ->
    onRender { (list.adapter as StoryRecyclerListAdapter).storyPathElements.map { "${it.javaClass.simpleName} ${it.paragraphKey}#${it.paragraphPartIndex}" } }
}

/** Taps the story list and waits until the path ends with [last], whether or not that row is in view. */
private fun GameTestKit.step(last: String) {
    forceNext()
    // The last path element must match exactly: kind, paragraph and part index.
    waitUntil(last, 5) { path().last() == last }
}

/** Answers the keeper on the keypad dialog. */
private fun GameTestKit.answer(digits: String) {
    forceNext()
    choose("Answer the keeper.")
    waitUntil("the keypad") { top() is AskDialog }
    // Each digit is tapped separately on the keypad by its label.
    digits.forEach { tap(it.toString()) }
    tap("OK")
    waitUntil("the story again") { top() is StoryScreen }
}

/** From the gate, answers wrong and falls: the checkpoint game over. */
private fun GameTestKit.fall() {
    next(StoryGameTest.GATE_KEEPER)
    // 13 is not six times seven, so the keeper's wrong-answer way leads to FALL.
    answer("13")
    next(StoryGameTest.FALL, "the wrong answer leads to incorrectTo")
    next(StoryGameTest.FALL_GAMEOVER)
}

/** Scrolls the story list to its top with the mouse wheel. */
private fun GameTestKit.scrollToTheTop() {
    val list = list()
    // Sends 25 upward wheel steps straight to the input processor; the wait below then checks that
    // the top was reached.
    onRender { repeat(25) { Gdx.input.inputProcessor.scrolled(0f, -1f) } }
    // At the top, the first child's top edge is within 1 unit of the list's top and adapter
    // position 0 is visible.
    waitUntil("the list at its top") { onRender { list.children.first().let { it.y + it.height <= list.height + 1 } && list.isAdapterPositionVisible(0) } }
}
