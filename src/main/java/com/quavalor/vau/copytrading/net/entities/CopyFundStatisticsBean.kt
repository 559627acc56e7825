/*
 * Three nullable deposit and withdrawal totals, held as mutable strings.
 */
package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep

@Keep
data class CopyFundStatisticsBean(
    var totalDeposit: String?,
    var totalWithdraw: String?,
    var totalNetDeposit: String?
)
