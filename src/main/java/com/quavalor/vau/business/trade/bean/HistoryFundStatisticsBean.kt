/*
 * Carries deposit, withdrawal and net deposit totals as nullable strings.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class HistoryFundStatisticsBean(
    var totalDeposit: String?,
    var totalWithdraw: String?,
    var totalNetDeposit: String?
)
