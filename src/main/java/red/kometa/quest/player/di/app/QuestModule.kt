/*
 * Wires the story-loading chain for the application scope. A QuestDataSource built from GdxContext
 * and the TikXml serializer feeds a QuestDao, which feeds the QuestManager. Dagger works out this
 * order from the parameters, so the order of the methods here does not matter.
 */
package red.kometa.quest.player.di.app

import com.tickaroo.tikxml.TikXml

import dagger.Module
import dagger.Provides

import org.melnozo.theatre.GdxContext

import red.kometa.quest.player.di.scopes.PerApplication
import red.kometa.quest.player.model.managers.story.QuestDao
import red.kometa.quest.player.model.managers.story.QuestDataSource
import red.kometa.quest.player.model.managers.story.QuestManager

@Module
class QuestModule {

    @Provides @PerApplication
    fun questManager(questDao: QuestDao): QuestManager = QuestManager(questDao)

    @Provides @PerApplication
    fun questDao(questDataSource: QuestDataSource): QuestDao = QuestDao(questDataSource)

    @Provides @PerApplication
    fun questDataSource(gdxContext: GdxContext, xmlSerializer: TikXml): QuestDataSource =
            QuestDataSource(gdxContext, xmlSerializer)
}
