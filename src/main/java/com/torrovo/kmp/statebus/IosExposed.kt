/*
 * Class annotation with a sticky flag, false by default, that is discarded after compilation
 * because it has source retention.
 */
package com.torrovo.kmp.statebus

@MustBeDocumented
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class IosExposed(
val sticky: Boolean = false
)
