/*
 * Supplies a QuestDataSource by fetching a GdxContext and then a TikXml from their providers and
 * passing both to QuestModule.questDataSource. The two are fetched anew on each get(), and the
 * factory keeps no data source between calls.
 */
package red.kometa.quest.player.di.app;

import com.tickaroo.tikxml.TikXml;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.melnozo.theatre.GdxContext;

import red.kometa.quest.player.model.managers.story.QuestDataSource;

/**
 * Builds the QuestDataSource that reads the quest through the GdxContext with TikXml.
 */
public final class QuestModule_QuestDataSourceFactory implements Factory<QuestDataSource> {
    private final QuestModule module;

    private final Provider<GdxContext> gdxContextProvider;

    private final Provider<TikXml> xmlSerializerProvider;

    public QuestModule_QuestDataSourceFactory(
            QuestModule module,
            Provider<GdxContext> gdxContextProvider,
            Provider<TikXml> xmlSerializerProvider) {
        // The asserts check arguments only when JVM assertions are on; otherwise a null provider
        // is stored and fails once get() calls it.
        assert module != null;
        this.module = module;
        assert gdxContextProvider != null;
        this.gdxContextProvider = gdxContextProvider;
        assert xmlSerializerProvider != null;
        this.xmlSerializerProvider = xmlSerializerProvider;
    }

    @Override
    public QuestDataSource get() {
        // checkNotNull hands back the module's value and throws a NullPointerException with the
        // message below if it is null.
        return Preconditions.checkNotNull(
                module.questDataSource(gdxContextProvider.get(), xmlSerializerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<QuestDataSource> create(
            QuestModule module,
            Provider<GdxContext> gdxContextProvider,
            Provider<TikXml> xmlSerializerProvider) {
        return new QuestModule_QuestDataSourceFactory(
                module, gdxContextProvider, xmlSerializerProvider);
    }
}
