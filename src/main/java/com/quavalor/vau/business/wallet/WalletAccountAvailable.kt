/*
 * Holds the available-balance data of one wallet account in one currency, with only nullable
 * fields and no logic. Amounts are Doubles, and status, fiat status, account type and currency
 * type stay raw Ints that are not decoded here.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

@Keep
data class WalletAccountAvailable(
    /**
     * 客户ID
     */
    val userId: Int?,

    /**
     * 币种
     */
    val currency: String?,

    /**
     * 总余额
     */
    val totalBalance: Double?,

    /**
     * 可用余额
     */
    val availableAmount: Double?,

    /**
     * 账号
     */
    val accountNo: String?,

    /**
     * 当前币种账号
     */
    val currencyAccountNo: String?,

    /**
     * 账户状态
     */
    val status: Int?,

    /**
     * 法币状态
     */
    val fiatStatus: Int?,

    /**
     * 账户类型
     */
    val accountType: Int?,

    /**
     * 币种类型
     */
    val currencyType: Int?,

    /**
     * 可用余额折合法币金额
     */
    val availableAmountToFiat: Double?,
)
