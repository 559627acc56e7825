/*
 * Holds one strategy order record for kotlinx.serialization, grouping account figures, status
 * dates, strategy identity, pending-open/close flags, a rate limit and two ShareOrderData lists.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so a payload missing any key still decodes;
 * figures such as pnl and balance stay unparsed strings.
 */
@Serializable
data class StrategyOrderData(
    val pnl: String? = null,
    val balance: String? = null,
    val equity: String? = null,
    val credit: String? = null,
    val marginLevel: String? = null,
    val followingStatus: String? = null,
    val copyDate: String? = null,
    val pausedDate: String? = null,
    val applyDate: String? = null,
    val stopDate: String? = null,
    val avatar: String? = null,
    val strategyName: String? = null,
    val strategyNo: String? = null,
    val strategyId: String? = null,
    val totalHistoryProfit: String? = null,
    val investmentAmount: String? = null,
    val profit: String? = null,
    val hasPendingOpen: Boolean? = null,
    val hasPendingClose: Boolean? = null,
    val orderPositions: List<ShareOrderData>? = null,
    val orderDetails: List<ShareOrderData>? = null,
    val rateLimit: Long? = null,
)
