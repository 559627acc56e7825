/*
 * Holds four scroll flags shared by the views using this model. resetScroll sets all of them back
 * to false together.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel

class MarketsMarketViewModel : BaseViewModel() {
    var topLayoutScroll = false
    var tabLayoutScroll = false
    var viewPagerScroll = false
    var parentViewPagerScroll = false

    fun resetScroll() {
        viewPagerScroll = false
        tabLayoutScroll = false
        topLayoutScroll = false
        parentViewPagerScroll = false
    }

}
