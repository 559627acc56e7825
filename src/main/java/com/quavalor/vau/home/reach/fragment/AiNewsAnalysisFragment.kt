/*
 * Lists AI news analysis items for one category, taken from the fragment arguments. The first page
 * comes from a view model shared with the parent fragment, which delivers several categories at
 * once. Later pages and reloads come from this fragment's own page view model through
 * uiListLiveData. After list changes, the exposure tracker is reattached and the market
 * subscription is rebuilt from the symbols now in the list.
 */
package com.quavalor.vau.home.reach.fragment

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.home.R
import com.quavalor.vau.home.databinding.ReachAiNewsFragmentAnalysisBinding
import com.quavalor.vau.home.reach.viewmodel.AiNewsAnalysisPageViewModel
import com.quavalor.vau.home.reach.viewmodel.AiNewsAnalysisViewModel
import unnamed.AnalyticsEvents
import unnamed.Analytics
import unnamed.AppContainer
import unnamed.BaseAiNewsItemBinder
import unnamed.ConnectionState3
import unnamed.EmptyStateHelper
import unnamed.ExploreInsets
import unnamed.ExposureTracker
import unnamed.ExposureTrackers
import unnamed.MarketChannelSubscription
import unnamed.PageType
import unnamed.RecommendCallback
import unnamed.Resource
import unnamed.RouterLauncher
import unnamed.observeResultWithDefaults
import unnamed.onItemChildClickThrottled
import unnamed.onItemClickThrottled
import unnamed.stringOrDefault

/**
 * AI NEWS ANALYSIS 列表，按 category 展示；category 为 ForYou 时不支持下拉重新请求和加载更多
 */
