/*
 * Builds a PlatformComponent around one PlatformModule and hands out seven OS bridge objects
 * through it. A caller gets a Builder from builder(), passes a non-null module to
 * platformModule(), then calls build(); build() throws if no module was set. The constructor runs
 * initialize(), which pairs each bridge type with its PlatformModule_*Factory wrapped in
 * DoubleCheck. The first request for a bridge therefore calls the matching module method, and
 * later requests for that bridge return the cached object. All seven factories share the single
 * module reference held by the Builder.
 */
package red.kometa.quest.player.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import red.kometa.quest.player.model.osbridges.OsAdsBridge;
import red.kometa.quest.player.model.osbridges.OsBringUserBackAppReminderBridge;
import red.kometa.quest.player.model.osbridges.OsKeepAliveLockBridge;
import red.kometa.quest.player.model.osbridges.OsNotificationScheduleBridge;
import red.kometa.quest.player.model.osbridges.OsNotificationsBridge;
import red.kometa.quest.player.model.osbridges.OsPurchaseBridge;
import red.kometa.quest.player.model.osbridges.OsToolsBridge;

/**
 * Holds one caching provider per bridge; the fields are written only in initialize(), so every
 * accessor depends on the constructor having run it.
 */
public final class DaggerPlatformComponent implements PlatformComponent {
    private Provider<OsAdsBridge> osAdsBridgeProvider;

    private Provider<OsBringUserBackAppReminderBridge> osBringUserBackAppReminderBridgeProvider;

    private Provider<OsKeepAliveLockBridge> osKeepAliveLockBridgeProvider;

    private Provider<OsNotificationScheduleBridge> osNotificationScheduleBridgeProvider;

    private Provider<OsNotificationsBridge> osNotificationsBridgeProvider;

    private Provider<OsPurchaseBridge> osPurchaseBridgeProvider;

    private Provider<OsToolsBridge> osToolsBridgeProvider;

    private DaggerPlatformComponent(Builder builder) {
        // Only build() calls this private constructor, and it passes itself. The assert is checked
        // only when assertions are enabled, for example with -ea.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * None of these factories depends on another bridge; each takes only the module, so the order
     * of these assignments carries no dependency. DoubleCheck uses double-checked locking, so
     * threads that race on a first request still end up with one shared instance per bridge.
     */
    private void initialize(final Builder builder) {
        this.osToolsBridgeProvider =
                DoubleCheck.provider(PlatformModule_OsToolsBridgeFactory.create(builder.platformModule));
        this.osKeepAliveLockBridgeProvider =
                DoubleCheck.provider(
                        PlatformModule_OsKeepAliveLockBridgeFactory.create(builder.platformModule));
        this.osNotificationsBridgeProvider =
                DoubleCheck.provider(
                        PlatformModule_OsNotificationsBridgeFactory.create(builder.platformModule));
        this.osNotificationScheduleBridgeProvider =
                DoubleCheck.provider(
                        PlatformModule_OsNotificationScheduleBridgeFactory.create(builder.platformModule));
        this.osPurchaseBridgeProvider =
                DoubleCheck.provider(PlatformModule_OsPurchaseBridgeFactory.create(builder.platformModule));
        this.osAdsBridgeProvider =
                DoubleCheck.provider(PlatformModule_OsAdsBridgeFactory.create(builder.platformModule));
        this.osBringUserBackAppReminderBridgeProvider =
                DoubleCheck.provider(
                        PlatformModule_OsBringUserBackAppReminderBridgeFactory.create(builder.platformModule));
    }

    /**
     * Each accessor below delegates to its DoubleCheck provider. For example, the first
     * osToolsBridge() call runs PlatformModule.osToolsBridge(), and a second call returns that
     * same object without calling the module again.
     */
    @Override
    public OsToolsBridge osToolsBridge() {
        return osToolsBridgeProvider.get();
    }

    @Override
    public OsKeepAliveLockBridge osKeepAliveLockBridge() {
        return osKeepAliveLockBridgeProvider.get();
    }

    @Override
    public OsNotificationsBridge osNotificationsBridge() {
        return osNotificationsBridgeProvider.get();
    }

    @Override
    public OsNotificationScheduleBridge osNotificationScheduleBridge() {
        return osNotificationScheduleBridgeProvider.get();
    }

    @Override
    public OsPurchaseBridge osPurchaseBridge() {
        return osPurchaseBridgeProvider.get();
    }

    @Override
    public OsAdsBridge osAdsBridge() {
        return osAdsBridgeProvider.get();
    }

    @Override
    public OsBringUserBackAppReminderBridge osBringUserBackAppReminderBridge() {
        return osBringUserBackAppReminderBridgeProvider.get();
    }

    /**
     * Collects the module before construction. The private constructor means builder() is the only
     * way to obtain an instance.
     */
    public static final class Builder {
        private PlatformModule platformModule;

        private Builder() {}

        public PlatformComponent build() {
            // A missing module is reported here rather than later through a null module inside the
            // factories. With no module set, the message reads
            // "red.kometa.quest.player.di.PlatformModule must be set".
            if (platformModule == null) {
                throw new IllegalStateException(PlatformModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerPlatformComponent(this);
        }

        public Builder platformModule(PlatformModule platformModule) {
            // A null argument fails immediately with NullPointerException. Calling this again
            // replaces the earlier module, and it returns this so calls can be chained.
            this.platformModule = Preconditions.checkNotNull(platformModule);
            return this;
        }
    }
}
