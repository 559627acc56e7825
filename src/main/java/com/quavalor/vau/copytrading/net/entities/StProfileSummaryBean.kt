/*
 * Holds a profile summary with counts and limits kept as nullable strings; only
 * publicStrategyCount has a default, the string "0".
 */
package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep

@Keep
data class StProfileSummaryBean(
    val avatar: String?,
    val nickname: String?,
    val stUserId: String?,
    val publicStrategyCount: String? = "0",
    val maxStrategyCount: String?,
    val copiers: String?,
    val maxCopiers: String?,
    val allowToCreateStrategy: Boolean?
)
