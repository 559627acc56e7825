/*
 * Holds one account's balances, margin, profit, follow-prefixed figures and profile fields as a
 * single value, with most amounts carried as strings and only the times, the Boolean flags and
 * wholeHistoryProfit typed otherwise.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
data class AccountDetail(
    val acountCd: String?,
    val currencyType: String?,
    val equity: String?,
    val guarantee: String?,
    val isArchive: Boolean?,
    val lastLoginDate: String?,
    val leverage: String?,
    val payRate: String?,
    val profit: String?,
    val profitRate: String?,
    val accountId: String?,
    val balance: String?,
    val createTime: Long?,
    val credit: String?,
    val floatingPl: String?,
    val followBalance: String?,
    val followEquity: String?,
    val followFloatingPl: String?,
    val followFreeMargin: String?,
    val followMarginUsed: String?,
    val followProfit: String?,
    val followTotalInvestment: String?,
    val freeMargin: String?,
    val isSignal: Boolean?,
    val lastLogin: Long?,
    val marginLevel: String?,
    val marginUsed: String?,
    val masterPortfolioId: String?,
    val nickName: String?,
    val profilePictureUrl: String?, //头像link
    val returnRate: String?,
    val serverAccountId: String?,
    val serverId: String?,
    val totalHistoryProfit: String?,
    val wholeHistoryProfit: Double?,
    var ecnUpgrade: Boolean?,//是否可升级ecn
    var accountTypeName:String?,
    var occupied:String?,
    var frozen:String?,
    var totalCredit:String?,
    var available:String?,
    var recommend:Boolean?
)
