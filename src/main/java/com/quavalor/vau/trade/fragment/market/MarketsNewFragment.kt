/*
 * Shows the markets product list from an activity-scoped view model whose newListInfo LiveData
 * drives the screen. initView wires the RecyclerView, exposure tracker, refresh layout, empty-view
 * retry and sort bar, then shows the skeleton. onInitDataFinished starts observing, so the first
 * emission decides which state is shown. Each emission replaces the adapter data, re-attaches
 * exposure tracking and resubscribes the CFD and perpetual symbols. onResume and the empty-view
 * retry reload only when the current list is empty, and errorPending records whether a retry asked
 * for it.
 */
package com.quavalor.vau.trade.fragment.market

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.trade.databinding.TradeFragmentMarketsNewBinding
import com.quavalor.vau.trade.viewmodel.MarketsDataInfosViewModel
import unnamed.Analytics
import unnamed.BundleUtils
import unnamed.EmptyViewConfigurator
import unnamed.ExposureTracker
import unnamed.ExposureTrackers
import unnamed.ItemState
import unnamed.ListDisplayModes
import unnamed.ListType
import unnamed.MarketChannelSubscription
import unnamed.MarketLogger
import unnamed.MarketsAnalytics
import unnamed.PageType
import unnamed.PerpetualSymbolRequest
import unnamed.PositionMode
import unnamed.ProductAdapter
import unnamed.ProductType2
import unnamed.ProductValidator
import unnamed.RecommendCallback
import unnamed.RefreshLayoutHelper
import unnamed.RouterLauncher
import unnamed.SortBarHelper
import unnamed.SortableProduct
import unnamed.ToastHelper2
import unnamed.observeEvents
import unnamed.showError
import unnamed.syncDisplayModeNowOrDelay

