/*
 * Turns market-screen state (tab indices, sort options, quote modes, products) into fixed string
 * labels and sends them as analytics events. Each track method builds a fresh JSONObject, fills it
 * through the label helpers in this object, and passes it to SensorsTracker.trackWithProperties
 * under one event name; trackHomepageRankingClick also writes a log line. The symbol-list getters
 * read from AppStore repositories and this object keeps no state of its own, so its methods can be
 * called in any order.
 */
package unnamed

import com.quavalor.vau.business.trade.TradeSymbolInfo
import org.json.JSONObject
import unnamed.LogReporter2 as VauLoggerUtil

object MarketsAnalytics {
    /**
     * Both this and getTradeSymbolsLite read the same trade-repository symbol data and differ only
     * in the converter applied; getTradeSymbols reads the watchlist instead.
     */
    public fun getSymbolList(): List<TradeSymbolInfo> {
        val orderMap = AppStore.tradeRepository().symbolData()
        return toSymbolList(orderMap)
    }

    public fun getTradeSymbols(): List<TradeSymbolInfo> {
        return AppStore.marketRepository().watchlist().allSymbols()
    }

    public fun getTradeSymbolsLite(): List<TradeSymbolInfo> {
        val orderMap = AppStore.tradeRepository().symbolData()
        return toSymbolListLite(orderMap)
    }

    /**
     * Null, blank, and any casing of "all" collapse to the lowercase "all"; other values come back
     * trimmed, e.g. "  ALL " gives "all" and " gold " gives "gold".
     */
    public fun normalizeFilter(filter: String?): String {
        val trimmed = filter?.trim() ?: ""
        if (trimmed.length == 0 || trimmed.equals("all", ignoreCase = true)) {
            return "all"
        }
        return trimmed
    }

    /**
     * Only perpetual products get the suffix, and it is added at most once: a perpetual "BTC"
     * gives "BTCperp", a perpetual "BTCperp" stays as is, and a non-perpetual " BTC " gives "BTC".
     * The suffix check is case-sensitive.
     */
    public fun toSymbolName(product: SortableProduct): String {
        val symbol = product.symbol.trim()
        // Perpetual symbols are reported with a trailing "perp"
        if (product.productType != ProductType2.Perpetual || symbol.endsWith("perp")) {
            return symbol
        }
        return StringBuilder().append(symbol).append("perp").toString()
    }

    /**
     * A match on both symbol and product type wins, even when that entry is not pinned; only when
     * no entry matches both does the lookup fall back to matching the symbol alone. A null or
     * empty list, or an empty symbol, returns false. The symbol is compared untrimmed.
     */
    public fun isSymbolPinned(product: SortableProduct, list: List<TradeSymbolInfo>?): Boolean {
        if (list == null || list.isEmpty()) {
            return false
        }
        val symbol = product.symbol
        if (symbol.length == 0) {
            return false
        }
        val iterator = list.iterator()
        var matched: TradeSymbolInfo? = null
        while (iterator.hasNext()) {
            val event = iterator.next()
            if (event.symbol == symbol && event.tradeType == product.productType) {
                matched = event
                break
            }
        }
        if (matched != null) {
            return matched.isPinned
        }
        return isPinnedBySymbol(symbol, list)
    }

    /**
     * Only the first entry with this symbol decides the result; later entries with the same symbol
     * are ignored.
     */
    public fun isPinnedBySymbol(symbol: String, list: List<TradeSymbolInfo>?): Boolean {
        if (symbol.length == 0 || list == null || list.isEmpty()) {
            return false
        }
        val iterator = list.iterator()
        var matched: TradeSymbolInfo? = null
        while (iterator.hasNext()) {
            val event = iterator.next()
            if (event.symbol == symbol) {
                matched = event
                break
            }
        }
        return matched != null && matched.isPinned
    }

    /**
     * Index 2 and any unlisted index, including negatives, fall through to "cfds".
     */
    public fun toTabKey(tab: Int): String {
        return when (tab) {
            0 -> "hot"
            1 -> "new"
            3 -> "perpetual"
            else -> "cfds"
        }
    }

    /**
     * Index 2 and every higher or negative index map to "Explore".
     */
    public fun toMarketsTabLabel(tab: Int): String {
        return when (tab) {
            0 -> "Watchlist"
            1 -> "Lists"
            else -> "Explore"
        }
    }

    /**
     * Type and direction are reported separately here, e.g. NameZToA gives "az" here and "desc"
     * from toSortDirection; any other option gives "default" and "none".
     */
    public fun toSortType(sort: SortOption): String {
        return when {
            sort == SortOption.RiseFallRateDesc || sort == SortOption.RiseFallRateAsc -> "change"
            sort == SortOption.NameAToZ || sort == SortOption.NameZToA -> "az"
            else -> "default"
        }
    }

    public fun toSortDirection(sort: SortOption): String {
        return when {
            sort == SortOption.RiseFallRateDesc || sort == SortOption.NameZToA -> "desc"
            sort == SortOption.RiseFallRateAsc || sort == SortOption.NameAToZ -> "asc"
            else -> "none"
        }
    }

    public fun noneTarget(): String = "none"

    public fun noneSelection(): String = "none"

