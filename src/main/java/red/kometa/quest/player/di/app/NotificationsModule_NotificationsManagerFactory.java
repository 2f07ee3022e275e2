/*
 * Supplies a NotificationsManager by fetching the notifications bridge and then the notification
 * schedule bridge from their providers and passing them, in that order, to
 * NotificationsModule.notificationsManager. Every get() repeats both fetches and the module call,
 * since the factory holds no built manager. Whether the providers return the same bridge each time
 * is up to them, not to this class.
 */
package red.kometa.quest.player.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import red.kometa.quest.player.model.managers.notifications.NotificationsManager;
import red.kometa.quest.player.model.osbridges.OsNotificationScheduleBridge;
import red.kometa.quest.player.model.osbridges.OsNotificationsBridge;

/**
 * Builds the NotificationsManager from the two notification bridges of the platform.
 */
public final class NotificationsModule_NotificationsManagerFactory
        implements Factory<NotificationsManager> {
    private final NotificationsModule module;

    private final Provider<OsNotificationsBridge> osNotificationsBridgeProvider;

    private final Provider<OsNotificationScheduleBridge> osNotificationScheduleBridgeProvider;

    public NotificationsModule_NotificationsManagerFactory(
            NotificationsModule module,
            Provider<OsNotificationsBridge> osNotificationsBridgeProvider,
            Provider<OsNotificationScheduleBridge> osNotificationScheduleBridgeProvider) {
        // The asserts take effect only with JVM assertions enabled; with them off, a null argument
        // is stored silently and fails as a NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert osNotificationsBridgeProvider != null;
        this.osNotificationsBridgeProvider = osNotificationsBridgeProvider;
        assert osNotificationScheduleBridgeProvider != null;
        this.osNotificationScheduleBridgeProvider = osNotificationScheduleBridgeProvider;
    }

    @Override
    public NotificationsManager get() {
        // checkNotNull passes a non-null manager straight through and throws a
        // NullPointerException with the message below otherwise.
        return Preconditions.checkNotNull(
                module.notificationsManager(
                        osNotificationsBridgeProvider.get(),
                        osNotificationScheduleBridgeProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NotificationsManager> create(
            NotificationsModule module,
            Provider<OsNotificationsBridge> osNotificationsBridgeProvider,
            Provider<OsNotificationScheduleBridge> osNotificationScheduleBridgeProvider) {
        return new NotificationsModule_NotificationsManagerFactory(
                module, osNotificationsBridgeProvider, osNotificationScheduleBridgeProvider);
    }
}
