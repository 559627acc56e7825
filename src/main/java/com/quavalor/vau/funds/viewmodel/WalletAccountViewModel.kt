/*
 * Holds the wallet account screen state as a StateFlow, plus a one-shot stream of flag-change
 * events. Requests launch repository flows in viewModelScope and pass each emission to
 * WalletFlagCollector or SaShowFundingCardCollector, which write back through the internal state
 * and channel. updateWalletAccountActivated writes to both directly, and resetState restores the
 * UiState defaults.
 */
package com.quavalor.vau.funds.viewmodel

import androidx.annotation.Keep
import androidx.lifecycle.viewModelScope

import com.quavalor.vau.base.core.mvvm.BaseViewModel

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import unnamed.ApiClient
import unnamed.Logger
import unnamed.WalletGlobalStatusRepository
import unnamed.WalletKycRepository

class WalletAccountViewModel : BaseViewModel() {
    private val repository: WalletKycRepository by lazy {
        WalletKycRepository(ApiClient.getApiService())
    }
    private val walletGlobalStatusRepository: WalletGlobalStatusRepository = WalletGlobalStatusRepository

    internal val _walletAccountUiState = MutableStateFlow(UiState())
    val walletAccountUiState = _walletAccountUiState.asStateFlow()

    /**
     * The channel is buffered, so a send rarely suspends; consumeAsFlow allows only one collector,
     * and a second collection throws IllegalStateException.
     */
    internal val _walletAccountFlagChangeEvent =
        Channel<Unit>(Channel.BUFFERED)
    val walletAccountFlagChangeEvent = _walletAccountFlagChangeEvent.consumeAsFlow()

    fun getTradingOrWalletAccountFlag() {
        // Loading is set and the old error cleared before the request starts; WalletFlagCollector
        // sets loading back to false on both success and failure.
        _walletAccountUiState.update { it.copy(loading = true, requestAccountFlagError = false) }
        Logger.d(TAG, "before getWalletBaseInfoFlow ${_walletAccountUiState.value}")

        viewModelScope.launch {
            walletGlobalStatusRepository.getWalletBaseInfoFlow().collect(WalletFlagCollector(this@WalletAccountViewModel))
        }
    }

    fun getSaShowFundingCard() {
        viewModelScope.launch {
            repository.queryShowCardEntrance().collect(SaShowFundingCardCollector(this@WalletAccountViewModel))
        }
    }

    var isOpenFiat: Boolean = false

    var isOpenCrypto: Boolean = false

    fun resetState() {
        _walletAccountUiState.value = UiState()
        Logger.d(TAG, "resetState ${_walletAccountUiState.value}")
    }

    fun updateWalletAccountActivated() {
        // Returning here when the flag is already true avoids sending a second flag-change event.
        if (_walletAccountUiState.value.openWalletAccountFlag == true) {
            return
        }

        _walletAccountUiState.update {
            it.copy(
                openWalletAccountFlag = true,
                openTradingAccountFlag = true,
                requestAccountFlagError = false,
                loading = false
            )
        }

        Logger.d(TAG, "updateWalletAccountActivated ${_walletAccountUiState.value}")
        // send is a suspending call, so it runs in a coroutine; observers get the event after the
        // state already shows both flags as true.
        viewModelScope.launch {
            _walletAccountFlagChangeEvent.send(Unit)
        }
    }

    /**
     * Both flags are null while still unknown or after a failed request, and loading starts as
     * true.
     */
    @Keep
    data class UiState(
        val openWalletAccountFlag: Boolean? = null,
        val openTradingAccountFlag: Boolean? = null,
        val requestAccountFlagError: Boolean = false,
        val saShowFundingCard: Boolean? = null,
        val loading: Boolean = true,
    )

    companion object {
        const val TAG = "debug_wallet_account"
    }
}
