/*
 * Stores recently searched products in SpManager as one comma-separated string of prefixed keys,
 * and turns those keys back into display entries using the share and perpetual market sources. To
 * save, a bean becomes an entry through entryFromBean, and mergeHistory puts its key first,
 * removes duplicates and keeps at most 20 keys. To load, the string is split and each key is
 * resolved, and keys whose product is missing or not showable are dropped. For folding, each chip
 * and the toggle are measured by inflating their layouts off screen, and countRows simulates line
 * wrapping so the collapsed list stays within two rows.
 */
package com.quavalor.vau.trade.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.Keep
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.GroupedSymbolItem
import com.quavalor.vau.business.trade.bean.SymbolItemBean
import com.quavalor.vau.business.trade.bean.SymbolPerpItemBean
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.trade.R
import unnamed.AppContainer
import unnamed.LabelFormatter
import unnamed.PerpetualMarketViewModel
import unnamed.ShareMarketViewModel

object SearchHistoryChipLayoutHelper {

    /**
     * needToggle is true only when the unfolded chips need more than two rows;
     * collapsedVisibleCount is the number of chips shown before the toggle, or every entry when no
     * toggle is needed.
     */
    @Keep
    data class FoldLayout(
        val needToggle: Boolean,
        val collapsedVisibleCount: Int,
    )

    /**
     * An empty string returns at once without touching the providers; otherwise each market source
     * is fetched once and every key is resolved in stored order, with unresolvable keys dropped.
     */
    fun loadEntries(raw: String): List<SearchProductHistoryEntry> {
        if (raw.isEmpty()) {
            return emptyList()
        }
        val shareSource = AppContainer.instance.shareMarketProvider().get()
        val perpSource = AppContainer.instance.perpetualMarketProvider().get()
        return splitSymbols(raw).mapNotNull { resolveEntry(it, shareSource, perpSource) }
    }

    fun loadHistory(): List<SearchProductHistoryEntry> {
        return loadEntries(SpManager.getSearchProductHistoryKey(""))
    }

    fun saveEntry(entry: SearchProductHistoryEntry) {
        // Blank symbols are ignored, so no bare "p:" or "c:" key gets stored.
        if (entry.symbol.isBlank()) return
        SpManager.saveSearchProductHistoryKey(
            mergeHistory(SpManager.getSearchProductHistoryKey(""), entry),
        )
    }

    fun clearHistory() {
        SpManager.saveSearchProductHistoryKey("")
    }

    fun addBeanToHistory(bean: GroupedSymbolItem) {
        // Beans of other types, or whose product fails canShow(), produce null, and nothing is
        // saved.
        entryFromBean(bean)?.let(::saveEntry)
    }

    fun calculateFoldLayout(
        entries: List<SearchProductHistoryEntry>,
        containerWidthPx: Int,
        context: Context,
    ): FoldLayout {
        if (entries.isEmpty()) {
            return FoldLayout(needToggle = false, collapsedVisibleCount = 0)
        }
        // A width of zero or less cannot be wrapped against, so every entry is shown without a
        // toggle.
        if (containerWidthPx <= 0) {
            return FoldLayout(needToggle = false, collapsedVisibleCount = entries.size)
        }

        val chipWidths = measureChipWidths(entries, context)
            ?: return FoldLayout(needToggle = false, collapsedVisibleCount = entries.size)
        val toggleWidth = measureToggleWidth(context)
        // Wrapping all chips without the toggle first decides whether folding is needed at all.
        val (fullRows, _) = countRows(chipWidths, containerWidthPx, toggleWidth, chipWidths.size, includeToggle = false)
        if (fullRows <= 2) {
            return FoldLayout(
                needToggle = false,
                collapsedVisibleCount = entries.size,
            )
        }

        // Searches downward from the full count for the largest count that fits with the toggle
        // appended; if none fits, visibleCount stays 0 and only the toggle is shown. Example with
        // chips of width 100, a container of 250 and a toggle of 60: five chips wrap into 3 rows,
        // so folding applies; counts 5 and 4 still need 3 rows, and count 3 gives
        // [100,100][100,60], which is 2 rows with 2 items on the last row, so 3 chips are shown.
        var visibleCount = 0
        for (count in entries.size downTo 1) {
            if (canFitCount(chipWidths, containerWidthPx, toggleWidth, count)) {
                visibleCount = count
                break
            }
        }
        return FoldLayout(needToggle = true, collapsedVisibleCount = visibleCount)
    }

