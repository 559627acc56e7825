/*
 * Holds one closed-position history record for kotlinx.serialization; every field is nullable and
 * defaults to null, so missing keys decode without error.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

/**
 * Volumes and PnL amounts stay as strings, and partCloseList nests PartyCloseItemBean entries.
 */
@Serializable
data class ClosedHistoryBean(
    val remainedVolume: String? = null,
    val closedVolume: String? = null,
    val closePnl: String? = null,
    val closeNetPnl: String? = null,
    val symbol: String? = null,
    val baseSymbol: String? = null,
    val dealAction: String? = null,
    val partCloseList: List<PartyCloseItemBean>? = null,
)
