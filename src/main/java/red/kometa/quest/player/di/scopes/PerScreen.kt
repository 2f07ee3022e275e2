package red.kometa.quest.player.di.scopes

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

/**
 * Cross screen scope. This scope supposed to be used with components which
 * scoped only for concrete screen
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerScreen
