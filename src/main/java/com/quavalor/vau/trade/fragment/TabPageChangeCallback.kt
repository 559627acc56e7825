/*
 * Logs a tab-click event when the ViewPager2 selects the open trades or pending order tab,
 * matching tabs to pages by list index.
 */
package com.quavalor.vau.trade.fragment

import androidx.viewpager2.widget.ViewPager2
import unnamed.TradeEventLogger

class TabPageChangeCallback(
    private val tabs: List<OrderThemeFragment.OrderTab>
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // An out-of-range position gives null with getOrNull, so nothing is logged; the order of
        // tabs must follow the pager's pages.
        when (tabs.getOrNull(position)) {
            OrderThemeFragment.OrderTab.FRAGMENT_OPEN_TRADES -> TradeEventLogger.trackPositionTabClick()
            OrderThemeFragment.OrderTab.FRAGMENT_PENDING_ORDER -> TradeEventLogger.trackPendingTabClick()
            else -> Unit
        }
    }
}
