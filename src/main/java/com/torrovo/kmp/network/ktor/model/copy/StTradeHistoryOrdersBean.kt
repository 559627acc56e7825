/*
 * Serializable wrapper around one optional data field, left null when missing on decode.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
data class StTradeHistoryOrdersBean(
    val data: StTradeHistoryOrdersData? = null
)
