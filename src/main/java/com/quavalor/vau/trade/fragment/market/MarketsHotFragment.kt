/*
 * Shows a list of hot market products taken from the activity-scoped view model's hotListInfo,
 * switching between skeleton loading, content and empty views. initView wires the recycler,
 * refresh styling, empty-view retry and sort bar, and starts in loading; onInitDataFinished then
 * starts observing the list and the two position-mode events. Each delivered list replaces the
 * adapter data, reattaches exposure tracking only when items exist, and passes de-duplicated CFD
 * and perpetual symbols to Analytics.subscribe. onResume reloads only while no products are held,
 * and a tap opens the kline route and then logs and reports the click.
 */
package com.quavalor.vau.trade.fragment.market

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.trade.databinding.TradeFragmentMarketsHotBinding
import com.quavalor.vau.trade.viewmodel.MarketsDataInfosViewModel
import unnamed.BundleUtils
import unnamed.ChannelSubscription
import unnamed.DisplayModeSync
import unnamed.ErrorToastPresenter
import unnamed.EmptyViewConfigurator
import unnamed.ExposureTracker
import unnamed.ExposureTrackers
import unnamed.ItemState
import unnamed.Analytics
import unnamed.ListType
import unnamed.MarketChannelSubscription
import unnamed.MarketLogger
import unnamed.MarketsAnalytics
import unnamed.PageType
import unnamed.PositionMode
import unnamed.PositionModeFactory
import unnamed.ProductAdapter
import unnamed.ProductType
import unnamed.RecommendCallback
import unnamed.RefreshLayoutStyler
import unnamed.RouterLauncher
import unnamed.SortBarHelper
import unnamed.SortableProduct
import unnamed.SymbolAvailability
import unnamed.ToastHelper
import unnamed.observeEvents

class MarketsHotFragment : BaseMvvmBindingFragment<TradeFragmentMarketsHotBinding>() {

    /**
     * Built on first access, which happens in setupRecyclerView, with the same MARKETS position
     * mode that applySortMode later compares against.
     */
    private val adapter by lazy { createDefaultAdapter() }

    /**
     * Null until setupRecyclerView runs, so every use goes through a safe call.
     */
    private var exposureHelper: ExposureTracker? = null



    private val viewModel: MarketsDataInfosViewModel by activityViewModels()

    /**
     * Null at first, so the first applySortMode call always applies the mode to the adapter and
     * sort bar.
     */
    private var sortMode: PositionMode? = null

    /**
     * One-shot flag set by loadHotListIfEmpty and cleared by handleHotListInfo after every
     * non-null result.
     */
    private var pendingErrorToast = false

    private fun setupRecyclerView() {
        binding.mRecyclerView.adapter = adapter
        binding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        binding.mRecyclerView.setHasFixedSize(true)
        binding.mRecyclerView.itemAnimator = null
        adapter.setOnItemClickListener { _, _, position ->
            openProductKline(adapter.getItem(position), position)
        }
        // Tracks both product categories; createSymbolProvider maps each adapter position to its
        // symbol and category.
        exposureHelper = ExposureTrackers.create(
            listOf(
                ExposureTrackers.PERP_PRODUCTS,
                ExposureTrackers.CFD_PRODUCTS
            ),
            viewLifecycleOwner,
            binding.mRecyclerView,
            adapter,
            sourceType,
            createSymbolProvider()
        )
    }

    private fun initSortBar() {
        SortBarHelper.bind(binding.sortBar, viewLifecycleOwner, 0)
        applySortMode()
    }

    override fun onInitDataFinished() {
        observeHotList()
        observeAccountChanges()
    }

    override fun initView() {
        setupRecyclerView()
        RefreshLayoutStyler.style(binding.mRefreshLayout)
        setupEmptyRetry()
        initSortBar()
        showLoading()
    }

    // ─── 数据流 ───────────────────────────────────────────────────────────────

