/*
 * Immutable snapshot of the wallet funding screen, holding optional home data, skeleton and
 * refresh flags, and a fiat currency that has no default and must be supplied.
 */
package com.quavalor.vau.wallet.state

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.business.wallet.WalletHomeData

@Keep
@StabilityInferred(parameters = 0)
data class WalletFundingUiState(
    val walletHomeData: WalletHomeData? = null,
    val isShowSkeleton: Boolean = false,
    val isRefreshFinished: Boolean = true,
    val needRefreshOnResume: Boolean = false,
    val fiatCurrency: String,
    val fiatCurrencySwitchFailed: Boolean = false,
)
