/*
 * Supplies LaunchScreen objects built from a GdxContext, the KRQRouter, four presentation
 * resources and a LaunchPresenter provider. get() takes one value from each provider and
 * constructs the screen by position. It then hands the screen to the members injector and returns
 * it. The factory holds no screen between calls.
 */
package red.kometa.quest.player.presentation.ui.launch;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.melnozo.theatre.GdxContext;

import red.kometa.quest.player.presentation.Audio;
import red.kometa.quest.player.presentation.Fonts;
import red.kometa.quest.player.presentation.Texts;
import red.kometa.quest.player.presentation.Textures;
import red.kometa.quest.player.presentation.ui.KRQRouter;

/**
 * Builds a LaunchScreen through its seven-argument constructor, then runs the members injector on
 * the new object. Each get() returns a new screen.
 */
public final class LaunchScreen_Factory implements Factory<LaunchScreen> {
  /**
   * Fills injectable members on the screen only after construction, so the LaunchScreen
   * constructor must not rely on them.
   */
  private final MembersInjector<LaunchScreen> launchScreenMembersInjector;

  private final Provider<GdxContext> gdxContextProvider;

  private final Provider<KRQRouter> routerProvider;

  private final Provider<Fonts> fontsProvider;

  private final Provider<Texts> textsProvider;

  private final Provider<Audio> audioProvider;

  private final Provider<Textures> texturesProvider;

  /**
   * Queried last, so a failure in any of the six earlier providers means no presenter is requested
   * for that screen.
   */
  private final Provider<LaunchPresenter> presenterProvider;

  public LaunchScreen_Factory(
      MembersInjector<LaunchScreen> launchScreenMembersInjector,
      Provider<GdxContext> gdxContextProvider,
      Provider<KRQRouter> routerProvider,
      Provider<Fonts> fontsProvider,
      Provider<Texts> textsProvider,
      Provider<Audio> audioProvider,
      Provider<Textures> texturesProvider,
      Provider<LaunchPresenter> presenterProvider) {
    // These checks run only when assertions are enabled. Otherwise, a null provider is kept and
    // only fails with a NullPointerException once get() calls it.
    assert launchScreenMembersInjector != null;
    this.launchScreenMembersInjector = launchScreenMembersInjector;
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
  }

  @Override
  public LaunchScreen get() {
    // Providers are called left to right in the order they appear here. The arguments are
    // positional, so they must stay aligned with LaunchScreen's constructor parameters.
    return MembersInjectors.injectMembers(
        launchScreenMembersInjector,
        new LaunchScreen(
            gdxContextProvider.get(),
            routerProvider.get(),
            fontsProvider.get(),
            textsProvider.get(),
            audioProvider.get(),
            texturesProvider.get(),
            presenterProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor. It returns the Factory interface rather than
   * this class.
   */
  public static Factory<LaunchScreen> create(
      MembersInjector<LaunchScreen> launchScreenMembersInjector,
      Provider<GdxContext> gdxContextProvider,
      Provider<KRQRouter> routerProvider,
      Provider<Fonts> fontsProvider,
      Provider<Texts> textsProvider,
      Provider<Audio> audioProvider,
      Provider<Textures> texturesProvider,
      Provider<LaunchPresenter> presenterProvider) {
    return new LaunchScreen_Factory(
        launchScreenMembersInjector,
        gdxContextProvider,
        routerProvider,
        fontsProvider,
        textsProvider,
        audioProvider,
        texturesProvider,
        presenterProvider);
  }
}
