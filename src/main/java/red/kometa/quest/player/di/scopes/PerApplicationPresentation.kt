package red.kometa.quest.player.di.scopes

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

/**
 * Presentation scope for cross-screen interactions which are still the same
 * all around the application
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerApplicationPresentation
