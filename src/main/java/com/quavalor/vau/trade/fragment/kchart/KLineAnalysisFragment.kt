/*
 * Shows a paged list of AI analysis items for the symbol held in the activity-shared K-line view
 * model, and opens a detail route when an item is tapped. The current symbol lives in a field
 * here. It is copied from the shared view model on state restore and on every symbol-change event,
 * and each load request passes it to this fragment's own view model. Results come back through a
 * LiveData bound to the adapter and the refresh layout. Refresh, reload and symbol-change paths
 * call loadData with true, while load-more calls it with false.
 */
package com.quavalor.vau.trade.fragment.kchart

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.business.trade.bean.AiNewsAnalysisItemBean
import com.quavalor.vau.trade.databinding.TradeFragmentKlineAnalysisBinding
import com.quavalor.vau.trade.viewmodel.kchart.KLineAnalysisViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KLineViewModel
import com.torrovo.ui.component.AuEmptyView
import unnamed.BaseItemAdapter
import unnamed.DensityUtils2
import unnamed.FlowCache
import unnamed.KlineAnalysisAdapter
import unnamed.ReloadEvent
import unnamed.RouterLauncher
import unnamed.SymbolChangeEvent
import unnamed.bindLifecycle
import unnamed.observeResultWithDefaults
import unnamed.resolveResource
import unnamed.setOnDebouncedItemClickListener

/**
 * K线 - AI当前币种 AI分析
 */
class KLineAnalysisFragment : BaseMvvmBindingFragment<TradeFragmentKlineAnalysisBinding>() {
    companion object

    val analysisViewModel by viewModels<KLineAnalysisViewModel>()
    private val kLineViewModel by activityViewModels<KLineViewModel>()

    /**
     * Kept as a snapshot rather than read on each call, so loads use the last captured value until
     * a restore or symbol-change event updates it.
     */
    private var symbol: String = ""

    /**
     * Lazy because building the empty view calls requireContext(), which throws unless the
     * fragment is attached.
     */
    val adapter: KlineAnalysisAdapter by lazy {
        createEmptyAdapter()
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()

        analysisViewModel.uiListLiveData.observeResultWithDefaults(
            viewLifecycleOwner,
            adapter,
            binding.mRefreshLayout
        )

        // Re-reads the symbol from the activity-scoped view model before loading, so the list
        // follows the chart's current symbol.
        FlowCache.asReadOnlyFlow(SymbolChangeEvent::class)
            .bindLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, null) {
                symbol = kLineViewModel.symbol
                fetchData()
            }

        // Reuses the stored symbol without re-reading it from the shared view model.
        FlowCache.asReadOnlyFlow(ReloadEvent::class)
            .bindLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, null) {
                fetchData()
            }
    }

    override fun onViewReady() {
        binding.mRefreshLayout.setOnRefreshListener { onRefresh() }
        binding.mRefreshLayout.setOnLoadMoreListener { onLoadMore() }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        symbol = kLineViewModel.symbol
    }

    override fun initData() {
        fetchData()
    }

    override fun initView() {
        initAdapter()
    }

    private fun initAdapter() {
        binding.mRecyclerView.adapter = adapter
        adapter.setOnDebouncedItemClickListener { baseAdapter, view, position ->
            onItemClick(baseAdapter, view, position)
        }
    }

    private fun fetchData() {
        analysisViewModel.loadData(symbol, true)
    }

    private fun onRefresh() {
        fetchData()
    }

    private fun onLoadMore() {
        // The only path that passes false to loadData.
        analysisViewModel.loadData(symbol, false)
    }

    /**
     * Finds the tapped item by position in the adapter data. A position past the end gives null,
     * so the click is ignored.
     */
    private fun onItemClick(baseAdapter: BaseItemAdapter<*>, view: View, position: Int) {
        // 传的是 id 字段
        val bean: AiNewsAnalysisItemBean = adapter.data.getOrNull(position) ?: return
        RouterLauncher.postOpenWithParam(
            "/home/analysis_detail",
            "newsId",
            bean.id
        )
    }

    private fun createEmptyAdapter(): KlineAnalysisAdapter = KlineAnalysisAdapter().also {
        val emptyView = AuEmptyView.Builder(requireContext())
            .setIconRes(
                requireContext().resolveResource(
                    com.quavalor.vau.common.R.attr.imgNoDataBase
                )
            )
            .setTitle(getString(com.quavalor.vau.language.R.string.no_analysis))
            .build()
            .also {
                // A 110 dp top padding pushes the empty icon and title down from the list's top
                // edge.
                it.setPadding(0, DensityUtils2.dpToPx(110), 0, 0)
            }
        it.setEmptyView(emptyView)
    }
}
