/*
 * Holds a decoded profile summary, with counts kept as strings rather than numbers.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys still decode: publicStrategyCount becomes "0" and
 * the rest null.
 */
@Serializable
data class StProfileSummaryBean(
    val avatar: String? = null,
    val nickname: String? = null,
    val stUserId: String? = null,
    val publicStrategyCount: String? = "0", //公开策略数量
    val maxStrategyCount: String? = null, //策略总数量
    val copiers: String? = null, //跟单员
    val allowToCreateStrategy: Boolean? = null, //是否允许创建策略
)
