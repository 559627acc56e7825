package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

/**
 * Amounts are kept as strings, and every field defaults to null when unset.
 */
@Keep
data class CardRebateTotalData(
    /** 返佣页面 -历史返佣-可用金额 */
    val availableAmt: String? = null,

    /** 返佣页面 -历史返佣-即将到账 */
    val arrivingSoonAmt: String? = null,

    /** 返佣页面 -历史返佣-Total earned */
    val totalEarnedAmt: String? = null,

    /** 返佣页面 -历史返佣-货币 */
    val currencyCode: String? = null,
)