class AiNewsAnalysisFragment :
    BaseMvvmFragment<ReachAiNewsFragmentAnalysisBinding, AiNewsAnalysisPageViewModel>() {

    companion object {
        fun newInstance(category: String) = AiNewsAnalysisFragment().apply {
            arguments = bundleOf("category" to category)
        }
    }

    /**
     * Created in setupRecyclerView and cleared in onDestroyView; the null-safe calls make detach
     * and attach do nothing outside that window.
     */
    private var exposureTracker: ExposureTracker? = null
    /**
     * Set from the "category" argument in onRestoreState; matched against each info.name, and
     * against the literal ForYou to turn off refresh and paging.
     */
    private var category: String? = null
    /**
     * Scoped to the parent fragment, so sibling category pages share one load and each picks out
     * its own entry.
     */
    private val analysisViewModel: AiNewsAnalysisViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    private val adapter by lazy { BaseAiNewsItemBinder() }

    override fun onInitDataFinished() {
        // Only Success results are used; if no entry's name equals category, this page is left
        // unchanged.
        analysisViewModel.analysisInfoLiveData.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                val data = result.data
                data?.forEach { info ->
                    if (category == info.name) {
                        viewModel.fillSymbolData(info.items)
                        // Detach before replacing the list and attach afterwards, the same order
                        // the paging callbacks below follow.
                        exposureTracker?.detach()
                        adapter.setList(info.items)
                        setEmptyVisible(info.items.isNullOrEmpty())
                        exposureTracker?.attach()
                        updateSymbols()
                        // ForYou always passes false for hasMore, so its paging never continues;
                        // other categories pass hasMore, with null treated as false.
                        if ("ForYou" == category) {
                            viewModel.initFirstPage(info.nextCursor, false)
                        } else {
                            viewModel.initFirstPage(info.nextCursor, info.hasMore == true)
                        }
                    }
                }
            }
        }
        // Handles pages from the page view model: a reload also resets the empty view, while
        // appends and updates only reattach the tracker and resubscribe.
        viewModel.uiListLiveData.observeResultWithDefaults(
            lifecycleOwner = viewLifecycleOwner,
            adapter = adapter,
            refreshLayout = binding.mRefreshLayout,
            onFinishLoading = {
                exposureTracker?.detach()
            },
            onListReloaded = {
                setEmptyVisible(it.isNullOrEmpty())
                exposureTracker?.attach()
                updateSymbols()
            },
            onListAppended = {
                exposureTracker?.attach()
                updateSymbols()
            },
            onListUpdated = {
                exposureTracker?.attach()
                updateSymbols()
            },
            onEmptyShow = {
                EmptyStateHelper.showEmpty(binding.mEmptyView)
            },
            onEmptyHide = {
                EmptyStateHelper.hideEmpty(binding.mEmptyView)
            },
        )

        // On every Success connection state, symbol data is refilled for whatever items the
        // adapter currently holds.
        AppContainer.getInstance().getConnection().getConnectionState().observe(viewLifecycleOwner) {
            if (it == ConnectionState3.Success) {
                viewModel.fillSymbolData(adapter.data)
            }
        }

    }

    override fun onViewReady() {
        binding.mRefreshLayout.setOnRefreshListener { it ->
            if ("ForYou" == category) {
                // ForYou 下拉时不重新请求，只结束刷新
                binding.mRefreshLayout.finishRefresh(100)
            } else {
                reloadData()
            }
        }
        // For ForYou this listener does nothing; loadData gets false here, while reloadData passes
        // true.
        binding.mRefreshLayout.setOnLoadMoreListener { it ->
            if ("ForYou" != category) {
                viewModel.loadData(category, false)
            }
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        arguments?.let {
            category = it.getString("category")
        }
    }

    override fun initView() {
        EmptyStateHelper.init(
            fragment = this,
            emptyState = binding.mEmptyView
        ) { reloadData() }
        setupRecyclerView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        exposureTracker?.detach()
        exposureTracker = null
    }

    private fun setupRecyclerView() {
        binding.mRecyclerView.adapter = adapter
        (binding.mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        ExploreInsets.bindRecyclerInsets(
            this,
            binding.root,
            binding.mRecyclerView,
            binding.mRefreshLayout
        )

        // Positions past the end of adapter.data are ignored; otherwise the item id is passed as
        // newsId and the click is logged with its product.
        adapter.onItemClickThrottled { old, view, pos ->
            val item = adapter.data.getOrNull(pos) ?: return@onItemClickThrottled
            RouterLauncher.postOpenWithParam("/home/analysis_detail", "newsId", item.id)
            AnalyticsEvents.trackListClick(item.product)
        }
        adapter.addChildClickViewIds(R.id.llSymbolChip)
        // Fires only for the symbol chip registered above; a null symbol goes through
        // stringOrDefault before the kline page opens.
        adapter.onItemChildClickThrottled { old, view, pos ->
            val item = adapter.data.getOrNull(pos) ?: return@onItemChildClickThrottled
            RouterLauncher.postOpenWithBundle(
                "/trade/kline",
                bundleOf().apply {
                    putString("param_product_name", item.productData?.symbol.stringOrDefault())
                }
            )
        }
        // Uses the same PageType as updateSymbols; the callback maps a row to its symbol, or null
        // if out of range or without product data.
        exposureTracker = ExposureTrackers.create(
            exposureTracker = ExposureTrackers.CFD_PRODUCTS,
            owner = viewLifecycleOwner,
            recyclerView = binding.mRecyclerView,
            adapter = adapter,
            pageType = PageType.TradeAiNewsAnalysis,
            callback = object : RecommendCallback {
                override fun getPayload(pos: Int): Any {
                    return "change"
                }

                override fun getSymbol(pos: Int): String? {
                    val item = adapter.data.getOrNull(pos)
                    return item?.productData?.symbol
                }
            }
        )

    }


    private fun reloadData() {
        viewModel.loadData(category, true)
    }


    /**
     * Rows without product data or symbol are skipped, so an empty or symbol-less list subscribes
     * with an empty symbol list.
     */
    private fun updateSymbols() {
        val symbolList = adapter.data.mapNotNull {
            it.productData?.symbol
        }
        Analytics.subscribe(
            owner =  viewLifecycleOwner,
            pageType = PageType.TradeAiNewsAnalysis,
            subscription = MarketChannelSubscription.fromSymbols(symbolList)
        )
    }

    /**
     * 根据列表是否为空切换空视图
     */
    fun setEmptyVisible(empty: Boolean) {
        if (empty) {
            EmptyStateHelper.showEmpty(binding.mEmptyView)
        } else {
            EmptyStateHelper.showContent(binding.mEmptyView)
        }
    }
}
