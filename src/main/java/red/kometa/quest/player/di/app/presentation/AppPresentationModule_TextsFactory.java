/*
 * Adapts AppPresentationModule.texts() to Dagger's Factory interface. Each get() asks the stored
 * provider for a TextsManager, passes it to the module method and returns the resulting Texts. If
 * the module returns null, it throws NullPointerException instead. The factory keeps no Texts of
 * its own between calls.
 */
package red.kometa.quest.player.di.app.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import red.kometa.quest.player.model.managers.texts.TextsManager;
import red.kometa.quest.player.presentation.Texts;

/**
 * Builds Texts around the TextsManager.
 */
public final class AppPresentationModule_TextsFactory implements Factory<Texts> {
    private final AppPresentationModule module;

    private final Provider<TextsManager> textsManagerProvider;

    public AppPresentationModule_TextsFactory(
            AppPresentationModule module, Provider<TextsManager> textsManagerProvider) {
        // Enforced only with assertions enabled; otherwise a null is stored and fails inside
        // get().
        assert module != null;
        this.module = module;
        assert textsManagerProvider != null;
        this.textsManagerProvider = textsManagerProvider;
    }

    @Override
    public Texts get() {
        return Preconditions.checkNotNull(
                module.texts(textsManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Texts> create(
            AppPresentationModule module, Provider<TextsManager> textsManagerProvider) {
        return new AppPresentationModule_TextsFactory(module, textsManagerProvider);
    }
}
