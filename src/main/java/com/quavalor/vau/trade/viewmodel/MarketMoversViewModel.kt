/*
 * Holds scroll state for a market movers screen: two plain Boolean flags plus a tab-layout flag
 * exposed as a read-only StateFlow for collectors, and resetScroll sets all three back to false.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class MarketMoversViewModel : BaseViewModel() {

    var viewPagerScroll = false
    var parentViewPagerScroll = false

    private val _tabLayoutScroll = MutableStateFlow(false)
    val tabLayoutScroll = _tabLayoutScroll.asStateFlow()

    fun setTabLayoutScroll(isScroll: Boolean) {
        _tabLayoutScroll.value = isScroll
    }

    companion object {
        const val ERROR_1 = 1
        const val ERROR_2 = 2
    }

    fun resetScroll() {
        viewPagerScroll = false
        _tabLayoutScroll.value = false
        parentViewPagerScroll = false
    }
}
