package com.quavalor.vau.wallet.vm

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.wallet.state.MultipleAccountsUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MultipleAccountsViewModel : BaseViewModel() {

    /**
     * Starts hidden; once the read flag is set, every call skips the update, so the dot keeps its
     * last value.
     */
    private val _uiState = MutableStateFlow(
        MultipleAccountsUiState(
            isShowEarnRedDot = false,
        )
    )
    val uiState: StateFlow<MultipleAccountsUiState> = _uiState.asStateFlow()

    /**
     * Update the Earn red-dot visibility based on the selected tab.
     *
     * When the Earn tab (id = 3) is selected, the read status is persisted and the red dot is hidden.
     * On other tabs, the red dot is shown as long as it hasn't been read yet.
     */
    fun updateShowEarnRedDotState(selectedTabId: Int) {
        // If already marked as read: do nothing.
        if (!SpManager.isWalletHomeEarnRead(false)) {
            val isEarnSelected = selectedTabId == 3
            if (isEarnSelected) {
                // Saved before hiding, so later calls skip the update and the dot cannot reappear.
                SpManager.saveWalletHomeEarnRead(true)
            }
            _uiState.update {
                // Earn selected => hide red dot; otherwise => show.
                it.copy(isShowEarnRedDot = !isEarnSelected)
            }
        }
    }
}
