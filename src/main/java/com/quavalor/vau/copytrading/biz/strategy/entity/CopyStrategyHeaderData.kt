/*
 * Header fields for one copy strategy, all mutable and null by default. Profit sharing is typed
 * Any.
 */
package com.quavalor.vau.copytrading.biz.strategy.entity

import androidx.annotation.Keep

@Keep
data class CopyStrategyHeaderData(
    var strategyAvatar: String? = null,        //头像
    var strategyName: String? = null,          //昵称
    var strategyId: String? = null,            //策略id
    var strategyReturn: String? = null,         //策略收益率
    var strategyProfitSharing: Any? = null,     //策略分润比例
    var strategySettlement: Int? = null,        //结算周期
)
