/*
 * Shows a list of CFD products: either the whole CFD list or one group, picked by index from
 * activity-shared market data, with a skeleton until data arrives. onCreate reads the mode from
 * the arguments. initView builds the list, refresh layout and sort bar. onInitDataFinished starts
 * observing the matching LiveData and the display-mode events. Each emission goes through
 * showProductList, which swaps the adapter data between detaching and reattaching the exposure
 * tracker. isScrollIdle combines this list's drag state with the parent's scroll flags, and the
 * tracker reads it through ProductSymbolProvider. Clicks open the kline route and log analytics.
 */
package com.quavalor.vau.trade.fragment.market

import android.os.Bundle
import android.view.View

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.trade.databinding.TradeFragmentMarketsCfdsItemBinding
import com.quavalor.vau.trade.viewmodel.MarketsDataInfosViewModel
import com.quavalor.vau.trade.viewmodel.market.MarketsCfdsViewModel

import unnamed.Analytics
import unnamed.ExposureTracker
import unnamed.ExposureTrackers
import unnamed.ListType
import unnamed.MarketChannelSubscription
import unnamed.MarketLogger
import unnamed.MarketsAnalytics
import unnamed.PageType
import unnamed.PositionMode
import unnamed.ProductAdapter
import unnamed.ProductShareChecker
import unnamed.RefreshLayoutHelper
import unnamed.RouterLauncher
import unnamed.SortBarHelper
import unnamed.SortModeResolver
import unnamed.SortableProduct
import unnamed.SymbolUtils
import unnamed.ViewUtils
import unnamed.observeEvents
import unnamed.syncDisplayModeNowOrDelay

/**
 * 行情 - CFDs 专区
 */
/**
 * 统一承载 CFD 列表页的两种展示形态：
 * - ALL Tab：所有 CFD 品种
 * - 分组：按分组索引展示对应分组的品种
 */
class MarketsCfdsItemFragment : BaseMvvmFragment<TradeFragmentMarketsCfdsItemBinding, BaseViewModel>() {

	/** 产品列表适配器 */
	private var adapter: ProductAdapter? = null
	/**
	 * Created in setupRecyclerView, detached and reattached around every data swap, and released
	 * in onDestroyView.
	 */
	private var exposureHelper: ExposureTracker? = null

	/** 当前列表展示模式（同步到 adapter 与 SortBar）*/
	private var sortMode: PositionMode? = null

	/** 当前分组索引（仅分组页使用）*/
	private var groupIndex = 0

	/** 数据是否已加载 */
	private var dataLoaded: Boolean = false

	/** 列表是否正在拖动滚动 */
	private var scrolling = false

	/** 当前页是否为 ALL Tab（决定渲染来源：分组 or 全量）*/
	private var isAllTab = true

	/** 当前分组名称 */
	private var groupName = ""

	// 父 Fragment 级 ViewModel，用于读取/重置滚动状态
	private val cfdsViewModel: MarketsCfdsViewModel by lazy {
		// Resolved on first use, so the fragment must be nested in a parent fragment by then;
		// requireParentFragment throws otherwise.
		ViewModelProvider(requireParentFragment()).get(MarketsCfdsViewModel::class.java)
	}

	// Activity 级共享的行情数据 ViewModel
	private val dataInfosViewModel: MarketsDataInfosViewModel by createViewModelLazy(
		viewModelClass = MarketsDataInfosViewModel::class,
		storeProducer = ViewModelStoreProvider(this),
		extrasProducer = CreationExtrasProvider(null, this),
		factoryProducer = ViewModelFactoryProvider(this)
	)

	/**
	 * The list is set up before the sort bar so that updateSortMode finds a non-null adapter to
	 * push the mode into; the skeleton stays until the first non-null data.
	 */
	override fun initView() {
		setupRecyclerView()
		RefreshLayoutHelper.setup(binding.mRefreshLayout)
		initSortBar()
		showSkeleton()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Missing arguments fall back to the ALL tab; groupIndex is read only for group pages, so
		// the ALL tab keeps 0.
		isAllTab = arguments?.getBoolean("arg_is_all_tab", true) ?: true
		groupName = arguments?.getString("group_name") ?: ""
		if (!isAllTab) {
			groupIndex = arguments?.getInt("arg_group_index", 0) ?: 0
		}
	}

	override fun onInitDataFinished() {
		observeMarketData()// 观察数据
		observeRefreshSignals()// 观察刷新信号
		trackPageView()// 上报订阅
	}

	// region View 管理 (初始化 UI 交互)

