/*
 * Holds one account's IDs, flags and amounts, with every field nullable and amounts kept as
 * strings; the last seven fields are mutable.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

/**
 * Keeps code shrinkers from removing or renaming this class and its members.
 */
@Keep
data class StAccount(
    val accountId: String?,                  // 账户ID
    val currencyType: String?,               // 货币类型
    val equity: String?,
    val isArchive: Boolean?,                 // 是否存档
    val followEquity: String?,
    val serverAccountId: String?,
    var readyOnlyAccount: Boolean?,
    var totalEquity: String?,        // 净值
    var occupied: String?,
    var frozen: String?,
    var totalCredit: String?,
    var available: String?,
    var recommend: Boolean?
)
