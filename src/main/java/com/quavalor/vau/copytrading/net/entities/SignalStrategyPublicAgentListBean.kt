/*
 * Describes one public agent of a signal strategy; each field defaults to null, and the fee and
 * apply time are kept as strings.
 */
package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep

@Keep
data class SignalStrategyPublicAgentListBean(
    val agentNickname: String? = null,//代理昵称
    val agentId: String? = null,//代理ID
    val introducedCopier: String? = null,//推荐跟随者
    val agentFee: String? = null,//代理费
    val currency: String? = null,//代理费币种
    val applyTime: String? = null//申请时间
)
