/*
 * Supplies the TikXml instance that AppModule.tikXml() returns.
 */
package red.kometa.quest.player.di.app;

import com.tickaroo.tikxml.TikXml;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_TikXmlFactory implements Factory<TikXml> {
    private final AppModule module;

    public AppModule_TikXmlFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * Calls the module every time, with no caching here; a null TikXml throws NullPointerException
     * with the message below.
     */
    @Override
    public TikXml get() {
        return Preconditions.checkNotNull(
                module.tikXml(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TikXml> create(AppModule module) {
        return new AppModule_TikXmlFactory(module);
    }
}
