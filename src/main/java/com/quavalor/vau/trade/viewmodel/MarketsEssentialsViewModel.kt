/*
 * Holds scroll state for a markets screen, with the tab-layout flag observable as a read-only
 * StateFlow and three plain Boolean flags, all cleared by resetScroll. It also reports primary tab
 * switches to analytics.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject
import unnamed.Analytics

class MarketsEssentialsViewModel : BaseViewModel() {

    var viewPagerScroll = false
    var parentViewPagerScroll = false
    var topLayoutScroll = false

    private val _tabLayoutScroll = MutableStateFlow(false)
    val tabLayoutScroll = _tabLayoutScroll.asStateFlow()

    fun setTabLayoutScroll(isScroll: Boolean) {
        _tabLayoutScroll.value = isScroll
    }

    fun sensorsMarketsFilterClick(position: Int) {
        val properties = JSONObject()
        // Position 0 is reported as Watchlist; any other position, including a negative one, is
        // reported as Explore.
        properties.put("to_tab", if (position == 0) {
            "Watchlist"
        }else {
            "Explore"
        })
        Analytics.track("Markets_PrimaryTab_Switch",properties)
    }

    fun resetScroll() {
        viewPagerScroll = false
        _tabLayoutScroll.value = false
        topLayoutScroll = false
        parentViewPagerScroll = false
    }
}