	/** 初始化 RecyclerView、监听器及可见区域追踪 */
	private fun setupRecyclerView() {
		// The adapter starts with the resolved mode, but sortMode stays null here, so the first
		// updateSortMode still applies the mode to both the adapter and the sort bar.
		val productAdapter = ProductAdapter(SortModeResolver.resolve(ListType.MARKETS)).also { adapter = it }
		binding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(context)
		binding.mRecyclerView.adapter = productAdapter
		binding.mRecyclerView.setHasFixedSize(true)
		// 扩大类型 0 的列表项复用池
		binding.mRecyclerView.recycledViewPool.setMaxRecycledViews(0, 20)
		// With no item animator, setData redraws rows in place without change animations.
		binding.mRecyclerView.itemAnimator = null
		ViewUtils.setItemClickListener(productAdapter) { _, _, position ->
			onProductClicked(position)
		}
		// scrollListener is a property initialised when the fragment is constructed, so it already
		// exists here; onDestroyView removes it again.
		binding.mRecyclerView.addOnScrollListener(scrollListener)
		// 曝光追踪
		exposureHelper = ExposureTrackers.create(
			exposure = ExposureTrackers.CFD_PRODUCTS,
			trackId = viewLifecycleOwner,
			recyclerView = binding.mRecyclerView,
			adapter = productAdapter,
			screenType = SCREEN_TYPE,
			recommendCallback = ProductSymbolProvider(productAdapter, this)
		)
	}

	/** 切换为内容态 */
	private fun showContent() {
		binding.mSkeletonView.hideSkeleton()
		binding.mSkeletonView.visibility = View.GONE
		binding.mRefreshLayout.visibility = View.VISIBLE
	}

	/** 切换为骨架屏态 */
	private fun showSkeleton() {
		// Any pending pull-to-refresh is finished before the refresh layout is hidden.
		binding.mRefreshLayout.finishRefresh()
		binding.mRefreshLayout.visibility = View.GONE

		binding.mSkeletonView.visibility = View.VISIBLE
		binding.mSkeletonView.showSkeleton()
	}

	private fun initSortBar() {
		// The binding follows the view lifecycle; the updateSortMode call then applies the current
		// mode, because sortMode starts as null.
		SortBarHelper.bind(binding.sortBar, viewLifecycleOwner, 2)
		updateSortMode()
	}
	// endregion

	// region 业务逻辑 (数据获取与 UI 绑定)

	/** 注册数据监听 */
	private fun observeMarketData() {
		// Only one source is observed, chosen by isAllTab: the full list for the ALL tab, the
		// group map otherwise.
		if (isAllTab) {
			dataInfosViewModel.cfdsMarketListInfo.observe(viewLifecycleOwner) { handleCfdsMarketList(it) }
		} else {
			dataInfosViewModel.cfdsMarketGroupListInfo.observe(viewLifecycleOwner) { handleCfdsGroupList(it) }
		}
	}

	/** 监听展示模式切换事件 */
	private fun observeRefreshSignals() {
		viewLifecycleOwner.observeEvents(
			eventTypes = arrayOf(PositionMode.ClassicMode::class, PositionMode.BuySellMode::class),
		) {
			// Both event types lead to updateSortMode, which re-resolves the mode itself instead
			// of reading it from the event.
			syncDisplayModeNowOrDelay { updateSortMode() }
		}
	}

	private fun handleCfdsMarketList(state: MarketsDataInfosViewModel.MarketListState?) {
		// A null state or null products keeps the skeleton showing.
		showProductList(state?.products)
	}

	private fun handleCfdsGroupList(groups: Map<String, List<Any?>>?) {
		// The group is picked by its position in the map's entry order. For example, groupIndex 2
		// with only two groups gives null, so the skeleton stays.
		val products = groups?.entries?.toList()?.getOrNull(groupIndex)?.value
		showProductList(products)
	}

	/**
	 * Returns silently when the adapter is missing, when the item is not a ShareProductData, or
	 * when canShare rejects it.
	 */
	fun onProductClicked(adapterPosition: Int) {
		val productAdapter = adapter ?: return
		val item = productAdapter.getItem(adapterPosition) as? SortableProduct ?: return
		val product = item as? ShareProductData ?: return
		if (!ProductShareChecker.canShare(product, requireContext())) return

		val productName = SymbolUtils.toProductName(product.symbol)
		val bundle = Bundle().apply {
			putString("param_product_name", productName)
		}
		RouterLauncher.postOpenWithBundle("/trade/kline", bundle)

		// Analytics 埋点：点击品种
		MarketLogger.logUserAction("market", product.productType, productName)
		// 点击事件上报
		trackProductClick(product, adapterPosition)
	}

	/** 更新 sortBar 状态 + 同步 adapter sortMode */
	private fun updateSortMode() {
		val mode = SortModeResolver.resolve(ListType.MARKETS)
		// This guard makes repeated calls cheap, for example from onResume when the mode has not
		// changed.
		if (mode == sortMode) return
		sortMode = mode
		adapter?.setFilter(mode)
		binding.sortBar.setDisplayMode(mode)
	}

