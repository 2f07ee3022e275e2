/*
 * Adapts AppPresentationModule.backgroundMusic() to Dagger's Factory interface. The only
 * dependency is an Audio provider. Each get() asks it for an Audio, passes that to the module
 * method and returns the result. A null result is rejected with NullPointerException.
 */
package red.kometa.quest.player.di.app.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import red.kometa.quest.player.presentation.Audio;
import red.kometa.quest.player.presentation.BackgroundMusic;

/**
 * Builds the BackgroundMusic that plays through the given Audio.
 */
public final class AppPresentationModule_BackgroundMusicFactory
        implements Factory<BackgroundMusic> {
    private final AppPresentationModule module;

    private final Provider<Audio> audioProvider;

    public AppPresentationModule_BackgroundMusicFactory(
            AppPresentationModule module, Provider<Audio> audioProvider) {
        assert module != null;
        this.module = module;
        assert audioProvider != null;
        this.audioProvider = audioProvider;
    }

    @Override
    public BackgroundMusic get() {
        // The Audio provider is queried on every call, so instance sharing between BackgroundMusic
        // objects depends on that provider's binding.
        return Preconditions.checkNotNull(
                module.backgroundMusic(audioProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BackgroundMusic> create(
            AppPresentationModule module, Provider<Audio> audioProvider) {
        return new AppPresentationModule_BackgroundMusicFactory(module, audioProvider);
    }
}
