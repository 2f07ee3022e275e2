package org.melnozo.theatre

/**
 * Marks code that is not yet covered by tests.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class Untested
