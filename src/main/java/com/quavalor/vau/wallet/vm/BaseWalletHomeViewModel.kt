/*
 * Fits the shared wallet load sequence to WalletHomeData and WalletHomeUiState, starting with an
 * empty fiat currency until updateFiatCurrency sets one. A start keeps the current homeData, takes
 * the skeleton and refresh flags from the caller and clears any earlier switch failure. Success
 * stores the data and ends loading. Failure ends loading without touching homeData and records
 * whether a currency switch failed.
 */
package com.quavalor.vau.wallet.vm

import com.quavalor.vau.business.wallet.WalletCurrentCurrency
import com.quavalor.vau.business.wallet.WalletHomeData
import com.quavalor.vau.wallet.state.WalletHomeUiState
import unnamed.FundAccountStatus

abstract class BaseWalletHomeViewModel : BaseWalletAssetViewModel<WalletHomeData, WalletHomeUiState>(WalletHomeUiState(fiatCurrency = "")) {

    fun requestFundAccountStatusApi() {
        FundAccountStatus.loadFundAccountStatus(this) { fundAccountStatus ->
            updateState {
                // Fund account status is merged into the same state, independently of the home
                // request flags.
                copy(fundAccountStatus = fundAccountStatus)
            }
        }
    }

    override fun WalletHomeUiState.onRequestStart(
        isRefreshFinished: Boolean,
        isShowSkeleton: Boolean,
    ): WalletHomeUiState {
        return copy(
            isShowSkeleton = isShowSkeleton,
            isRefreshFinished = isRefreshFinished,
            fiatCurrencySwitchFailed = false,
        )
    }

    override fun WalletHomeUiState.onRequestSuccess(
        data: WalletHomeData,
        currency: WalletCurrentCurrency,
    ): WalletHomeUiState {
        // The requested currency is stamped onto the data, so homeData carries the currency it was
        // requested with.
        return copy(
            homeData = data.copy(currency = currency),
            isRequestFinished = true,
            isRefreshFinished = true,
            isShowSkeleton = false,
        )
    }

    override fun WalletHomeUiState.onRequestFailed(
        fiatCurrencySwitchFailed: Boolean,
    ): WalletHomeUiState {
        return copy(
            isRequestFinished = true,
            isRefreshFinished = true,
            isShowSkeleton = false,
            fiatCurrencySwitchFailed = fiatCurrencySwitchFailed,
        )
    }

    override fun WalletHomeUiState.withFiatCurrency(fiatCurrency: String): WalletHomeUiState {
        return copy(fiatCurrency = fiatCurrency)
    }
}
