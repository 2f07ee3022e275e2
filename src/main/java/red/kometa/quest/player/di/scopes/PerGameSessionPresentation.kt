package red.kometa.quest.player.di.scopes

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

/**
 * Presentation layer for GameSession
 * According to name semantics it supposed to be used for components which can be created only during GameSession
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerGameSessionPresentation
