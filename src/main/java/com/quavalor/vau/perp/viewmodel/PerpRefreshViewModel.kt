/*
 * Tracks which perp tab and order sub-tab are showing and sends one-off refresh requests to
 * whoever collects them. The tab path is a StateFlow, so collectors always read the latest value.
 * Refresh requests go through a SharedFlow that keeps no history. A private field remembers the
 * last order sub-tab, so the order container can reopen on it.
 */
package com.quavalor.vau.perp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.PerpTab
import unnamed.RefreshState
import unnamed.TabPath

class PerpRefreshViewModel : ViewModel() {
    
    /**
     * Starts on POSITION with no sub-tab until an update call changes it.
     */
    private val _currentTabPath = MutableStateFlow(TabPath(PerpTab.POSITION, PerpTab.NONE))
    val currentTabPath: StateFlow<TabPath> = _currentTabPath.asStateFlow()

    
    /**
     * Sub-tab reused when ORDER_CONTAINER is selected without one; starts as LIMIT_ORDER.
     */
    private var selectedOrderTab: PerpTab = PerpTab.LIMIT_ORDER
    
    /**
     * With replay 0, late collectors miss earlier events; one extra buffer slot lets a single emit
     * complete before a slow collector resumes.
     */
    private val _refreshEvent = MutableSharedFlow<RefreshState>(replay = 0, extraBufferCapacity = 1)
    val refreshEvent: SharedFlow<RefreshState> = _refreshEvent.asSharedFlow()
    
    private fun updateCurrentTabPath(tabPath: TabPath) {
        _currentTabPath.value = tabPath
    }
    
    fun refreshAll() {
        // Launched in viewModelScope so callers need no coroutine; a pending emit is cancelled
        // when the ViewModel is cleared.
        viewModelScope.launch {
            _refreshEvent.emit(RefreshState.Idle)
        }
    }
    
    fun refreshCurrent() {
        viewModelScope.launch {
            _refreshEvent.emit(RefreshState.Pending)
        }
    }
    
    fun refreshTarget(target: PerpTab) {
        viewModelScope.launch {
            _refreshEvent.emit(RefreshState.RefreshTarget(target))
        }
    }
    
    /**
     * Example: (ORDER_CONTAINER, LIMIT_ORDER) stores LIMIT_ORDER and publishes both; (POSITION,
     * LIMIT_ORDER) publishes (POSITION, NONE) and leaves the stored sub-tab unchanged.
     */
    fun updateTabPath(tab: PerpTab, selectedOrderTab: PerpTab = PerpTab.NONE) {
        if (tab == PerpTab.ORDER_CONTAINER && selectedOrderTab != PerpTab.NONE) {
            this.selectedOrderTab = selectedOrderTab
        }
        // The order container falls back to the last selected order tab; other tabs have no sub-tab
        val actualSubTab = when {
            tab == PerpTab.ORDER_CONTAINER -> (if (selectedOrderTab == PerpTab.NONE) null else selectedOrderTab) ?: this.selectedOrderTab
            else -> PerpTab.NONE
        }
        updateCurrentTabPath(TabPath(tab, actualSubTab))
    }
    
    fun updateOrderTab(selectedOrderTab: PerpTab) {
        // Stored even while another tab shows, so a later switch to the container restores it.
        this.selectedOrderTab = selectedOrderTab
        if (_currentTabPath.value.tab == PerpTab.ORDER_CONTAINER) {
            updateCurrentTabPath(TabPath(PerpTab.ORDER_CONTAINER, selectedOrderTab))
        }
    }
    
    fun updatePrimaryTab(tab: PerpTab) {
        // Passes NONE, so the container reopens on the remembered sub-tab.
        updateTabPath(tab)
    }

}
