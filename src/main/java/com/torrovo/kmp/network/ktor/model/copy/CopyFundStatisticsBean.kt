package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

/**
 * DESCRIPTION:
 * 出入金记录
 */
@Serializable
data class CopyFundStatisticsBean (
    val totalDeposit:String? = null,// 入金
    val totalWithdraw:String? = null,// 出金
    val totalNetDeposit:String? = null,// 净入金
)
