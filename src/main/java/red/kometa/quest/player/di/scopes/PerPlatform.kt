package red.kometa.quest.player.di.scopes

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

/**
 * Platform specific scope. If you have platform specific component which very specific for this platform
 * its lifetime should be regulated by this annotation
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerPlatform
