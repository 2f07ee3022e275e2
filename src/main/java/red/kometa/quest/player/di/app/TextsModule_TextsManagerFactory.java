/*
 * Adapts TextsModule.textsManager() to Dagger's Factory interface and feeds it four dependencies:
 * the UI strings repository, the story strings repository, the locales repository and the texts
 * prefs DAO. The constructor only stores the module and the four providers. All work happens in
 * get(), which asks each provider for one value and hands the four values to the module method.
 * The factory holds no instance of its own, so each get() calls the module method again.
 */
package red.kometa.quest.player.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import red.kometa.quest.player.model.managers.texts.LocalesRepository;
import red.kometa.quest.player.model.managers.texts.StoryStringsValuesRepository;
import red.kometa.quest.player.model.managers.texts.TextsManager;
import red.kometa.quest.player.model.managers.texts.TextsPrefsDao;
import red.kometa.quest.player.model.managers.texts.UiStringsValuesRepository;

/**
 * Builds the TextsManager from both string repositories, the locales repository and the texts prefs
 * DAO.
 */
public final class TextsModule_TextsManagerFactory implements Factory<TextsManager> {
    private final TextsModule module;

    private final Provider<UiStringsValuesRepository> uiStringsValuesRepositoryProvider;

    private final Provider<StoryStringsValuesRepository> storyStringsValuesRepositoryProvider;

    private final Provider<LocalesRepository> localesRepositoryProvider;

    private final Provider<TextsPrefsDao> textsPrefsDaoProvider;

    public TextsModule_TextsManagerFactory(
            TextsModule module,
            Provider<UiStringsValuesRepository> uiStringsValuesRepositoryProvider,
            Provider<StoryStringsValuesRepository> storyStringsValuesRepositoryProvider,
            Provider<LocalesRepository> localesRepositoryProvider,
            Provider<TextsPrefsDao> textsPrefsDaoProvider) {
        // Null checks here apply only when assertions are enabled. Otherwise a null provider is
        // kept and throws NullPointerException when get() calls it.
        assert module != null;
        this.module = module;
        assert uiStringsValuesRepositoryProvider != null;
        this.uiStringsValuesRepositoryProvider = uiStringsValuesRepositoryProvider;
        assert storyStringsValuesRepositoryProvider != null;
        this.storyStringsValuesRepositoryProvider = storyStringsValuesRepositoryProvider;
        assert localesRepositoryProvider != null;
        this.localesRepositoryProvider = localesRepositoryProvider;
        assert textsPrefsDaoProvider != null;
        this.textsPrefsDaoProvider = textsPrefsDaoProvider;
    }

    @Override
    public TextsManager get() {
        // Java evaluates arguments left to right, so the providers are asked in parameter order,
        // UI strings first and the prefs DAO last. A provider that throws stops the ones after it.
        // A null returned by textsManager() becomes a NullPointerException with the message below
        // rather than being handed to the caller.
        return Preconditions.checkNotNull(
                module.textsManager(
                        uiStringsValuesRepositoryProvider.get(),
                        storyStringsValuesRepositoryProvider.get(),
                        localesRepositoryProvider.get(),
                        textsPrefsDaoProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TextsManager> create(
            TextsModule module,
            Provider<UiStringsValuesRepository> uiStringsValuesRepositoryProvider,
            Provider<StoryStringsValuesRepository> storyStringsValuesRepositoryProvider,
            Provider<LocalesRepository> localesRepositoryProvider,
            Provider<TextsPrefsDao> textsPrefsDaoProvider) {
        // Behaves the same as the constructor, but the static form returns the Factory interface
        // type.
        return new TextsModule_TextsManagerFactory(
                module,
                uiStringsValuesRepositoryProvider,
                storyStringsValuesRepositoryProvider,
                localesRepositoryProvider,
                textsPrefsDaoProvider);
    }
}
