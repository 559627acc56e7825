/*
 * Shows a list of popular products and switches between a skeleton, the list and an empty view.
 * The view model is shared with the parent fragment, and the hotListInfo states it emits (Loading,
 * Success, Error) decide which view is visible. The public refreshHotList requests data only when
 * no non-empty result is held. That call also arms a one-shot error toast through shouldShowError.
 * Item clicks open the kline route and record analytics. The exposure tracker is detached on every
 * data change and attached again only for a non-empty list.
 */
package com.quavalor.vau.trade.homepage

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.FragmentHomepageHotListBinding
import com.quavalor.vau.trade.viewmodel.HomepageViewModel
import org.json.JSONObject
import unnamed.EmptyViewConfigurator
import unnamed.ExposureTracker
import unnamed.ExposureTrackers
import unnamed.ItemState
import unnamed.ItemViewType
import unnamed.MarketsAnalytics
import unnamed.PageType
import unnamed.PositionMode
import unnamed.ProductAccessChecker
import unnamed.ProductAdapter
import unnamed.TradeProductType
import unnamed.RecommendCallback
import unnamed.ResourceState
import unnamed.ResourceUnwrapper
import unnamed.RouterLauncher
import unnamed.SensorsTracker
import unnamed.SortableProduct
import unnamed.ToastHelper
import cn.com.torrovo.signals.live.show

/**
 * Homepage hot list fragment.
 * Its view model is shared with the parent fragment.
 */
class HomepageHotListFragment : BaseMvvmBindingFragment<FragmentHomepageHotListBinding>() {

    /**
     * The owner is the parent fragment, so this is the parent's instance; requireParentFragment
     * throws if this fragment is not nested in another fragment.
     */
    private val viewModel: HomepageViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val hotListAdapter by lazy {
        ProductAdapter(
            positionMode = PositionMode.ClassicMode,
            footerViewType = ItemViewType.ViewMore,
        )
    }
    /**
     * Stays null until setupRecyclerView runs and is rebuilt with each new view lifecycle.
     */
    private var exposureTracker: ExposureTracker? = null

    /** 为 true 时，列表为空或加载失败会弹出提示。
     *  由 [refreshHotList] 开启，在 [onHotListLoaded] 有数据时或 [showError] 末尾重置。 */
    private var shouldShowError = false

    companion object {
        private val LIST_VIEW_TYPE = PageType.TradeHotAndWatchListView
    }

    override fun initView() {
        setupRecyclerView()
        setupEmptyView()
        // The skeleton stays visible until the first state from hotListInfo replaces it.
        showLoading()
    }

    override fun onInitDataFinished() {
        // The observer is tied to viewLifecycleOwner, and LiveData hands it the latest held state
        // straight away.
        observeHotList()
    }

    // ==================== Setup ====================

    private fun setupRecyclerView() {
        binding.mRecyclerView.apply {
            layoutManager = WrapContentLinearLayoutManager(this@HomepageHotListFragment.context)
            adapter = hotListAdapter
            setHasFixedSize(true)
            itemAnimator = null
            isNestedScrollingEnabled = false
        }

        // getItem can yield null; onProductClick ignores that case.
        hotListAdapter.setOnItemClickListener { _, _, position ->
            onProductClick(hotListAdapter.getItem(position), position)
        }

        hotListAdapter.setOnItemChildClickListener { _, view, _ ->
            if (view.id == R.id.llViewMore) {
                onViewMoreClick()
            }
        }

        // Initialize exposure tracker for hot list products
        exposureTracker = ExposureTrackers.create(
            trackers = listOf(ExposureTrackers.PERP_PRODUCTS, ExposureTrackers.CFD_PRODUCTS),
            owner = viewLifecycleOwner,
            recyclerView = binding.mRecyclerView,
            adapter = hotListAdapter,
            pageType = LIST_VIEW_TYPE,
            callback = object : RecommendCallback {
                override fun symbolAt(position: Int): String? {
                    val item = hotListAdapter.getItem(position)
                    return item?.symbol
                }

                override fun itemStateAt(position: Int): ItemState? {
                    val item = hotListAdapter.getItem(position) ?: return null
                    // Perpetual items count under PERP_PRODUCTS; every other product type counts
                    // under CFD_PRODUCTS.
                    val tracker = if (item.productType == TradeProductType.Perpetual)
                        ExposureTrackers.PERP_PRODUCTS
                    else
                        ExposureTrackers.CFD_PRODUCTS
                    return ItemState(
                        trackers = tracker,
                        symbol = item.symbol
                    )
                }
            }
        )
    }

