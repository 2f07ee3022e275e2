/*
 * Mirrors the story strings factory, but for TextsModule.uiStringsValuesDao(). The constructor
 * stores the module, a GdxContext provider and a TikXml provider. Each get() draws one value from
 * each provider, GdxContext first, and passes them to the module method. Its result is returned
 * only if it is non-null; a null result is turned into a NullPointerException. No instance is kept
 * between calls.
 */
package red.kometa.quest.player.di.app;

import com.tickaroo.tikxml.TikXml;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.melnozo.theatre.GdxContext;

import red.kometa.quest.player.model.managers.texts.UiStringsValuesRepository;

/**
 * Builds the UiStringsValuesRepository, which TextsModule.uiStringsValuesDao() returns.
 */
public final class TextsModule_UiStringsValuesDaoFactory
        implements Factory<UiStringsValuesRepository> {
    private final TextsModule module;

    private final Provider<GdxContext> gdxContextProvider;

    private final Provider<TikXml> tikXmlProvider;

    public TextsModule_UiStringsValuesDaoFactory(
            TextsModule module,
            Provider<GdxContext> gdxContextProvider,
            Provider<TikXml> tikXmlProvider) {
        // With assertions disabled these checks do nothing, and a null argument fails only when
        // get() dereferences it.
        assert module != null;
        this.module = module;
        assert gdxContextProvider != null;
        this.gdxContextProvider = gdxContextProvider;
        assert tikXmlProvider != null;
        this.tikXmlProvider = tikXmlProvider;
    }

    @Override
    public UiStringsValuesRepository get() {
        return Preconditions.checkNotNull(
                module.uiStringsValuesDao(gdxContextProvider.get(), tikXmlProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UiStringsValuesRepository> create(
            TextsModule module,
            Provider<GdxContext> gdxContextProvider,
            Provider<TikXml> tikXmlProvider) {
        return new TextsModule_UiStringsValuesDaoFactory(
                module, gdxContextProvider, tikXmlProvider);
    }
}
