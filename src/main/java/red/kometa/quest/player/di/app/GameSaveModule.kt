/*
 * Chains game save persistence: GameStateDataSource gets the shared TikXml parser and Preferences
 * store, GameStateDao wraps that source, and GameSaveManager combines the DAO with QuestManager
 * from the graph. Dagger builds them bottom-up in that order, once each per application component,
 * so GameSaveManager and any caller of gameStateDao() on AppComponent share the same DAO.
 */
package red.kometa.quest.player.di.app

import com.badlogic.gdx.Preferences
import com.tickaroo.tikxml.TikXml
import dagger.Module
import dagger.Provides
import red.kometa.quest.player.di.scopes.PerApplication
import red.kometa.quest.player.model.managers.story.GameSaveManager
import red.kometa.quest.player.model.managers.story.QuestManager
import red.kometa.quest.player.model.managers.story.state.GameStateDao
import red.kometa.quest.player.model.managers.story.state.GameStateDataSource

@Module
class GameSaveModule {

    @Provides
    @PerApplication
    fun gameSaveManager(
            gameStateDao: GameStateDao,
            questManager: QuestManager
    ): GameSaveManager = GameSaveManager(gameStateDao, questManager)

    @Provides
    @PerApplication
    fun gameStateDao(
            gameStateDataSource: GameStateDataSource
    ): GameStateDao = GameStateDao(gameStateDataSource)

    @Provides
    @PerApplication
    fun gameStateDataSource(
        tikXml: TikXml,
        preferences: Preferences
    ): GameStateDataSource = GameStateDataSource(tikXml, preferences)

}
