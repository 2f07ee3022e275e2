/*
 * Adapts RxModule's rxHelper() method to the Factory interface, and calls that method again on
 * every get() instead of keeping the result.
 */
package red.kometa.quest.player.di.rx;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import red.kometa.quest.player.model.RxHelper;

/**
 * Provides the RxHelper with the io and libGDX schedulers from RxModule.rxHelper().
 */
public final class RxModule_RxHelperFactory implements Factory<RxHelper> {
    private final RxModule module;

    public RxModule_RxHelperFactory(RxModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public RxHelper get() {
        // Preconditions.checkNotNull throws a NullPointerException with this message if rxHelper()
        // returns null, so null never reaches dependents.
        return Preconditions.checkNotNull(
                module.rxHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RxHelper> create(RxModule module) {
        return new RxModule_RxHelperFactory(module);
    }
}
