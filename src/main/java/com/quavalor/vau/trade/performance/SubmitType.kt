/*
 * Marker annotation with source retention, discarded at compile time.
 */
package com.quavalor.vau.trade.performance

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class SubmitType