    private fun observeHotList() {
        viewModel.hotListInfo.observe(viewLifecycleOwner) { info -> handleHotListInfo(info) }
    }

    /**
     * A null value means no result yet and keeps the skeleton shown. For example, an empty product
     * list that follows an empty-view retry shows the empty view plus a toast with info.message,
     * while the same empty list after onResume shows no toast.
     */
    fun handleHotListInfo(info: MarketsDataInfosViewModel.HotListInfo?) {
        if (info == null) {
            showLoading()
            return
        }
        val products = info.products
        updateProductList(products)
        if (products.isNotEmpty()) {
            showContent()
        } else {
            showEmpty()
            if (pendingErrorToast) {
                ErrorToastPresenter.show(ToastHelper, requireContext(), info.message)
            }
        }
        // Cleared on content too, so a flag left from an earlier retry cannot raise a toast on a
        // later empty result.
        pendingErrorToast = false
    }

    private fun loadHotListIfEmpty(showErrorToast: Boolean) {
        val products = viewModel.hotListInfo.value?.products
        // A list that already holds products returns here, so neither the skeleton nor a reload is
        // triggered.
        if (!products.isNullOrEmpty()) return
        pendingErrorToast = showErrorToast
        showLoading()
        reloadHotList()
    }

    fun updateProductList(list: List<SortableProduct>) {
        // Tracking is detached around the data swap; an empty list leaves it detached until a list
        // with items arrives.
        exposureHelper?.detach()
        adapter.setData(list)
        if (list.isNotEmpty()) exposureHelper?.attach()
        updateCfdSubscriptions(list)
        updatePerpSubscriptions(list)
    }

    fun updateCfdSubscriptions(list: List<SortableProduct>) {
        // CfdGold counts as CFD here; types that are neither CFD nor Perpetual fall into neither
        // subscription list.
        val cfdItems = list.filter { it.productType == ProductType.Cfd || it.productType == ProductType.CfdGold }

        // One subscription per symbol, e.g. two CFD rows sharing a symbol give a single entry.
        val symbols = cfdItems.distinctBy { it.symbol }.map { it.symbol }

        Analytics.subscribe(
            viewLifecycleOwner,
            sourceType,
            MarketChannelSubscription.createCodeList(symbols)
        )
    }

    fun updatePerpSubscriptions(list: List<SortableProduct>) {
        val perpItems = list.filter { it.productType == ProductType.Perpetual }

        val symbols = perpItems.distinctBy { it.symbol }.map { it.symbol }

        Analytics.subscribe(
            viewLifecycleOwner,
            sourceType,
            ChannelSubscription.build(symbols)
        )
    }

    // ─── 状态切换 ────────────────────────────────────────────────────────────

    private fun showLoading() {
        // Stops any running pull-to-refresh before the layout is hidden behind the skeleton.
        binding.mRefreshLayout.finishRefresh()
        binding.mRefreshLayout.isVisible = false
        binding.mEmptyView.isVisible = false
        binding.mSkeletonView.apply {
            isVisible = true
            showSkeleton()
        }
    }

    private fun showContent() {
        binding.mSkeletonView.hideSkeleton()
        binding.mSkeletonView.isGone = true
        binding.mEmptyView.isGone = true
        binding.mRefreshLayout.isVisible = true
    }

    private fun showEmpty() {
        binding.mRefreshLayout.finishRefresh()
        binding.mSkeletonView.hideSkeleton()
        binding.mSkeletonView.isGone = true
        binding.mRefreshLayout.isGone = true
        binding.mEmptyView.isVisible = true
    }

    // ─── 排序模式 ─────────────────────────────────────────────────────────────

    private fun applySortMode() {
        val filterType = PositionModeFactory.of(ListType.MARKETS)
        // Skips re-filtering when the mode is unchanged, so repeated calls from onResume and mode
        // events cost nothing.
        if (filterType == sortMode) return
        sortMode = filterType
        adapter.setFilter(filterType)
        binding.sortBar.setDisplayMode(filterType)
    }

