/*
 * Holds one follower of a public agent strategy; every field defaults to null, and fees and
 * percentage arrive as strings, not numbers.
 */
package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep

@Keep
data class PublicAgentStrategyFollowerListData(
    val strategyName: String? = null,//策略名称
    val strategyNo: String? = null,//策略ID
    val followerTradeAccountNo: String? = null,//跟随者账号
    val publicAgentPercentage: String? = null,//公开代理佣金比例
    val totalAgentFee: String? = null,//总佣金
    val paymentAccountCurrency: String? = null,//支付账号币种
    val copyTime: Long? = null//跟随时间
)
