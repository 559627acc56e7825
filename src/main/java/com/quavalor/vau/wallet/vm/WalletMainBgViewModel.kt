/*
 * Holds a single background resource id for the wallet main screen in a StateFlow, starting at 0.
 */
package com.quavalor.vau.wallet.vm

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class WalletMainBgViewModel : BaseViewModel() {
    private val _uiState = MutableStateFlow(0)
    val uiState = _uiState.asStateFlow()

    /**
     * StateFlow drops equal values, so setting the same id twice emits once.
     */
    fun updateState(bgResId: Int) = _uiState.update { bgResId }
}
