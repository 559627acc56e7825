/*
 * Deserializable tenant record; absent fields fall back to empty id, null text and zero active.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
data class SignalDetailsTenantBean (
    val id: String = "",
    val name: String? = null,
    val description: String? = null,
    val active: Int = 0,
)