    /**
     * Each chip is inflated and measured with its LabelFormatter-formatted label, one inflation
     * per entry.
     */
    fun measureChipWidths(entries: List<SearchProductHistoryEntry>, context: Context): IntArray? {
        if (entries.isEmpty()) return null
        return IntArray(entries.size) { index ->
            val label = LabelFormatter.format(entries[index].displayLabel)
            measureViewWidth(context, R.layout.trade_item_search_history_chip) {
                bindChipLabel(label, it)
            }
        }
    }

    fun measureToggleWidth(context: Context): Int {
        return measureViewWidth(context, R.layout.trade_item_search_history_toggle) {
            bindToggleView(it)
        }
    }

    fun bindChipLabel(labelText: String, itemView: View) {
        itemView.findViewById<TextView>(R.id.tvChipLabel).text = labelText
    }

    /** 切换项测量时无需绑定内容。 */
    fun bindToggleView(itemView: View) {
    }

    /**
     * Inflating with a throwaway FrameLayout parent and attach set to false gives the view its XML
     * layout params, including margins, without adding it anywhere. Width is measured UNSPECIFIED
     * to get the natural width, and height is fixed to dimen_36. The start and end margins are
     * added so the result is the space the item takes in a row; params that are not
     * MarginLayoutParams count as zero margin.
     */
    fun measureViewWidth(
        context: Context,
        layoutId: Int,
        bind: (View) -> Unit,
    ): Int {
        val inflater = LayoutInflater.from(context)
        val parent = FrameLayout(context)
        val view = inflater.inflate(layoutId, parent, false)
        bind(view)

        val height = context.resources.getDimensionPixelSize(R.dimen.dimen_36)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        view.measure(widthSpec, heightSpec)
        val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
        val horizontalMargin = (lp?.marginStart ?: 0) + (lp?.marginEnd ?: 0)
        return view.measuredWidth + horizontalMargin
    }

    fun canFitCount(
        chipWidths: IntArray,
        containerWidth: Int,
        toggleWidth: Int,
        visibleCount: Int,
    ): Boolean {
        // A count of zero or less never fits. Otherwise the count needs at most two rows, and the
        // last row must hold more than one item so the toggle never sits alone on its row.
        if (visibleCount <= 0) return false
        val (rows, lastRowChipCount) = countRows(
            chipWidths,
            containerWidth,
            toggleWidth,
            visibleCount,
            includeToggle = true,
        )
        return rows <= 2 && lastRowChipCount > 1
    }

    /**
     * 模拟自动换行计算行数；[includeToggle] 时在末尾追加展开/收起项。
     * @return Pair(rows, lastRowChipCount) lastRowChipCount 含切换项（若有）
     */
    fun countRows(
        chipWidths: IntArray,
        containerWidth: Int,
        toggleWidth: Int,
        visibleCount: Int,
        includeToggle: Boolean,
    ): Pair<Int, Int> {
        // Wraps greedily. The first visibleCount widths are chips, and the item after them is the
        // toggle when includeToggle is set.
        val itemCount = visibleCount + if (includeToggle) 1 else 0
        if (itemCount <= 0) return 0 to 0

        var rows = 0
        var lineWidth = 0
        var lineChips = 0
        for (i in 0 until itemCount) {
            val width = if (i < visibleCount) chipWidths[i] else toggleWidth
            // An item moves to a new row only when adding it would overflow a row that already has
            // content, so an item wider than the container still takes a row of its own.
            if (lineWidth > 0 && lineWidth + width > containerWidth) {
                rows++
                lineWidth = 0
                lineChips = 0
            }
            lineWidth += width
            lineChips++
        }
        // The last row is counted here because rows only grows when a wrap happens.
        if (lineChips > 0) {
            rows++
        }
        return rows to lineChips
    }

