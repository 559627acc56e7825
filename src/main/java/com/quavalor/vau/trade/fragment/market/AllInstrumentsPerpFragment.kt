/*
 * Shows the perpetual-contract product list with a refresh-time header and a skeleton placeholder.
 * Items from the view model's flow go into the adapter, which also subscribes kline data for the
 * listed symbols and attaches or detaches exposure polling. Ticker connection state and perpetual
 * view events end a pending pull-to-refresh and re-evaluate the skeleton. A manual refresh sets
 * refreshPending and posts a 15-second timeout; the first of the timeout, a Success ticker state
 * or an error event calls stopRefreshing, and the cleared flag turns every later call into a
 * no-op.
 */
package com.quavalor.vau.trade.fragment.market

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualRefreshType
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.trade.databinding.TradeFragmentPerpWatchlistBinding
import com.quavalor.vau.trade.databinding.TradeHeaderMarketRefreshTimeBinding
import com.quavalor.vau.trade.viewmodel.watchlist.PerpWatchListViewModel
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AppContainer
import unnamed.BundleUtils
import unnamed.ConnectionState3
import unnamed.DateUtils
import unnamed.ExposureTracker
import unnamed.ExposureTrackers
import unnamed.FlowCache
import unnamed.KlineSubscriptionManager
import unnamed.LiveDataUtils
import unnamed.LoadState2
import unnamed.ModeChangeEvent
import unnamed.MultiTypeAdapter
import unnamed.PageType
import unnamed.PerpetualSymbolRequest
import unnamed.PositionMode
import unnamed.RecommendCallback
import unnamed.RouterLauncher
import unnamed.SortManager
import unnamed.TradeTracker
import unnamed.WatchlistScope
import unnamed.bindLifecycle
import unnamed.observeEvents

/**
 * 合约 Perp 列表
 */
