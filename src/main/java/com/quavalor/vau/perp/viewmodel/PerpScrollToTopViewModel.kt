/*
 * Sends one-off scroll-to-top requests: everything, the current list with its parent, or a named
 * tab. Each request is launched in viewModelScope and emitted on a SharedFlow that keeps no
 * history, so only active collectors see it.
 */
package com.quavalor.vau.perp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.PerpTab
import unnamed.ScrollToTopState

class PerpScrollToTopViewModel : ViewModel() {
    
    /**
     * Replay 0 drops past events for new collectors; the single buffer slot lets one emit finish
     * without waiting for a collector.
     */
    private val _scrollEvent = MutableSharedFlow<ScrollToTopState>(replay = 0, extraBufferCapacity = 1)
    val scrollEvent: SharedFlow<ScrollToTopState> = _scrollEvent.asSharedFlow()
    
    fun scrollAll() {
        viewModelScope.launch {
            _scrollEvent.emit(ScrollToTopState.All)
        }
    }
    
    fun scrollCurrentWithParent() {
        viewModelScope.launch {
            _scrollEvent.emit(ScrollToTopState.CurrentWithParent)
        }
    }
    
    fun scrollTarget(target: PerpTab) {
        viewModelScope.launch {
            _scrollEvent.emit(ScrollToTopState.Target(target))
        }
    }
}
