/*
 * Stores the reminder's title, text and enabled flag in a private SharedPreferences file. Each
 * property reads or writes its own key on every access, so values always come from storage. Until
 * they are written, title and text read as "NONE" and the reminder is off.
 */
package red.kometa.quest.player.android.bringuserbackappreminder

import android.content.Context
import android.content.SharedPreferences

class BringUserBackNotificationPrefs(context: Context) {

    companion object {
        const val KEY_NOTIFICATION_TITLE = "NOTIFICATION_TITLE"
        const val KEY_NOTIFICATION_TEXT = "NOTIFICATION_TEXT"
        const val KEY_REMINDER_ENABLED = "REMINDER_ENABLED"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences("bring_user_back_app_reminder", Context.MODE_PRIVATE)

    var notificationTitle: String
        get() = prefs.getString(KEY_NOTIFICATION_TITLE, "NONE")!!
        set(value) = prefs.edit().putString(KEY_NOTIFICATION_TITLE, value).apply()

    var notificationText: String
        get() = prefs.getString(KEY_NOTIFICATION_TEXT, "NONE")!!
        set(value) = prefs.edit().putString(KEY_NOTIFICATION_TEXT, value).apply()

    var appReminderEnabled: Boolean
        get() = prefs.getBoolean(KEY_REMINDER_ENABLED, false)
        set(value) = prefs.edit().putBoolean(KEY_REMINDER_ENABLED, value).apply()

}
