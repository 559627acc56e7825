/*
 * Shows one group's symbols inside a search dialog, keeping them in two lists: selectedSymbols is
 * the shown, sorted order and originalSymbols is the baseline that the default sort goes back to.
 * Symbols arrive through setSymbols or the list view model's flows. Each arrival refills
 * selectedSymbols and reapplies the sort option that searchViewModel holds under sortKey, and that
 * path ends in reloadData, which waits 200 ms and then hands the list to the adapter through
 * showData. An originGroupName of "PERP_ALL" switches to perpetual mode, which changes the
 * exposure tracker, the market subscription, the watchlist toggle and how a tapped symbol is
 * resolved. A tapped row goes to selectSymbol, which saves search history and passes the matching
 * product to searchViewModel.
 */
package com.quavalor.vau.trade.fragment.search

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.GroupedSymbolItem
import com.quavalor.vau.business.trade.bean.SymbolItemBean
import com.quavalor.vau.business.trade.bean.SymbolPerpItemBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R.drawable
import com.quavalor.vau.trade.databinding.FragmentSymbolSearchingListBinding
import com.quavalor.vau.trade.viewmodel.SSSearchSymbolListViewModel
import com.quavalor.vau.trade.viewmodel.SymbolSearchDialogViewModel
import java.util.Collections
import java.util.Comparator
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.AppContainerHolder
import unnamed.Comparators
import unnamed.ExposureTracker
import unnamed.ExposureTrackers
import unnamed.ListSortUtil
import unnamed.MarketChannelSubscription
import unnamed.PageType
import unnamed.PerpetualSymbolRequest
import unnamed.ProductSorter
import unnamed.RecommendCallback
import unnamed.RouterLauncher
import unnamed.SortOption
import unnamed.SymbolListAdapter
import unnamed.ToastHelper2
import unnamed.TradeHelper
import unnamed.TradePermissionHelper
import unnamed.UserSession
import unnamed.WatchlistHelper
import unnamed.observeScrollState
import cn.com.torrovo.signals.live.show

/**
 * The host sets searchViewModel from outside. While it is null, every sort lookup falls back to
 * SortOption.None and the sort-event collector is never started.
 */
class SymbolSearchingListFragment : BaseMvvmBindingFragment<FragmentSymbolSearchingListBinding>() {

    /**
     * This is the key into the group-keyed maps emitted by the list view model. It is empty when
     * the arguments lack it.
     */
    private val groupName by lazy { readGroupName(this@SymbolSearchingListFragment) }
    /**
     * Decides perpetual mode and feeds the market subscription in loadSymbolList, which skips the
     * subscription when this is empty.
     */
    private val originGroupName by lazy { readOriginGroupName(this@SymbolSearchingListFragment) }
    private val watchlistHelper by lazy { createWatchlistHelper(this@SymbolSearchingListFragment) }
    private val tradeHelper by lazy { createTradeHelper() }
    private val sortHelper by lazy { createSortHelper(this@SymbolSearchingListFragment) }
    /**
     * Names this list's sort option in searchViewModel. Sort events carrying any other key are
     * ignored.
     */
    private val sortKey = "sort_search"

    /**
     * The list being shown, sorted in place. showData passes this same list object to the adapter.
     */
    private var selectedSymbols: ArrayList<GroupedSymbolItem> = arrayListOf()
    /**
     * Baseline order that sort mode 0 restores. It is refilled only by setSymbols and by selection
     * updates for the watchlist group.
     */
    private var originalSymbols: ArrayList<GroupedSymbolItem> = arrayListOf()
    private var adapter: SymbolListAdapter? = null
    private var listRefresher: ExposureTracker? = null
    /**
     * Holds the first argument of the latest observeScrollState callback. While it is true,
     * isListVisible reports false to the exposure tracker.
     */
    private var keyboardShown = false
    var searchViewModel: SymbolSearchDialogViewModel? = null
    var selectedPosition = -1
    /**
     * When it is 0, perpetual item clicks report "All" instead of the item's group title.
     */
    var groupIndex = 0
    private lateinit var listViewModel: SSSearchSymbolListViewModel
    /**
     * The pending debounced reload. Each reloadData call cancels it before starting a new one.
     */
    private var reloadJob: Job? = null

