/*
 * Adapts AppPresentationModule.textures() to Dagger's Factory interface. It combines three inputs:
 * the ThemesManager, the TextsManager and the libGDX Skin. The constructor stores the module and
 * the three providers. get() fetches one value from each and passes them to the module method. A
 * non-null result is returned; a null one raises NullPointerException with the message below.
 * Every get() repeats the whole sequence, because nothing is cached.
 */
package red.kometa.quest.player.di.app.presentation;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import red.kometa.quest.player.model.managers.texts.TextsManager;
import red.kometa.quest.player.model.managers.themes.ThemesManager;
import red.kometa.quest.player.presentation.Textures;

/**
 * Builds Textures from the themes manager, the texts manager and the Skin.
 */
public final class AppPresentationModule_TexturesFactory implements Factory<Textures> {
    private final AppPresentationModule module;

    private final Provider<ThemesManager> themesManagerProvider;

    private final Provider<TextsManager> textsManagerProvider;

    private final Provider<Skin> skinProvider;

    public AppPresentationModule_TexturesFactory(
            AppPresentationModule module,
            Provider<ThemesManager> themesManagerProvider,
            Provider<TextsManager> textsManagerProvider,
            Provider<Skin> skinProvider) {
        assert module != null;
        this.module = module;
        assert themesManagerProvider != null;
        this.themesManagerProvider = themesManagerProvider;
        assert textsManagerProvider != null;
        this.textsManagerProvider = textsManagerProvider;
        assert skinProvider != null;
        this.skinProvider = skinProvider;
    }

    @Override
    public Textures get() {
        // Java's left-to-right evaluation means the themes manager is requested first, then the
        // texts manager, then the Skin. An exception from an earlier provider skips the later ones
        // and the module call.
        return Preconditions.checkNotNull(
                module.textures(
                        themesManagerProvider.get(),
                        textsManagerProvider.get(),
                        skinProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Textures> create(
            AppPresentationModule module,
            Provider<ThemesManager> themesManagerProvider,
            Provider<TextsManager> textsManagerProvider,
            Provider<Skin> skinProvider) {
        return new AppPresentationModule_TexturesFactory(
                module, themesManagerProvider, textsManagerProvider, skinProvider);
    }
}
