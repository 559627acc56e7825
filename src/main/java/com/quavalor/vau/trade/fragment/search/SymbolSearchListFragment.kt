/*
 * Shows one category tab of a symbol search dialog as a list, handling CFD groups, the CFD
 * watchlist, the perpetual "all" list and the perpetual watchlist, with the tab kind chosen by the
 * origin group argument. Items reach the list through bindTabContent and through the view model's
 * symbol and selection flows, all keyed by the group name. Every item change is run through the
 * current sort and then sent to the adapter by refreshSymbolList. Market subscriptions follow the
 * tab kind. Taps pick a product on the dialog view model, and row actions toggle watchlist
 * membership.
 */
package com.quavalor.vau.trade.fragment.search

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.GroupedSymbolItem
import com.quavalor.vau.business.trade.bean.SymbolItemBean
import com.quavalor.vau.business.trade.bean.SymbolPerpItemBean
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R as ResourcesR
import com.quavalor.vau.trade.databinding.FragmentSymbolSearchListBinding
import com.quavalor.vau.trade.viewmodel.SSCategorySymbolListViewModel
import com.quavalor.vau.trade.viewmodel.SymbolSearchDialogViewModel
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.AppEventTracker
import unnamed.Analytics
import unnamed.ExposureTracker
import unnamed.ExposureTrackers
import unnamed.MarketChannelSubscription
import unnamed.PageType
import unnamed.PerpetualSymbolRequest
import unnamed.PerpetualTickerBatch
import unnamed.PerpetualTickersChannelState
import unnamed.ProductSorter
import unnamed.RecommendCallback
import unnamed.RouterLauncher
import unnamed.SortOption
import unnamed.SymbolAdapter
import unnamed.TabContent
import unnamed.ToastHelper2
import unnamed.TradePermissionHelper
import unnamed.UserSession
import unnamed.ObserverRegistry
import unnamed.SymbolClickTracker
import unnamed.observeScrollState
import unnamed.showSuccessToast

class SymbolSearchListFragment : BaseMvvmBindingFragment<FragmentSymbolSearchListBinding>() {

    private lateinit var viewModel: SSCategorySymbolListViewModel
    private var adapter: SymbolAdapter? = null
    private var isScrolling = false
    private var exposureTracker: ExposureTracker? = null
    /**
     * Key into the map emitted by the symbolList and symbolSelectList flows; an empty name matches
     * only an entry stored under the empty key.
     */
    private val groupName by lazy { arguments?.getString("SS_CATEGORY_SYMBOL_GROUP_NAME") ?: "" }
    /**
     * Decides the tab kind below. For example, "PERP_WATCHLIST" makes both isPerpWatchlistTab and
     * isPerpTab true and isWatchlistTab false.
     */
    private val originGroupName by lazy {
        arguments?.getString("SS_CATEGORY_SYMBOL_ORIGIN_GROUP_NAME") ?: ""
    }

    private val isWatchlistTab get() = originGroupName == "Watchlist"
    private val isPerpWatchlistTab get() = originGroupName == "PERP_WATCHLIST"
    private val isPerpTab get() = originGroupName == "PERP_ALL" || isPerpWatchlistTab

    /**
     * The rows currently handed to the adapter, reordered in place by the sort methods; allSymbols
     * keeps the unsorted order that mode 0 restores.
     */
    private val displayedSymbols = ArrayList<GroupedSymbolItem>()
    private val allSymbols = ArrayList<GroupedSymbolItem>()
    private var sourceTag: String = ""
    private var dialogViewModel: SymbolSearchDialogViewModel? = null
    /**
     * Key passed to getCategorySortMode and matched against the mode in sortCategorySymbolList
     * emissions; setCategorySortKey replaces this default.
     */
    private var sortMode: String = "sort_default"

    // --- Observer registrations ---
    private val registry by lazy { ObserverRegistry(this) }
    private val symbolClickTracker by lazy { SymbolClickTracker() }
    private val permissionHelper by lazy { TradePermissionHelper(this) }

