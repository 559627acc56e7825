/*
 * Lists perpetual products in a sortable list where the user can open a product's chart or follow
 * and unfollow its symbol. Each product list comes from the trade module, or from the shared
 * markets view model as a fallback. The list is copied and sorted by the view model's current sort
 * mode, then handed to the adapter, and the visible symbols are subscribed for analytics. Follow
 * taps go to the account balance module, and its event flow refreshes the tapped row. A result
 * toast is shown only for the symbol recorded in pendingSymbol.
 */
package com.quavalor.vau.trade.fragment.watchlist

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpWatchListEvent
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualRefreshType
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.resources.R as UiResourceR
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.TradeFragmentAddWatchListItemBinding
import com.quavalor.vau.trade.viewmodel.MarketsDataInfosViewModel
import com.quavalor.vau.trade.viewmodel.watchlist.AddWatchListViewModel
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.AppContainer
import unnamed.BundleUtils
import unnamed.ChannelSubscription
import unnamed.EmptyViewFactory
import unnamed.ExposureTracker
import unnamed.ExposureTrackers
import unnamed.KlineChecker
import unnamed.LoadState2
import unnamed.PageType
import unnamed.ProductAdapter
import unnamed.RecommendCallback
import unnamed.RecordComparators
import unnamed.RouterLauncher
import unnamed.SortableProduct
import unnamed.SourceType
import unnamed.ToastHelper2
import unnamed.UserSession
import unnamed.setOnThrottledChildClickListener

class AddWatchListPerpFragment : BaseMvvmBindingFragment<TradeFragmentAddWatchListItemBinding>() {

    companion object {
        /**
         * Used both for the exposure tracker and for the analytics subscription, so both are
         * reported under the same page.
         */
        private val PAGE_TYPE = PageType.TradeAddWatchListPerpPage

        fun createInstance(): AddWatchListPerpFragment {
            return AddWatchListPerpFragment()
        }
    }

    /**
     * The empty view calls requireContext when the adapter is first built, so the first access
     * must happen while the fragment is attached.
     */
    private val watchListAdapter by lazy {
        ProductAdapter(sourceType = SourceType.Favorite).apply {
            setEmptyView(
                EmptyViewFactory.create(
                requireContext(),
                topMarginDp = 70,
                onClickRefreshMarketData = {
                    AppContainer.perpetual().refresh(PerpetualRefreshType.Market)
                })
            )
        }
    }
    private val marketsViewModel: MarketsDataInfosViewModel by activityViewModels()
    /**
     * Scoping to the activity keeps the sort mode beyond this fragment's view. Any fragment in the
     * same activity that asks for this view model this way shares it.
     */
    private val watchListViewModel: AddWatchListViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Stays null until setupRecyclerView runs, so earlier submitList calls skip the detach and
     * attach steps.
     */
    private var listSyncHelper: ExposureTracker? = null

    // Symbol of the last follow toggle started here; its result toast is shown once
    private var pendingSymbol: String? = null

    override fun onInitDataFinished() {
        observePerpetualMarketList()
        observeSortMode()
        observeWatchListEvents()
    }

