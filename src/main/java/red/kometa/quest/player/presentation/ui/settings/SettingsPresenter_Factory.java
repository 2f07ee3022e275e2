/*
 * Supplies settings presenters to a Dagger graph. Five manager providers feed the presenter's
 * constructor in the order game, texts, themes, fonts, audio. get() then hands the new presenter
 * to the members injector and returns it. Whether two presenters share a manager depends on how
 * each provider is scoped, not on this factory.
 */
package red.kometa.quest.player.presentation.ui.settings;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import red.kometa.quest.player.model.managers.audio.AudioManager;
import red.kometa.quest.player.model.managers.fonts.FontsManager;
import red.kometa.quest.player.model.managers.gamemanager.GameManager;
import red.kometa.quest.player.model.managers.texts.TextsManager;
import red.kometa.quest.player.model.managers.themes.ThemesManager;

/**
 * Creates a SettingsPresenter through its constructor, then lets the members injector fill its
 * injected fields and methods. Every get() call builds a fresh presenter.
 */
public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  /**
   * Applied after construction to every presenter this factory builds, so fields it sets are not
   * yet set inside the constructor.
   */
  private final MembersInjector<SettingsPresenter> settingsPresenterMembersInjector;

  private final Provider<GameManager> gameManagerProvider;

  private final Provider<TextsManager> textsManagerProvider;

  private final Provider<ThemesManager> themesManagerProvider;

  private final Provider<FontsManager> fontsManagerProvider;

  private final Provider<AudioManager> audioManagerProvider;

  public SettingsPresenter_Factory(
      MembersInjector<SettingsPresenter> settingsPresenterMembersInjector,
      Provider<GameManager> gameManagerProvider,
      Provider<TextsManager> textsManagerProvider,
      Provider<ThemesManager> themesManagerProvider,
      Provider<FontsManager> fontsManagerProvider,
      Provider<AudioManager> audioManagerProvider) {
    // Checked only with assertions enabled (-ea). Otherwise a null provider is accepted here and
    // fails with a NullPointerException when get() calls it.
    assert settingsPresenterMembersInjector != null;
    this.settingsPresenterMembersInjector = settingsPresenterMembersInjector;
    assert gameManagerProvider != null;
    this.gameManagerProvider = gameManagerProvider;
    assert textsManagerProvider != null;
    this.textsManagerProvider = textsManagerProvider;
    assert themesManagerProvider != null;
    this.themesManagerProvider = themesManagerProvider;
    assert fontsManagerProvider != null;
    this.fontsManagerProvider = fontsManagerProvider;
    assert audioManagerProvider != null;
    this.audioManagerProvider = audioManagerProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Each get() calls all five providers once, left to right, before any injection. A provider
    // that throws stops the build before the constructor runs, so nothing is injected.
    return MembersInjectors.injectMembers(
        settingsPresenterMembersInjector,
        new SettingsPresenter(
            gameManagerProvider.get(),
            textsManagerProvider.get(),
            themesManagerProvider.get(),
            fontsManagerProvider.get(),
            audioManagerProvider.get()));
  }

  /**
   * Same as the public constructor, but returns the Factory interface type.
   */
  public static Factory<SettingsPresenter> create(
      MembersInjector<SettingsPresenter> settingsPresenterMembersInjector,
      Provider<GameManager> gameManagerProvider,
      Provider<TextsManager> textsManagerProvider,
      Provider<ThemesManager> themesManagerProvider,
      Provider<FontsManager> fontsManagerProvider,
      Provider<AudioManager> audioManagerProvider) {
    return new SettingsPresenter_Factory(
        settingsPresenterMembersInjector,
        gameManagerProvider,
        textsManagerProvider,
        themesManagerProvider,
        fontsManagerProvider,
        audioManagerProvider);
  }
}
