/*
 * Holds one copier's account, equity and copy mode; no field has a default, so callers must pass
 * each one, even when null.
 */
package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep

@Keep
data class StCopiersListBean(
    val avatar: String?,
    val portfolioId: String?,
    val nickname: String?,
    val masterTradeAccountNo: String?,
    val tradeAccountNo: String?,
    val equity: String?,
    val currency: String?,
    val copyMode: String?,
    val copyModeValue: String?,
    val serverId: String?
)
