/*
 * Builds a FontsManager by taking a FontsPrefsDao and a ThemesManager from their providers and
 * passing them to the module's fontsManager method, rejecting a null result. The component wraps
 * this factory in DoubleCheck, so get() runs at most once per component.
 */
package red.kometa.quest.player.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import red.kometa.quest.player.model.managers.fonts.FontsManager;
import red.kometa.quest.player.model.managers.fonts.FontsPrefsDao;
import red.kometa.quest.player.model.managers.themes.ThemesManager;

public final class FontsModule_FontsManagerFactory implements Factory<FontsManager> {
  private final FontsModule module;

  private final Provider<FontsPrefsDao> fontsPrefsDaoProvider;

  private final Provider<ThemesManager> themesManagerProvider;

  public FontsModule_FontsManagerFactory(
      FontsModule module,
      Provider<FontsPrefsDao> fontsPrefsDaoProvider,
      Provider<ThemesManager> themesManagerProvider) {
    // Enforced only when assertions are enabled; otherwise a null provider fails later inside
    // get().
    assert module != null;
    this.module = module;
    assert fontsPrefsDaoProvider != null;
    this.fontsPrefsDaoProvider = fontsPrefsDaoProvider;
    assert themesManagerProvider != null;
    this.themesManagerProvider = themesManagerProvider;
  }

  @Override
  public FontsManager get() {
    // Both providers are queried on each call before the module method runs; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.fontsManager(fontsPrefsDaoProvider.get(), themesManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only constructs the factory; nothing is resolved until get() is called.
   */
  public static Factory<FontsManager> create(
      FontsModule module,
      Provider<FontsPrefsDao> fontsPrefsDaoProvider,
      Provider<ThemesManager> themesManagerProvider) {
    return new FontsModule_FontsManagerFactory(module, fontsPrefsDaoProvider, themesManagerProvider);
  }
}