    /**
     * Only the exact uppercase "ALL" is renamed; null and other values pass through, and
     * org.json's put removes the key when given null.
     */
    public fun toDisplayGroup(group: String?): String? {
        return if (group == "ALL") "All" else group
    }

    /**
     * Joins type and direction into one label for the list click event, e.g. RiseFallRateAsc gives
     * "change_asc".
     */
    public fun toSortTypeLabel(sort: SortOption): String {
        return when {
            sort == SortOption.RiseFallRateDesc -> "change_desc"
            sort == SortOption.RiseFallRateAsc -> "change_asc"
            sort == SortOption.NameAToZ -> "az_asc"
            sort == SortOption.NameZToA -> "az_desc"
            else -> "default"
        }
    }

    public fun toQuoteModeLabel(mode: PositionMode): String {
        return if (mode == PositionMode.BuySellMode) "buysell" else "classic"
    }

    /**
     * Null and unknown tab strings map to "cfds"; "perp" is widened to "perpetual".
     */
    public fun toProductTab(tab: String?): String {
        return when (tab) {
            "watchlist" -> "watchlist"
            "perp" -> "perpetual"
            else -> "cfds"
        }
    }

    /**
     * Converts a zero-based list index to a one-based rank, e.g. 0 gives 1.
     */
    public fun toDisplayRank(index: Int): Int {
        return index + 1
    }

    public fun trackSearchButtonClick(currentPage: String) {
        val payload = JSONObject()
        payload.put("current_page_name", currentPage)
        SensorsTracker.trackWithProperties("SearchBtn_Click", payload)
    }

    public fun trackPrimaryTabView(tab: Int) {
        val payload = JSONObject()
        payload.put("to_tab", toMarketsTabLabel(tab))
        SensorsTracker.trackWithProperties("Markets_PrimaryTab_View", payload)
    }

    public fun trackCategoryClick(category: String) {
        val payload = JSONObject()
        payload.put("category", category)
        SensorsTracker.trackWithProperties("Lists_Category_Click", payload)
    }

    /**
     * The rank is sent as a string, and sort and quote mode come from the stored settings for
     * ListType.MARKETS rather than from arguments, so they reflect whatever is saved at click
     * time.
     */
    public fun trackListSymbolClick(tab: Int, category: String, product: SortableProduct, rank: Int, isPinned: String) {
        val payload = JSONObject()
        payload.put("tab", toTabKey(tab))
        payload.put("category", category)
        payload.put("symbol_name", toSymbolName(product))
        payload.put("symbol_rank", rank.toString())
        payload.put("is_pinned", isPinned)
        val listType = ListType.MARKETS
        payload.put("sort_type", toSortTypeLabel(ListTypeSettings.sortOptionOf(listType)))
        payload.put("quote_mode", toQuoteModeLabel(ListTypeSettings.quoteModeOf(listType)))
        SensorsTracker.trackWithProperties("Lists_Symbol_Click", payload)
    }

    public fun trackListTabClick(tab: Int) {
        val payload = JSONObject()
        payload.put("tab", toTabKey(tab))
        SensorsTracker.trackWithProperties("Lists_Tab_Click", payload)
    }

    public fun trackWatchlistSymbolClick(moduleName: String, symbolName: String, productGroup: String, isPinned: String) {
        val payload = JSONObject()
        payload.put("module_name", moduleName)
        payload.put("symbol_name", symbolName)
        payload.put("product_group", toDisplayGroup(productGroup))
        payload.put("is_pinned", isPinned)
        SensorsTracker.trackWithProperties("Markets_WatchlistManage_Symbol_Click", payload)
    }

    /**
     * Unlike the list click event, mkt_rank goes out as a number, and is_pinned is left out
     * entirely when null. The log line is the map's toString, e.g. "{event=Homepage_Ranking_Click,
     * click_item_id=XAUUSD}".
     */
    public fun trackHomepageRankingClick(moduleName: String, symbolName: String, mktRank: Int, productGroup: String, isPinned: Boolean?) {
        val payload = JSONObject()
        payload.put("module_name", moduleName)
        payload.put("symbol_name", symbolName)
        payload.put("mkt_rank", mktRank)
        payload.put("product_group", productGroup)
        if (isPinned != null) {
            payload.put("is_pinned", isPinned)
        }
        SensorsTracker.trackWithProperties("Homepage_Ranking_Click", payload)
        val logParams = mapOf(
            Pair("event", "Homepage_Ranking_Click"),
            Pair("click_item_id", symbolName)
        )
        VauLoggerUtil.logInfo(logParams.toString(), "Homepage")
    }

    /**
     * For NameAToZ this sends sort_type "az" and sort_direction "asc".
     */
    public fun trackSorterClick(page: String, tab: String, sort: SortOption) {
        val payload = JSONObject()
        payload.put("page", page)
        payload.put("tab", tab)
        payload.put("sort_type", toSortType(sort))
        payload.put("sort_direction", toSortDirection(sort))
        SensorsTracker.trackWithProperties("Common_Sorter_Click", payload)
    }

    public fun trackQuoteModeSwitch(page: String, tab: String, mode: PositionMode) {
        val payload = JSONObject()
        payload.put("page", page)
        payload.put("tab", tab)
        payload.put("mode", toQuoteModeLabel(mode))
        SensorsTracker.trackWithProperties("Common_QuoteMode_Switch", payload)
    }
}
