package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep
import com.quavalor.vau.business.trade.bean.DelayImpl

/**
 * Description:跟单
 */
@Keep
data class StrategyListData(
    val available: String? = null,
    val followDetailsList: List<FollowDetailsData>? = null,
    val frozen: String? = null,
    val occupied: String? = null,
    val totalCredit: String? = null,
    val totalEquity: String? = null,
    val totalPnl: String? = null,
    override val rateLimit: Long?
): DelayImpl
