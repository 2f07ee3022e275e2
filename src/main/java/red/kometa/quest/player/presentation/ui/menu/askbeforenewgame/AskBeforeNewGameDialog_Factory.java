/*
 * Creates AskBeforeNewGameDialog objects from a GdxContext, the KRQRouter, four presentation
 * resources and an AskBeforeNewGamePresenter provider. Each get() asks every provider for one
 * value and passes them by position to the dialog's constructor. It then sends the dialog through
 * the members injector. No dialog is cached here, so sharing of any dependency is decided by the
 * provider that supplies it.
 */
package red.kometa.quest.player.presentation.ui.menu.askbeforenewgame;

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
 * Builds an AskBeforeNewGameDialog through its seven-argument constructor, then runs the members
 * injector on the new object. Each get() returns a new dialog.
 */
public final class AskBeforeNewGameDialog_Factory implements Factory<AskBeforeNewGameDialog> {
  /**
   * Receives the dialog only after construction, so injected members cannot be used inside the
   * AskBeforeNewGameDialog constructor.
   */
  private final MembersInjector<AskBeforeNewGameDialog> askBeforeNewGameDialogMembersInjector;

  private final Provider<GdxContext> gdxContextProvider;

  private final Provider<KRQRouter> routerProvider;

  private final Provider<Fonts> fontsProvider;

  private final Provider<Texts> textsProvider;

  private final Provider<Audio> audioProvider;

  private final Provider<Textures> texturesProvider;

  /**
   * Requested last, so its presenter is not fetched if any earlier provider throws.
   */
  private final Provider<AskBeforeNewGamePresenter> presenterProvider;

  public AskBeforeNewGameDialog_Factory(
      MembersInjector<AskBeforeNewGameDialog> askBeforeNewGameDialogMembersInjector,
      Provider<GdxContext> gdxContextProvider,
      Provider<KRQRouter> routerProvider,
      Provider<Fonts> fontsProvider,
      Provider<Texts> textsProvider,
      Provider<Audio> audioProvider,
      Provider<Textures> texturesProvider,
      Provider<AskBeforeNewGamePresenter> presenterProvider) {
    // These asserts take effect only with assertions enabled. With them off, a null argument is
    // stored and surfaces as a NullPointerException in get().
    assert askBeforeNewGameDialogMembersInjector != null;
    this.askBeforeNewGameDialogMembersInjector = askBeforeNewGameDialogMembersInjector;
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
  public AskBeforeNewGameDialog get() {
    // Java evaluates these arguments left to right. The call order is therefore context, router,
    // fonts, texts, audio, textures, then presenter, and the order must match the dialog's
    // constructor.
    return MembersInjectors.injectMembers(
        askBeforeNewGameDialogMembersInjector,
        new AskBeforeNewGameDialog(
            gdxContextProvider.get(),
            routerProvider.get(),
            fontsProvider.get(),
            textsProvider.get(),
            audioProvider.get(),
            texturesProvider.get(),
            presenterProvider.get()));
  }

  /**
   * Static equivalent of the constructor, typed as the Factory interface. Its parameter order is
   * unchanged.
   */
  public static Factory<AskBeforeNewGameDialog> create(
      MembersInjector<AskBeforeNewGameDialog> askBeforeNewGameDialogMembersInjector,
      Provider<GdxContext> gdxContextProvider,
      Provider<KRQRouter> routerProvider,
      Provider<Fonts> fontsProvider,
      Provider<Texts> textsProvider,
      Provider<Audio> audioProvider,
      Provider<Textures> texturesProvider,
      Provider<AskBeforeNewGamePresenter> presenterProvider) {
    return new AskBeforeNewGameDialog_Factory(
        askBeforeNewGameDialogMembersInjector,
        gdxContextProvider,
        routerProvider,
        fontsProvider,
        textsProvider,
        audioProvider,
        texturesProvider,
        presenterProvider);
  }
}
