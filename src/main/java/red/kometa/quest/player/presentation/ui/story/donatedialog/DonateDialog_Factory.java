/*
 * Supplies donate dialogs to a Dagger graph. Seven providers feed the dialog's constructor and a
 * members injector finishes the object. get() is the only place they meet, pulling from each
 * provider once per call. The dependency list matches the settings and in-game menu dialog
 * factories except for the presenter type.
 */
package red.kometa.quest.player.presentation.ui.story.donatedialog;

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
 * Builds a DonateDialog through its seven-argument constructor, then runs the members injector on
 * the new object. Each get() returns a new dialog.
 */
public final class DonateDialog_Factory implements Factory<DonateDialog> {
  /**
   * Runs on every new DonateDialog once its constructor has returned, to fill field- or
   * method-injected members.
   */
  private final MembersInjector<DonateDialog> donateDialogMembersInjector;

  private final Provider<GdxContext> gdxContextProvider;

  private final Provider<KRQRouter> routerProvider;

  private final Provider<Fonts> fontsProvider;

  private final Provider<Texts> textsProvider;

  private final Provider<Audio> audioProvider;

  private final Provider<Textures> texturesProvider;

  /**
   * Asked once per dialog for the DonatePresenter the dialog is constructed with.
   */
  private final Provider<DonatePresenter> presenterProvider;

  public DonateDialog_Factory(
      MembersInjector<DonateDialog> donateDialogMembersInjector,
      Provider<GdxContext> gdxContextProvider,
      Provider<KRQRouter> routerProvider,
      Provider<Fonts> fontsProvider,
      Provider<Texts> textsProvider,
      Provider<Audio> audioProvider,
      Provider<Textures> texturesProvider,
      Provider<DonatePresenter> presenterProvider) {
    // With assertions disabled these lines do nothing, so a null argument only surfaces as a
    // NullPointerException when get() first uses it.
    assert donateDialogMembersInjector != null;
    this.donateDialogMembersInjector = donateDialogMembersInjector;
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
  public DonateDialog get() {
    // Providers are called left to right in constructor-parameter order, and then the injector
    // runs on the finished dialog. injectMembers returns that same object, so the caller gets the
    // dialog built here.
    return MembersInjectors.injectMembers(
        donateDialogMembersInjector,
        new DonateDialog(
            gdxContextProvider.get(),
            routerProvider.get(),
            fontsProvider.get(),
            textsProvider.get(),
            audioProvider.get(),
            texturesProvider.get(),
            presenterProvider.get()));
  }

  /**
   * Static counterpart of the constructor; it adds no checks or caching of its own.
   */
  public static Factory<DonateDialog> create(
      MembersInjector<DonateDialog> donateDialogMembersInjector,
      Provider<GdxContext> gdxContextProvider,
      Provider<KRQRouter> routerProvider,
      Provider<Fonts> fontsProvider,
      Provider<Texts> textsProvider,
      Provider<Audio> audioProvider,
      Provider<Textures> texturesProvider,
      Provider<DonatePresenter> presenterProvider) {
    return new DonateDialog_Factory(
        donateDialogMembersInjector,
        gdxContextProvider,
        routerProvider,
        fontsProvider,
        textsProvider,
        audioProvider,
        texturesProvider,
        presenterProvider);
  }
}
