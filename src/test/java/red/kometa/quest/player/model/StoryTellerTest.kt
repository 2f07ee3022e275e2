/*
 * Plays the shipped quest through StoryTeller and checks the path, saves, notifications, reminder
 * and events it leaves. The model's init and a new game save come before the event bus is watched.
 * Steps are forced one part at a time, and actions are picked from a paragraph's single Actions
 * part.
 */
package red.kometa.quest.player.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import red.kometa.quest.common.entities.Paragraph.Part
import red.kometa.quest.player.model.managers.purchases.DonateManager
import red.kometa.quest.player.model.managers.story.StoryTeller
import red.kometa.quest.player.model.managers.story.state.Extra

/** StoryTeller over the shipped quest.xml and texts. */
class StoryTellerTest {
    /**
     * JUnit builds a new instance per test, so each test gets a fresh model and event list.
     */
    private val m = TestModel()
    private val events = mutableListOf<String>()

    @Before fun newGame() {
        m.init()
        m.saves.newGameSave().await()
        m.teller.eventBus.observe().subscribe { events += it.javaClass.simpleName }
    }

    /**
     * Each entry reads as type, paragraph key and part index, e.g. "Telling Start#0".
     */
    private fun path() = m.teller.getStoryPath().toBlocking().value()
            .map { "${it.javaClass.simpleName} ${it.paragraphKey}#${it.paragraphPartIndex}" }
    private fun last() = path().last()
    private fun step(times: Int = 1) = repeat(times) { m.teller.forceToNextPart().await() }
    private fun way(key: String, index: Int = 0) = m.quest.getParagraph(key).toBlocking().value()!!.parts
            .filterIsInstance<Part.Actions>().single().actions[index]
    private fun attempts() = m.saves.getPlayerState().toBlocking().value().attempts

    @Test fun storyRunsThroughWaitWrongAnswerCheckpointRetryAndForcedWayToTheWin() {
        step()
        assertEquals(listOf("Telling Start#0"), path())
        step(2)
        assertEquals("Actions Start#2", last())
        step()
        // With no action picked, the step adds nothing.
        assertEquals("nothing picked: the story waits", 3, path().size)

        m.teller.pickAction(way("Start", 0)).await()
        step(3)
        assertEquals("Actions Bridge#2", last())

        m.teller.pickAction(way("Bridge")).await()
        // The Bridge way schedules the notification five seconds on; a step before then stays at
        // Bridge#2, and one six seconds later moves on.
        assertEquals("schedule ${m.clock.now.plusSeconds(5)} The wait is over, the story goes on.", m.notifications.calls.single())
        step()
        assertEquals("Actions Bridge#2", last())
        m.clock.now = m.clock.now.plusSeconds(6)
        step()
        assertEquals("Telling Gate#0", last())
        // Expiry unschedules and clears after the one schedule call.
        assertEquals(listOf("unschedule", "clear"), m.notifications.calls.drop(1))
        assertTrue("TimerExpired" in events)

        step(2)
        m.teller.pickAction(way("Gate"), Extra.forBoolean("correct", false)).await()
        step(2)
        assertEquals("GameOver Fall#1", last())
        step()
        assertEquals("GameOver Fall#1", last())

        // Retry from the checkpoint as StoryPresenter.retryByGameOver does: one attempt less.
        m.saves.setPlayerAttemptsCount(attempts() - 1).andThen(m.teller.rollbackStoryPathTo("Bridge")).await()
        // Attempts went from 3 to 2, and the rollback drops Bridge and all after it, so Actions
        // Start#2 is last.
        assertEquals(2, attempts())
        assertEquals("Actions Start#2", last())
        step()
        assertEquals("Telling Bridge#0", last())

        step(2)
        m.teller.pickAction(way("Bridge")).await()
        m.clock.now = m.clock.now.plusSeconds(6)
        step(3)
        m.teller.pickAction(way("Gate"), Extra.forBoolean("correct", true)).await()
        step()
        assertEquals("Telling Door#0", last())
        step()
        // Door's single way is taken in the same step that starts Home.
        assertEquals("the forced single way is taken at once", listOf("Actions Door#1", "Telling Home#0"), path().takeLast(2))
        step(2)
        assertEquals("GameWin Home#2", last())
        // The reminder is on at the win and off after one more step.
        assertTrue(m.reminder.reminderEnabled)
        step()
        assertFalse(m.reminder.reminderEnabled)
    }

    @Test fun restartGameOverStartsAgainFromStartKeepingAttempts() {
        step(3)
        m.teller.pickAction(way("Start", 1)).await()
        step(2)
        assertEquals("GameOver Cave#1", last())
        m.saves.setPlayerAttemptsCount(5).await()
        // Reset empties the path but keeps the attempts set before it, and emits StoryRollback.
        m.teller.resetSavedGame().await()
        assertEquals(listOf<String>(), path())
        assertEquals(5, attempts())
        assertEquals("StoryRollback", events.last())
        step()
        assertEquals(listOf("Telling Start#0"), path())
    }

    @Test fun boughtDisableTimerSkipsTheWait() {
        // With 100 coins the timer switch is bought, so the Bridge way reaches Gate on the next
        // step.
        m.donateDao.setCoinsCount(100).andThen(m.donate.buyWithCoins(DonateManager.PRODUCT_DISABLE_TIMER)).await()
        step(3)
        m.teller.pickAction(way("Start", 0)).await()
        step(3)
        m.teller.pickAction(way("Bridge")).await()
        step()
        assertEquals("Telling Gate#0", last())
    }
}
