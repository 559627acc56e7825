/*
 * Plain nullable data for one agent request; fee and amount values are held as strings, not
 * numbers.
 */
package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep

@Keep
data class AgentListBean(
    val agentRequestId: String?,
    val approveStatus: Int?,//审批状态
    val avatar: String?,
    val nickname: String?,
    val reviewTime: String?,
    val agentFeePercentage: String?,
    val scope: Int?,
    val potentialClientBase: Int?,//潜在客户
    val message: String?,
    val clientIntroduced: String?,
    val agentFeePaid: String?,//代理费用
    val strategyCurrency: String?//货币
)
