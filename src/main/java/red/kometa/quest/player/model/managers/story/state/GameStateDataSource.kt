/*
 * Saves the game state as one XML string under a single preferences key, using the string helpers
 * of PrefsDao. get parses the stored XML and put serializes a state and writes it back.
 */
package red.kometa.quest.player.model.managers.story.state

import com.badlogic.gdx.Preferences
import com.tickaroo.tikxml.TikXml
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import red.kometa.quest.common.read
import red.kometa.quest.common.write
import red.kometa.quest.player.model.PrefsDao
import rx.Completable
import rx.Single

class GameStateDataSource(
    private val tikXml: TikXml,
    preferences: Preferences
): PrefsDao(preferences) {
    private var logger: Logger = LoggerFactory.getLogger(javaClass)

    private val KEY_GAME_STATE = "GAME_STATE"

    fun get(): Single<GameState> = getString(KEY_GAME_STATE)
        .map { gameStateXml ->
            val gameState = tikXml.read(gameStateXml, GameState::class.java)
            // A loaded state with no path gets a StoryState with an empty list, so the Dao's
            // storyPath!! reads do not fail on it.
            if (gameState.storyState.storyPath == null) {
                gameState.copy(
                    storyState = StoryState(storyPath = mutableListOf<StoryPathElement>())) }
            else {
                gameState
            }
        }

    /**
     * Serializing inside flatMapCompletable moves it to subscription time, so a write error
     * becomes an error of the returned Completable.
     */
    fun put(state: GameState): Completable= Single.just(state).flatMapCompletable { gameState ->
        val xml = tikXml.write(state)
        putString(KEY_GAME_STATE, xml)
    }
}
