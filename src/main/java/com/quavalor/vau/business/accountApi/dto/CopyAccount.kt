package com.quavalor.vau.business.accountApi.dto

import androidx.annotation.Keep

/**
 * 返回的跟单账号信息
 */
@Keep
data class CopyAccount(
    val originalCurrency: String?,
    /**
     * 跟单账号id
     */
    val accountId: Long,
    /**
     * 跟单账号名称
     */
    val accountName: String?,
    /**
     * 净值
     */
    val equity: String?,
    /**
     * 浮亏
     */
    val pnl: String?,
    /**
     * 投资
     */
    val investment: String?,
    /**
     * 冻结
     */
    val frozen: String?,
    /**
     * 信用
     */
    val credit: String?,
    /**
     * 可用
     */
    val available: String?,
    val convertedEquity: String?,

    val convertedPnl: String?,

    /**
     * 跟单
     */
    val copiers: String?


)
