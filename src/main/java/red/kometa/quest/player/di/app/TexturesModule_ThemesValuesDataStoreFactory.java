/*
 * Adapts TexturesModule.themesValuesDataStore() to Dagger's Factory interface. The module, a
 * GdxContext provider and a TikXml provider are stored at construction. Each get() draws one value
 * from each provider and passes them to the module method. The result is returned after a null
 * check that throws NullPointerException with the message below. Every call reaches the module
 * method again, because nothing is cached here.
 */
package red.kometa.quest.player.di.app;

import com.tickaroo.tikxml.TikXml;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.melnozo.theatre.GdxContext;

import red.kometa.quest.player.model.managers.themes.ThemesValuesDataStore;

/**
 * Builds the ThemesValuesDataStore that reads the themes through the GdxContext with TikXml.
 */
public final class TexturesModule_ThemesValuesDataStoreFactory
        implements Factory<ThemesValuesDataStore> {
    private final TexturesModule module;

    private final Provider<GdxContext> contextProvider;

    private final Provider<TikXml> tikXmlProvider;

    public TexturesModule_ThemesValuesDataStoreFactory(
            TexturesModule module,
            Provider<GdxContext> contextProvider,
            Provider<TikXml> tikXmlProvider) {
        // Effective only with assertions enabled; otherwise a null argument fails later, inside
        // get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert tikXmlProvider != null;
        this.tikXmlProvider = tikXmlProvider;
    }

    @Override
    public ThemesValuesDataStore get() {
        // The GdxContext is fetched before the TikXml because Java evaluates arguments left to
        // right.
        return Preconditions.checkNotNull(
                module.themesValuesDataStore(contextProvider.get(), tikXmlProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ThemesValuesDataStore> create(
            TexturesModule module,
            Provider<GdxContext> contextProvider,
            Provider<TikXml> tikXmlProvider) {
        return new TexturesModule_ThemesValuesDataStoreFactory(
                module, contextProvider, tikXmlProvider);
    }
}
