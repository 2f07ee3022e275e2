/*
 * Supplies the ComponentsHolder returned by AppModule.componentsHolder() as a Factory.
 */
package red.kometa.quest.player.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import red.kometa.quest.player.ComponentsHolder;

public final class AppModule_ComponentsHolderFactory implements Factory<ComponentsHolder> {
    private final AppModule module;

    public AppModule_ComponentsHolderFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Calls the module each time with no caching here. A null holder is turned into a
     * NullPointerException with the message below rather than returned.
     */
    @Override
    public ComponentsHolder get() {
        return Preconditions.checkNotNull(
                module.componentsHolder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ComponentsHolder> create(AppModule module) {
        return new AppModule_ComponentsHolderFactory(module);
    }
}
