/*
 * Holds the item counts shown on the position and order tabs in LiveData and turns counts into tab
 * labels. Labels show zero when logged out and are capped at 99+.
 */
package com.quavalor.vau.perp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import unnamed.TabCountState
import unnamed.UserSession

class PerpTabCountViewModel : BaseViewModel() {
    
    private val _tabCountState = MutableLiveData(TabCountState())

    /**
     * Examples: ("Orders", 150) gives "Orders (99+)", 99 gives "Orders (99)", -3 gives "Orders
     * (0)", and being logged out gives "(0)" for any count.
     */
    fun calculateTabNum(tabPrefix: String, tabNum: Int): String {
        return when {
            !UserSession.isLoggedIn() -> "$tabPrefix (0)"

            tabNum <= 0 -> "$tabPrefix (0)"

            tabNum > ORDER_COUNT_DISPLAY_CAP -> "$tabPrefix (${ORDER_COUNT_DISPLAY_CAP}+)"

            else -> "$tabPrefix ($tabNum)"
        }
    }

    fun clearTabCounts() {
        _tabCountState.value = TabCountState()
    }

    companion object {
        const val ORDER_COUNT_DISPLAY_CAP = 99
    }
    
    val tabCountState: LiveData<TabCountState> = _tabCountState
    
    fun updatePositionCount(count: Int) {
        // Each update replaces the whole state with a copy changing one field. As a LiveData
        // setValue, this must run on the main thread.
        _tabCountState.value = _tabCountState.value?.copy(position = count)
    }
    
    fun updateLimitOrderCount(count: Int) {
        _tabCountState.value = _tabCountState.value?.copy(limitOrder = count)
    }
    
    fun updateTriggerOrderCount(count: Int) {
        _tabCountState.value = _tabCountState.value?.copy(trigger = count)
    }
    
    fun updateTpSlOrderCount(count: Int) {
        _tabCountState.value = _tabCountState.value?.copy(tpSl = count)
    }
}
