/*
 * Builds an AudioManager by calling AudioModule.audioManager with an AudioPrefsDao taken from a
 * provider. AudioModule_AudioPrefsDaoFactory produces that DAO type from Preferences, so the chain
 * runs Preferences to DAO to manager.
 */
package red.kometa.quest.player.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import red.kometa.quest.player.model.managers.audio.AudioManager;
import red.kometa.quest.player.model.managers.audio.AudioPrefsDao;

public final class AudioModule_AudioManagerFactory implements Factory<AudioManager> {
    private final AudioModule module;

    private final Provider<AudioPrefsDao> prefsDaoProvider;

    /**
     * The asserts run only with assertions enabled; otherwise a null provider is kept and fails in
     * get().
     */
    public AudioModule_AudioManagerFactory(
            AudioModule module, Provider<AudioPrefsDao> prefsDaoProvider) {
        assert module != null;
        this.module = module;
        assert prefsDaoProvider != null;
        this.prefsDaoProvider = prefsDaoProvider;
    }

    /**
     * Each call resolves a DAO from the provider and passes it to the module. This factory holds
     * no manager between calls, and a null result throws NullPointerException with the message
     * below.
     */
    @Override
    public AudioManager get() {
        return Preconditions.checkNotNull(
                module.audioManager(prefsDaoProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AudioManager> create(
            AudioModule module, Provider<AudioPrefsDao> prefsDaoProvider) {
        return new AudioModule_AudioManagerFactory(module, prefsDaoProvider);
    }
}
