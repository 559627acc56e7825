/*
 * Keeps one account's equity, margin and profit figures as nullable strings, with converted copies
 * of equity and today's profit.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class PerpetualAccount(
    val accountId: String?,
    val upl: String?,
    val margin: String?,
    val marginRate: String?,
    val todayPnl: String?,
    val equity: String?,
    val convertedTodayPnl: String?,
    val convertedEquity: String?,
    val originalCurrency: String?,
    val pnl: String?,
    val currentPosition: String?
)
