/*
 * Supplies Dagger with OS bridge implementations that the platform layer builds itself and passes
 * into this module's constructor. Each provider returns the instance it was given, so the graph
 * never creates bridges and only hands out the objects the caller registered. The PerPlatform
 * annotations match PlatformComponent's scope, which Dagger requires for scoped bindings in that
 * component.
 */
package red.kometa.quest.player.di

import dagger.Module
import dagger.Provides
import red.kometa.quest.player.di.scopes.PerPlatform
import red.kometa.quest.player.model.osbridges.OsAdsBridge
import red.kometa.quest.player.model.osbridges.OsBringUserBackAppReminderBridge
import red.kometa.quest.player.model.osbridges.OsKeepAliveLockBridge
import red.kometa.quest.player.model.osbridges.OsNotificationScheduleBridge
import red.kometa.quest.player.model.osbridges.OsNotificationsBridge
import red.kometa.quest.player.model.osbridges.OsPurchaseBridge
import red.kometa.quest.player.model.osbridges.OsToolsBridge

@Module
class PlatformModule(
        private val osToolsBridge: OsToolsBridge,
        private val osKeepAliveLockBridge: OsKeepAliveLockBridge,
        private val osNotificationsBridge: OsNotificationsBridge,
        private val osNotificationScheduleBridge: OsNotificationScheduleBridge,
        private val osAdsBridge: OsAdsBridge,
        private val osPurchaseBridge: OsPurchaseBridge,
        private val osBringUserBackAppReminderBridge: OsBringUserBackAppReminderBridge
) {

    /**
     * Returns the constructor argument unchanged, as every provider below does, so swapping a
     * bridge means passing a different object when the module is built.
     */
    @Provides
    @PerPlatform
    fun osToolsBridge(): OsToolsBridge = osToolsBridge

    @Provides
    @PerPlatform
    fun osKeepAliveLockBridge(): OsKeepAliveLockBridge = osKeepAliveLockBridge

    @Provides
    @PerPlatform
    fun osNotificationsBridge(): OsNotificationsBridge = osNotificationsBridge

    @Provides
    @PerPlatform
    fun osNotificationScheduleBridge(): OsNotificationScheduleBridge = osNotificationScheduleBridge

    @Provides
    @PerPlatform
    fun osAdsBridge(): OsAdsBridge = osAdsBridge

    @Provides
    @PerPlatform
    fun osPurchaseBridge(): OsPurchaseBridge = osPurchaseBridge

    @Provides
    @PerPlatform
    fun osBringUserBackAppReminderBridge(): OsBringUserBackAppReminderBridge = osBringUserBackAppReminderBridge

}
