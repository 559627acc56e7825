/*
 * Carries strategy share figures as nullable strings, each defaulting to null so any may be
 * omitted.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class StrategyShareData(
        val currentCopiersCount: String? = null, //当前复制人数
        val returnRate: String? = null,  // 回报率
        val signalId: String? = null,  // 策略ID
        val totalCopiersCount: String? = null,  // 总的复制人数
)