    private fun setupEmptyView() {
        EmptyViewConfigurator.setupEmptyView(
            emptyView = binding.mEmptyView,
            onRetry = { refreshHotList() }
        )
        // Same vertical padding above and below the empty view
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.homepage_empty_padding_vertical)
        // Horizontal padding is kept as it was, and only top and bottom are replaced.
        binding.mEmptyView.setPadding(
            binding.mEmptyView.paddingLeft, verticalPadding,
            binding.mEmptyView.paddingRight, verticalPadding
        )
    }

    // ==================== Data ====================

    private fun observeHotList() {
        viewModel.hotListInfo.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ResourceState.Loading -> showLoading()
                is ResourceState.Success -> onHotListLoaded(state.value)
                is ResourceState.Error -> showError()
                else -> Unit
            }
        }
    }

    private fun onHotListLoaded(data: List<SortableProduct>) {
        // The adapter is updated even for an empty list, so old rows are cleared before the empty
        // view appears.
        updateAdapter(data)
        if (data.isNotEmpty()) {
            showContent()
            shouldShowError = false
        } else {
            // An empty success is treated like an error: the empty view shows, plus a toast if one
            // is armed.
            showError()
        }
    }

    private fun updateAdapter(data: List<SortableProduct>) {
        // Detaching before setData and attaching only for a non-empty list means no exposure is
        // recorded for an empty list.
        exposureTracker?.detach()
        hotListAdapter.setData(data)
        if (data.isNotEmpty()) {
            exposureTracker?.attach()
        }
    }

    // ==================== UI State ====================

    /**
     * Show content: Hide all states, show RecyclerView
     */
    private fun showContent() {
        binding.mSkeletonView.hideSkeleton()
        binding.mSkeletonView.isVisible = false
        binding.mEmptyView.isVisible = false
        binding.mRecyclerView.isVisible = true
    }

    /**
     * Show error: Hide others, show EmptyView.
     * Shows a toast when shouldShowError is true, then resets shouldShowError.
     */
    private fun showError() {
        showEmpty()
        // The flag is cleared on every call, so each refreshHotList produces at most one toast.
        if (shouldShowError) {
            ToastHelper.show(requireContext())
        }
        shouldShowError = false
    }

    /**
     * Show empty state: hide skeleton + RecyclerView, show EmptyView
     */
    private fun showEmpty() {
        binding.mSkeletonView.hideSkeleton()
        binding.mSkeletonView.isVisible = false
        binding.mRecyclerView.isVisible = false
        binding.mEmptyView.isVisible = true
    }

    /**
     * Show loading: hide all others, show SkeletonView
     */
    private fun showLoading() {
        binding.mRecyclerView.isVisible = false
        binding.mEmptyView.isVisible = false
        binding.mSkeletonView.isVisible = true
        binding.mSkeletonView.showSkeleton()
    }

    // ==================== Interaction ====================

    private fun onProductClick(product: SortableProduct?, position: Int) {
        if (product == null) return
        // Symbols that are blank after trimming are ignored, and the access check can block
        // navigation. Analytics is recorded only after navigation has been posted.
        val symbol = product.symbol.trim()
        if (symbol.isEmpty()) return
        if (!ProductAccessChecker.check(product, requireContext())) return
        // The route receives "PERP" for perpetual products and "CFDS" for every other type.
        val productType = if (product.productType == TradeProductType.Perpetual) "PERP" else "CFDS"
        navigateToKline(symbol, productType)
        // The group title is sent only when the product is a ShareProductData; otherwise an empty
        // string is sent.
        val shareData = product as? ShareProductData
        trackPopularItemClick(product, position, shareData?.groupTitle.orEmpty())
    }

    /**
     * 供外部调用的刷新方法。
     * 若当前已有数据则不重复请求；
     * 若数据为空，则显示骨架屏并请求。
     */
    fun refreshHotList() {
        // hasData is true only for a Success holding a non-empty list. Loading, Error, an empty
        // Success or no value at all leads to a new request. For example, a held Error arms the
        // toast, shows the skeleton and calls loadHotList.
        val hasData = (viewModel.hotListInfo.value as? ResourceState.Success<List<SortableProduct>>)
            ?.value?.isNotEmpty() == true
        if (!hasData) {
            // 仅在当前无数据时才允许 toast
            shouldShowError = true
            showLoading()
            requestHotList()
        }
    }

    private fun requestHotList() {
        viewModel.loadHotList()
    }

    /**
    * View more button click handler
    */
    private fun onViewMoreClick() {
        // The analytics event is sent before the click is handed to the view model.
        SensorsTracker.trackWithProperties(
            "Homepage_Ranking_ViewMore_Click",
            JSONObject().apply { put("module_name", "Popular") }
        )
        viewModel.onHotListViewMoreClick()
    }

    // ==================== Navigation ====================

    private fun navigateToKline(productName: String, productType: String) {
        RouterLauncher.postOpenWithBundle(
            "/trade/kline",
            Bundle().apply {
                putString("param_product_name", productName)
                putString("param_product_type", productType)
            }
        )
    }

    override fun onDestroyView() {
        // Both calls touch views held by the binding, so they run before super.onDestroyView.
        exposureTracker?.detach()
        binding.mSkeletonView.hideSkeleton()
        super.onDestroyView()
    }

    private fun trackPopularItemClick(
        product: SortableProduct,
        position: Int,
        groupTitle: String,
    ) {
        // itemIndex comes from MarketsAnalytics.nextIndex(position). isTopPinned checks the
        // product against popularList from bffMainData, which is null when that data has no value
        // or unwraps to nothing.
        MarketsAnalytics.trackHomepageRankingClick(
            moduleName = "Popular",
            itemName = product.symbol.trim(),
            itemIndex = MarketsAnalytics.nextIndex(position),
            groupTitle = groupTitle,
            isTopPinned = MarketsAnalytics.isSymbolPinned(
                product = product,
                topProductList = viewModel.bffMainData.value?.let(ResourceUnwrapper::unwrap)?.popularList,
            ),
        )
    }
}
