/*
 * Pairs a year and total with optional time points; absent keys decode as zero or null.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
data class SignalDataReturnRate(val year: Int = 0,
                                val timePoints: List<TimePoint>? = null,
                                val total: Double = 0.0)
