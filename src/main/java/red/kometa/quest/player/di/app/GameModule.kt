/*
 * Creates GameManager over a GameManagerPrefsDao backed by the shared Preferences store; Dagger
 * resolves the DAO first because the manager provider needs it, and caches both per application
 * component.
 */
package red.kometa.quest.player.di.app

import com.badlogic.gdx.Preferences
import dagger.Module
import dagger.Provides
import red.kometa.quest.player.di.scopes.PerApplication
import red.kometa.quest.player.model.managers.gamemanager.GameManager
import red.kometa.quest.player.model.managers.gamemanager.GameManagerPrefsDao

@Module
class GameModule {


    @Provides
    @PerApplication
    fun gameManager(
            gameManagerPrefsDao: GameManagerPrefsDao
    ): GameManager = GameManager(gameManagerPrefsDao)


    @Provides
    @PerApplication
    fun gameManagerPrefsDao(
            preferences: Preferences
    ): GameManagerPrefsDao = GameManagerPrefsDao(preferences)

}