	/** 展示当前产品列表数据 */
	private fun showProductList(products: List<Any?>?) {
		// A non-null list, even an empty one, switches to content. Items that are not
		// ShareProductData are dropped.
		if (products == null) {
			showSkeleton()
		} else {
			updateProductList(products.filterIsInstance<ShareProductData>())
			// Setting this flag allows isScrollIdle to return true.
			dataLoaded = true
			showContent()
		}
	}

	/** 更新列表并刷新曝光追踪 */
	fun updateProductList(list: List<*>?) {
		// Does nothing before setupRecyclerView has created the adapter.
		adapter?.let {
			// 刷新前解绑曝光追踪，刷新后重新绑定
			exposureHelper?.detach()
			it.setData(list)
			exposureHelper?.attach()
		}
	}
	// endregion

	// region 数据上报 (分析统计)

	/** 行情页面上报订阅 */
	private fun trackPageView() {
		// Only an empty name skips the subscription; the ALL tab passes "ALL", so it is reported
		// too.
		if (groupName.isEmpty()) {
			return
		}
		Analytics.subscribe(
			lifecycleOwner = viewLifecycleOwner,
			pageType = SCREEN_TYPE,
			values = MarketChannelSubscription.toCodeList(groupName))
	}

	/** 构建 CFD 分组标识 */
	fun getGroupKey(): String {
		if (isAllTab) return "all"
		// The group key is looked up by groupIndex in the current map's key order; an out-of-range
		// index passes null to normalizeFilter.
		val groupKey = (dataInfosViewModel.cfdsMarketGroupListInfo.value as? Map<String, Any?>)
			?.keys
			?.toList()
			?.getOrNull(groupIndex)
		return MarketsAnalytics.normalizeFilter(groupKey)
	}

	/** 构建并上报点击事件 */
	private fun trackProductClick(product: SortableProduct, adapterPosition: Int) {
		// The rank comes from MarketsAnalytics.nextIndex applied to the adapter position, and the
		// filter type comes from getGroupKey.
		MarketsAnalytics.trackListSymbolClick(
			instrument = 2,
			filterType = getGroupKey(),
			productData = product,
			rank = MarketsAnalytics.nextIndex(adapterPosition),
			adsTarget = MarketsAnalytics.noneTarget()
		)
	}

	/** 根据数据加载与滚动状态判断列表是否空闲 */
	fun isScrollIdle(): Boolean {
		// All four conditions must hold. For example, with data loaded and the list still, a swipe
		// in the parent ViewPager still makes this false.
		return dataLoaded && !scrolling && !cfdsViewModel.viewPagerScroll && !cfdsViewModel.tabLayoutScroll
	}
	// endregion

	// region 生命周期与工具 (资源管理)

	override fun onResume() {
		super.onResume()
		// ALL/分组名更新到 logger 参数里
		MarketLogger.updateParams(MarketLogger.buildCfdParams(groupName, isAllTab))
		// Clears the local and parent scroll flags so the list can count as idle again after
		// resuming, then re-syncs the mode.
		scrolling = false
		cfdsViewModel.resetScroll()
		SortBarHelper.reset(isEnable = true)
		updateSortMode()
	}

	/** 列表滚动状态监听：拖动时标记滚动中，停止后重置 */
	private val scrollListener = object : RecyclerView.OnScrollListener() {
		override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
			super.onScrollStateChanged(recyclerView, newState)
			when (newState) {
				RecyclerView.SCROLL_STATE_IDLE -> {
					scrolling = false
					// cfdsViewModel needs the parent fragment, so the reset is skipped once this
					// fragment is detached.
					if (isAdded) cfdsViewModel.resetScroll()
				}
				// SETTLING leaves the flag unchanged, so a fling keeps it true until IDLE.
				RecyclerView.SCROLL_STATE_DRAGGING -> scrolling = true
			}
		}
	}

	override fun onDestroyView() {
		// Detaches the tracker and drops its reference before the view goes away. dataLoaded is
		// reset so the list is not idle until the new view receives data.
		exposureHelper?.detach()
		exposureHelper = null
		binding.mRecyclerView.layoutManager = null
		binding.mRecyclerView.removeOnScrollListener(scrollListener)
		dataLoaded = false
		super.onDestroyView()
	}

	// endregion

	companion object {
		private val SCREEN_TYPE = PageType.MarketsCfdsItemFragment

		/**
		 * The ALL instance passes the group name "ALL", so trackPageView still subscribes.
		 */
		fun newAllTabInstance() = MarketsCfdsItemFragment().apply {
			arguments = Bundle().apply {
				putBoolean("arg_is_all_tab", true)
				putString("group_name", "ALL")
			}
		}

		/**
		 * groupIndex selects a group by its position in the data's group map, and groupName drives
		 * logging and the subscription.
		 */
		fun newGroupInstance(groupIndex: Int, groupName: String) = MarketsCfdsItemFragment().apply {
			arguments = Bundle().apply {
				putBoolean("arg_is_all_tab", false)
				putInt("arg_group_index", groupIndex)
				putString("group_name", groupName)
			}
		}
	}
}
