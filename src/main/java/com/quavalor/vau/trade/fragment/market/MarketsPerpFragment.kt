/*
 * Shows the perpetual-contract product list held in the activity-shared MarketsDataInfosViewModel.
 * Each emission of perpetualMarketListInfo goes through renderMarketState, which feeds the adapter
 * and exposure tracking via submitList and then switches between the skeleton, empty and content
 * views. A tap opens the K-line route and records a log entry and a click analytics event. The
 * display mode is re-synced on sort-bar setup, on resume and on ClassicMode or BuySellMode events,
 * and the cached displayMode skips unchanged updates. The showErrorToast flag carries a retry's
 * wish for an error toast to the next non-null render.
 */
package com.quavalor.vau.trade.fragment.market

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.trade.databinding.TradeFragmentMarketsPerpBinding
import com.quavalor.vau.trade.viewmodel.MarketsDataInfosViewModel
import unnamed.Analytics
import unnamed.BundleUtils
import unnamed.EmptyViewConfigurator
import unnamed.ExposureTracker
import unnamed.ExposureTrackers
import unnamed.KlineAccessChecker
import unnamed.ListType
import unnamed.ListTypeMapper
import unnamed.MarketLogger
import unnamed.MarketsAnalytics
import unnamed.PageType
import unnamed.PerpetualSymbolRequest
import unnamed.PositionMode
import unnamed.ProductAdapter
import unnamed.RecommendCallback
import unnamed.RefreshConfigurator
import unnamed.RouterLauncher
import unnamed.SortBarBinder
import unnamed.SortableProduct
import unnamed.ToastHelper2
import unnamed.observeEvents
import unnamed.showError
import unnamed.syncDisplayModeNowOrDelay

/**
 * Markets永续合约列表Fragment
 *
 * 展示永续合约列表
 */
