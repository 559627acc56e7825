/*
 * Holds one funding record as serializable strings, each defaulting to empty so records with
 * missing fields still decode.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
data class CopyFundingData(
    val order: String = "",      // 订单号
    val timeStr: String = "",    // 时间字符串
    val typeName: String = "",   // 类型名称
    val symbol: String = "",     // 货币符号
    val amount: String = "",     // 金额
    val comment: String = ""     // 备注/评论
)
