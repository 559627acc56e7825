package com.quavalor.vau.wallet.vm

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.wallet.FundAccountStatusData
import com.quavalor.vau.wallet.state.KycOpenAccountUiState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.fetchFundAccountStatus

/**
 * Open-account verification screen: holds the fund account status and emits
 * navigation events towards KYC verification.
 */
class KycOpenAccountViewModel : BaseViewModel() {

    private val _uiState = MutableStateFlow(KycOpenAccountUiState())
    val uiState: StateFlow<KycOpenAccountUiState> = _uiState.asStateFlow()

    /**
     * Navigation events consumed by the UI.
     */
    sealed class NavigationEvent {
        data class NavigateToKycVerification(val params: Map<String, String>) : NavigationEvent()
    }

    // Navigation events emitted when KYC verification is started.
    private val _navigationEvent = MutableSharedFlow<NavigationEvent>()
    val navigationEvent: SharedFlow<NavigationEvent> = _navigationEvent.asSharedFlow()

    /**
     * Loads the fund account status and stores it in the UI state.
     */
    fun requestFundAccountStatusApi() {
        fetchFundAccountStatus(this) { statusData: FundAccountStatusData ->
            updateState { copy(fundAccountStatusData = statusData) }
        }
    }

    /**
     * Starts the KYC verification flow.
     * Navigation happens on the next page, so here we only emit an event with params.
     */
    fun startKycVerification() {
        // Emit suspends, so it needs a coroutine; viewModelScope cancels a pending emit once the
        // ViewModel is cleared.
        viewModelScope.launch {
            val params = buildKycParams()
            // The shared flow has no replay or buffer, so an event emitted while nothing collects
            // is dropped, and emit suspends until every current collector has taken it.
            _navigationEvent.emit(NavigationEvent.NavigateToKycVerification(params))
        }
    }

    /**
     * Fixed values, so every call yields the same map.
     */
    private fun buildKycParams(): Map<String, String> =
        mapOf(
            "code" to "2",
            "nextLevel" to "3",
            "source" to "wallet",
        )

    // region state helpers

    private fun updateState(block: KycOpenAccountUiState.() -> KycOpenAccountUiState) {
        // update retries the block if another write lands first, so the block must stay free of
        // side effects.
        _uiState.update { it.block() }
    }

    // endregion
}
