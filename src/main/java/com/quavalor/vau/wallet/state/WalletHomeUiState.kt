/*
 * Holds one immutable snapshot of the wallet home screen's view state, from home data and loading
 * flags to fiat currency and highest earn rates.
 */
package com.quavalor.vau.wallet.state

import androidx.annotation.Keep
import com.quavalor.vau.business.wallet.FundAccountStatusData
import com.quavalor.vau.business.wallet.HighestRateData
import com.quavalor.vau.business.wallet.WalletHomeData

@Keep
data class WalletHomeUiState(
    val walletHomeData: WalletHomeData? = null,
    val isShowSkeleton: Boolean = false,        // 是否显示骨架
    val isRefreshFinished: Boolean = true,       // 刷新完成
    val needRefreshOnResume: Boolean = false,
    val fiatCurrency: String,                          // 当前法币
    val fiatCurrencySwitchFailed: Boolean = false,
    val fundAccountStatusData: FundAccountStatusData? = null,      // 资金账号状态
    val addAccountsStatus: Pair<Int, Boolean>? = null,
    val availableFiatList: List<String> = emptyList(),
    val cryptoCurrencySymbols: Set<String>? = null,
    val earnHighestRates: Map<String, HighestRateData> = emptyMap()
)
