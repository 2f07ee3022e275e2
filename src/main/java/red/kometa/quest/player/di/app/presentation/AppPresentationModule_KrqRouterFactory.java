/*
 * Adapts AppPresentationModule.krqRouter() to Dagger's Factory interface, with no providers. The
 * module is the only state. Each get() returns the module method's value after checking it is not
 * null, and throws NullPointerException with the message below otherwise.
 */
package red.kometa.quest.player.di.app.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import red.kometa.quest.player.presentation.ui.KRQRouter;

/**
 * Provides the KRQRouter that was handed to AppPresentationModule's constructor.
 */
public final class AppPresentationModule_KrqRouterFactory implements Factory<KRQRouter> {
    private final AppPresentationModule module;

    public AppPresentationModule_KrqRouterFactory(AppPresentationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public KRQRouter get() {
        return Preconditions.checkNotNull(
                module.krqRouter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<KRQRouter> create(AppPresentationModule module) {
        return new AppPresentationModule_KrqRouterFactory(module);
    }
}
