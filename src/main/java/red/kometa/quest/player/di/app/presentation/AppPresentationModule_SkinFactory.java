/*
 * Adapts AppPresentationModule.skin() to Dagger's Factory interface, without providers. get()
 * calls the module method each time and returns its Skin, throwing NullPointerException with the
 * message below if the module returns null.
 */
package red.kometa.quest.player.di.app.presentation;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the Skin that was handed to AppPresentationModule's constructor.
 */
public final class AppPresentationModule_SkinFactory implements Factory<Skin> {
    private final AppPresentationModule module;

    public AppPresentationModule_SkinFactory(AppPresentationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Skin get() {
        return Preconditions.checkNotNull(
                module.skin(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Skin> create(AppPresentationModule module) {
        return new AppPresentationModule_SkinFactory(module);
    }
}
