/*
 * Builds a StoryScreen for Dagger. get takes one value from each of the eight providers, passes
 * them to the StoryScreen constructor in the order of its parameters, then runs the members
 * injector on the new screen. The providers and injector are fixed at construction and never
 * changed, so the factory can be called repeatedly. Whether the presenter, fonts or textures are
 * shared between screens depends only on the providers given.
 */
package red.kometa.quest.player.presentation.ui.story;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.melnozo.theatre.GdxContext;

import red.kometa.quest.player.presentation.Audio;
import red.kometa.quest.player.presentation.BackgroundQuestNotifications;
import red.kometa.quest.player.presentation.Fonts;
import red.kometa.quest.player.presentation.Texts;
import red.kometa.quest.player.presentation.Textures;
import red.kometa.quest.player.presentation.ui.KRQRouter;

public final class StoryScreen_Factory implements Factory<StoryScreen> {
  private final MembersInjector<StoryScreen> storyScreenMembersInjector;

  private final Provider<GdxContext> gdxContextProvider;

  private final Provider<KRQRouter> routerProvider;

  private final Provider<Fonts> fontsProvider;

  private final Provider<Texts> textsProvider;

  private final Provider<Audio> audioProvider;

  private final Provider<Textures> texturesProvider;

  /**
   * A StoryPresenter is requested for every screen built; it is a shared or a new instance only as
   * this provider decides.
   */
  private final Provider<StoryPresenter> presenterProvider;

  private final Provider<BackgroundQuestNotifications> backgroundQuestNotificationsProvider;

  public StoryScreen_Factory(
      MembersInjector<StoryScreen> storyScreenMembersInjector,
      Provider<GdxContext> gdxContextProvider,
      Provider<KRQRouter> routerProvider,
      Provider<Fonts> fontsProvider,
      Provider<Texts> textsProvider,
      Provider<Audio> audioProvider,
      Provider<Textures> texturesProvider,
      Provider<StoryPresenter> presenterProvider,
      Provider<BackgroundQuestNotifications> backgroundQuestNotificationsProvider) {
    // These checks run only with assertions enabled; otherwise a null provider fails at the first
    // get.
    assert storyScreenMembersInjector != null;
    this.storyScreenMembersInjector = storyScreenMembersInjector;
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
    assert backgroundQuestNotificationsProvider != null;
    this.backgroundQuestNotificationsProvider = backgroundQuestNotificationsProvider;
  }

  @Override
  public StoryScreen get() {
    // All constructor arguments are resolved before injectMembers runs, so members injection sees
    // a fully built screen, and the same instance is returned.
    return MembersInjectors.injectMembers(
        storyScreenMembersInjector,
        new StoryScreen(
            gdxContextProvider.get(),
            routerProvider.get(),
            fontsProvider.get(),
            textsProvider.get(),
            audioProvider.get(),
            texturesProvider.get(),
            presenterProvider.get(),
            backgroundQuestNotificationsProvider.get()));
  }

  /**
   * Equivalent to the constructor; the returned factory caches nothing.
   */
  public static Factory<StoryScreen> create(
      MembersInjector<StoryScreen> storyScreenMembersInjector,
      Provider<GdxContext> gdxContextProvider,
      Provider<KRQRouter> routerProvider,
      Provider<Fonts> fontsProvider,
      Provider<Texts> textsProvider,
      Provider<Audio> audioProvider,
      Provider<Textures> texturesProvider,
      Provider<StoryPresenter> presenterProvider,
      Provider<BackgroundQuestNotifications> backgroundQuestNotificationsProvider) {
    return new StoryScreen_Factory(
        storyScreenMembersInjector,
        gdxContextProvider,
        routerProvider,
        fontsProvider,
        textsProvider,
        audioProvider,
        texturesProvider,
        presenterProvider,
        backgroundQuestNotificationsProvider);
  }
}