    override fun onInitDataFinished() {
        listViewModel.watchlistLiveData.observe(viewLifecycleOwner, Observer(::showWatchlistToast))
        viewLifecycleOwner.lifecycleScope.launch {
            listViewModel.watchlistPerpEvent.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED
            ).collect { event ->
                val msg = event.second
                // An empty or null message drops the event. The Boolean chooses between the two
                // toast styles.
                if (msg.isNullOrEmpty()) return@collect
                if (event.first) {
                    ToastHelper2.show(msg)
                } else {
                    ToastHelper2.showText(msg)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            listViewModel.symbolList
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { symbols ->
                    val list = symbols[groupName] ?: return@collect
                    selectedSymbols.clear()
                    selectedSymbols.addAll(list)
                    // Under the default option, mode 0 then replaces this freshly copied list with
                    // originalSymbols before sorting.
                    val sortMode = searchViewModel?.getCategorySortMode(sortKey) ?: SortOption.None.instance
                    applySortMode(sortMode)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            listViewModel.symbolSelectList
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { symbols ->
                    val list = symbols[groupName] ?: return@collect
                    selectedSymbols.clear()
                    selectedSymbols.addAll(list)
                    // In the watchlist group a selection change alters which rows exist, so the
                    // baseline is replaced and the list fully reloaded. Other groups only rebind
                    // the rows with a payload.
                    if (groupName == getString(R.string.old_watchlist)) {
                        originalSymbols.clear()
                        originalSymbols.addAll(list)
                        reloadData()
                    } else {
                        // Rebinds rows 0 until size with the "KEY_ONLY_SELECT_CHANGE" payload
                        // instead of replacing the data.
                        adapter?.notifyItemRangeChanged(0, selectedSymbols.size, "KEY_ONLY_SELECT_CHANGE")
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // searchViewModel is read once, when this coroutine starts, so it must be set before
            // onInitDataFinished runs.
            searchViewModel?.sortCategorySymbolList
                ?.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                ?.collect { event ->
                    val key = event.first
                    if (key == sortKey) {
                        applySortMode(event.second)
                    }
                }
        }
        // This collector uses the fragment's own scope and lifecycle rather than the view's, so it
        // is not tied to view recreation.
        if (isPerpMode()) {
            lifecycleScope.launch {
                listViewModel.perpWatchListSync
                    .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                    .collect {
                        listViewModel.syncPerpOptionalInList(groupName, selectedSymbols)
                    }
            }
        }
        loadSymbolList()
    }

    /**
     * Only non-perpetual groups with a non-empty originGroupName subscribe here. Perpetual groups
     * subscribe in requestPerpWatchSync once rows are shown.
     */
    fun loadSymbolList() {
        if (originGroupName.isEmpty()) return
        if (isPerpMode()) return
        val subscription = MarketChannelSubscription.of(originGroupName)
        Analytics.subscribe(viewLifecycleOwner, PageType.SSSearchSymbolsPage, subscription)
    }

    fun requestPerpWatchSync() {
        if (!isPerpMode()) return
        // Takes the distinct symbols now in the adapter, so [BTC, ETH, BTC] becomes [BTC, ETH].
        // With no adapter or no rows, nothing is subscribed.
        val symbols = adapter?.data?.map { it.symbol }?.distinct()
        if (symbols.isNullOrEmpty()) return
        val subscription = PerpetualSymbolRequest.create(symbols)
        Analytics.subscribe(viewLifecycleOwner, PageType.SSCategoryPerpTickersPage, subscription)
    }

    private fun isPerpMode(): Boolean {
        // Exact, case-sensitive match on the origin group argument.
        return originGroupName == "PERP_ALL"
    }

    /**
     * Called from onCreate, which makes the lazy helpers get created at that point.
     */
    private fun registerCallbacks() {
        watchlistHelper.register(tradeHelper)
        watchlistHelper.register(sortHelper)
    }

    /**
     * Can be called before the view exists. Then it only stores both lists, and initView sorts and
     * shows them later.
     */
    fun setSymbols(symbols: List<GroupedSymbolItem>) {
        selectedSymbols.clear()
        selectedSymbols.addAll(symbols)
        originalSymbols.clear()
        originalSymbols.addAll(symbols)

        if (adapter != null) {
            val sortMode = searchViewModel?.getCategorySortMode(sortKey) ?: SortOption.None.instance
            applySortMode(sortMode)
        }
    }

    /**
     * Maps options to two helpers whose numeric codes differ. RiseFallRateDesc maps to
     * ProductSorter mode 1 and Asc to mode 2. NameAToZ maps to sortSymbolsByMode(2), ascending,
     * and NameZToA to mode 1, descending. Any other option maps to mode 0.
     */
    private fun applySortMode(sortOption: SortOption) {
        when (sortOption) {
            SortOption.RiseFallRateDesc.instance -> {
                applySortSelection(1)
                return
            }

            SortOption.RiseFallRateAsc.instance -> {
                applySortSelection(2)
                return
            }

            SortOption.NameAToZ.instance -> {
                sortSymbolsByMode(2)
                return
            }

            SortOption.NameZToA.instance -> {
                sortSymbolsByMode(1)
                return
            }

            else -> {
                applySortSelection(0)
            }
        }
    }

    /**
     * Only copies the baseline back. It does not reload the adapter.
     */
    fun restoreSelectedSymbols() {
        selectedSymbols.clear()
        selectedSymbols.addAll(originalSymbols)
    }

    /**
     * Returns early before initView has created the adapter or when there is no data. The adapter
     * is reloaded only in ProductSorter's completion callback, and codes other than 0 to 2 do
     * nothing.
     */
    private fun applySortSelection(mode: Int) {
        if (adapter == null || selectedSymbols.isEmpty()) return
        when (mode) {
            0 -> {
                // Mode 0 starts from the baseline, while modes 1 and 2 sort whatever order is
                // current.
                restoreSelectedSymbols()
                ProductSorter.sortList(0, selectedSymbols, isPerpMode()) {
                    reloadData()
                }
            }

            1 -> {
                ProductSorter.sortList(1, selectedSymbols, isPerpMode()) {
                    reloadData()
                }
            }

            2 -> {
                ProductSorter.sortList(2, selectedSymbols, isPerpMode()) {
                    reloadData()
                }
            }
        }
    }

    /**
     * Name sorts are done in place by upper-cased symbol and skipped for a single element. The
     * reload follows either way.
     */
    private fun sortSymbolsByMode(mode: Int) {
        if (adapter == null || selectedSymbols.isEmpty()) return
        when (mode) {
            0 -> {
                selectedSymbols.clear()
                selectedSymbols.addAll(originalSymbols)
                ProductSorter.sortList(0, selectedSymbols, isPerpMode()) {
                    reloadData()
                }
            }

            1 -> {
                if (selectedSymbols.size > 1) {
                    ListSortUtil.sort(selectedSymbols, SymbolDescSecondComparator())
                }
                reloadData()
            }

            2 -> {
                if (selectedSymbols.size > 1) {
                    ListSortUtil.sort(selectedSymbols, SymbolAscSecondComparator())
                }
                reloadData()
            }
        }
    }

    /**
     * With no adapter nothing happens. The tracker is detached while the rows are replaced and
     * attached again afterwards.
     */
    private fun showData(items: List<GroupedSymbolItem>) {
        val adapter = adapter ?: return
        listRefresher?.detach()
        adapter.setData(items)
        listRefresher?.attach()
        if (isPerpMode()) {
            // The perpetual ticker subscription is renewed for the symbols now on screen.
            requestPerpWatchSync()
        }
    }

    /**
     * Collapses calls within 200 ms into one showData of the latest selectedSymbols. For example,
     * a sort callback and a selection update 50 ms apart produce a single setData. It uses
     * viewLifecycleOwner, so it may only run while the view exists.
     */
    fun reloadData() {
        reloadJob?.cancel()
        reloadJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(200L)
            showData(selectedSymbols)
        }
    }

    override fun initView() {
        binding.rvList.layoutManager = WrapContentLinearLayoutManager(context)
        binding.rvList.setHasFixedSize(true)
        val currentAdapter = SymbolListAdapter().also { adapter = it }
        binding.rvList.adapter = currentAdapter
        binding.rvList.itemAnimator = null
        // Gives the tracker the symbol at each position and whether the list currently counts as
        // visible.
        val callback = object : RecommendCallback {
            override fun payloadAt(position: Int): Any = "vau_payload"

            override fun symbolAt(position: Int): String? {
                return adapter?.data?.getOrNull(position)?.symbol
            }

            override fun isRecyclerVisible(): Boolean = isListVisible()
        }
        // Perpetual mode and CFD mode each get their own tracker kind and page type.
        listRefresher = if (isPerpMode()) {
            ExposureTrackers.Companion.create(
                ExposureTrackers.PERP_PRODUCTS,
                viewLifecycleOwner,
                binding.rvList,
                currentAdapter,
                PageType.SSSearchSymbolsPage,
                callback
            )
        } else {
            ExposureTrackers.Companion.create(
                ExposureTrackers.CFD_PRODUCTS,
                viewLifecycleOwner,
                binding.rvList,
                currentAdapter,
                PageType.SSCategoryPerpTickersPage,
                callback
            )
        }
        // Covers symbols set before the view existed. They are sorted synchronously, with no
        // callback and no 200 ms delay, and shown at once.
        if (selectedSymbols.isNotEmpty()) {
            val sortMode = searchViewModel?.getCategorySortMode(sortKey) ?: SortOption.None.instance
            when (sortMode) {
                SortOption.RiseFallRateDesc.instance -> {
                    ProductSorter.sortList(1, selectedSymbols, isPerpMode())
                }

                SortOption.RiseFallRateAsc.instance -> {
                    ProductSorter.sortList(2, selectedSymbols, isPerpMode())
                }

                SortOption.NameAToZ.instance -> {
                    if (selectedSymbols.size > 1) {
                        ListSortUtil.sort(selectedSymbols, SymbolAscComparator())
                    }
                }

                SortOption.NameZToA.instance -> {
                    if (selectedSymbols.size > 1) {
                        ListSortUtil.sort(selectedSymbols, SymbolDescComparator())
                    }
                }

                else -> {
                    ProductSorter.sortList(0, selectedSymbols, isPerpMode())
                }
            }
            showData(selectedSymbols)
        }
        adapter?.setOnItemClickListener { position, item ->
            if (isPerpMode()) {
                // Tab index 0 is reported as "All". Otherwise the item's group title is used, or
                // an empty string when it has none.
                val contentName = if (groupIndex == 0) "All" else item.groupTitle.orEmpty()
                tradeHelper.reportClick(item.searchKey, item.symbol, contentName, position, "0")
            }
            selectSymbol(item)
        }
        adapter?.setOnItemOptionalClickListener { item, position ->
            if (isPerpMode()) {
                togglePerpOptionalSymbol(item, position)
            } else {
                // A true result means the permission helper has taken over the request and was
                // handed the login continuation. A false result toggles right away.
                val gated = sortHelper.requestPermission {
                    toggleOptionalAfterLogin(item, position)
                }
                if (gated) return@setOnItemOptionalClickListener
                toggleOptionalSymbol(item, position)
            }
        }
        // Besides recording the state, a true value hides the dialog's soft keyboard.
        binding.rvList.observeScrollState { isOpen, _, _ ->
            keyboardShown = isOpen
            if (isOpen) {
                searchViewModel?.hideSoftInput()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so that the collectors in onInitDataFinished can use it. The arguments from
        // newInstance are already attached, so isPerpMode is valid at this point.
        listViewModel = ViewModelProvider(this).get(SSSearchSymbolListViewModel::class.java)
        if (isPerpMode()) {
            listViewModel.observePerpWatchListEvent()
        }
        registerCallbacks()
    }

    private fun toggleOptionalSymbol(item: GroupedSymbolItem, position: Int) {
        // The loading flag reaches the dialog through postValue, so this callback may run off the
        // main thread.
        listViewModel.toggleOptional(groupName, item, selectedSymbols) { loading ->
            updateLoadingState(loading)
        }
    }

    private fun toggleOptionalAfterLogin(item: GroupedSymbolItem, position: Int) {
        toggleOptionalSymbol(item, position)
    }

    private fun togglePerpOptionalSymbol(item: GroupedSymbolItem, position: Int) {
        // A logged-out user is sent to the login route and nothing is toggled. This path has no
        // continuation after login.
        if (!UserSession.isLogin()) {
            RouterLauncher.postOpenWithFlags(
                "/account/login_pwd",
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
            return
        }
        listViewModel.togglePerpOptional(groupName, item, selectedSymbols)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Makes sure no loading dialog outlives the fragment.
        hideLoadDialog()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Hiding the tab also closes any loading dialog it opened.
            hideLoadDialog()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    private fun updateLoadingState(loading: Boolean) {
        searchViewModel?.loadingChange?.liveData?.postValue(loading)
    }

    /**
     * Re-syncs watchlist flags for the current rows, which may have changed elsewhere, and then
     * reapplies the stored sort, which ends in a reload.
     */
    override fun onResume() {
        super.onResume()
        if (isPerpMode()) {
            listViewModel.syncPerpOptionalInList(groupName, selectedSymbols)
        } else {
            listViewModel.syncOptionalInList(groupName, selectedSymbols)
        }
        val sortMode = searchViewModel?.getCategorySortMode(sortKey) ?: SortOption.None.instance
        applySortMode(sortMode)
    }

    private fun selectSymbol(item: GroupedSymbolItem) {
        // History is saved before the tradability checks, so untradable symbols are recorded too.
        saveSearchRecord(item)
        // Each bean type has its own gate: canShow for SymbolItemBean and canTrade for
        // SymbolPerpItemBean.
        if (item is SymbolItemBean && item.product.canShow().not()) {
            ToastHelper2.showText(getString(R.string.this_symbol_is_untradable))
            return
        }
        if (item is SymbolPerpItemBean && item.product.canTrade().not()) {
            ToastHelper2.showText(getString(R.string.this_symbol_is_untradable))
            return
        }
        if (isPerpMode()) {
            // Perpetual symbols need an exact product match. Without one, nothing happens and no
            // toast is shown.
            val product = AppContainerHolder.perpContainer().manager()
                .findProduct(item.symbol)
            if (product != null) {
                listViewModel.addSearchRecord(UserSession.uid(), item.symbol, item.symbol)
                searchViewModel?.selectPerpProduct(product)
            }
            return
        }
        // An empty product list makes the tap do nothing beyond saving history.
        val productList = AppContainerHolder.shareContainer().manager().productList()
        if (productList.isNotEmpty()) {
            val product = productList
                .firstOrNull { it.symbol.equals(item.symbol, ignoreCase = true) && it.canShow() }
            if (product != null) {
                listViewModel.addSearchRecord(UserSession.uid(), item.symbol, item.symbol)
                searchViewModel?.selectProduct(product)
                return
            }
            // The fallback collects full-access products whose symbol contains the item's symbol,
            // ignoring case. For item "GOLD" with products "GOLD.s" (length 6) and "GOLDm" (length
            // 5), "GOLDm" is selected.
            val products = ArrayList<ShareProductData>()
            productList.forEach { data ->
                if (data.isFullAccess()) {
                    if (data.symbol.lowercase(Locale.ROOT).contains(item.symbol.lowercase(Locale.ROOT))) {
                        products.add(data)
                    }
                }
            }
            if (products.isNotEmpty()) {
                if (products.size > 1) {
                    // Shortest matching symbol first
                    Collections.sort(products, Comparator { f1, f2 -> f1.symbol.length - f2.symbol.length })
                }
                products.firstOrNull()?.let { searchViewModel?.selectProduct(it) }
                // Unlike the exact-match path, the fallback also closes the dialog.
                searchViewModel?.dismissDialog()
            }
            if (products.isNotEmpty()) {
                listViewModel.addSearchRecord(UserSession.uid(), item.symbol, item.symbol)
            }
        }
    }

    /**
     * Only "add" and "remove" show a toast. Null and any other value are ignored.
     */
    private fun showWatchlistToast(action: String?) {
        if (action == "add") {
            ToastHelper2.showText(getString(R.string.old_added_to_watchlist), drawable.ic_inset_success)
        } else if (action == "remove") {
            ToastHelper2.showText(getString(R.string.old_removed_from_watchlist))
        }
    }

    /**
     * The list counts as visible only while resumed, not hidden, with keyboardShown false and the
     * search pager not scrolling.
     */
    private fun isListVisible(): Boolean {
        if (!isResumed || isHidden || keyboardShown) return false
        if (searchViewModel?.isSearchPagerScrolling() == true) return false
        return true
    }

    /**
     * History is one comma-terminated string. For example, "EURUSD," plus GBPUSD becomes
     * "EURUSD,GBPUSD,". When the stored value has no comma, the symbol is appended without the
     * contains check.
     */
    fun saveSearchRecord(item: GroupedSymbolItem) {
        val record = SpManager.getSearchHistoryKey("")
        if (record.contains(",")) {
            if (!record.contains(item.symbol)) {
                SpManager.saveSearchHistoryKey(record + item.symbol + ",")
            }
        } else {
            SpManager.saveSearchHistoryKey(record + item.symbol + ",")
        }
    }

    companion object {
        /**
         * Either name may be null. The readers below then return an empty string.
         */
        fun newInstance(groupName: String?, originGroupName: String?): SymbolSearchingListFragment {
            val fragment = SymbolSearchingListFragment()
            val bundle = Bundle()
            bundle.putString("SS_SEARCH_SYMBOL_GROUP_NAME", groupName)
            bundle.putString("SS_SEARCH_SYMBOL_ORIGIN_GROUP_NAME", originGroupName)
            fragment.arguments = bundle
            return fragment
        }

        private fun readGroupName(fragment: SymbolSearchingListFragment): String {
            return fragment.arguments?.getString("SS_SEARCH_SYMBOL_GROUP_NAME").orEmpty()
        }

        private fun readOriginGroupName(fragment: SymbolSearchingListFragment): String {
            return fragment.arguments?.getString("SS_SEARCH_SYMBOL_ORIGIN_GROUP_NAME").orEmpty()
        }

        private fun createWatchlistHelper(fragment: SymbolSearchingListFragment): WatchlistHelper {
            return WatchlistHelper(fragment)
        }

        private fun createTradeHelper(): TradeHelper {
            return TradeHelper()
        }

        private fun createSortHelper(fragment: SymbolSearchingListFragment): TradePermissionHelper {
            return TradePermissionHelper(fragment)
        }
    }

    /**
     * Upper-casing with Locale.ROOT keeps the order independent of the device locale.
     */
    private class SymbolAscComparator : Comparator<GroupedSymbolItem> {
        override fun compare(o1: GroupedSymbolItem, o2: GroupedSymbolItem): Int {
            return Comparators.compareStrings(o1.symbol.uppercase(Locale.ROOT), o2.symbol.uppercase(Locale.ROOT))
        }
    }

    /**
     * Swapping the operands reverses the order, so "EUR" comes before "AUD".
     */
    private class SymbolDescComparator : Comparator<GroupedSymbolItem> {
        override fun compare(o1: GroupedSymbolItem, o2: GroupedSymbolItem): Int {
            return Comparators.compareStrings(o2.symbol.uppercase(Locale.ROOT), o1.symbol.uppercase(Locale.ROOT))
        }
    }

    /**
     * Ascending comparator used by sortSymbolsByMode for the name sorts applied after the view
     * exists.
     */
    private class SymbolAscSecondComparator : Comparator<GroupedSymbolItem> {
        override fun compare(o1: GroupedSymbolItem, o2: GroupedSymbolItem): Int {
            return Comparators.compareStrings(o1.symbol.uppercase(Locale.ROOT), o2.symbol.uppercase(Locale.ROOT))
        }
    }

    /**
     * Descending counterpart used by sortSymbolsByMode mode 1.
     */
    private class SymbolDescSecondComparator : Comparator<GroupedSymbolItem> {
        override fun compare(o1: GroupedSymbolItem, o2: GroupedSymbolItem): Int {
            return Comparators.compareStrings(o2.symbol.uppercase(Locale.ROOT), o1.symbol.uppercase(Locale.ROOT))
        }
    }
}
