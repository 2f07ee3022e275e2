/*
 * A JSR-330 qualifier that tells apart injections of the same type.
 */
package com.garrorel.Diary.presentation.di.qualifiers

import javax.inject.Qualifier

/**
 * Runtime retention lets reflection-based injectors read this annotation.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IoScheduler