    fun resolveEntry(
        item: String,
        shareSource: ShareMarketViewModel,
        perpSource: PerpetualMarketViewModel,
    ): SearchProductHistoryEntry? {
        // Keys starting with "p:" look only in the perpetual source, and "c:" keys look only in
        // the share source. Unprefixed keys try the share source first, and they fall through to
        // the perpetual source when the quote is missing or makeShareEntry returns null.
        when {
            item.startsWith("p:") -> {
                val symbol = item.removePrefix("p:")
                return perpSource.fetchProduct(symbol)?.let(::makePerpEntry)
            }

            item.startsWith("c:") -> {
                val symbol = item.removePrefix("c:")
                return shareSource.getQuote(symbol)?.let(::makeShareEntry)
            }

            else -> {
                shareSource.getQuote(item)?.let { product ->
                    makeShareEntry(product)?.let { return it }
                }
                return perpSource.fetchProduct(item)?.let(::makePerpEntry)
            }
        }
    }

    fun buildHistoryKey(entry: SearchProductHistoryEntry): String {
        // Any host type other than "PERP" gets the "c:" prefix.
        val prefix = if (entry.productHostType == "PERP") "p:" else "c:"
        return "$prefix${entry.symbol}"
    }

    /**
     * Beans whose product fails canShow() return null. Perpetual entries use the product symbol as
     * their label, and share entries use baseSymbol, falling back to the bean symbol when it is
     * blank.
     */
    fun entryFromBean(bean: GroupedSymbolItem): SearchProductHistoryEntry? {
        return when (bean) {
            is SymbolPerpItemBean -> {
                if (!bean.product.canShow()) return null
                SearchProductHistoryEntry(
                    symbol = bean.symbol,
                    displayLabel = bean.product.symbol,
                    productHostType = "PERP",
                )
            }

            is SymbolItemBean -> {
                if (!bean.product.canShow()) return null
                SearchProductHistoryEntry(
                    symbol = bean.symbol,
                    displayLabel = bean.product.baseSymbol.ifBlank { bean.symbol },
                    productHostType = "CFDS",
                )
            }

            else -> null
        }
    }

    fun makeShareEntry(product: ShareProductData): SearchProductHistoryEntry? {
        if (!product.canShow()) return null
        return SearchProductHistoryEntry(
            symbol = product.symbol,
            displayLabel = product.baseSymbol.ifBlank { product.symbol },
            productHostType = "CFDS",
        )
    }

    fun makePerpEntry(product: PerpetualProductData): SearchProductHistoryEntry? {
        if (!product.canShow()) return null
        return SearchProductHistoryEntry(
            symbol = product.symbol,
            displayLabel = product.symbol,
            productHostType = "PERP",
        )
    }

    /**
     * Example: raw "c:EURUSD,BTC," plus a share entry with symbol BTC gives key "c:BTC". The
     * filter drops the unprefixed "BTC", and the result is "c:BTC,c:EURUSD,".
     */
    fun mergeHistory(
        rawHistory: String,
        entry: SearchProductHistoryEntry,
    ): String {
        val key = buildHistoryKey(entry)
        val existing = splitSymbols(rawHistory).filterNot { isDuplicateSymbol(it, entry, key) }
        return joinSymbols((listOf(key) + existing).take(20))
    }

    fun isDuplicateSymbol(
        item: String,
        entry: SearchProductHistoryEntry,
        entryKey: String,
    ): Boolean {
        // An exact key match is a duplicate. An unprefixed item is a duplicate only of a non-PERP
        // entry with the same symbol, and no unprefixed item ever matches a PERP entry.
        if (item == entryKey) return true
        return !item.contains(":") &&
            entry.productHostType != "PERP" &&
            item == entry.symbol
    }

    fun splitSymbols(raw: String): List<String> {
        // Without a comma, the whole non-empty string is one key. Otherwise empty pieces are
        // dropped, including the one after the trailing comma that joinSymbols writes.
        if (!raw.contains(",")) {
            return if (raw.isNotEmpty()) listOf(raw) else emptyList()
        }
        return raw.split(",").filter { it.isNotEmpty() }
    }

    fun joinSymbols(symbols: List<String>): String {
        // Every key is followed by a comma, including the last, and an empty list is stored as "".
        if (symbols.isEmpty()) return ""
        return "${symbols.joinToString(",")},"
    }
}
