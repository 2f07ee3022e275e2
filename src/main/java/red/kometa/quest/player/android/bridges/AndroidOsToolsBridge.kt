/*
 * Gives common code the Android store-page and share actions through OsToolsBridge, running each
 * one on the Activity's UI thread. Both store links are built from the running package name, so
 * they point at whatever package the app is installed as.
 */
package red.kometa.quest.player.android.bridges

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.support.v4.app.ShareCompat

import red.kometa.quest.player.model.osbridges.OsToolsBridge

class AndroidOsToolsBridge(val activity: Activity) : OsToolsBridge {

    override val appVersion: String = "1.2.0_1_3v3"

    override fun openAppInStore() {
        activity.runOnUiThread {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appGooglePlayLink)))
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(googlePlayLink)))
            }
        }
    }

    override fun share(text: String) {
        activity.runOnUiThread {
            ShareCompat.IntentBuilder.from(activity)
                    .setText(text + "\n\n" + googlePlayLink)
                    .setType("text/plain")
                    .startChooser()
        }
    }

    override fun forceSendLogs() {
    }

    val appGooglePlayLink: String
        get() = "market://details?id=${activity.packageName}"

    val googlePlayLink: String
        get() = "https://play.google.com/store/apps/details?id=${activity.packageName}"

}