@StabilityInferred(parameters = 0)
class AllInstrumentsPerpFragment : BaseMvvmFragment<TradeFragmentPerpWatchlistBinding,
        PerpWatchListViewModel>() {

    /**
     * Null until the first sync, so the first syncWatchlistSelection compares the stored mode
     * against null and then caches it.
     */
    private var lastConfig: PositionMode? = null
    /**
     * Created with the stored mode; later mode changes reach it through setDisplayMode rather than
     * by recreating it.
     */
    private val productAdapter by lazy { createProductAdapter() }
    private val refreshTimeBinding by lazy {
        TradeHeaderMarketRefreshTimeBinding.inflate(layoutInflater)
    }
    /**
     * Assigned in setupRecyclerView; before that, setPolling's attach and detach calls are skipped
     * by the safe calls.
     */
    private var pollingController: ExposureTracker? = null
    /**
     * Records what was last requested, so repeated lists of the same emptiness do not re-attach or
     * re-detach.
     */
    private var polling = false
    /**
     * True only between startAutoRefresh and the first stopRefreshing that follows it.
     */
    private var refreshPending = false
    /**
     * One shared instance so removeCallbacks can cancel exactly the runnable that was posted.
     */
    private val refreshRunnable = Runnable { stopRefreshing() }

    private fun createProductAdapter() = MultiTypeAdapter(SpManager.getTradeSwitchMode())

    /**
     * Idempotent: only the first caller after a refresh finishes the layout and updates the time.
     */
    private fun stopRefreshing() {
        if (!refreshPending) return
        refreshPending = false
        binding.root.removeCallbacks(refreshRunnable)
        binding.mRefreshLayout.finishRefresh()
        updateRefreshTime()
    }

    private fun startAutoRefresh() {
        refreshPending = true
        // Clearing first means a second pull restarts the 15-second window instead of stacking two
        // timeouts.
        binding.root.removeCallbacks(refreshRunnable)
        // 15 秒內未收到行情推送時結束刷新
        binding.root.postDelayed(refreshRunnable, 15_000L)
        AppContainer.perpetual().refresh(PerpetualRefreshType.Market)
        viewModel.onTickerPushed()
    }

    override fun initData() {
        AppContainer.perpetual().refresh(PerpetualRefreshType.Market)
        viewModel.refresh()
    }

    override fun onInitDataFinished() {
        launchLifecycleCollectors()
        observeTickerLiveData()
        observeSortEvents()
    }

    private fun observeSortEvents() {
        // Either position-mode event re-reads the stored mode; nothing changes if it matches
        // lastConfig.
        viewLifecycleOwner.observeEvents(PositionMode.Alternate::class, PositionMode.Standard::class) {
            syncWatchlistSelection()
        }
        FlowCache.instance.asReadOnlyFlow(ModeChangeEvent::class)
            .bindLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, null) { event ->
                if (event.value == WatchlistScope.SORT_CONTEXT && productAdapter.itemCount > 0) {
                    viewModel.applySortEvent(event)
                }
            }
    }

    private fun observeTickerLiveData() {
        AppContainer.container.perpetual.tickerState.observe(viewLifecycleOwner) {
            // Only Success ends the refresh; other states leave the spinner until the timeout or
            // an error.
            if (it == ConnectionState3.Success) {
                viewModel.onTickerPushed()
                stopRefreshing()
                updateSkeleton()
            }
        }
        // Any view event re-evaluates the skeleton, and only an ErrorState also ends a pending
        // refresh.
        LiveDataUtils.observeIgnoringInitial(
            AppContainer.container.perpetual.viewEvents,
            viewLifecycleOwner
        ) { event ->
            if (event is LoadState2.ErrorState) {
                stopRefreshing()
            }
            updateSkeleton()
        }
    }

    private fun launchLifecycleCollectors() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled below STARTED and relaunched on return, so the current
            // items are re-applied after each restart.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.items.collect { list ->
                        productAdapter.setItems(list)
                        submitSymbols(list)
                        // A non-empty list attaches polling, an empty one detaches it.
                        setPolling(list.isNotEmpty())
                        updateSkeleton()
                    }
                }
                launch {
                    viewModel.isLoading.collect {
                        updateSkeleton()
                    }
                }
            }
        }
    }

    override fun initView() {
        // Set before the recycler view and adapter are configured.
        viewModel.setSortContext(SortManager.SortContext.MARKETS)
        setupRecyclerView()
        setupRefresh()
        syncWatchlistSelection()
    }

    private fun setupRefresh() {
        binding.mRefreshLayout.setEnableLoadMore(false)
        binding.mRefreshLayout.setOnRefreshListener {
            startAutoRefresh()
        }
    }

    private fun setupRecyclerView() {

        binding.mRecyclerView.layoutManager =
            WrapContentLinearLayoutManager(context)
        binding.mRecyclerView.adapter = productAdapter
        productAdapter.addHeaderView(refreshTimeBinding.root)
        binding.mRecyclerView.setHasFixedSize(true)
        (binding.mRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
        // Hidden until updateRefreshTime finds data to show.
        refreshTimeBinding.refreshTimeLl.visibility = View.GONE
        productAdapter.setOnItemClickListener { _, _, position ->
            val instrument =
                productAdapter.getItem(position)
            // A null item or symbol becomes an empty string, and blank symbols are ignored.
            val symbol = instrument?.symbol?.trim().orEmpty()

            if (symbol.isNotEmpty()) {
                val json = JSONObject()
                json.put("event_name", "Allinstruments")
                json.put("symbol_name", symbol)
                TradeTracker.trackMarketAllInstrumentsPerpetualClick(json)
                RouterLauncher.postOpenWithBundle(
                    "/trade/kline",
                    BundleUtils.emptyBundle().apply {
                        putString("param_product_name", symbol)
                        putString("param_product_type", "PERP")
                    }
                )
            }
        }
        pollingController = ExposureTrackers.bind(
            ExposureTrackers.PERP_PRODUCTS,
            viewLifecycleOwner,
            binding.mRecyclerView,
            productAdapter,
            PageType.AllInstrumentsPerpFragment,
            object : RecommendCallback {
                // Maps adapter positions to data indexes; with one header, position 0 returns null
                // and position 3 reads item 2.
                override fun symbolAt(position: Int): String? {
                    val headerCount = productAdapter.headerCount
                    if (position < headerCount) return null
                    return productAdapter.getItem(position - headerCount)?.symbol
                }
            }
        )
    }

    private fun submitSymbols(list: List<PerpetualProductData>) {
        // Example: symbols " BTC ", "" and "ETH" become ["BTC", "ETH"]; the empty one is dropped.
        val symbols = list
            .map { it.symbol.trim() }
            .filter { it.isNotEmpty() }
            .toList()

        // Called again with each new list, bound to the view lifecycle owner.
        KlineSubscriptionManager.subscribe(
            viewLifecycleOwner,
            PageType.AllInstrumentsPerpFragment,
            PerpetualSymbolRequest.factory.create(symbols)
        )
    }

    /**
     * Called from initView, onResume and position-mode events; the adapter is updated only when
     * the stored mode differs from lastConfig.
     */
    private fun syncWatchlistSelection() {
        val mode = SpManager.getTradeSwitchMode()
        if (mode == lastConfig) return
        lastConfig = mode

        productAdapter.setDisplayMode(mode)
    }

    override fun onResume() {
        super.onResume()
        syncWatchlistSelection()
    }

    private fun setPolling(enabled: Boolean) {
        // Example: with polling already true, setPolling(true) returns at once, while
        // setPolling(false) detaches and stores false.
        if (enabled == polling) return

        if (enabled) {
            pollingController?.attach()
        } else {
            pollingController?.detach()
        }

        polling = enabled
    }

    private fun updateSkeleton() {
        // The skeleton shows only while loading with no rows; a reload over an existing list keeps
        // the rows visible.
        if (viewModel.isLoading.value && productAdapter.data.isEmpty()) {
            binding.skeletonView.visibility = View.VISIBLE
            binding.skeletonView.showSkeleton()
            refreshTimeBinding.refreshTimeLl.visibility = View.GONE
        } else {
            binding.skeletonView.hideSkeleton()
            binding.skeletonView.visibility = View.GONE
            updateRefreshTime()
        }
    }

    private fun updateRefreshTime() {
        // Returns silently when the fragment has no context.
        val ctx = context ?: return
        refreshTimeBinding.tvRefreshTime.text = DateUtils.getUpdatedAtText(ctx)
        // The time text is refreshed regardless, but the header is shown only when rows exist.
        refreshTimeBinding.refreshTimeLl.visibility =
            if (productAdapter.data.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        // 先移除待執行的刷新結束任務
        binding.root.removeCallbacks(refreshRunnable)
        // 解除刷新監聽
        binding.mRefreshLayout.setOnRefreshListener(null)
        // Detaches polling and resets the flag so a recreated view starts from a clean state.
        setPolling(false)
        binding.skeletonView.hideSkeleton()
        super.onDestroyView()
    }
}
