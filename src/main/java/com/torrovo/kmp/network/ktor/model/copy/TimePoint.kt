/*
 * Serializable time-value point, where missing keys default to an empty time and a zero value.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
data class TimePoint(val time: String = "", val value: Double = 0.0)
