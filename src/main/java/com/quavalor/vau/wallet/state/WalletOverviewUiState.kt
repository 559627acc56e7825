package com.quavalor.vau.wallet.state

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.business.wallet.WalletHomeData

/**
 * 钱包首页的 UI 状态
 */
@Keep
@StabilityInferred(parameters = 0)
data class WalletOverviewUiState(
    val walletHomeData: WalletHomeData? = null,
    val isShowSkeleton: Boolean = false,
    val isRefreshFinished: Boolean = true,
    val needRefreshOnResume: Boolean = false,
    val fiatCurrency: String,
    val fiatCurrencySwitchFailed: Boolean = false,
)
