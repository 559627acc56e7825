/*
 * Keyword search over perpetual and share (CFD) products, run on the Default dispatcher, returning
 * both result lists with tab titles and a load status. A blank keyword returns FIRST_ENTER without
 * any lookup. Otherwise perpetual products, searched only when the feature flag is on, are
 * filtered by canShow and a case-insensitive substring match on the formatted symbol, and share
 * products by their own isMatch. The status is HAS_RESULT or EMPTY by the combined count, and any
 * thrown error yields EMPTY with both lists empty.
 */
package unnamed

import android.content.Context
import com.quavalor.vau.business.trade.bean.SymbolItemBean
import com.quavalor.vau.business.trade.bean.SymbolPerpItemBean
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.language.R
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlinx.coroutines.Dispatchers

/**
 * Searches perpetual and CFD products by keyword.
 */
object SymbolSearcher {
    data class SearchBuckets(
        val perpItems: List<SymbolPerpItemBean>,
        val cfdItems: List<SymbolItemBean>,
        val tabTitles: TabTitles,
        val contentState: SearchLoadStatus
    )

    // ==================== Private ====================

    private fun createTabTitles(context: Context): TabTitles {
        /**
         * Titles are rebuilt from string resources on every search, so they follow the context's
         * current language.
         */
        val appString = context.getString(R.string.all)
        return TabTitles(
            appString,
            context.getString(R.string.old_cfds),
            context.getString(R.string.perpetual)
        )
    }

    /**
     * Expects keywordLower to be lowercased already with Locale.ROOT; only the formatted symbol is
     * lowercased here.
     */
    fun matchesPerpetual(data: PerpetualProductData, keywordLower: String): Boolean {
        val symbolName = LabelFormatter.formatSymbol(data.symbol)
            .lowercase(Locale.ROOT)
        return symbolName.contains(keywordLower)
    }

    /**
     * Trims the id before lookup; an unknown product or a null watch flag both give false.
     */
    fun isPerpetualWatched(symbolId: String): Boolean =
        AppContainer.perpetual().getTradeModule().fetchProduct(symbolId.trim())
            ?.isInWatchList == true

    suspend fun search(context: Context, keyword: String): SearchBuckets =
        withContext(Dispatchers.Default) {
            val trimmed = keyword.trim()
            // A whitespace-only keyword counts as empty after trimming.
            if (trimmed.isEmpty()) {
                return@withContext SearchBuckets(
                    perpItems = emptyList(),
                    cfdItems = emptyList(),
                    tabTitles = createTabTitles(context),
                    contentState = SearchLoadStatus.FIRST_ENTER
                )
            }
            // Any failure in either lookup discards partial results, so both lists come back empty
            // rather than half filled.
            return@withContext try {
                val perpItems = if (FeatureFlags2.isPerpetualSearchEnabled()) {
                    findPerpetualItems(trimmed)
                } else {
                    emptyList()
                }
                val cfdItems = findShareItems(trimmed)
                // For example, 0 perpetual and 3 CFD matches give 3, so the status is HAS_RESULT;
                // only 0 + 0 gives EMPTY.
                val totalCount = perpItems.size + cfdItems.size
                SearchBuckets(
                    perpItems = perpItems,
                    cfdItems = cfdItems,
                    tabTitles = createTabTitles(context),
                    contentState = if (totalCount > 0) SearchLoadStatus.HAS_RESULT else SearchLoadStatus.EMPTY
                )
            } catch (e: Throwable) {
                SearchBuckets(
                    perpItems = emptyList(),
                    cfdItems = emptyList(),
                    tabTitles = createTabTitles(context),
                    contentState = SearchLoadStatus.EMPTY
                )
            }
        }

    /**
     * CFD search over all share products
     */
    private fun findShareItems(keyword: String): List<SymbolItemBean> {
        val allProducts = AppContainerHolder.shareModule().repository().getAllProducts()
        // The trimmed but not lowercased keyword is passed both to isMatch and to each item.
        return allProducts.filter { it.isMatch(keyword) }
            .map { SymbolItemBean(it, it.isInWatchList, keyword) }
    }

    /**
     * Perpetual search over showable products
     */
    private fun findPerpetualItems(keyword: String): List<SymbolPerpItemBean> {
        // Lowercased once for matching, while each item still receives the trimmed original
        // keyword.
        val keywordLower = keyword.lowercase(Locale.ROOT)
        // A sequence runs both filters and the map per element in one pass, without building
        // intermediate lists.
        return AppContainerHolder.perpetualModule().repository().getProducts().asSequence()
            .filter { isPerpetualShowable(it) }
            .filter { matchesQuery(keywordLower, it) }
            .map { toPerpetualItem(keyword, it) }
            .toList()
    }

    private fun isPerpetualShowable(data: PerpetualProductData): Boolean = data.canShow()

    private fun matchesQuery(keywordLower: String, data: PerpetualProductData): Boolean =
        matchesPerpetual(data, keywordLower)

    private fun toPerpetualItem(keyword: String, data: PerpetualProductData): SymbolPerpItemBean =
        SymbolPerpItemBean(data, data.isInWatchList, keyword)
}
