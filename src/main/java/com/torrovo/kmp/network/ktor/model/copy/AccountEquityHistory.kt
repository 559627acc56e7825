/*
 * Serializable data holder with two optional string fields.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

/**
 * Absent keys decode to null through the defaults.
 */
@Serializable
data class AccountEquityHistory(
    val e: String? = null,
    val d: String? = null,
)