// 行情页新方案列表页（使用 dataInfos 列表数据源）
class MarketsNewFragment :
    BaseMvvmBindingFragment<TradeFragmentMarketsNewBinding>() {
    /**
     * Last mode applied by refreshDisplayMode. It starts null, so the first call always pushes the
     * mode to the adapter and sort bar.
     */
    private var displayMode: PositionMode? = null
    /**
     * Null until setupRecyclerView runs, which is why every use is a safe call.
     */
    private var productListController: ExposureTracker? = null
    // 列表为空时是否提示错误信息（仅由空视图重试触发时为 true）
    private var errorPending = false
    /**
     * Built on first access through the adapter getter. The filter comes from the same source that
     * refreshDisplayMode later reapplies.
     */
    private val adapterLazy = lazy {
        ProductAdapter(
            filterMode = ListDisplayModes.fromListType(ListType.MARKETS)
        )
    }

    // 使用 dataInfos 的新列表 VM
    private val viewModelLazy: Lazy<MarketsDataInfosViewModel> = activityViewModels()

    companion object {
        // Tags the exposure tracker and both market subscriptions with this page.
        private val PAGE_ID = PageType.MarketsNewFragment
        fun newInstance(): Fragment = MarketsNewFragment()
    }

    private fun setupRecyclerView() {
        getBinding().mRecyclerView.adapter = adapter
        getBinding().mRecyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        getBinding().mRecyclerView.setHasFixedSize(true)
        getBinding().mRecyclerView.itemAnimator = null
        // The position can point past the data, so getItemOrNull may give null. onProductClick
        // then returns without acting.
        adapter.setOnItemClickListener { _, _, position ->
            onProductClick(adapter.getItemOrNull(position) as SortableProduct?, position)
        }
        // Created after the adapter is attached so it can track that adapter. It covers both
        // perpetual and CFD rows, and the item provider maps each position to its category.
        productListController = ExposureTrackers.create(
            listOf(ExposureTrackers.PERP_PRODUCTS, ExposureTrackers.CFD_PRODUCTS),
            viewLifecycleOwner,
            getBinding().mRecyclerView,
            adapter,
            PAGE_ID,
            createItemProvider()
        )
    }

    private fun setupSortBar() {
        SortBarHelper.bind(getBinding().sortBar, viewLifecycleOwner, 1)
        refreshDisplayMode()
    }


    private fun showContent() {
        getBinding().mSkeletonView.hideSkeleton()
        getBinding().mSkeletonView.visibility = View.GONE
        getBinding().mEmptyView.visibility = View.GONE
        getBinding().mRefreshLayout.visibility = View.VISIBLE
    }

    private fun showEmpty() {
        // Ends any pull-to-refresh still running before the refresh layout is hidden.
        getBinding().mRefreshLayout.finishRefresh(); getBinding().mSkeletonView.hideSkeleton()
        getBinding().mSkeletonView.visibility = View.GONE
        getBinding().mRefreshLayout.visibility = View.GONE
        getBinding().mEmptyView.visibility = View.VISIBLE
    }

    private fun showLoading() {
        getBinding().mRefreshLayout.finishRefresh()
        getBinding().mRefreshLayout.visibility = View.GONE
        getBinding().mEmptyView.visibility = View.GONE
        getBinding().mSkeletonView.visibility = View.VISIBLE
        getBinding().mSkeletonView.showSkeleton()
    }

    private fun updateProductList(data: List<SortableProduct>) {
        // The tracker is detached before new data is set and re-attached only for a non-empty
        // list, so an empty list leaves tracking off.
        productListController?.detach()
        adapter.setData(data)
        if (data.isNotEmpty()) productListController?.attach()
        // Subscriptions are still sent for an empty list, with empty symbol lists.
        updateCfdSubscriptions(data)
        updatePerpSubscriptions(data)
    }

    private fun updateCfdSubscriptions(data: List<SortableProduct>) {
        // Keeps CFD and CFD gold rows and removes duplicate symbols, so two rows for one symbol
        // yield one code.
        val symbols = data.filter { it.productType == ProductType2.Cfd || it.productType == ProductType2.CfdGold }
            .distinctBy { it.symbol }.map { it.symbol }
        Analytics.subscribe(viewLifecycleOwner, PAGE_ID, MarketChannelSubscription.fromCodes(symbols))
    }

    private fun updatePerpSubscriptions(data: List<SortableProduct>) {
        val symbols = data.filter { it.productType == ProductType2.Perpetual }
            .distinctBy { it.symbol }.map { it.symbol }
        Analytics.subscribe(viewLifecycleOwner, PAGE_ID, PerpetualSymbolRequest.createRequest(symbols))
    }

    private fun refreshDisplayMode() {
        val newMode = ListDisplayModes.fromListType(ListType.MARKETS)
        // Skips the adapter and sort bar updates when the mode has not changed.
        if (newMode == displayMode) return
        displayMode = newMode
        adapter.setFilter(newMode)
        getBinding().sortBar.setDisplayMode(newMode)
    }

    private fun onProductClick(product: SortableProduct?, index: Int) {
        // Returns silently on a null item, a blank symbol or a validator refusal.
        val p = product ?: return
        val symbol = p.symbol.trim()
        if (symbol.isEmpty()) return
        if (!ProductValidator.canOpen(p, requireContext())) return
        // Only perpetuals map to "PERP". Every other type, including CFD gold, maps to "CFDS".
        val productType = if (p.productType == ProductType2.Perpetual) "PERP" else "CFDS"
        RouterLauncher.postOpenWithBundle("/trade/kline", BundleUtils.emptyBundle().apply {
            putString("param_product_name", symbol); putString("param_product_type", productType)
        })
        MarketLogger.logUserAction("market", p.productType, symbol)
        trackProductClick(p, index)
    }

    private fun trackProductClick(product: SortableProduct, index: Int) {
        MarketsAnalytics.trackListSymbolClick(
            page = 1,
            status = MarketsAnalytics.noneSelection(),
            product = product,
            place = MarketsAnalytics.nextIndex(index),
            leverageType = MarketsAnalytics.noneTarget()
        )
    }

    private fun observeNewListInfo() {
        listViewModel.newListInfo.observe(viewLifecycleOwner) { listInfo -> applyListInfo(listInfo) }
    }

    private fun applyListInfo(listInfo: MarketsDataInfosViewModel.ListInfo?) {
        // A null value puts the screen back into the skeleton state.
        if (listInfo == null) { showLoading(); return }
        val data = listInfo.items
        updateProductList(data)
        if (data.isNotEmpty()) {
            showContent()
        } else {
            showEmpty()
            // The toast appears only when the reload came from the empty-view retry and still
            // returned nothing.
            if (errorPending) ToastHelper2.showError(requireContext(), listInfo.message)
        }
        // Cleared after every non-null emission so a stale retry flag cannot trigger a later
        // toast.
        errorPending = false
    }

    private fun observeAccountType() {
        observeEvents(
            viewLifecycleOwner,
            PositionMode.ClassicMode::class,
            PositionMode.BuySellMode::class
        ) {
            // Either account mode event re-derives the display mode, now or later as
            // syncDisplayModeNowOrDelay decides.
            this@MarketsNewFragment.syncDisplayModeNowOrDelay { refreshDisplayMode() }
        }
    }

    private fun setupEmptyRetry() {
        // Retry passes true so that an empty result shows the error toast.
        EmptyViewConfigurator.setupEmptyView(getBinding().mEmptyView) { refreshList(true) }
    }

    override fun initView() {
        setupRecyclerView()
        RefreshLayoutHelper.setup(getBinding().mRefreshLayout)
        setupEmptyRetry()
        setupSortBar()
        // The skeleton stays visible until the first list emission arrives.
        showLoading()
    }

    override fun onInitDataFinished() {
        // Observation starts only after initial data is done. If the LiveData already holds a
        // value, it is applied immediately.
        observeNewListInfo()
        observeAccountType()
    }

    override fun onDestroyView() {
        // Stops exposure tracking and the skeleton before the view is torn down.
        productListController?.detach()
        getBinding().mSkeletonView.hideSkeleton()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        MarketLogger.updateParams(MarketLogger.buildNewParams())
        // The sort bar is reset and the mode reapplied first, then the list reloads without the
        // error toast.
        SortBarHelper.reset(refresh = true)
        refreshDisplayMode()
        refreshList(isFullReload = false)
    }

    // 刷新新列表
    fun reloadList() { listViewModel.reloadNewList() }

    private val adapter: ProductAdapter get() = adapterLazy.value
    private val listViewModel: MarketsDataInfosViewModel get() = viewModelLazy.value

    private fun createItemProvider() = object : RecommendCallback {
        // Returns null when the position has no item.
        override fun getSymbol(position: Int): String? = (adapter.getItemOrNull(position) as SortableProduct?)?.symbol
        override fun getItemState(position: Int): ItemState? {
            val item = adapter.getItemOrNull(position) as SortableProduct? ?: return null
            // Uses the same perpetual-versus-CFD split as the subscriptions.
            val state = if (item.productType == ProductType2.Perpetual) ExposureTrackers.PERP_PRODUCTS else ExposureTrackers.CFD_PRODUCTS
            return ItemState(state, item.symbol)
        }
    }

    // 刷新列表（仅在当前列表为空时重新加载）
    private fun refreshList(isFullReload: Boolean) {
        // True when there is no value yet or its items are empty. With 20 items loaded, resuming
        // does nothing. With 0 items, it shows the skeleton and reloads.
        if (listViewModel.newListInfo.value?.items.isNullOrEmpty()) {
            errorPending = isFullReload
            showLoading()
            reloadList()
        }
    }
}
