/*
 * Builds an AskDialog for Dagger. get asks each of the seven providers once, passes the values to
 * the AskDialog constructor in parameter order, and then applies the members injector to the new
 * dialog. Fields are set once in the constructor, so the same factory can build any number of
 * dialogs.
 */
package red.kometa.quest.player.presentation.ui.story.askdialog;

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

public final class AskDialog_Factory implements Factory<AskDialog> {
  /**
   * Applied to each dialog after construction to set its injected fields and methods.
   */
  private final MembersInjector<AskDialog> askDialogMembersInjector;

  private final Provider<GdxContext> gdxContextProvider;

  private final Provider<KRQRouter> routerProvider;

  private final Provider<Fonts> fontsProvider;

  private final Provider<Texts> textsProvider;

  private final Provider<Audio> audioProvider;

  private final Provider<Textures> texturesProvider;

  /**
   * Supplies the dialog's AskPresenter; each get pulls a value from it, so dialogs share a
   * presenter only if this provider returns the same one.
   */
  private final Provider<AskPresenter> presenterProvider;

  public AskDialog_Factory(
      MembersInjector<AskDialog> askDialogMembersInjector,
      Provider<GdxContext> gdxContextProvider,
      Provider<KRQRouter> routerProvider,
      Provider<Fonts> fontsProvider,
      Provider<Texts> textsProvider,
      Provider<Audio> audioProvider,
      Provider<Textures> texturesProvider,
      Provider<AskPresenter> presenterProvider) {
    // Null checks active only with assertions enabled.
    assert askDialogMembersInjector != null;
    this.askDialogMembersInjector = askDialogMembersInjector;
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
  public AskDialog get() {
    // Injection runs after the constructor, and injectMembers hands back the same dialog object.
    return MembersInjectors.injectMembers(
        askDialogMembersInjector,
        new AskDialog(
            gdxContextProvider.get(),
            routerProvider.get(),
            fontsProvider.get(),
            textsProvider.get(),
            audioProvider.get(),
            texturesProvider.get(),
            presenterProvider.get()));
  }

  /**
   * Wraps the constructor with no scoping, so each get yields a new AskDialog.
   */
  public static Factory<AskDialog> create(
      MembersInjector<AskDialog> askDialogMembersInjector,
      Provider<GdxContext> gdxContextProvider,
      Provider<KRQRouter> routerProvider,
      Provider<Fonts> fontsProvider,
      Provider<Texts> textsProvider,
      Provider<Audio> audioProvider,
      Provider<Textures> texturesProvider,
      Provider<AskPresenter> presenterProvider) {
    return new AskDialog_Factory(
        askDialogMembersInjector,
        gdxContextProvider,
        routerProvider,
        fontsProvider,
        textsProvider,
        audioProvider,
        texturesProvider,
        presenterProvider);
  }
}
