/*
 * Produces MenuScreen objects from a GdxContext, the KRQRouter, four presentation resources, a
 * MenuPresenter provider and a BackgroundMusic provider. get() fetches one value from each
 * provider, calls the screen's constructor by position and then runs member injection before
 * returning. The factory keeps no screen, so each screen's presenter and music are whatever their
 * providers return at that call.
 */
package red.kometa.quest.player.presentation.ui.menu;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.melnozo.theatre.GdxContext;

import red.kometa.quest.player.presentation.Audio;
import red.kometa.quest.player.presentation.BackgroundMusic;
import red.kometa.quest.player.presentation.Fonts;
import red.kometa.quest.player.presentation.Texts;
import red.kometa.quest.player.presentation.Textures;
import red.kometa.quest.player.presentation.ui.KRQRouter;

/**
 * Builds a MenuScreen through its eight-argument constructor, then runs the members injector on the
 * new object. Each get() returns a new screen.
 */
public final class MenuScreen_Factory implements Factory<MenuScreen> {
  /**
   * Called with the already-constructed screen, so any members it sets come after the MenuScreen
   * constructor has finished.
   */
  private final MembersInjector<MenuScreen> menuScreenMembersInjector;

  private final Provider<GdxContext> gdxContextProvider;

  private final Provider<KRQRouter> routerProvider;

  private final Provider<Fonts> fontsProvider;

  private final Provider<Texts> textsProvider;

  private final Provider<Audio> audioProvider;

  private final Provider<Textures> texturesProvider;

  /**
   * Passed seventh, after the four resources and before the background music.
   */
  private final Provider<MenuPresenter> presenterProvider;

  /**
   * Unlike the InfoDialog, LaunchScreen and AskBeforeNewGameDialog factories, this one also takes
   * a BackgroundMusic, passed as the last constructor argument.
   */
  private final Provider<BackgroundMusic> backgroundMusicProvider;

  public MenuScreen_Factory(
      MembersInjector<MenuScreen> menuScreenMembersInjector,
      Provider<GdxContext> gdxContextProvider,
      Provider<KRQRouter> routerProvider,
      Provider<Fonts> fontsProvider,
      Provider<Texts> textsProvider,
      Provider<Audio> audioProvider,
      Provider<Textures> texturesProvider,
      Provider<MenuPresenter> presenterProvider,
      Provider<BackgroundMusic> backgroundMusicProvider) {
    // Every assert here is active only with assertions enabled. Otherwise, a null provider is
    // stored and fails as a NullPointerException when get() first calls it.
    assert menuScreenMembersInjector != null;
    this.menuScreenMembersInjector = menuScreenMembersInjector;
    assert gdxContextProvider != null;
    this.gdxContextProvider = gdxContextProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert fontsProvider != null;
    this.fontsProvider = fontsProvider;
    assert textsProvider != null;
    this.textsProvider = textsProvider;
    assert audioProvider != null;
    this.audioProvider = audioProvider;
    assert texturesProvider != null;
    this.texturesProvider = texturesProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert backgroundMusicProvider != null;
    this.backgroundMusicProvider = backgroundMusicProvider;
  }

  @Override
  public MenuScreen get() {
    // Providers are invoked left to right in this order. A throw from any of them leaves the later
    // providers uncalled and returns no screen.
    return MembersInjectors.injectMembers(
        menuScreenMembersInjector,
        new MenuScreen(
            gdxContextProvider.get(),
            routerProvider.get(),
            fontsProvider.get(),
            textsProvider.get(),
            audioProvider.get(),
            texturesProvider.get(),
            presenterProvider.get(),
            backgroundMusicProvider.get()));
  }

  /**
   * Static counterpart of the constructor. It returns the Factory interface with the same nine
   * parameters in the same order.
   */
  public static Factory<MenuScreen> create(
      MembersInjector<MenuScreen> menuScreenMembersInjector,
      Provider<GdxContext> gdxContextProvider,
      Provider<KRQRouter> routerProvider,
      Provider<Fonts> fontsProvider,
      Provider<Texts> textsProvider,
      Provider<Audio> audioProvider,
      Provider<Textures> texturesProvider,
      Provider<MenuPresenter> presenterProvider,
      Provider<BackgroundMusic> backgroundMusicProvider) {
    return new MenuScreen_Factory(
        menuScreenMembersInjector,
        gdxContextProvider,
        routerProvider,
        fontsProvider,
        textsProvider,
        audioProvider,
        texturesProvider,
        presenterProvider,
        backgroundMusicProvider);
  }
}
