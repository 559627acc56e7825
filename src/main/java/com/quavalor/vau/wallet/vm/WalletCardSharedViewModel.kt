package com.quavalor.vau.wallet.vm

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.wallet.state.WalletCardSharedUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.UserInfoProvider
import unnamed.WalletGlobalStatusRepository
import unnamed.WalletMainRepository

/**
 * Shared ViewModel for the wallet card screens.
 *
 * This ViewModel handles:
 * 1. Holding card home raw data (cardInfo).
 * 2. Holding card audit progress raw data (progress), a CardProgressResultBean.
 */
class WalletCardSharedViewModel : BaseViewModel() {
    private val _uiState = MutableStateFlow(WalletCardSharedUiState())
    val uiState: StateFlow<WalletCardSharedUiState> = _uiState.asStateFlow()

    private val mainRepository by lazy { WalletMainRepository(ApiClient.instance()) }
    private val walletGlobalStatusRepository = WalletGlobalStatusRepository

    private fun updateState(update: (WalletCardSharedUiState) -> WalletCardSharedUiState) {
        _uiState.update(update)
    }

    /**
     * Load card home info.
     *
     * Subscribes to the wallet global status Flow and writes the results back to the shared state.
     */
    fun queryWalletHomeCardInfo() {
        // The failure flag is cleared before loading, but the previous cardInfo is kept, so the
        // screen can still show old data while the new status loads.
        updateState { state ->
            state.copy(cardInfoFailed = false)
        }
        viewModelScope.launch {
            // Each call starts another collector, and earlier collectors keep running until their
            // flow completes or viewModelScope is cancelled.
            walletGlobalStatusRepository.observeStatus().collect { status ->
                if (status.isSuccess) {
                    val cardInfo = status.getOrThrow()
                    updateState { state ->
                        state.copy(cardInfo = cardInfo)
                    }
                    // The cardholder id is saved on every successful emission, after the state
                    // already holds that card info.
                    UserInfoProvider.saveCardholderId(cardInfo.cardholderId)
                } else {
                    // A failed emission only sets the flag, so the last good cardInfo stays in
                    // state.
                    updateState { state ->
                        state.copy(cardInfoFailed = true)
                    }
                }
            }
        }
    }

    /**
     * Request card audit progress raw data.
     *
     * Caches the CardProgressResultBean into ViewModel state, or marks the request as failed.
     */
    fun requestWalletCardAuditProgress(cardholderId: String) {
        // Clearing progressFailed keeps any earlier progress, so a retry does not blank the
        // screen.
        updateState { state -> state.copy(progressFailed = false) }
        viewModelScope.launch {
            mainRepository.cardAuditProgress(cardholderId).collect { progress ->
                if (progress.isSuccess) {
                    updateState { state ->
                        state.copy(progress = progress.getOrThrow())
                    }
                } else {
                    updateState { state ->
                        state.copy(progressFailed = true)
                    }
                }
            }
        }
    }
}
