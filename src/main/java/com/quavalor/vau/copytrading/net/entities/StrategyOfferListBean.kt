/*
 * Groups a strategy's list of offers with its strategy and user identifiers, and any of these
 * fields may be null.
 */
package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep
import com.quavalor.vau.business.trade.bean.copytrading.StrategyOfferBean

@Keep
data class StrategyOfferListBean(
    val strategyId: String?,
    val stUserId: String?,
    val offers: List<StrategyOfferBean>?,
)
