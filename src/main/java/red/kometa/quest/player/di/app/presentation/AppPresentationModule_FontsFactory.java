/*
 * Adapts AppPresentationModule.fonts() to Dagger's Factory interface. It gathers four inputs: the
 * FontsManager, the ThemesManager, the GdxContext and the libGDX scene2d Skin. The constructor
 * only stores the module and the four providers. get() pulls one value from each provider and
 * passes them to the module method. A null result is not handed back; Preconditions.checkNotNull
 * turns it into a NullPointerException.
 */
package red.kometa.quest.player.di.app.presentation;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.melnozo.theatre.GdxContext;

import red.kometa.quest.player.model.managers.fonts.FontsManager;
import red.kometa.quest.player.model.managers.themes.ThemesManager;
import red.kometa.quest.player.presentation.Fonts;

/**
 * Builds Fonts from the fonts and themes managers, the GdxContext and the Skin. Every get() calls
 * AppPresentationModule.fonts() again.
 */
public final class AppPresentationModule_FontsFactory implements Factory<Fonts> {
    private final AppPresentationModule module;

    private final Provider<FontsManager> fontsManagerProvider;

    private final Provider<ThemesManager> themesManagerProvider;

    private final Provider<GdxContext> gdxContextProvider;

    private final Provider<Skin> skinProvider;

    public AppPresentationModule_FontsFactory(
            AppPresentationModule module,
            Provider<FontsManager> fontsManagerProvider,
            Provider<ThemesManager> themesManagerProvider,
            Provider<GdxContext> gdxContextProvider,
            Provider<Skin> skinProvider) {
        // These asserts guard the stored references only when assertions are enabled; otherwise a
        // null is noticed only once get() calls through it.
        assert module != null;
        this.module = module;
        assert fontsManagerProvider != null;
        this.fontsManagerProvider = fontsManagerProvider;
        assert themesManagerProvider != null;
        this.themesManagerProvider = themesManagerProvider;
        assert gdxContextProvider != null;
        this.gdxContextProvider = gdxContextProvider;
        assert skinProvider != null;
        this.skinProvider = skinProvider;
    }

    @Override
    public Fonts get() {
        // Arguments are evaluated left to right, so the providers are asked in this order: fonts
        // manager, themes manager, GdxContext, Skin. If one throws, the providers after it are not
        // called and fonts() is never invoked.
        return Preconditions.checkNotNull(
                module.fonts(
                        fontsManagerProvider.get(),
                        themesManagerProvider.get(),
                        gdxContextProvider.get(),
                        skinProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Fonts> create(
            AppPresentationModule module,
            Provider<FontsManager> fontsManagerProvider,
            Provider<ThemesManager> themesManagerProvider,
            Provider<GdxContext> gdxContextProvider,
            Provider<Skin> skinProvider) {
        return new AppPresentationModule_FontsFactory(
                module,
                fontsManagerProvider,
                themesManagerProvider,
                gdxContextProvider,
                skinProvider);
    }
}
