/*
 * Holds the wallet home figures: crypto and fiat balances as strings, the in-transit amount, the
 * count of supported currencies, the account lists and the current currency; every field is
 * nullable with a default.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class WalletHomeData(
    val totalCryptoBalance: String? = "",//账户总余额，加密货币计价
    val totalFiatBalance: String? = "",//账户总余额，法币计价
    val totalCryptoAvailableBalance: String? = "",//总可用余额，加密货币计价
    val totalFiatAvailableBalance: String? = "",//总可用余额，法币计价
    val totalFiatBenefitsAvailableBalance: String? = "",
    val totalInTransitAmount: String? = "",//账户在途金额，加密货币计价
    val currencies: Int? = 0,//当前支持的币种
    val inTransitCurrency: String? = "",//在途货币
    val currencyAccounts: List<CurrencyAccount>? = null,
    val accountAssetRes: List<AccountAsset>? = null,
    val currency: WalletCurrentCurrency? = null,
    val accountNo: String? = ""
)
