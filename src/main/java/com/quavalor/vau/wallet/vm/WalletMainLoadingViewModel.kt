/*
 * Exposes one loading flag, false at start, as a StateFlow. updateLoadingState replaces it, and
 * repeating the current value emits nothing.
 */
package com.quavalor.vau.wallet.vm

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class WalletMainLoadingViewModel : BaseViewModel() {
    private val _uiState = MutableStateFlow(false)
    val uiState = _uiState.asStateFlow()

    fun updateLoadingState(isLoading: Boolean) = _uiState.update { isLoading }
}
