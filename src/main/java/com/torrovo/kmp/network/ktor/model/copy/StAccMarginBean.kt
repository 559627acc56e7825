package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

//跟单账户可用保证金
@Serializable
data class StAccMarginBean(
    val data: List<StAccMarginData>? = null,
)
