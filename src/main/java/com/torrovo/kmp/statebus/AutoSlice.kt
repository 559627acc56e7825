/*
 * Marks classes with an annotation that is stored in binary output but is not visible to
 * reflection at runtime.
 */
package com.torrovo.kmp.statebus

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class AutoSlice
