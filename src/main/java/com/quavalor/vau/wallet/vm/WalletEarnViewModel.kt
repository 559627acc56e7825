/*
 * Keeps the wallet earn section's state as one immutable WalletEarnUiState in a StateFlow, and
 * replaces it through copy inside updateState. Two separate requests feed this state. The entrance
 * request sets the visibility and yield-analysis flags. The home request saves the chosen currency
 * and maps the response into content. Each request cancels its own earlier job before it launches,
 * so only the latest call of each kind can write state.
 */
package com.quavalor.vau.wallet.vm

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.wallet.WalletCurrentCurrency
import com.quavalor.vau.wallet.state.WalletEarnUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.EarnHomeMapper
import unnamed.Logger4
import unnamed.ToastHelper
import unnamed.WalletCurrencyRemote
import unnamed.WalletSection
import unnamed.awaitData

class WalletEarnViewModel : BaseViewModel() {
    internal val repository = WalletCurrencyRemote()
    private val uiMapper = EarnHomeMapper()

    private val _uiState = MutableStateFlow(WalletEarnUiState(fiatCurrency = ""))
    val uiState: StateFlow<WalletEarnUiState> = _uiState.asStateFlow()
    /**
     * MutableStateFlow.update retries the lambda if another writer changed the value in between,
     * so coroutines writing at once do not lose each other's fields.
     */
    private inline fun updateState(update: WalletEarnUiState.() -> WalletEarnUiState) {
        _uiState.update(update)
    }

    /**
     * Set to true by the first traceOnlyOnce call, and never reset while this ViewModel instance
     * lives.
     */
    private var traced = false
    private var entranceRequestJob: Job? = null
    private var homeRequestJob: Job? = null

    /**
     * True only when content exists and its totalFiatBalance parses as a number above zero. For
     * example, "12.5" gives true, while "0", "abc", a null balance or null content give false.
     */
    fun hadAssets(): Boolean = uiState.value.content?.totalFiatBalance?.toDoubleOrNull()
        ?.let { it >0} ?: false


    fun requestEarnHomeShowEntrance() {
        // Cancelling first means a slow earlier response cannot overwrite the result of a newer
        // call.
        entranceRequestJob?.cancel()
        entranceRequestJob = viewModelScope.launch {
            val result = awaitData {
                repository.fetchCurrencyConfig()
            }
            result.onSuccess { data ->
                updateState {
                    copy(
                        showOverviewEarn = data.show,
                        // Only an explicit false disables the yield analysis
                        yieldAnalysisEnabled = data.yieldAnalysisEnabled ?: true,
                    )
                }
            }
            // On failure the state is left untouched, so both flags keep whatever value they had
            // before; the error is only logged.
            result.exceptionOrNull()?.let { error ->
                Logger4.log(
                    "WalletEarnViewModel",
                    "earnHomeShowEntranceApi failed: $error",
                    true
                )
            }
        }
    }

    fun selectSection(section: WalletSection) {
        updateState { copy(section = section) }
    }

    fun requestWalletHomeEarnApi(
        currency: WalletCurrentCurrency,
        switchCurrency: Boolean = false,
        isRefreshFinished: Boolean = true,
        isShowSkeleton: Boolean = false,
    ) {
        homeRequestJob?.cancel()
        // Applied at once, before the coroutine starts, so the skeleton and refresh flags show
        // while the request runs.
        updateState {
            copy(
                isShowSkeleton = isShowSkeleton,
                isRefreshFinished = isRefreshFinished,
                isLoading = false,
                switchCurrency = false,
            )
        }
        homeRequestJob = viewModelScope.launch {
            val result = awaitData {
                repository.saveCurrency(currency)
            }
            result.onSuccess { data ->
                val uiContent = uiMapper.toHomeState(data, currency.fiatCurrency)
                updateState {
                    copy(
                        isShowSkeleton = false,
                        isRefreshFinished = true,
                        isLoading = true,
                        content = uiContent,
                        fiatCurrency = currency.fiatCurrency,
                        switchCurrency = false,
                        isContentEmpty = false,
                    )
                }
            }
            result.exceptionOrNull()?.let { error ->
                Logger4.log("WalletEarnViewModel", "walletHomeEarnApi failed: $error", true)
                // Earlier content is kept on failure, and isContentEmpty is true only if no past
                // success ever filled it. switchCurrency takes the caller's argument, so a call
                // with true that fails leaves true in state.
                updateState {
                    copy(
                        isShowSkeleton = false,
                        isRefreshFinished = true,
                        isLoading = true,
                        switchCurrency = switchCurrency,
                        isContentEmpty = this.content == null,
                    )
                }
                // A toast appears only for a non-null, non-blank message.
                error.message?.takeIf { it.isNotBlank() }?.let {
                    ToastHelper.show(it)
                }
            }
        }
    }

    fun traceOnlyOnce(traceAction: () -> Unit) {
        // traced is set after the action runs, so if traceAction throws, the flag stays false and
        // the next call tries again. The flag has no locking.
        if (!traced) {
            traceAction()
            traced = true
        }
    }

    fun updateFiatCurrency(fiatCurrency: String) {
        updateState { copy(fiatCurrency = fiatCurrency) }
    }

    private companion object {
        const val TAG = "WalletEarnViewModel"
    }
}
