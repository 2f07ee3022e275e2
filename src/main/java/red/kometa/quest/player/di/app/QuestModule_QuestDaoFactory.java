/*
 * Supplies a QuestDao by giving QuestModule.questDao the QuestDataSource from its provider, doing
 * both anew on each get() with nothing cached.
 */
package red.kometa.quest.player.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import red.kometa.quest.player.model.managers.story.QuestDao;
import red.kometa.quest.player.model.managers.story.QuestDataSource;

/**
 * Builds the QuestDao over the QuestDataSource.
 */
public final class QuestModule_QuestDaoFactory implements Factory<QuestDao> {
    private final QuestModule module;

    private final Provider<QuestDataSource> questDataSourceProvider;

    public QuestModule_QuestDaoFactory(
            QuestModule module, Provider<QuestDataSource> questDataSourceProvider) {
        // Null arguments are caught here only when the JVM runs with assertions enabled; otherwise
        // they fail at the first get().
        assert module != null;
        this.module = module;
        assert questDataSourceProvider != null;
        this.questDataSourceProvider = questDataSourceProvider;
    }

    @Override
    public QuestDao get() {
        // A null from the module turns into a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.questDao(questDataSourceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<QuestDao> create(
            QuestModule module, Provider<QuestDataSource> questDataSourceProvider) {
        return new QuestModule_QuestDaoFactory(module, questDataSourceProvider);
    }
}
