/*
 * Declares a module whose single method carries a scope but no @Provides and throws
 * UnsupportedOperationException whenever called.
 */
package red.kometa.quest.player.di.gamesession

import dagger.Module
import red.kometa.quest.player.di.scopes.PerGameSessionPresentation
import red.kometa.quest.player.presentation.BackgroundQuestNotifications

@Module
class GameSessionPresentationModule {

    @PerGameSessionPresentation
    fun questNotifications(): BackgroundQuestNotifications? {
        throw UnsupportedOperationException()
    }

}
