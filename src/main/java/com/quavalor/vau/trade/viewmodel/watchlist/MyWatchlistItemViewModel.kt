/*
 * Sends analytics events for watchlist buttons and item taps, and keeps no state of its own.
 * sensorsWatchlistItemClick chooses the event by fromHomepage. Both branches use the same
 * pinned-symbol list, fetched once per call, to report whether the tapped symbol is pinned.
 */
package com.quavalor.vau.trade.viewmodel.watchlist

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import org.json.JSONObject
import unnamed.MarketsAnalytics
import unnamed.SensorsTracker

class MyWatchlistItemViewModel : BaseViewModel() {

    fun sensorsEditOrAdd(buttonName: String) {
        SensorsTracker.trackWithProperties("Markets_Ranking_Edit_Click", JSONObject().apply {
            put("button_name", buttonName)
        })
    }

    fun sensorsViewMoreClick() {
        SensorsTracker.trackWithProperties("Homepage_Ranking_ViewMore_Click", JSONObject().apply {
            put("module_name", "Watchlist_bottom")
        })
    }

    fun sensorsWatchlistItemClick(
        symbol: String, groupTitle: String, position: Int,
        fromHomepage: Boolean,
    ) {
        // Fetched before branching, so whichever event is sent checks pin state against this one
        // list.
        val pinnedSymbols = MarketsAnalytics.getSymbolList()
        if (fromHomepage) {
            // The homepage event passes the position through nextIndex and reports pin state with
            // isPinnedBySymbol.
            MarketsAnalytics.trackHomepageRankingClick(
                "Watchlist",
                symbol,
                MarketsAnalytics.nextIndex(position),
                groupTitle,
                MarketsAnalytics.isPinnedBySymbol(symbol, pinnedSymbols),
            )
        } else {
            // This event carries no position and reports pin state through isPinnedTextBySymbol
            // instead.
            MarketsAnalytics.trackWatchlistSymbolClick(
                "Watchlist",
                symbol,
                groupTitle,
                MarketsAnalytics.isPinnedTextBySymbol(symbol, pinnedSymbols),
            )
        }
    }
}
