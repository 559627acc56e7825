/*
 * Keeps the wallet main screen state (current tab, earn visibility flag, error) in a StateFlow
 * that starts on tab 1. Changes of the earn flag also become one-off events.
 * queryOverviewEarnShowing clears the error, then collects the repository flow. For each result it
 * either stores the flag or records the error message. The repository is built lazily on the first
 * query.
 */
package com.quavalor.vau.wallet.vm

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.wallet.state.WalletMainUiState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.WalletMainRepository

class WalletMainViewModel : BaseViewModel() {

    private val _uiState = MutableStateFlow(WalletMainUiState(tabId = 1))
    val uiState = _uiState.asStateFlow()

    private inline fun updateState(update: WalletMainUiState.() -> WalletMainUiState) {
        _uiState.update(update)
    }

    /**
     * Events from receiveAsFlow go to one collector each and are not replayed. The buffer holds
     * events sent while no one collects.
     */
    private val _showOverviewEarnChangeEvent = Channel<Unit>(Channel.BUFFERED)
    val showOverviewEarnChangeEvent = _showOverviewEarnChangeEvent.receiveAsFlow()

    private val mainRepository: WalletMainRepository by lazy {
        WalletMainRepository(
            ApiClient.service()
        )
    }

    fun updateCurrentTabId(tabId: Int) {
        _uiState.update { it.copy(tabId = tabId) }
    }

    fun queryOverviewEarnShowing() {
        updateState { copy(isError = false) }
        viewModelScope.launch {
            mainRepository.showOverviewEarn()
                .collect { result ->
                    val exception = result.exceptionOrNull()
                    if (exception == null) {
                        val data = result.getOrNull()
                        // Compared before updateState, so the old value is still seen. For
                        // example, null to true or true to false sends an event, while true to
                        // true does not.
                        val isSameValue = data == _uiState.value.showOverviewEarn
                        updateState { copy(showOverviewEarn = data) }
                        // Notify observers only when the flag actually changed
                        if (!isSameValue) {
                            // Sending in its own coroutine means a full buffer suspends only that
                            // send, not the collection of later results.
                            viewModelScope.launch {
                                _showOverviewEarnChangeEvent.send(Unit)
                            }
                        }
                    } else {
                        // showOverviewEarn keeps its previous value on error.
                        updateState {
                            copy(
                                isError = true,
                                errorMessage = exception.message
                            )
                        }
                    }
                }
        }
    }
}
