/*
 * Describes one strategy's agent-fee entry. Each field is a nullable String defaulting to null, so
 * it can be built without arguments.
 */
package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep

@Keep
data class StrategyAllowPublicAgentListBean(
    val strategyId:String? = null,
    val strategyName:String? = null,
    val totalAgentFee:String? = null,
    val currency:String? = null,
    val signalPublicAgentPercentage:String? = null,
)
