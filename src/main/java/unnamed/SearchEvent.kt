/*
 * Defines the closed set of events a search screen can emit. Because the interface is sealed, a
 * when expression over SearchEvent can be checked for exhaustiveness, so adding a subtype makes
 * every such when handle it.
 */
package unnamed

import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.GroupedSymbolItem
import com.quavalor.vau.trade.search.SearchProductHistoryEntry

sealed interface SearchEvent {
    data class QueryChanged(val query: String) : SearchEvent
    data class QuerySubmitted(val query: String) : SearchEvent
    data class HotItemClicked(val product: ShareProductData) : SearchEvent
    data class HistoryItemClicked(val entry: SearchProductHistoryEntry) : SearchEvent
    /**
     * Events without payload are data objects: one instance each, with a readable toString.
     */
    data object ToggleHistoryExpanded : SearchEvent
    data object ClearHistoryConfirmed : SearchEvent
    data object CancelClicked : SearchEvent
    data object RefreshIdleOnMarketData : SearchEvent
    data object RefreshSearchOnMarketData : SearchEvent
    data object RefreshSearchOnWatchlist : SearchEvent
    data object LoadHotProducts : SearchEvent
    /**
     * Carries the clicked item plus its position, a tab key and the originating page name; none of
     * these values are validated here.
     */
    data class ResultItemClicked(
        val item: GroupedSymbolItem,
        val position: Int,
        val tabKey: String,
        val fromPageName: String,
    ) : SearchEvent

    data class ResultFollowClicked(
        val item: GroupedSymbolItem,
        val position: Int,
        val fromPageName: String,
    ) : SearchEvent

    data class ConfirmCfdWatchlist(
        val symbol: String,
        val wasSelected: Boolean,
    ) : SearchEvent
}
