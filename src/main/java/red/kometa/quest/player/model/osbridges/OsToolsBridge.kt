/*
 * Declares platform utilities: sharing text, opening the app's store page, sending logs and
 * reading the app version.
 */
package red.kometa.quest.player.model.osbridges

interface OsToolsBridge {
    fun share(text: String)
    fun openAppInStore()
    fun forceSendLogs()
    val appVersion: String
}