    private fun registerObservers() {
        registry.register(symbolClickTracker)
        registry.register(permissionHelper)
    }

    override fun onInitDataFinished() {
        // Only "add" and "remove" produce a toast; any other value is ignored.
        viewModel.watchlistLiveData.observe(viewLifecycleOwner) { action ->
            when (action) {
                "add" -> {
                    ToastHelper2.showTextCentered(
                        getString(R.string.old_added_to_watchlist),
                        ResourcesR.drawable.ic_inset_success
                    )
                }

                "remove" -> {
                    ToastHelper2.showTextCentered(getString(R.string.old_removed_from_watchlist))
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collected only while RESUMED, so events arriving in the background are not shown as
            // toasts, and a null or empty message shows nothing.
            viewModel.watchlistPerpEvent.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED
            ).collectLatest { (isSuccess, message) ->
                if (message.isNullOrEmpty()) return@collectLatest
                if (isSuccess) {
                    ToastHelper2.showSuccessToast(message)
                } else {
                    ToastHelper2.showTextCentered(message)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Swaps between the no-data view and the list, so exactly one of them is visible for
            // each emitted state.
            viewModel.symbolListState.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            ).collectLatest { state ->
                when (state) {
                    SearchState.NotEmpty -> {
                        binding.mVsNoDataScroll.isVisible = false
                        binding.rvList.isVisible = true
                    }

                    SearchState.Empty -> {
                        binding.mVsNoDataScroll.isVisible = true
                        binding.rvList.isVisible = false

                    }
                }
            }

        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.symbolList.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            ).collectLatest { data ->
                val list = data[groupName] ?: return@collectLatest
                displayedSymbols.clear()
                displayedSymbols.addAll(list)
                if (isWatchlistTab || isPerpWatchlistTab) {
                    allSymbols.clear()
                    allSymbols.addAll(list)
                }
                // Reapplies the sort the dialog holds for this tab's key, falling back to None
                // (mode 0) when no dialog view model is bound.
                val newSortMode = dialogViewModel?.getCategorySortMode(sortMode)
                    ?: SortOption.None
                onSortModeChanged(newSortMode)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // If no dialog view model is bound yet, this chain is null and the coroutine ends at
            // once; binding one later does not start this collection.
            dialogViewModel?.sortCategorySymbolList?.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED
            )?.collectLatest { (mode, sort) ->
                if (mode != sortMode) return@collectLatest
                onSortModeChanged(sort)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.symbolSelectList.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED
            ).collectLatest {
                // For non-watchlist tabs only selection flags change, so a payload rebind of every
                // row is enough. Watchlist tabs can gain or lose rows, so they take a new snapshot
                // and rebuild the adapter.
                val list = it[groupName] ?: return@collectLatest
                displayedSymbols.clear()
                displayedSymbols.addAll(list)
                if (!isWatchlistTab && !isPerpWatchlistTab) {
                    adapter?.notifyItemRangeChanged(
                        0,
                        displayedSymbols.size,
                        "KEY_ONLY_SELECT_CHANGE"
                    )
                } else {
                    allSymbols.clear()
                    allSymbols.addAll(list)
                    refreshSymbolList(displayedSymbols)
                }
            }

        }

        if (isPerpTab) {
            // Runs on the fragment lifecycle, not the view lifecycle, and marks watchlist flags in
            // the rows currently displayed whenever a sync event arrives while resumed.
            lifecycleScope.launch {
                viewModel.perpWatchListSync.flowWithLifecycle(
                    lifecycle,
                    Lifecycle.State.RESUMED
                ).collectLatest {
                    viewModel.syncPerpOptionalInList(originGroupName, groupName, displayedSymbols)
                }
            }
        }

        // The perpetual watchlist subscribes per symbol in refreshSymbolList, and the CFD
        // watchlist does the same, so only the perpetual "all" tab and CFD groups subscribe here.
        if (isPerpWatchlistTab) {
        } else if (isPerpTab) {
            subscribePerpTickers()
        } else if (!isWatchlistTab) {
            subscribeGroup()
        }
    }

    /**
     * Maps the dialog's sort option onto the two three-state sorters; the name modes are crossed,
     * with NameAToZ as 2 and NameZToA as 1, to match sortByName.
     */
    fun onSortModeChanged(sort: SortOption) {
        when (sort) {
            SortOption.None -> sortByName(0)
            SortOption.NameAToZ -> sortByName(2)
            SortOption.NameZToA -> sortByName(1)
            SortOption.RiseFallRateNone -> sortByRiseFall(0)
            SortOption.RiseFallRateDesc -> sortByRiseFall(1)
            SortOption.RiseFallRateAsc -> sortByRiseFall(2)
        }
    }

    /**
     * Perpetual rows need a tradable product and a matching trade module entry; if there is no
     * entry, nothing is recorded or selected.
     */
    private fun selectSymbol(data: GroupedSymbolItem) {
        if (isPerpTab) {
            if (data is SymbolPerpItemBean) {
                if (!data.product.canTrade()) {
                    ToastHelper2.showTextCentered(getString(R.string.this_symbol_is_untradable))
                    return
                }
                val orderForm = AppContainer.perpetual().getTradeModule().fetchProduct(data.symbol)
                if (orderForm != null) {
                    viewModel.addSearchRecord(UserSession.userId(), data.symbol, data.symbol)
                    dialogViewModel?.selectPerpProduct(orderForm)
                }
            }
            return
        }

        // CFD path: the product cache must be non-empty and the row must be a SymbolItemBean that
        // can be shown, otherwise the tap does nothing beyond a possible toast.
        val cfdCache = AppContainer.cfd().productCache()
        val productList = cfdCache.allProducts()
        if (productList.isEmpty()) return
        val itemData = data as? SymbolItemBean ?: return
        if (!itemData.product.canShow()) {
            ToastHelper2.showTextCentered(getString(R.string.this_symbol_is_untradable))
            return
        }
        // Prefers a case-insensitive exact match, so "eurusd" selects "EURUSD", but only if that
        // product can be shown.
        val obj: ShareProductData? = productList.firstOrNull { it.symbol.equals(data.symbol, ignoreCase = true) && it.canShow()}
        if (obj != null) {
            viewModel.addSearchRecord(UserSession.userId(), data.symbol, data.symbol)
            dialogViewModel?.selectProduct(obj)
            return
        }

        // Fallback: full-access products whose symbol contains the row's symbol. For example, for
        // "XAU" the candidates "XAUUSD.s" (8 chars) and "XAUUSD" (6 chars) sort by length and
        // "XAUUSD" is selected. Unlike the exact match, this path also dismisses the dialog. If
        // nothing matches, nothing happens.
        val objList = ArrayList<ShareProductData>()
        productList.forEach { productItem->
            if (!productItem.isFullAccess()) return@forEach
            if (productItem.symbol.lowercase().contains(itemData.product.symbol.lowercase())) {
                objList.add(productItem)
            }
        }

        if (objList.isNotEmpty()) {
            if (objList.size > 1) {
                objList.sortBy { productItem -> productItem.symbol.length }
            }
            objList.firstOrNull()?.let {item->
                dialogViewModel?.selectProduct(item)
            }
            dialogViewModel?.dismissDialog()
            viewModel.addSearchRecord(UserSession.userId(), itemData.product.symbol, itemData.product.symbol)
            return
        }


    }

    /**
     * The loading callback is forwarded to the dialog's loading LiveData, and the view model
     * updates displayedSymbols for this group.
     */
    private fun toggleOptional(data: GroupedSymbolItem, pos: Int) {
        viewModel.toggleOptional(
            requireContext(),
            viewLifecycleOwner,
            originGroupName,
            groupName,
            data,
            displayedSymbols
        ) { loading ->
            dialogViewModel?.loadingChange?.liveData?.postValue(loading)
        }
    }

    private fun togglePerpOptional(data: GroupedSymbolItem, pos: Int) {
        // A logged-out user is sent to the login route instead of toggling.
        if (!UserSession.isLoggedIn()) {
            RouterLauncher.postOpenWithFlags("/account/login_pwd", Intent.FLAG_ACTIVITY_NEW_TASK)
            return
        }
        viewModel.togglePerpOptional(originGroupName, groupName, data, displayedSymbols)
    }

    override fun initView() {
        binding.rvList.layoutManager = WrapContentLinearLayoutManager(context)
        // Animations are turned off, so the in-place reorders and payload rebinds redraw without
        // item animations.
        binding.rvList.setHasFixedSize(true)
        adapter = SymbolAdapter()
        binding.rvList.adapter = adapter
        binding.rvList.itemAnimator = null

        // Lets the exposure tracker read row symbols by position and ask whether refresh is
        // allowed, which it is only under the conditions in canRefresh.
        val recommendCallback = object : RecommendCallback {
            override fun getSymbolAt(position: Int): String? {
                return adapter?.getItems()?.getOrNull(position)?.symbol
            }

            override fun isRefreshEnabled(): Boolean = canRefresh()

            override fun getPayload(position: Int): Any = "vau_payload"

        }

        exposureTracker = if (isPerpTab) {
            ExposureTrackers.create(
                ExposureTrackers.PERP_PRODUCTS,
                viewLifecycleOwner,
                binding.rvList,
                adapter!!,
                PageType.SSCategoryWatchListSymbolsPage,
                recommendCallback
            )
        } else {
            ExposureTrackers.create(
                ExposureTrackers.CFD_PRODUCTS,
                viewLifecycleOwner,
                binding.rvList,
                adapter!!,
                PageType.SSCategoryPerpTickersPage,
                recommendCallback
            )
        }

        adapter?.setOnItemClick { position, data ->
            // Symbol click tracking
            val moduleName = if (groupName == getString(R.string.old_watchlist)) "Watchlist" else "Perp"
            symbolClickTracker.trackClick(
                functionName = "",
                symbolId = data.symbol,
                module = moduleName,
                position = position,
                symbolStates = "1"
            )
            // The extra trade event is logged only when the dialog's from value is 2, using the
            // sourceTag set by bindTabContent.
            if (dialogViewModel?.from == 2) {
                AppEventTracker.logTradeOptionalClick(
                    position,
                    sourceTag
                )
            }
            selectSymbol(data)
        }

        adapter?.setOnItemAction { data, pos ->
            if (isPerpTab) {
                togglePerpOptional(data, pos)
                return@setOnItemAction
            }
            if (permissionHelper.requestPermission {
                toggleOptional(data, pos)
            }) return@setOnItemAction
            toggleOptional(data, pos)
        }

        // Keeps isScrolling current so that canRefresh refuses refreshes during a scroll.
        binding.rvList.observeScrollState { scrolling, _, _ ->
            isScrolling = scrolling
        }
    }

    /**
     * Fills both lists with the same items, making this order the baseline that sort mode 0
     * restores. The adapter is not refreshed here; that happens on the next sort call.
     */
    fun bindTabContent(content: TabContent) {
        val sorted = content.items
        sourceTag = content.sourceTag
        displayedSymbols.clear()
        displayedSymbols.addAll(sorted)
        allSymbols.clear()
        allSymbols.addAll(sorted)
    }

    fun setCategorySortKey(key: String) {
        sortMode = key
    }

    fun bindDialogViewModel(dialogViewModel: SymbolSearchDialogViewModel?) {
        this.dialogViewModel = dialogViewModel
    }

    private fun canRefresh(): Boolean {
        // All five conditions must hold: resumed, visible, non-empty, the list not scrolling, and
        // the dialog's category pager not scrolling, with a missing dialog view model counted as
        // not scrolling.
        return isResumed && !isHidden && displayedSymbols.isNotEmpty() && !isScrolling && dialogViewModel?.isCategoryPagerScrolling() != true
    }

    /**
     * Three-state name sort: 0 = restore the original order, 1 = Z→A, 2 = A→Z.
     * Modes 1/2 sort [displayedSymbols] in place and refresh the adapter.
     */
    private fun sortByName(mode: Int) {
        // Without an adapter or rows there is nothing to reorder, so sorting becomes a no-op and
        // the adapter is left untouched.
        if (adapter == null) return
        if (displayedSymbols.isEmpty()) return
        when (mode) {
            0 -> {
                // Mode 0 first restores allSymbols. The group whose display name equals the
                // watchlist string keeps that order as is; other groups go through ProductSorter's
                // mode 0, and the refresh runs in its callback.
                displayedSymbols.clear()
                displayedSymbols.addAll(allSymbols)
                if (groupName == context?.getString(R.string.watchlist)) {
                    refreshSymbolList(displayedSymbols)
                    return
                }
                ProductSorter.sortList(0, displayedSymbols, isPerpTab) {
                    refreshSymbolList(displayedSymbols)
                }

            }

            1 -> {
                if (displayedSymbols.size > 1) {
                    // Uppercasing with Locale.ROOT makes the order ignore case and device locale,
                    // so "eurusd", "AUDCAD", "Gold" become Gold, eurusd, AUDCAD. One row needs no
                    // sort, but the list is still refreshed.
                    displayedSymbols.sortByDescending { it.symbol.uppercase(Locale.ROOT) }
                }
                refreshSymbolList(displayedSymbols)
            }

            2 -> {
                if (displayedSymbols.size > 1) {
                    displayedSymbols.sortBy { it.symbol.uppercase(Locale.ROOT) }
                }
                refreshSymbolList(displayedSymbols)
            }
        }
    }


    /**
     * Rise/fall rate sort: 0 restores the original order, 1 and 2 are
     * delegated to [ProductSorter]. The adapter is refreshed once sorting finishes.
     */
    private fun sortByRiseFall(mode: Int) {
        if (adapter == null) return
        if (displayedSymbols.isEmpty()) return
        when (mode) {
            0 -> {
                // Same restore as sortByName mode 0, except the skip check compares against the
                // old_watchlist string.
                displayedSymbols.clear()
                displayedSymbols.addAll(allSymbols)
                if (groupName == context?.getString(R.string.old_watchlist)) {
                    refreshSymbolList(displayedSymbols)
                    return
                }
                ProductSorter.sortList(0, displayedSymbols, isPerpTab) {
                    refreshSymbolList(displayedSymbols)
                }
            }

            1 -> {
                // Modes 1 and 2 are passed straight to ProductSorter, and the refresh runs in its
                // callback after the in-place reorder.
                ProductSorter.sortList(1, displayedSymbols, isPerpTab) {
                    refreshSymbolList(displayedSymbols)
                }
            }

            2 -> {
                ProductSorter.sortList(2, displayedSymbols, isPerpTab) {
                    refreshSymbolList(displayedSymbols)
                }
            }

        }
    }

    private fun refreshSymbolList(list: List<GroupedSymbolItem>) {
        // The exposure tracker is detached while the adapter data is replaced and attached again
        // afterwards, so it is not attached during the change.
        val adapter = adapter ?: return
        exposureTracker?.detach()
        adapter.setData(list)
        exposureTracker?.attach()

        // The watchlist contents may have changed, so their per-symbol subscription is rebuilt
        // from the adapter's new items.
        if (isWatchlistTab) {
            subscribeWatchlistSymbols()
        } else if (isPerpWatchlistTab) {
            subscribePerpSymbols()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, and perpetual tabs start listening for
        // watchlist events before any view exists.
        viewModel = ViewModelProvider(this)[SSCategorySymbolListViewModel::class.java]
        if (isPerpTab) viewModel.observePerpWatchListEvent()
        registerObservers()
    }


    override fun onDestroy() {
        super.onDestroy()
        hideLoadDialog()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Flags are synced again only when the tab is shown while resumed; hiding it, or showing
        // it while paused, leaves them as they are.
        if (!hidden && isResumed) {
            if (isPerpTab) {
                viewModel.syncPerpOptionalInList(originGroupName, groupName, displayedSymbols)
            } else {
                viewModel.syncOptionalInList(requireContext(), originGroupName, groupName, displayedSymbols)
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Each resume resyncs watchlist flags and reapplies the dialog's current sort, which also
        // refreshes the adapter.
        if (isPerpTab) {
            viewModel.syncPerpOptionalInList(originGroupName, groupName, displayedSymbols)
        } else {
            viewModel.syncOptionalInList(requireContext(), originGroupName, groupName, displayedSymbols)
        }
        val newSortMode = dialogViewModel?.getCategorySortMode(sortMode) ?: SortOption.None
        onSortModeChanged(newSortMode)
    }

    /**
     * Subscribes to the market channel of this CFD group. Skipped for Perp and
     * Watchlist tabs.
     */
    private fun subscribeGroup() {
        // The checks repeat the caller's conditions, and an empty origin group also skips the
        // subscription.
        if (isPerpTab) return
        if (originGroupName.isEmpty()) return
        if (isWatchlistTab) return
        val groupName = MarketChannelSubscription.forGroup(originGroupName)
        Analytics.subscribe(
            viewLifecycleOwner,
            PageType.SSCategoryWatchListSymbolsPage,
            groupName
        )
    }

    /**
     * Subscribes the symbols currently shown in the Watchlist tab.
     */
    private fun subscribeWatchlistSymbols() {
        if (!isWatchlistTab) return
        val adapter = adapter ?: return
        val items = adapter.getItems() ?: return
        // Subscribes to exactly the symbols the adapter holds now, so the call must follow
        // setData, as it does in refreshSymbolList.
        val symbols = items.map { it.symbol }.toList()
        val channel = MarketChannelSubscription.forSymbols(symbols)
        Analytics.subscribe(
            viewLifecycleOwner,
            PageType.SSCategorySymbolsPage,
            channel
        )
    }

    /**
     * Perp "All" tab: subscribes to the perpetual tickers channel.
     */
    private fun subscribePerpTickers() {
        // Only the perpetual "all" tab subscribes to the shared tickers channel; the perpetual
        // watchlist uses subscribePerpSymbols instead.
        if (!isPerpTab || isPerpWatchlistTab) return
        Analytics.subscribe(
            viewLifecycleOwner,
            PageType.SSCategoryPerpTickersPage,
            PerpetualTickersChannelState.default()
        )
    }

    /**
     * Perp Watchlist tab: subscribes the perp symbols currently shown.
     */
    private fun subscribePerpSymbols() {
        if (!isPerpWatchlistTab) return
        val adapter = adapter ?: return
        val items = adapter.getItems() ?: return
        // Duplicate symbols are dropped before the batch request is built.
        val symbols = items.map { it.symbol }.distinct()
        val channel: PerpetualTickerBatch = PerpetualSymbolRequest.factory.create(symbols)
        Analytics.subscribe(
            viewLifecycleOwner,
            PageType.SSCategorySymbolsPage,
            channel
        )
    }

    companion object {
        /**
         * Stores both names under the keys that the lazy groupName and originGroupName fields read
         * back.
         */
        fun newInstance(groupName: String, originGroupName: String): SymbolSearchListFragment {
            val fragment = SymbolSearchListFragment()
            val args = Bundle()
            args.putString("SS_CATEGORY_SYMBOL_GROUP_NAME", groupName)
            args.putString("SS_CATEGORY_SYMBOL_ORIGIN_GROUP_NAME", originGroupName)
            fragment.arguments = args
            return fragment
        }

    }
}
