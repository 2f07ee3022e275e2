/*
 * Creates, resets and edits the saved game state by combining what GameStateDao stores with the
 * default attempts count that QuestManager reads from the loaded quest. Each operation is a lazy
 * Rx Completable or Single that only does its work once subscribed. newGameSave and resetGameSave
 * call QuestManager when they are invoked, so QuestManager.init must have completed before either
 * is called.
 */
package red.kometa.quest.player.model.managers.story

import java.util.ArrayList

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import red.kometa.quest.player.model.managers.story.state.GameState
import red.kometa.quest.player.model.managers.story.state.GameStateDao
import red.kometa.quest.player.model.managers.story.state.PlayerState
import red.kometa.quest.player.model.managers.story.state.StoryPathElement
import red.kometa.quest.player.model.managers.story.state.StoryState

import rx.Completable
import rx.Single
import rx.functions.Func2

class GameSaveManager(
        private val gameStateDao: GameStateDao,
        private val questManager: QuestManager) {

    private var logger: Logger = LoggerFactory.getLogger(javaClass)


    fun init(): Completable {
        return gameStateDao.init()
    }


    /**
     * Writes a fresh GameState with the quest's default attempts count and an empty story path,
     * regardless of any state stored before.
     */
    fun newGameSave(): Completable {
        return questManager.getDefaultPlayerAttempts().flatMapCompletable { defaultPlayerAttemptsCount ->
            gameStateDao.putData(
                    GameState(
                            playerState = PlayerState(attempts = defaultPlayerAttemptsCount),
                            storyState = StoryState(storyPath = ArrayList<StoryPathElement>())
                    )
            )
        }
    }


    /**
     * Example: with a default of 3, a stored count of 5 gives 5 and a stored count of 1 gives 3,
     * while the story path is emptied in both cases.
     */
    fun resetGameSave(): Completable {
        // The reset save keeps the larger of the default and the current attempts count
        return Single.zip(
                questManager.getDefaultPlayerAttempts(),
                gameStateDao.getGameState(),
                Func2<Int, GameState, Int> { defaultPlayerAttemptsCount, gameState -> Math.max(defaultPlayerAttemptsCount, gameState.playerState.attempts) }
        ).flatMapCompletable { attemptsCountAfterReset ->
            logger.debug("newGameSave")
            gameStateDao.putData(
                    GameState(
                            playerState = PlayerState(attempts = attemptsCountAfterReset),
                            storyState = StoryState(storyPath = ArrayList<StoryPathElement>())
                    )
            )
        }
    }


    fun anySavedGame(): Single<Boolean> {
        return gameStateDao.anyStoryStateData()
    }


    fun getPlayerState(): Single<PlayerState> {
        return gameStateDao.getGameState()
                .map { it.playerState }
    }


    /**
     * Reads the stored state only to copy its player part with the new count, so the other
     * PlayerState fields keep their stored values and only the player state is written back.
     */
    fun setPlayerAttemptsCount(attemptsCount: Int): Completable {
        return gameStateDao.getGameState()
                .map { it.playerState }
                .flatMapCompletable { gameStateDao.putPlayerStateData(it.copy(attempts = attemptsCount)) }
    }
}
