package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

//copy信号类目==详情
@Serializable
data class SignalDetailsBean(
    val userDto: StrategyData? = null,
    val strategies: List<StrategyData>? = null,
    val status: Boolean = false,
)
