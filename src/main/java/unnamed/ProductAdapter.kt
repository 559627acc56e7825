/*
 * A multi-type list adapter for product rows whose behaviour depends on the tab. The tab picks the
 * registered row providers, the clickable child views and the row-type rule in RowTypeResolver;
 * only the Market tab also uses the position filter. Selection is stored in two places:
 * ShareProductData rows keep their own isOptionSelected flag, while PerpetualProductData rows are
 * tracked by symbol in selectedSymbols. setData can append an EditFooterItem or AddItem row after
 * the products, and the lookup and selection helpers skip these extra rows.
 */
package unnamed

import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.trade.R

class ProductAdapter(
    filter: PositionMode = PositionMode.ClassicMode,
    private val tab: SourceType = SourceType.Market,
    private val editMode: EditMode = EditMode.None
) : BaseMultiItemAdapter<SortableProduct>(ArrayList<SortableProduct>()) {

    /**
     * Perpetual selection is keyed by symbol and lives outside the rows, so setData does not reset
     * it.
     */
    private val selectedSymbols: MutableSet<String> = HashSet()
    /**
     * Changes only through setFilter, and only on the Market tab.
     */
    private var filter: PositionMode = filter

    init {
        setupItems()
        if (tab == SourceType.Favorite) {
            addChildClickViewIds(R.id.ivFollow)
        }
        // In edit mode the footer's edit, add and view-more controls report clicks.
        if (editMode != EditMode.None) {
            addChildClickViewIds(R.id.llEdit, R.id.llAdd, R.id.llViewMore)
        }
        if (tab == SourceType.Recommend) {
            addChildClickViewIds(R.id.llRecommendAdd, R.id.tvAdd)
        }
    }

    /**
     * 切换指定项的选择状态
     * @param data 交易对数据
     * @return true=已选中，false=未选中
     */
    fun toggleSelection(data: SortableProduct): Boolean {
        // Any other row type is left unchanged and reports false.
        return when (data) {
            is ShareProductData -> {
                data.isOptionSelected = !data.isOptionSelected
                data.isOptionSelected
            }
            is PerpetualProductData -> toggleSymbol(data.symbol)
            else -> false
        }
    }

    /**
     * 判断指定项是否已加入观察列表
     * @param data 交易对数据
     * @return true=已加入观察列表
     */
    fun isInWatchList(data: SortableProduct?): Boolean {
        return when (data) {
            is ShareProductData -> data.isInWatchList
            is PerpetualProductData -> data.isInWatchList
            else -> false
        }
    }

    /**
     * 检查指定项是否被选中
     * @param data 交易对数据
     * @return true=已选中
     */
    fun isSelected(data: SortableProduct): Boolean {
        return when (data) {
            is ShareProductData -> data.isOptionSelected
            is PerpetualProductData -> data.symbol in selectedSymbols
            else -> false
        }
    }

    /**
     * 根据数据类型返回对应的视图类型
     */
    override fun itemType(list: List<SortableProduct>, position: Int): Int {
        // The row type comes from the item itself, so footer rows resolve through the same rule as
        // products.
        return getItemCategory(list[position])
    }

    fun getItemCategory(item: SortableProduct): Int {
        return when (tab) {
            SourceType.Market -> RowTypeResolver.marketItemType(item, filter)
            SourceType.Favorite -> RowTypeResolver.favoriteItemType(item)
            SourceType.Recommend -> RowTypeResolver.recommendItemType(item)
        }
    }

    fun getSelectedShareProducts(): List<ShareProductData> {
        // Covers only share rows; perpetual selections are read through getSelectedSymbols.
        return this.data.asSequence<SortableProduct>().filterIsInstance<ShareProductData>().toList<ShareProductData>().filter { it.isOptionSelected }
    }

    fun getSelectedSymbols(): List<String> = selectedSymbols.toList()

    fun getEditMode(): EditMode = editMode

    /**
     * 配置各 Tab 对应的视图 Provider 注册
     */
    fun setupItems() {
        when (tab) {
            SourceType.Market -> {
                addItemProvider(MarketClassicRowProvider())
                addItemProvider(MarketRowProvider())
                addItemProvider(ClassicMarketRowItem())
                addItemProvider(MarketFooterProvider())
                // Registered only in edit mode, which matches setData adding EditFooterItem only
                // in that case.
                if (editMode != EditMode.None) {
                    addItemProvider(EditFooterProvider())
                }
            }
            SourceType.Recommend -> {
                addItemProvider(MarketsRecommendProvider())
                addItemProvider(RecommendFooterProvider())
                // The provider gets hasSelection as a lambda, so it reads the selection each time
                // it calls it rather than once at setup.
                addItemProvider(VisibilityProvider { hasSelection() })
            }
            SourceType.Favorite -> {
                addItemProvider(MarketsFavoriteRowProvider())
                addItemProvider(FavoriteMarketItem())
            }
        }
    }

    /**
     * 全选：遍历所有适用项并标记为选中
     */
    fun selectAll() {
        // Clearing first drops symbols that are no longer in data; share flags are only set to
        // true and never reset here.
        selectedSymbols.clear()
        for (item in data) {
            when (item) {
                is ShareProductData -> item.isOptionSelected = true
                is PerpetualProductData -> selectedSymbols.add(item.symbol)
            }
        }
    }

    /**
     * 设置过滤条件并刷新列表
     * @param newFilter 仓位模式
     */
    fun setFilter(newFilter: PositionMode) {
        // Other tabs ignore the filter because their row types do not depend on it; an unchanged
        // filter skips the full redraw.
        if (tab == SourceType.Market && filter != newFilter) {
            filter = newFilter
            notifyDataSetChanged()
        }
    }

    /**
     * 设置数据源并追加 footer 项（如存在）
     */
    fun setData(list: List<SortableProduct>?) {
        // A null list is treated as empty, and an empty list never gets a footer.
        var list = list ?: emptyList()
        // For example, the Market tab in edit mode with 3 products gets 4 rows, with
        // EditFooterItem last.
        val showEditFooter = editMode != EditMode.None && tab == SourceType.Market && list.isNotEmpty()
        val showAddItem = tab == SourceType.Recommend && list.isNotEmpty()
        if (showEditFooter) {
            list = list + EditFooterItem
            setNewData(list)
        } else if (showAddItem) {
            list = list + AddItem
            setNewData(list)
        } else {
            setNewData(list)
        }
    }

    /**
     * 判断当前是否有选中项
     */
    fun hasSelection(): Boolean {
        // AddItem is skipped explicitly; any row that is neither share nor perpetual counts as
        // unselected through isSelected.
        return data.any { it !is AddItem && isSelected(it) }
    }

    /**
     * 切换指定交易对标识的选择状态
     * @param symbol 交易对标识
     * @return true=已选中，false=已取消
     */
    fun toggleSymbol(symbol: String): Boolean {
        // For example, toggling "A" twice adds it and returns true, then removes it and returns
        // false.
        if (symbol in selectedSymbols) {
            selectedSymbols.remove(symbol)
            return false
        }
        selectedSymbols.add(symbol)
        return true
    }

    /**
     * 刷新指定交易对的条目
     * @param symbol 交易对标识
     */
    fun refreshItem(symbol: String) {
        // The extra footer rows are excluded before symbols are compared; only the first matching
        // row is redrawn.
        val pos = data.indexOfFirst { it !is EditFooterItem && it !is AddItem && it.symbol == symbol }
        if (pos >= 0) notifyItemChanged(pos)
    }

    /**
     * 刷新 footer 项
     */
    fun refreshFooter() {
        // Gives -1 when there is no AddItem, such as on non-Recommend tabs or with an empty list,
        // and then nothing is redrawn.
        val pos = data.indexOfLast { it is AddItem }
        if (pos >= 0) {
            notifyItemChanged(pos)
            return
        }
    }

    companion object
}
