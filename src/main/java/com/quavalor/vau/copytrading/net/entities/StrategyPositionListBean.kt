/*
 * Holds one strategy's position summary with its per-symbol entries; showType defaults to 1 and
 * currency to null when they are not passed to the constructor.
 */
package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep

@Keep
data class StrategyPositionListBean(
    val strategyId: String?,
    val accountId: String?,
    val stUserId: String?,
    val symbolInfo: List<StrategyPositionListSymbolBean>?,
    val showType:Int?=1,
    val currency: String?=null
)
