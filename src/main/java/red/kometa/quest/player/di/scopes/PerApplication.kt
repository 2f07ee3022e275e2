package red.kometa.quest.player.di.scopes

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

/**
 * Cross application scope. This should have components which can work
 * even if application in background
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerApplication
