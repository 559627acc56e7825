/*
 * Turns search items and stored history entries into k-line navigation targets, keeping perpetual
 * contracts apart from CFD and other products. Every lookup reads the current product data from
 * ProductDataSyncService at call time. Resolving a search item saves it to history only when a
 * target is found, while resolving a history entry saves nothing.
 */
package unnamed

import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.GroupedSymbolItem
import com.quavalor.vau.business.trade.bean.SymbolItemBean
import com.quavalor.vau.business.trade.bean.SymbolPerpItemBean
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.trade.search.SearchHistoryChipLayoutHelper
import com.quavalor.vau.trade.search.SearchProductHistoryEntry
import com.quavalor.vau.trade.viewmodel.SearchProductViewModel
import java.util.Locale

/**
 * 商品符号搜索结果解析器。
 * 将 SymbolItemBean / SymbolPerpItemBean 统一解析为 SearchTarget，
 * 同时负责搜索历史记录。
 */
object ProductSymbolResolver {

    /**
     * 统一跳转目标。
     * 只表达业务语义。
     */
    sealed class SearchTarget {
        /** CFD / 其他品种 → K 线 */
        data class CfdKline(val symbol: String) : SearchTarget()

        /** 永续合约 → 永续 K 线 */
        data class PerpKline(val symbol: String) : SearchTarget()
    }

    /**
     * 解析搜索条目 → SearchTarget（解析成功时记录搜索历史）。
     */
    fun resolveAndRecord(item: GroupedSymbolItem, query: String): SearchTarget? {
        // Types other than the two bean classes resolve to null, so they are never recorded.
        val target = when (item) {
            is SymbolPerpItemBean -> resolvePerp(item)
            is SymbolItemBean -> findBySymbolItem(item, query)
            else -> null
        }
        if (target != null) {
            SearchHistoryChipLayoutHelper.addBeanToHistory(item)
        }
        return target
    }

    fun resolvePerp(item: SymbolPerpItemBean): SearchTarget? {
        return findPerpBySymbol(item.symbol)
    }

    fun findBySymbolItem(item: SymbolItemBean, query: String): SearchTarget? {
        // An item whose own product cannot be shown is rejected before any lookup.
        if (!item.product.canShow()) return null

        // 1. 精确匹配
        findCfdBySymbol(item.symbol)?.let { return it }

        // 2. 模糊匹配：按 symbol 长度升序
        val allProducts = ProductDataSyncService.get().shareProductService.allProductDataList
        if (allProducts.isEmpty()) return null

        val filtered = mutableListOf<ShareProductData>()
        // Uses the product's symbol, falling back to the item symbol when that is blank.
        val targetSymbol = item.product.symbol.ifBlank { item.symbol }
        for (p in allProducts) {
            // Fuzzy matching is case-insensitive and keeps only full-access products. For example,
            // target "gold" matches both "XAUGOLD" and "GOLD.s".
            if (p.isFullAccess() && p.symbol.lowercase(Locale.ROOT)
                    .contains(targetSymbol.lowercase(Locale.ROOT))
            ) {
                filtered.add(p)
            }
        }
        if (filtered.isEmpty()) return null
        // The shortest symbol wins, so the example above picks "GOLD.s" (6 characters over 7). The
        // sort is stable, so on equal lengths the earlier product in the list wins.
        if (filtered.size > 1) {
            filtered.sortWith(
                Comparator { o1, o2 ->
                    compareValues(o1.symbol.length, o2.symbol.length)
                }
            )
        }
        return SearchTarget.CfdKline(filtered.first().symbol)
    }

    fun findCfdBySymbol(symbol: String): SearchTarget? {
        val products = ProductDataSyncService.get().shareProductService.allProductDataList
        if (products.isEmpty()) return null
        for (p in products) {
            // Returns the first showable product matching case-insensitively, using the product's
            // own spelling. For example, "eurusd" yields CfdKline("EURUSD").
            if (p.symbol.equals(symbol, ignoreCase = true) && p.canShow()) {
                return SearchTarget.CfdKline(p.symbol)
            }
        }
        return null
    }

    fun findPerpBySymbol(symbol: String): SearchTarget? {
        val perpetual = ProductDataSyncService.getPerpetual().perpProductDataService
        // An unknown symbol and a hidden product both yield null.
        val data: PerpetualProductData = perpetual.getProductBySymbol(symbol) ?: return null
        return if (data.canShow()) SearchTarget.PerpKline(data.symbol) else null
    }

    /**
     * 记录搜索历史。
     */
    fun recordSearch(vm: SearchProductViewModel, query: String) {
        vm.addSearchRecord(UserSession.getUserId(), query, query)
    }

    /**
     * 添加符号历史记录。
     */
    fun addSymbolHistory(symbol: String) {
        if (symbol.isBlank()) return
        val localData = ProductDataSyncService.get().shareProductService.getProductBySymbol(symbol)
        var baseSymbol: String? = localData?.baseSymbol
        // Falls back to the raw symbol when the product is unknown or has no base symbol, so the
        // later non-null assertion holds.
        if (localData == null || baseSymbol.isNullOrBlank()) {
            baseSymbol = symbol
        }
        SearchHistoryChipLayoutHelper.saveEntry(
            SearchProductHistoryEntry(symbol, baseSymbol!!, "CFDS")
        )
    }

    /**
     * 解析历史记录条目 → SearchTarget（不记录历史）。
     */
    fun resolveHistoryEntry(entry: SearchProductHistoryEntry): SearchTarget? {
        // Only the exact "PERP" host type uses the perpetual lookup. Entries saved by
        // addSymbolHistory ("CFDS") and any other value resolve as CFD.
        return if (entry.productHostType == "PERP") {
            findPerpBySymbol(entry.symbol)
        } else {
            findCfdBySymbol(entry.symbol)
        }
    }
}
