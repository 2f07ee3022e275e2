/*
 * Adapts AppPresentationModule.audio() to Dagger's Factory interface. The constructor stores the
 * module plus providers for GdxContext and AudioManager. get() takes one value from each, context
 * first, hands them to the module method and returns its result, or throws NullPointerException if
 * that result is null. No Audio is kept between calls.
 */
package red.kometa.quest.player.di.app.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.melnozo.theatre.GdxContext;

import red.kometa.quest.player.model.managers.audio.AudioManager;
import red.kometa.quest.player.presentation.Audio;

/**
 * Builds Audio from the GdxContext and the AudioManager.
 */
public final class AppPresentationModule_AudioFactory implements Factory<Audio> {
    private final AppPresentationModule module;

    private final Provider<GdxContext> gdxContextProvider;

    private final Provider<AudioManager> audioManagerProvider;

    public AppPresentationModule_AudioFactory(
            AppPresentationModule module,
            Provider<GdxContext> gdxContextProvider,
            Provider<AudioManager> audioManagerProvider) {
        // Checked only when assertions are enabled; otherwise a null fails at the first get().
        assert module != null;
        this.module = module;
        assert gdxContextProvider != null;
        this.gdxContextProvider = gdxContextProvider;
        assert audioManagerProvider != null;
        this.audioManagerProvider = audioManagerProvider;
    }

    @Override
    public Audio get() {
        return Preconditions.checkNotNull(
                module.audio(gdxContextProvider.get(), audioManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Audio> create(
            AppPresentationModule module,
            Provider<GdxContext> gdxContextProvider,
            Provider<AudioManager> audioManagerProvider) {
        // Same as the constructor, returned as the Factory type.
        return new AppPresentationModule_AudioFactory(
                module, gdxContextProvider, audioManagerProvider);
    }
}
