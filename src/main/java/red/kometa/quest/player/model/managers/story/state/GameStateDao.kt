/*
 * Keeps an in-memory copy of the game state in front of GameStateDataSource and serves all reads
 * from that copy. init loads the stored state into the cache, and a missing save leaves the cache
 * empty. Until the cache is filled, getGameState fails with NoSuchElementException, so every read
 * or update errors before init completes or after an empty load. Each write builds a new GameState
 * copy and hands it to putData, which updates the cache only after the store finishes.
 */
package red.kometa.quest.player.model.managers.story.state

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import rx.Completable
import rx.Single

class GameStateDao(val gameStateDataSource: GameStateDataSource) {

    /**
     * Volatile so a state written on one Rx scheduler thread is visible to reads subscribed on
     * another.
     */
    @Volatile
    private var gameStateCache: GameState? = null

    private var logger: Logger = LoggerFactory.getLogger(javaClass)

    // A missing saved state leaves the cache empty instead of failing
    fun init(): Completable = gameStateDataSource.get()
        .onErrorReturn { throwable -> when (throwable) {
            is NoSuchElementException -> null
            else -> throw throwable }
        }
        .doOnSuccess { gameState ->
            this.gameStateCache = gameState
        }
        .toCompletable()

    /**
     * fromCallable reads the cache when the Single is subscribed, not when this method is called,
     * so it sees writes made in between.
     */
    fun getGameState(): Single<GameState> =
        Single.fromCallable { this.gameStateCache }
            .map { gameState -> when (gameState) {
                null -> throw NoSuchElementException()
                else -> gameState
            }
        }

    fun putPlayerStateData(playerState: PlayerState): Completable = getGameState()
        .map { oldGameState -> oldGameState.copy(playerState = playerState) }
        .flatMapCompletable { newGameState ->
            putData(newGameState)
        }

    fun anyStoryStateData(): Single<Boolean> = Single.just(gameStateCache != null)

    /**
     * The cache changes only after the data source completes, so a failed put leaves the previous
     * state in memory and on disk.
     */
    fun putData(state: GameState): Completable = gameStateDataSource.put(state)
        .doOnCompleted { gameStateCache = state }

    fun getStoryPathElements(): Single<List<StoryPathElement>> = getGameState()
        .map { it.storyState.storyPath!! }

    fun putStoryPath(storyPath: List<StoryPathElement>): Completable = getGameState()
        .map { oldGameState -> oldGameState.copy(storyState = oldGameState.storyState.copy(
            storyPath = storyPath.toMutableList())) }
        .flatMapCompletable(this::putData)

    /**
     * The element must already be in the path, matched by paragraph key, part index and time. With
     * no match, index is -1 and the assignment throws.
     */
    fun updateStoryPathElement(storyPathElement: StoryPathElement): Completable = getGameState()
        .map { gameState ->
            val storyPath = gameState.storyState.storyPath!!
            val tmpStoryPath = storyPath.toMutableList()
            val index = tmpStoryPath.indexOfFirst { element ->
                element.paragraphKey == storyPathElement.paragraphKey &&
                        element.paragraphPartIndex == storyPathElement.paragraphPartIndex &&
                        element.dateTime == storyPathElement.dateTime
            }
            tmpStoryPath[index] = storyPathElement
            tmpStoryPath
        }
        .flatMapCompletable { newStoryPath ->
            getGameState().flatMapCompletable { gameState ->
                putData(gameState.copy(storyState = gameState.storyState.copy(storyPath = newStoryPath)))
            }
        }

    /**
     * The new list holds the old path with the element added at the end, for example three
     * elements become four.
     */
    fun appendStoryPath(storyPathElement: StoryPathElement): Completable = getGameState()
        .map { gameState ->
            val newStoryPath = mutableListOf<StoryPathElement>()
            val storyPath = gameState.storyState.storyPath!!
            newStoryPath.addAll(storyPath)
            newStoryPath.add(storyPathElement)
            newStoryPath
        }
        .flatMapCompletable { newStoryPath ->
            putStoryPath(storyPath = newStoryPath)
        }
}