class MarketsPerpFragment :
    BaseMvvmBindingFragment<TradeFragmentMarketsPerpBinding>() {

    /**
     * PAGE_TYPE is passed to both the symbol subscription and the exposure tracker, so both report
     * under the same page.
     */
    companion object {
        /** 页面标识 */
        val PAGE_TYPE: PageType = PageType.MarketsPerpFragment

        fun newInstance(): Fragment {
            return MarketsPerpFragment()
        }
    }

    // ==================== 视图与适配器 ====================

    /** 永续合约列表适配器，负责展示列表数据 */
    private val adapter: ProductAdapter by lazy { createAdapter() }

    /** ViewModel，与Activity共享，管理Markets相关业务逻辑和数据 */
    private val viewModel: MarketsDataInfosViewModel by activityViewModels()

    /** 商品曝光埋点辅助类 */
    private var productListHelper: ExposureTracker? = null

    // ==================== 状态管理 ====================

    /** 当前展示模式 */
    private var displayMode: PositionMode? = null

    /** 是否需要展示错误信息 */
    private var showErrorToast = false

    // ==================== UI 状态管理 ====================

    /**
     * 显示内容视图
     * 隐藏骨架屏和空视图，显示刷新布局
     */
    private fun showContent() {
        binding.skeletonView.hideSkeleton()
        binding.skeletonView.isVisible = false
        binding.mEmptyView.isVisible = false
        binding.mRefreshLayout.isVisible = true
    }

    /**
     * 显示空状态视图
     * 结束刷新，显示空状态视图
     */
    private fun showEmpty() {
        binding.mRefreshLayout.finishRefresh()
        binding.skeletonView.hideSkeleton()
        binding.skeletonView.isVisible = false
        binding.mRefreshLayout.isVisible = false
        binding.mEmptyView.isVisible = true
    }

    /**
     * 显示加载状态视图
     * 结束刷新，显示骨架屏，隐藏其他视图
     */
    private fun showLoading() {
        binding.mRefreshLayout.finishRefresh()
        binding.mRefreshLayout.isVisible = false
        binding.mEmptyView.isVisible = false
        binding.skeletonView.isVisible = true
        binding.skeletonView.showSkeleton()
    }

    /**
     * 渲染市场列表状态
     * 根据不同的加载状态显示对应的UI
     *
     * @param state 市场列表信息状态
     */
    private fun renderMarketState(state: MarketsDataInfosViewModel.MarketListInfo?) {
        // A null state means no data has arrived yet, so the skeleton is shown and showErrorToast
        // is kept for a later render.
        if (state == null) {
            showLoading()
            return
        }

        val products = state.products
        // The list is submitted before the views switch, so an empty result also clears any rows
        // from an earlier list.
        submitList(products)

        // For example, after a retry that returns zero products, the empty view is shown and a
        // toast shows state.errorMessage.
        if (products.isEmpty()) {
            showEmpty()
            if (showErrorToast) {
                ToastHelper2.showError(requireContext(), state.errorMessage)
            }
        } else {
            showContent()
        }

        // The flag is cleared on every non-null state, so a retry yields at most one toast.
        showErrorToast = false
    }

    // ==================== 事件监听 ====================

    /**
     * 观察显示模式变化事件
     * 监听 ClassicMode 和 BuySellMode 的显示模式变化，并同步到 UI
     */
    private fun observeMarketChanges() {

        viewLifecycleOwner.observeEvents(
            PositionMode.ClassicMode::class,
            PositionMode.BuySellMode::class
        ) {
            // Both event types lead to the same sync, and syncDisplayMode returns early when the
            // mapped mode has not changed.
            syncDisplayModeNowOrDelay { syncDisplayMode() }
        }
    }

    /**
     * 观察永续合约市场列表信息
     * 监听 ViewModel 中的市场数据变化
     */
    private fun observePerpetualMarketList() {
        viewModel.perpetualMarketListInfo.observe(viewLifecycleOwner) {
            renderMarketState(it)
        }
    }

    // ==================== 点击事件 ====================

    /**
     * 打开K线页面
     * 检查符号有效性和访问权限，然后跳转到K线页面
     *
     * @param product 商品信息
     * @param position 商品在列表中的位置
     */
    private fun openKline(product: SortableProduct?, position: Int) {
        if (product == null) return

        // 检查符号有效性
        val symbol = product.symbol.trim()
        // A blank or whitespace-only symbol stops here, before the access check, navigation or any
        // tracking.
        if (symbol.isEmpty()) return

        // 检查是否可以打开K线
        if (!KlineAccessChecker.canOpenKline(product, requireContext())) return

        // 构建跳转参数
        val bundle = BundleUtils.emptyBundle()
        // The trimmed symbol and the fixed type "PERP" are what the "/trade/kline" route receives.
        bundle.putString("param_product_name", symbol)
        bundle.putString("param_product_type", "PERP")

        // 跳转到交易K线页面
        RouterLauncher.postOpenWithBundle("/trade/kline", bundle)

        // 记录埋点日志
        MarketLogger.logUserAction("market", product.productType, symbol)

        // 追踪商品点击
        trackProductClick(product, position)
    }

    /**
     * 追踪商品点击
     * 使用 MarketsAnalytics 记录点击事件
     *
     * @param product 商品信息
     * @param position 商品在列表中的位置
     */
    private fun trackProductClick(product: SortableProduct, position: Int) {
        // listType 3 is the same value handed to SortBarBinder.bind in initSortBar.
        MarketsAnalytics.trackListSymbolClick(
            listType = 3,
            selection = MarketsAnalytics.noneSelection(),
            product = product,
            position = MarketsAnalytics.nextIndex(position),
            productType = MarketsAnalytics.noneTarget()
        )
    }

    // ==================== 列表管理 ====================

    /**
     * 提交列表数据
     * 更新适配器数据并触发商品曝光追踪
     *
     * @param data 商品数据列表
     */
    private fun submitList(data: List<SortableProduct>) {
        // The tracker is stopped before the data swap and restarted only when the new list has
        // items, so an empty list leaves it stopped.
        productListHelper?.stop()
        adapter.setData(data)
        if (data.isNotEmpty()) {
            trackProductExposure(data)
            productListHelper?.start()
        }
    }

    /**
     * 追踪商品曝光
     * 订阅去重后的商品符号列表进行曝光统计
     *
     * @param data 商品数据列表
     */
    private fun trackProductExposure(data: List<SortableProduct>) {
        // Symbols are trimmed, blanks dropped and duplicates removed: [" BTC ", "BTC", ""] becomes
        // ["BTC"].
        val symbols = data.map { it.symbol.trim() }.filter { it.isNotEmpty() }.distinct()
        Analytics.subscribeSymbols(
            viewLifecycleOwner,
            pageType = PAGE_TYPE,
            PerpetualSymbolRequest.toPerpRequest(symbols)
        )
    }

    // ==================== Lifecycle 回调 ====================

    /**
     * 注册数据与事件观察
     */
    override fun onInitDataFinished() {
        observePerpetualMarketList()
        observeMarketChanges()
    }

    /**
     * 初始化UI视图
     * 配置RecyclerView、刷新组件、重试按钮等
     */
    override fun initView() {
        initRecyclerView()
        configureRefreshLayout()
        setupRetryAction()
        initSortBar()
        // The fragment starts in the loading state until the first non-null market state is
        // rendered.
        showLoading()
    }

    /**
     * 初始化RecyclerView
     * 设置适配器、布局管理器、item点击监听、商品曝光追踪等
     */
    private fun initRecyclerView() {
        binding.mRecyclerView.adapter = adapter
        binding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        binding.mRecyclerView.setHasFixedSize(true)
        binding.mRecyclerView.itemAnimator = null

        // getItemOrNull may give null for a stale position, and openKline then returns without
        // doing anything.
        adapter.setOnItemClickListener { _, _, position ->
            val product = adapter.getItemOrNull(position)
            openKline(product, position)
        }

        // 追踪商品曝光
        productListHelper = ExposureTrackers.create(
            type = ExposureTrackers.PERP_PRODUCTS,
            lifecycleOwner = this.viewLifecycleOwner,
            view = binding.mRecyclerView,
            adapter = adapter,
            pageType = PAGE_TYPE,
            recommendCallback = object : RecommendCallback {
                override fun symbolAt(position: Int): String? {
                    return adapter.getItemOrNull(position)?.symbol
                }
            }
        )
    }

    /**
     * 配置刷新布局
     * 使用统一的刷新配置
     */
    private fun configureRefreshLayout() {
        RefreshConfigurator.setup(binding.mRefreshLayout)
    }

    /**
     * 初始化排序栏
     * 设置排序栏的事件监听和显示模式同步
     */
    private fun initSortBar() {
        SortBarBinder.bind(binding.sortBar, viewLifecycleOwner, 3)
        syncDisplayMode()
    }

    // ==================== 内部工具方法 ====================

    /**
     * 创建并初始化适配器
     *
     * @return 初始化后的适配器
     */
    private fun createAdapter(): ProductAdapter {
        // The adapter is built with the current mode, but displayMode is still null at that point,
        // so the first syncDisplayMode still applies the filter and sort-bar mode.
        return ProductAdapter(ListTypeMapper.toPositionMode(ListType.MARKETS))
    }

    // ==================== 重试与刷新 ====================

    /**
     * 设置重试按钮点击事件
     * 用户点击重试时重新刷新数据
     */
    private fun setupRetryAction() {
        EmptyViewConfigurator.setupEmptyView(binding.mEmptyView) {
            // Only a retry from the empty view asks for an error toast; refreshes from onResume
            // pass false.
            refreshIfEmpty(showErrorToast = true)
        }
    }

    /**
     * 刷新数据（当列表为空时）
     * 仅当数据为空时才进行刷新，避免重复请求
     *
     * @param showErrorToast 是否显示错误提示
     */
    private fun refreshIfEmpty(showErrorToast: Boolean) {
        // A reload happens only when the current value is null or has no products; a list with
        // items returns here and leaves the flag unchanged.
        if (!viewModel.perpetualMarketListInfo.value?.products.isNullOrEmpty()) {
            return
        }
        // The flag is stored before reloading so that renderMarketState sees it when the result
        // arrives.
        this.showErrorToast = showErrorToast
        showLoading()
        reload()
    }

    /**
     * 重载数据
     * 通知 ViewModel 重新加载永续合约市场数据
     */
    fun reload() {
        // reload only asks the ViewModel to reload and does not change the visible state;
        // refreshIfEmpty shows the loading view itself before calling it.
        viewModel.reloadPerpMarket()
    }

    // ==================== 展示模式管理 ====================

    /**
     * 同步展示模式
     * 从 ListTypeMapper 获取当前的显示模式，并更新适配器和UI
     */
    private fun syncDisplayMode() {
        val nextMode = ListTypeMapper.toPositionMode(ListType.MARKETS)
        // Comparing with the cached mode avoids re-filtering the adapter when the mapped mode is
        // unchanged.
        if (nextMode == displayMode) return
        displayMode = nextMode
        adapter.setFilter(nextMode)
        binding.sortBar.setDisplayMode(nextMode)
    }

    // ==================== 生命周期回调 ====================

    /**
     * 视图销毁时调用
     * 停止曝光追踪并隐藏骨架屏
     */
    override fun onDestroyView() {
        // Exposure tracking is stopped and the skeleton hidden before the base class tears the
        // view down.
        productListHelper?.stop()
        binding.skeletonView.hideSkeleton()
        super.onDestroyView()
    }

    /**
     * 页面恢复时调用
     * 更新埋点参数、排序栏、显示模式和刷新数据
     */
    override fun onResume() {
        super.onResume()
        // Logger params and the forced sort-bar refresh run on every resume, before the mode sync
        // and a possible reload of an empty list.
        MarketLogger.updateParams(MarketLogger.buildPerpetualParams())
        SortBarBinder.refresh(force = true)
        syncDisplayMode()
        refreshIfEmpty(showErrorToast = false)
    }
}
