/*
 * Describes one serializable list entry whose properties are all nullable strings, so even values
 * such as equity stay text.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

/**
 * The generated serializer fills any key missing from the input with its null default instead of
 * failing to decode.
 */
@Serializable
data class StCopiersListBean(
    val avatar: String? = null,                       // 用户头像
    val portfolioId: String? = null,                  // 组合ID
    val nickname: String? = null,                     // 昵称
    val masterTradeAccountNo: String? = null,
    val tradeAccountNo: String? = null,
    val equity: String? = null,
    val currency: String? = null,                     // 币种
    val copyMode: String? = null,
    val copyModeValue: String? = null,
    val serverId: String? = null,
)
