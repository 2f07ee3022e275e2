/*
 * Builds an AudioPrefsDao by calling AudioModule.audioPrefsDao with libGDX Preferences from a
 * provider. That is the same Preferences type AppModule_AppPreferenesFactory supplies, and the
 * same DAO type AudioModule_AudioManagerFactory consumes.
 */
package red.kometa.quest.player.di.app;

import com.badlogic.gdx.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import red.kometa.quest.player.model.managers.audio.AudioPrefsDao;

public final class AudioModule_AudioPrefsDaoFactory implements Factory<AudioPrefsDao> {
    private final AudioModule module;

    private final Provider<Preferences> appPreferencesProvider;

    /**
     * Assertions guard the arguments only when enabled; a null provider otherwise fails later, in
     * get().
     */
    public AudioModule_AudioPrefsDaoFactory(
            AudioModule module, Provider<Preferences> appPreferencesProvider) {
        assert module != null;
        this.module = module;
        assert appPreferencesProvider != null;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    /**
     * Each call draws Preferences from the provider and asks the module for a new DAO result, with
     * no caching here. A null DAO throws NullPointerException with the message below.
     */
    @Override
    public AudioPrefsDao get() {
        return Preconditions.checkNotNull(
                module.audioPrefsDao(appPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AudioPrefsDao> create(
            AudioModule module, Provider<Preferences> appPreferencesProvider) {
        return new AudioModule_AudioPrefsDaoFactory(module, appPreferencesProvider);
    }
}
