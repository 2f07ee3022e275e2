package red.kometa.quest.player.di.scopes

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

/**
 * Cross application scope which lifetime is limited with GameSession instance
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerGameSession
