/*
 * Serializable pending, approved and rejected totals kept as strings, each null when its key is
 * absent.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
data class StProfileCopyPageTotalsBean(
    val pending: String? = null,
    val approved: String? = null,
    val rejected: String? = null,
)
