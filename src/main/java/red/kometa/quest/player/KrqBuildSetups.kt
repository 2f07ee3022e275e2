/*
 * Compile-time constants: debug toggles for the story timer, ads and story poster, plus
 * per-platform keys and IDs for iOS and Android services.
 */
package red.kometa.quest.player

object KrqBuildSetups {
    const val storyTimerDisabledDebug = false
    const val instantShowAdForDebug = true
    const val useStoryPoster = true

    object IOSSetups {
        const val yandexApiKey = "YOUR_YANDEX_API_KEY"
        const val iTunesConnectAppId = "==="
        const val appodealAppKey = "YOUR_IOS_APPODEAL_APP_KEY"
    }

    object AndroidSetups {
        const val licenseKey = "YOUR_GOOGLE_PLAY_LICENSE_KEY"
        const val appodealAppKey = "YOUR_ANDROID_APPODEAL_APP_KEY"
    }
}
