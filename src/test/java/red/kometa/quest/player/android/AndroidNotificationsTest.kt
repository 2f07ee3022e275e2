/*
 * Robolectric tests that drive the three notification bridges against a plain Activity and read
 * the outcome from the shadow AlarmManager and NotificationManager. Tests run a scheduled alarm
 * through fireNextAlarm, which fires it and then idles the main looper so the notification is
 * posted before any assertion. The timer-expired bridge is checked for time adjustment, the
 * near-time rule and unscheduling. The inbox bridge is checked for replacing itself, and the
 * come-back reminder for following pause, resume, its enabled flag and the boot broadcast.
 */
package red.kometa.quest.player.android

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDateTime
import red.kometa.quest.common.epochMillsSystemTimezone
import red.kometa.quest.player.android.bridges.AndroidOsNotificationScheduleBridge
import red.kometa.quest.player.android.bridges.AndroidOsNotificationsBridge
import red.kometa.quest.player.android.bridges.AndroidOsBringUserBackAppReminderBridge
import red.kometa.quest.player.android.bringuserbackappreminder.BringUserBackManager
import red.kometa.quest.player.model.managers.notifications.NotificationsManager
import red.kometa.quest.player.model.managers.notifications.QuestNotification

@RunWith(RobolectricTestRunner::class)
class AndroidNotificationsTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own activity and
     * empty shadow services.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val alarms = shadowOf(activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications = shadowOf(activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** Fires the next alarm as its time comes and returns when it was due. */
    private fun fireNextAlarm(): Long {
        // The !! makes a test fail at once when nothing was scheduled.
        val alarm = alarms.peekNextScheduledAlarm()!!
        alarms.fireAlarm(alarm)
        // Idling runs the work queued by the fired alarm; without it the receiver has not yet
        // posted its notification.
        shadowOf(Looper.getMainLooper()).idle()
        return alarm.triggerAtTime
    }

    @Test
    fun timerExpiredNotificationIsScheduledInDaytimePostedAndUnscheduled() {
        val bridge = AndroidOsNotificationScheduleBridge(activity)
        assertFalse(bridge.isTimerExpiredNotificationScheduled())

        // Tomorrow at 23:00. The test does not fix a target hour; it only requires the alarm to
        // match what getOptimalTime makes of this value.
        val late = LocalDateTime.now().plusDays(1).withHour(23)
        bridge.scheduleTimerExpiredNotification(late, QuestNotification("Timer", "The wait is over"))
        assertTrue(bridge.isTimerExpiredNotificationScheduled())
        // The alarm fires 1000 ms after the optimal time: if getOptimalTime gives T, the trigger
        // is T + 1000.
        assertEquals(NotificationsManager.getOptimalTime(late).epochMillsSystemTimezone() + 1000, fireNextAlarm())
        // The notification is posted under the fixed TIMER_EXPIRED_NOTIFICATION_ID, so it can be
        // read back by that id.
        val posted = notifications.getNotification(AndroidOsNotificationScheduleBridge.TIMER_EXPIRED_NOTIFICATION_ID)
        assertEquals("Timer", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("The wait is over", posted.extras.getString(Notification.EXTRA_TEXT))

        // A time less than 15 minutes ahead (here one already past) moves to 1000 seconds from now.
        val before = System.currentTimeMillis()
        bridge.scheduleTimerExpiredNotification(LocalDateTime.now().minusDays(1).withHour(12), QuestNotification("Timer", "Soon"))
        // 1000 seconds is 1,000,000 ms. The range is built from clock readings taken before and
        // after the call because the bridge reads the clock in between.
        assertTrue(alarms.peekNextScheduledAlarm()!!.triggerAtTime in before + 1_000_000..System.currentTimeMillis() + 1_000_000)

        // Unscheduling cancels the pending alarm and also removes the notification already posted,
        // so both counts drop to zero.
        bridge.unscheduleTimerExpiredNotificationIfAny()
        assertFalse(bridge.isTimerExpiredNotificationScheduled())
        assertNull(alarms.peekNextScheduledAlarm())
        assertEquals(0, notifications.size())
    }

    @Test
    fun inboxNotificationGathersLinesAndIsCleared() {
        val bridge = AndroidOsNotificationsBridge(activity)
        // The second call replaces the first notification instead of adding one, so single() below
        // finds exactly one.
        bridge.setInboxNotification("Story", listOf("One", "Two"), "2 new")
        bridge.setInboxNotification("Story", listOf("One", "Two", "Three"), "3 new")
        val inbox = notifications.allNotifications.single()
        assertEquals("3 new", inbox.extras.getString(Notification.EXTRA_TEXT))
        // The lines come back as CharSequence and are turned into strings before the comparison.
        assertArrayEquals(arrayOf("One", "Two", "Three"), inbox.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)!!.map { it.toString() }.toTypedArray())

        bridge.clearNotifications()
        assertEquals(0, notifications.size())
    }

    @Test
    fun comeBackReminderFollowsPausesWhileEnabledAndBootAndIsPosted() {
        val bridge = AndroidOsBringUserBackAppReminderBridge(activity)
        // reminderEnabled has not been set yet, so this pause must schedule nothing.
        bridge.onPause()
        assertNull(alarms.peekNextScheduledAlarm())

        bridge.notificationTitle = "Come back"
        bridge.notificationText = "The story waits"
        bridge.reminderEnabled = true
        // earliest and latest bracket the clock reading that onPause makes, so the trigger must
        // fall between tomorrow's optimal time computed before the call and after it.
        val earliest = NotificationsManager.getOptimalTime(LocalDateTime.now().plusDays(1)).epochMillsSystemTimezone()
        bridge.onPause()
        val latest = NotificationsManager.getOptimalTime(LocalDateTime.now().plusDays(1)).epochMillsSystemTimezone()
        assertTrue(fireNextAlarm() in earliest..latest)
        // The reminder is posted under BringUserBackManager.NOTIFICATION_ID with the text set
        // above.
        assertEquals("The story waits", notifications.getNotification(BringUserBackManager.NOTIFICATION_ID).extras.getString(Notification.EXTRA_TEXT))

        // Switching it off cancels the alarm; after a boot an enabled reminder is scheduled anew.
        bridge.onResume()
        // Turning the flag off cancels the alarm at once, without waiting for another pause.
        bridge.reminderEnabled = false
        assertNull(alarms.peekNextScheduledAlarm())
        bridge.reminderEnabled = true
        // Robolectric delivers this broadcast to receivers declared in the manifest; idling lets
        // the receiver set the new alarm.
        activity.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        // The boot alarm is computed later than the first one, so it cannot be due before latest.
        assertTrue(fireNextAlarm() >= latest)
    }
}
