/*
 * Summarizes one user account; every field is nullable and defaults to null, so the class can be
 * built with no arguments.
 */
package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep

@Keep
data class UserAccountListData(
    val accountId: String? = null,
    val currency: String? = null, // 货币
    val category: String? = null, // 账户类别
    val serverId: Int? = null,// 服务器id
    val equity: String? = null
)
