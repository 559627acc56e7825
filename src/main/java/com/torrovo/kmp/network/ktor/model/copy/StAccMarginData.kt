/*
 * Holds one account's margin, balance and profit figures, decoded with kotlinx.serialization. Most
 * amounts are kept as nullable strings, while wholeHistoryProfit is a Double and lastLogin a Long.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON object that lacks any key still decodes: missing string
 * fields become null, wholeHistoryProfit 0.0, isSignal false, lastLogin 0, and publicTrade stays
 * null rather than false.
 */
@Serializable
data class StAccMarginData(
    val profit: String? = null,
    val leverage: String? = null,
    val balance: String? = null,
    val credit: String? = null,
    val equity: String? = null,
    val freeMargin: String? = null,
    val marginUsed: String? = null,
    val followBalance: String? = null,
    val followEquity: String? = null,
    val followFloatingPl: String? = null,
    val currencyType: String? = null,
    val totalEquity: String? = null,

    /** 历史总盈亏 */
    val wholeHistoryProfit: Double = 0.0,

    val marginCall: String? = null,
    val marginStopOut: String? = null,
    val accountId: String? = null,
    val masterPortfolioId: String? = null,
    val nickName: String? = null,
    val floatingPl: String? = null,
    val followFreeMargin: String? = null,
    val followMarginUsed: String? = null,
    val followProfit: String? = null,
    val isSignal: Boolean = false,
    val lastLogin: Long = 0,
    val marginLevel: String? = null,
    val returnRate: String? = null,
    val serverAccountId: String? = null,
    val serverId: String? = null,
    val totalHistoryProfit: String? = null,
    val publicTrade: Boolean? = null,
    val accountTypeName: String? = null,
)