    private fun observeAccountChanges() {
        viewLifecycleOwner.observeEvents(PositionMode.ClassicMode::class, PositionMode.BuySellMode::class) {
            // The mode is re-read and applied through DisplayModeSync instead of directly inside
            // the event callback.
            DisplayModeSync.syncDisplayModeNowOrDelay(this@MarketsHotFragment) {
                applySortMode()
            }
        }
    }

    // ─── 事件处理 ─────────────────────────────────────────────────────────────

    private fun setupEmptyRetry() {
        // Retry from the empty view asks for an error toast if the reload again yields no
        // products.
        EmptyViewConfigurator.setupEmptyView(binding.mEmptyView) {
            loadHotListIfEmpty(showErrorToast = true)
        }
    }

    override fun onResume() {
        super.onResume()
        MarketLogger.updateParams(MarketLogger.buildHotParams())
        SortBarHelper.refresh(animate = true)
        applySortMode()
        // Passes false, so a reload on resume that comes back empty stays silent.
        loadHotListIfEmpty(showErrorToast = false)
    }

    override fun onDestroyView() {
        // Stops exposure tracking and the skeleton animation before the view binding is torn down.
        exposureHelper?.detach()
        binding.mSkeletonView.hideSkeleton()
        super.onDestroyView()
    }

    private fun reportItemClick(product: SortableProduct, index: Int) {
        MarketsAnalytics.trackListSymbolClick(
            0,
            MarketsAnalytics.noneSelection(),
            product,
            MarketsAnalytics.nextIndex(index),
            MarketsAnalytics.isPinnedText(
                product,
                MarketsAnalytics.getTradeSymbols()
            )
        )
    }

    /**
     * Does nothing for a null item, a symbol that is blank after trimming, or a product
     * SymbolAvailability rejects.
     */
    fun openProductKline(item: SortableProduct?, position: Int) {
        if (item == null) return
        val productName = item.symbol.trim()
        if (productName.isEmpty()) return
        if (!SymbolAvailability.isAvailable(item, requireContext())) return

        // Only Perpetual maps to "PERP"; Cfd, CfdGold and any other type are sent as "CFDS".
        val productType = if (item.productType == ProductType.Perpetual) "PERP" else "CFDS"
        val kLineBundle = BundleUtils.emptyBundle().apply {
            putString("param_product_name", productName)
            putString("param_product_type", productType)
        }
        RouterLauncher.postOpenWithBundle("/trade/kline", kLineBundle)

        MarketLogger.logUserAction("market", item.productType, productName)
        // Reports after the route is posted; the raw position is converted through
        // MarketsAnalytics.nextIndex inside reportItemClick.
        reportItemClick(item, position)
    }

    fun createSymbolProvider(): RecommendCallback {
        return object : RecommendCallback {
            /**
             * Returns null when the adapter has no item at that position.
             */
            override fun getSymbol(position: Int): String? {
                return adapter.getItem(position)?.symbol
            }

            override fun getItemState(position: Int): ItemState? {
                val item = adapter.getItem(position) ?: return null
                // Same two-way split as openProductKline: Perpetual versus every other type.
                val type = when {
                    item.productType == ProductType.Perpetual -> ExposureTrackers.PERP_PRODUCTS
                    else -> ExposureTrackers.CFD_PRODUCTS
                }
                return ItemState(type, item.symbol)
            }
        }
    }

    fun reloadHotList() {
        viewModel.reloadHotList()
    }

    companion object {
        fun createFragment(): Fragment = MarketsHotFragment()

        private fun createDefaultAdapter(): ProductAdapter {
            return ProductAdapter(PositionModeFactory.of(ListType.MARKETS))
        }

        /**
         * Page tag shared by the exposure tracker and both Analytics.subscribe calls.
         */
        private val sourceType = PageType.MarketsHotFragment

    }
}
