/*
 * Declares a Dagger component in the PerPlatform scope that exposes seven OS bridge objects, all
 * bound by PlatformModule. Components that list it as a dependency, such as AppComponent, can
 * inject these bridges only through the provision methods declared here, so a bridge removed from
 * this interface becomes unavailable to them.
 */
package red.kometa.quest.player.di

import dagger.Component
import red.kometa.quest.player.di.scopes.PerPlatform
import red.kometa.quest.player.model.osbridges.OsAdsBridge
import red.kometa.quest.player.model.osbridges.OsBringUserBackAppReminderBridge
import red.kometa.quest.player.model.osbridges.OsKeepAliveLockBridge
import red.kometa.quest.player.model.osbridges.OsNotificationScheduleBridge
import red.kometa.quest.player.model.osbridges.OsNotificationsBridge
import red.kometa.quest.player.model.osbridges.OsPurchaseBridge
import red.kometa.quest.player.model.osbridges.OsToolsBridge

@PerPlatform
@Component(
        modules = arrayOf(PlatformModule::class)
)
interface PlatformComponent {

    fun osToolsBridge(): OsToolsBridge

    fun osKeepAliveLockBridge(): OsKeepAliveLockBridge

    fun osNotificationsBridge(): OsNotificationsBridge

    fun osNotificationScheduleBridge(): OsNotificationScheduleBridge

    fun osAdsBridge(): OsAdsBridge

    fun osPurchaseBridge(): OsPurchaseBridge

    fun osBringUserBackAppReminderBridge(): OsBringUserBackAppReminderBridge

}