    private fun observePerpetualMarketList() {
        val lyt = marketsViewModel
        // Every emission is re-sorted with the current mode; a null product list is ignored by
        // applySortAndShow.
        lyt.perpetualMarketListInfo.observe(viewLifecycleOwner) {
            applySortAndShow(it?.productList)
        }
    }
    fun observeSortMode() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collecting only while STARTED stops sort work when the view is not visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                watchListViewModel.sortModeFlow.collect { mode ->
                    getBinding().sortBar.setSortMode(mode)
                    // Fetches a fresh list instead of re-sorting the adapter's current rows.
                    reloadWatchList()
                }
            }
        }
    }

    fun observeWatchListEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps handling follow events while the view is stopped, so rows stay in sync
            // while off-screen.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                AppContainer.perpetual().getAccountBalanceModule().state
                    .collect { event ->
                        handleWatchListEvent(event)
                    }
            }
        }
    }

    fun handleWatchListEvent(event: PerpWatchListEvent) {
        // Rows refresh on every add or remove event, including ones not started here. The toast
        // depends on consumePendingSymbol, and other event types are ignored.
        when (event) {
            is PerpWatchListEvent.AddWatchList -> {
                watchListAdapter.refreshItem(event.symbol)
                if (consumePendingSymbol(event.symbol)) {
                    showWatchListResult(true, event.state, event.message)
                }
            }

            is PerpWatchListEvent.RemoveWatchList -> {
                watchListAdapter.refreshItem(event.symbol)
                if (consumePendingSymbol(event.symbol)) {
                    showWatchListResult(false, event.state, event.message)
                }
            }

            else -> Unit
        }
    }

    /**
     * A non-empty product list from the trade module wins. If it is empty, this returns the
     * markets LiveData's last list, which may be null.
     */
    fun fetchSymbolList(): List<SortableProduct>? {
        val fromSdk = AppContainer.perpetual().getTradeModule().getProducts(true)
        if (fromSdk.isNotEmpty()) {
            return fromSdk
        }
        return marketsViewModel.perpetualMarketListInfo.value?.productList
    }

    private fun reloadWatchList() {
        val sortedList = fetchSymbolList()
        if (sortedList == null) return
        applySortAndShow(sortedList)
    }

    private fun applySortAndShow(list: List<SortableProduct>?) {
        if (list == null) return
        // Sorting a copy leaves the caller's list untouched.
        val working = ArrayList(list)
        val mode = watchListViewModel.currentSortMode
        RecordComparators.sort(working, mode)
        submitList(working)
    }

    private fun setupRecyclerView() {
        getBinding().mRecyclerView.adapter = watchListAdapter
        getBinding().mRecyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        getBinding().mRecyclerView.setHasFixedSize(true)
        getBinding().mRecyclerView.itemAnimator = null

        watchListAdapter.setOnItemClickListener { adapter, _, position ->
            val item = watchListAdapter.getItemOrNull(position)
            // A null item passes through the cast, and openKline then returns without doing
            // anything.
            openKline(item as SortableProduct?)
        }

        watchListAdapter.setOnThrottledChildClickListener { _, view, position ->
            if (view.id != R.id.ivFollow) return@setOnThrottledChildClickListener
            val item = watchListAdapter.getItemOrNull(position)
                ?: return@setOnThrottledChildClickListener
            // Only PerpetualProductData carries isInWatchList, which toggleWatchList needs.
            if (item !is PerpetualProductData) {
                return@setOnThrottledChildClickListener
            }

            toggleWatchList(item)
        }

        // The tracker reads symbols by adapter position through the callback below; an
        // out-of-range position gives null.
        listSyncHelper = ExposureTrackers.create(
            ExposureTrackers.PERP_PRODUCTS,
            viewLifecycleOwner,
            getBinding().mRecyclerView,
            watchListAdapter,
            PAGE_TYPE,
            object : RecommendCallback {
                override fun getSymbolAt(index: Int): String? {
                    return (watchListAdapter.getItemOrNull(index) as SortableProduct?)?.symbol
                }
            }
        )
    }

    private fun setupSortBar() {
        getBinding().sortBar.setSortMode(watchListViewModel.currentSortMode)
        getBinding().sortBar.setOnSortModeChangedListener { mode ->
            watchListViewModel.updateSortMode(mode)
        }
    }

    private fun submitList(list: List<SortableProduct>) {
        // Detaching before the data changes keeps the tracker from seeing a half-replaced list. An
        // empty list leaves it detached and hides the sort bar.
        listSyncHelper?.detach()
        watchListAdapter.setData(list)
        getBinding().sortBar.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        if (list.isNotEmpty()) {
            subscribeSymbols(list)
            listSyncHelper?.attach()
        }
    }

    private fun subscribeSymbols(list: List<SortableProduct>) {
        // Symbols are trimmed, and blank ones are dropped before subscribing, so a list of " " and
        // "X" subscribes only "X".
        val symbols = list
            .map { it.symbol.trim() }
            .filter { it.isNotEmpty() }
            .toList()
        Analytics.subscribe(
            viewLifecycleOwner,
            PAGE_TYPE,
            ChannelSubscription.ofSymbols(symbols),
        )
    }
    override fun initView() {
        setupRecyclerView()
        setupSortBar()
        // Fills the list at once rather than waiting for the first market or sort emission.
        applySortAndShow(fetchSymbolList())
    }

    override fun onResume() {
        super.onResume()
        // Brings the sort bar back in line with the shared view model, which another screen may
        // have changed.
        getBinding().sortBar.setSortMode(watchListViewModel.currentSortMode)
    }

    override fun onDestroyView() {
        // Detached before the view is destroyed, since the tracker holds the RecyclerView.
        listSyncHelper?.detach()
        super.onDestroyView()
    }

    fun openKline(item: SortableProduct?) {
        if (item == null) return
        val symbol = item.symbol.trim()
        if (symbol.isEmpty()) return

        // The KlineChecker decides whether the chart may open; when it refuses, nothing else
        // happens here.
        if (KlineChecker.canOpenKline(item, requireContext())) {
            val bundle = BundleUtils.emptyBundle().apply {
                putString("param_product_name", symbol)
                putString("param_product_type", "PERP")
            }
            RouterLauncher.openWithExtras("/trade/kline", bundle)
        }
    }

    fun toggleWatchList(data: PerpetualProductData) {
        // A guest is routed to login, and pendingSymbol is left untouched.
        if (!UserSession.isLoggedIn()) {
            RouterLauncher.open("/account/login_pwd")
            return
        }
        val symbol = data.symbol.trim()
        if (symbol.isEmpty()) return

        val wsController = AppContainer.perpetual().getAccountBalanceModule()
        // Overwrites any earlier pending symbol, so an unfinished toggle on another symbol will
        // show no toast.
        pendingSymbol = symbol

        if (data.isInWatchList) {
            wsController.addSymbol(symbol)
        } else {
            wsController.removeSymbol(symbol)
        }

        // Refreshes the row at once; the later event refreshes it again.
        watchListAdapter.refreshItem(symbol)
    }

    /**
     * If "A" is pending, an event for "B" returns false and keeps "A". An event for "A" returns
     * true and clears it, so a second "A" event returns false.
     */
    fun consumePendingSymbol(symbol: String): Boolean {
        if (pendingSymbol != symbol) return false
        pendingSymbol = null
        return true
    }

    /**
     * Loaded shows a success toast for add or remove. ErrorState shows the message only if one is
     * non-empty, and a null message counts as empty. Any other state shows nothing.
     */
    fun showWatchListResult(
        isAdd: Boolean,
        state: LoadState2?,
        message: String?,
    ) {
        val displayMsg = message.orEmpty()
        if (state == LoadState2.Loaded) {
            if (isAdd) {
                ToastHelper2.show(
                    getString(LanguageR.string.old_added_to_watchlist),
                    UiResourceR.drawable.ic_inset_success
                )
            } else {
                ToastHelper2.show(getString(LanguageR.string.old_removed_from_watchlist))
            }
            return
        }
        if (state is LoadState2.ErrorState && displayMsg.isNotEmpty()) {
            ToastHelper2.show(displayMsg)
        }
    }
}
