/*
 * Builds NotificationsManager from two platform bridges, one for notifications and one for
 * scheduling them, both supplied by PlatformComponent; the manager is created once per application
 * component and reused wherever it is injected.
 */
package red.kometa.quest.player.di.app

import dagger.Module
import dagger.Provides
import red.kometa.quest.player.di.scopes.PerApplication
import red.kometa.quest.player.model.managers.notifications.NotificationsManager
import red.kometa.quest.player.model.osbridges.OsNotificationScheduleBridge
import red.kometa.quest.player.model.osbridges.OsNotificationsBridge

@Module
class NotificationsModule {

    @Provides
    @PerApplication
    fun notificationsManager(
            osNotificationsBridge: OsNotificationsBridge,
            osNotificationScheduleBridge: OsNotificationScheduleBridge
    ): NotificationsManager = NotificationsManager(osNotificationsBridge, osNotificationScheduleBridge)

}
