/*
 * Holds an immutable account snapshot in which accountId is the only non-null field and every
 * amount or ratio is nullable text.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

/**
 * Amounts and ratios are strings, so callers must parse them before arithmetic.
 */
@Keep
data class ContractAccount(
    /** 账户货币 */
    val originalCurrency: String?,
    val accountId: Long,
    /** 账户名称 */
    val accountName: String?,
    /** 可用预付款 */
    val freeMargin: String?,
    /** 浮动盈亏 */
    val pnl: String?,
    /** 保证金比例 */
    val marginLevel: String?,
    /** 追加保证金比例 */
    val marginCall: String?,
    /** 强平保证金比例 */
    val marginStopOut: String?,
    /** 权益 */
    val equity: String?,
    /** 目标币种权益 */
    val convertedEquity: String?,
    /** 目标币种浮动盈亏 */
    val convertedPnl: String?,
    /** 当前持仓信息 */
    val currentPosition: String?
)
