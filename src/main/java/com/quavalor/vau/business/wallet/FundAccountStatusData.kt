/*
 * Carries nullable flags for trading-account opening and for fiat and crypto wallet enablement and
 * support.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

@Keep
data class FundAccountStatusData(
    val openTradingAccountFlag: Boolean?,
    val fiatEnabled: Boolean?,
    val cryptoEnabled: Boolean?,        //  数币钱包开通状态
    val fiatSupportEnabled: Boolean?,
    val cryptoSupportEnabled: Boolean?
)
