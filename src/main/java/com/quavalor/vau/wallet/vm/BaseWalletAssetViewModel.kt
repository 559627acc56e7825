/*
 * Keeps one state flow for a wallet screen and runs a shared load sequence over it, while
 * subclasses decide how each stage changes the state. requestWalletHomeApi applies onRequestStart,
 * then fetches using the crypto and fiat codes. On success it switches the fiat currency if asked,
 * applies onRequestSuccess and calls onWalletHomeDataLoaded, in that order. A failed response or
 * an exception applies onRequestFailed instead.
 */
package com.quavalor.vau.wallet.vm

import com.google.gson.JsonObject
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.wallet.WalletCurrentCurrency
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import unnamed.Logger4
import unnamed.ToastHelper
import unnamed.requestNetDefaults

abstract class BaseWalletAssetViewModel<D, S>(initialState: S) : BaseViewModel() {

    private val _uiState = MutableStateFlow(initialState)
    val uiState: StateFlow<S> = _uiState.asStateFlow()

    abstract val logTag: String

    abstract suspend fun fetchWalletHomeData(params: JsonObject): ApiResponse<D>

    /**
     * A null payload counts as failure even when the response reports success; override this when
     * the payload sits elsewhere in the response.
     */
    open fun ApiResponse<D>.payload(): D? = data()

    abstract fun S.onRequestStart(
        isRefreshFinished: Boolean,
        isShowSkeleton: Boolean,
    ): S

    abstract fun S.onRequestSuccess(
        data: D,
        currency: WalletCurrentCurrency,
    ): S

    abstract fun S.onRequestFailed(fiatCurrencySwitchFailed: Boolean): S

    abstract fun S.withFiatCurrency(fiatCurrency: String): S

    fun updateState(update: S.() -> S) {
        // MutableStateFlow.update reapplies the lambda if another writer changed the value in the
        // meantime, so the lambda must have no side effects.
        _uiState.update(update)
    }

    open fun onWalletHomeDataLoaded() {}

    fun updateFiatCurrency(fiatCurrency: String) {
        updateState { withFiatCurrency(fiatCurrency) }
    }

    fun requestWalletHomeApi(
        currency: WalletCurrentCurrency,
        switchCurrency: Boolean = false,
        isRefreshFinished: Boolean = true,
        isShowSkeleton: Boolean = false,
    ) {
        updateState { onRequestStart(isRefreshFinished, isShowSkeleton) }
        val params = hashMapOf(
            "cryptoCurrency" to currency.cryptoCurrency,
            "fiatCurrency" to currency.fiatCurrency,
        )
        requestNetDefaults(
            unionRequest = {
                fetchWalletHomeData(GsonUtil.createGson().toJsonTree(params).asJsonObject)
            },
            loadResponse = { data ->
                val response = data.payload()
                if (data.isSuccess() && response != null) {
                    Logger4.logDebugWithTag(logTag, "data=$response")
                    if (switchCurrency) {
                        // The new fiat currency is stored only after a successful fetch. It is
                        // stored before onRequestSuccess so that state is built on it, and a
                        // failed switch keeps the old currency.
                        updateFiatCurrency(currency.fiatCurrency)
                    }
                    updateState { onRequestSuccess(response, currency) }
                    onWalletHomeDataLoaded()
                } else {
                    // Only this branch shows a toast; the exception path just logs and updates
                    // state.
                    updateState { onRequestFailed(switchCurrency) }
                    ToastHelper.show(data.message())
                    if (response == null) {
                        Logger4.logWarningWithTag(logTag, "requestWalletHomeApi onSuccess data is null")
                    }
                }
            },
            exceptionCallBack = { _ ->
                Logger4.logErrorWithTagAndFlag(logTag, "requestWalletHomeApi onError", true)
                updateState { onRequestFailed(switchCurrency) }
            },
        )
    }
}
