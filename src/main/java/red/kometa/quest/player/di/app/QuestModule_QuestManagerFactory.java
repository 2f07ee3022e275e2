/*
 * Supplies a QuestManager built by QuestModule.questManager from the QuestDao its provider
 * returns; every get() repeats that call, as nothing is cached here.
 */
package red.kometa.quest.player.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import red.kometa.quest.player.model.managers.story.QuestDao;
import red.kometa.quest.player.model.managers.story.QuestManager;

/**
 * Builds the QuestManager over the QuestDao.
 */
public final class QuestModule_QuestManagerFactory implements Factory<QuestManager> {
    private final QuestModule module;

    private final Provider<QuestDao> questDaoProvider;

    public QuestModule_QuestManagerFactory(
            QuestModule module, Provider<QuestDao> questDaoProvider) {
        // Active only with JVM assertions enabled; with them off, a null module or provider fails
        // later as a NullPointerException in get().
        assert module != null;
        this.module = module;
        assert questDaoProvider != null;
        this.questDaoProvider = questDaoProvider;
    }

    @Override
    public QuestManager get() {
        return Preconditions.checkNotNull(
                module.questManager(questDaoProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * A static shorthand for the constructor; each call yields a new factory.
     */
    public static Factory<QuestManager> create(
            QuestModule module, Provider<QuestDao> questDaoProvider) {
        return new QuestModule_QuestManagerFactory(module, questDaoProvider);
    }
}
