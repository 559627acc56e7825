/*
 * Time-value point with both fields as nullable strings, so absent keys decode as null.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
data class TimePointData(val time: String? = null, val value: String? = null)
