package com.quavalor.vau.trade.fragment.watchlist

import com.quavalor.vau.trade.viewmodel.TradeWatchListViewModel
import unnamed.WatchListPage

/**
 * Watchlist update handler
 * Handles watchlist data update events
 *
 * @property fragment Watchlist container fragment instance
 */
class WatchListUpdateHandler(
    private val fragment: WatchlistContainerFragment
) {
    /**
     * Handle watchlist update
     * Appends new items to list if conditions are met
     *
     * Filter conditions:
     * - State must be Ready or Refreshing
     * - Must not be loading page
     * - Current tab must not be PerpOnly
     * - Must have data
     */
    fun handleUpdate(page: WatchListPage) {
        val alive = fragment.tradeViewModel().watchListInfo.value
        // A null info value leaves state null, which fails both type checks, so nothing is
        // appended.
        val state = alive?.state()
        val canAppend = (state is TradeWatchListViewModel.InfoState.Ready ||
            state is TradeWatchListViewModel.InfoState.Refreshing) &&
            !fragment.isLoadingPage() &&
            fragment.currentTab() != WatchlistContainerFragment.Tab.PERP_ONLY &&
            page.items().isNotEmpty()
        // Empty pages, pages arriving on the PERP_ONLY tab, and pages arriving during a page load
        // are dropped, not queued.
        if (!canAppend) return
        fragment.appendPage(page)
    }
}
