/*
 * Loads perpetual products for the current sort context, sorts them on a background dispatcher and
 * publishes the result through items. The public entry points refresh, onTickerPushed and
 * applySortMode/applySortEvent each launch a coroutine in viewModelScope that runs rebuild or
 * resort, and both end by writing _items under writeMutex. sortContext, sortModeOverride and
 * skipLocalSort are read only when rebuild runs, so they should be set before a refresh is
 * triggered. Only refresh keeps its job and cancels the previous one; the other launches run side
 * by side, and the last write to _items wins.
 */
package com.quavalor.vau.trade.viewmodel.watchlist

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.ModeChangeEvent
import unnamed.PerpetualManager
import unnamed.ProductSorter
import unnamed.ProductSorter.SortContext
import unnamed.SortOption

/**
 * 自选列表数据 ViewModel
 *
 * 唯一职责：按上下文加载产品 → 应用当前排序模式 → 维护 StateFlow。
 * 不管理排序 UI 状态，不管理文本输入，不订阅 WebSocket。
 *
 * 排序策略：
 * - sortModeOverride == null → 使用 ProductSorter 的默认业务逻辑
 * - sortModeOverride != null → 覆盖模式，只按指定维度排序
 */
class PerpWatchListViewModel : BaseViewModel() {

    // ============================================================
    // State
    // ============================================================
    private val _items = MutableStateFlow<List<PerpetualProductData>>(emptyList())
    val items: StateFlow<List<PerpetualProductData>> = _items.asStateFlow()

    /**
     * Starts true so the view shows loading until the first refresh finishes; only refresh changes
     * this flag.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /** 当前排序上下文（Watchlist 或 Markets） */
    var sortContext: SortContext = SortContext.WATCHLIST

    /**
     * null → 使用 ProductSorter 默认业务逻辑；非 null → 覆盖模式，只按该维度排序。
     * 供 rebuild() 内部使用。
     */
    var sortModeOverride: SortOption? = null

    /**
     * 为 true 时 rebuild() 不再重排列表，只刷新列表数据。
     */
    var skipLocalSort: Boolean = false

    // ============================================================
    // 刷新任务与写锁
    // ============================================================
    private var refreshJob: Job? = null
    /**
     * Guards only the assignment to _items, not the background work, so two concurrent rebuilds
     * can still finish in either order.
     */
    private val writeMutex = kotlinx.coroutines.sync.Mutex()

    // ============================================================
    // 排序执行
    // ============================================================

    /**
     * 就地对给定 list 排序。
     * 仅在 rebuild() 的后台线程上调用，参数是新 list 的副本。
     */
    private fun applyRebuildSort(products: MutableList<PerpetualProductData>) {
        // The property is read once into a local so the value cannot change between the null check
        // and the when, and so the smart cast to non-null works on a mutable var.
        val override = sortModeOverride
        if (override == null) {
            // 默认业务逻辑
            ProductSorter.sort(
                products = products,
                sortOption = null,
                sortContext = sortContext,
            )
        } else {
            // 覆盖模式：只按指定维度排序
            when (override) {
                // Both "none" options fall back to ProductSorter.sortDefault instead of sortBy
                // with that option.
                SortOption.None, SortOption.RiseFallRateNone -> ProductSorter.sortDefault(products)
                else -> ProductSorter.sortBy(products, override, sortContext)
            }
        }
    }

    // ============================================================
    // 数据加载
    // ============================================================

    /**
     * 根据上下文加载产品列表。
     *
     * - WATCHLIST: 自选列表
     * - MARKETS_TAB / MARKETS: 市场全量产品，过滤 canShow
     */
    private fun loadProductsFromDataCenter(): List<PerpetualProductData> {
        // Because this when is used as an expression, it must cover every SortContext value, so a
        // new context needs its own branch here.
        return when (sortContext) {
            SortContext.WATCHLIST -> {
                PerpetualManager.get().watchListCache().watchlistProducts(true)
            }

            // 市场页面：加载全量产品并过滤可展示项
            SortContext.MARKETS_TAB, SortContext.MARKETS -> {
                // Market contexts take the market view model's full product list and keep only
                // items whose canShow() is true; the watchlist branch is not filtered here.
                val marketVm = PerpetualManager.get().marketViewModel()
                marketVm.getProducts()
                    .filter { it.canShow() }
            }
        }
    }

    // ============================================================
    // 核心刷新
    // ============================================================

    /**
     * 重新加载产品 → 在后台调度器完成排序 → 持 Mutex 写入 StateFlow。
     */
    private suspend fun rebuild() {
        // Loading and sorting run on Dispatchers.Default. The sorted mutable list is copied into a
        // read-only list before it is published.
        val result = withContext(Dispatchers.Default) {
            val products = loadProductsFromDataCenter().toMutableList()
            // When skipLocalSort is true, the list keeps the order returned by the data source.
            if (!skipLocalSort) {
                applyRebuildSort(products)
            }
            products.toList()
        }
        writeMutex.withLock { _items.value = result }
    }

    /**
     * 重新排序当前数据（不重新加载数据）。
     * 用于排序模式切换。
     */
    private suspend fun resort(newMode: SortOption) {
        val result = withContext(Dispatchers.Default) {
            // Sorts a copy of the list already published, so nothing is reloaded and product
            // changes since the last rebuild are not picked up; sortModeOverride and skipLocalSort
            // are ignored here.
            val products = _items.value.toMutableList()
            ProductSorter.sortBy(products, newMode, sortContext)
            products.toList()
        }
        writeMutex.withLock { _items.value = result }
    }

    // ============================================================
    // 同步入口（无需持有协程引用）
    // ============================================================

    /**
     * 应用 ModeChangeEvent 中的排序模式。
     */
    fun applySortEvent(event : ModeChangeEvent) {
        applySortMode(event.mode)
    }

    /**
     * 在 viewModelScope 内异步应用排序，不取消旧 job；
     * 后续的 rebuild()/resort() 会覆盖 _items。
     */
    fun applySortMode(mode: SortOption) {
        viewModelScope.launch {
            when (mode) {
                // The "none" modes reload through rebuild, which sorts by sortModeOverride or the
                // default logic rather than by the mode passed in. For example, None with a null
                // override reaches ProductSorter.sort with sortOption null.
                SortOption.None, SortOption.RiseFallRateNone -> rebuild()
                else -> resort(mode)
            }
        }
    }

    /**
     * 价格推送触发后，重新加载并刷新列表。
     */
    fun onTickerPushed() {
        // Each push starts an independent rebuild that is not tracked by refreshJob, so refresh()
        // does not cancel it and it never touches isLoading.
        viewModelScope.launch {
            rebuild()
        }
    }

    fun refresh() {
        // Cancelling the earlier refresh keeps only the latest one in flight. isLoading is set to
        // true synchronously, so the view sees loading at once.
        refreshJob?.cancel()
        _isLoading.value = true
        refreshJob = viewModelScope.launch {
            rebuild()
            // Reached only when rebuild completes; a refresh cancelled before this point leaves
            // the flag as the newer refresh set it.
            _isLoading.value = false
        }
    }
}
