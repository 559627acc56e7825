package com.quavalor.vau.business.accountApi.dto

import androidx.annotation.Keep

/**
 * 返回的账号信息
 */
@Keep
data class ContractAccount(
    val originalCurrency: String?,
    /**
     * 账号id
     */
    val accountId: Long,
    val accountName: String?,
    /**
     * 可用保证金
     */
    val freeMargin: String?,
    /**
     * 浮亏
     */
    val pnl: String?,
    /**
     * 保证金水平
     */
    val marginLevel: String?,
    /**
     * 追加保证金水平
     */
    val marginCall: String?,
    /**
     * 最低强平水平
     */
    val marginStopOut: String?,
    /**
     * 净值
     */
    val equity: String?,
    val convertedEquity: String?,
    val convertedPnl: String?,
    /**
     * 当前持仓
     */
    val currentPosition: String?
)
