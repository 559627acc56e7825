/*
 * Shows one group of symbol search results in a RecyclerView and turns a tapped row into a product
 * selection in the enclosing search dialog. The group name comes from the fragment arguments and
 * is the key into the maps that the list view model's symbolList and symbolSelectList flows emit.
 * Each emission replaces currentSymbols, which is re-sorted and handed to the adapter after a 200
 * ms debounce. baseSymbols keeps the unsorted order so that sort mode 0 can restore it. The dialog
 * view model must be passed in before createObserver runs, or the sort-mode flow is never
 * collected.
 */
package com.quavalor.vau.trade.fragment.search

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.SymbolItemBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R as ResourcesR
import com.quavalor.vau.trade.databinding.FragmentSsSearchSymbolListBinding
import com.quavalor.vau.trade.viewmodel.SSSearchSymbolListViewModel
import com.quavalor.vau.trade.viewmodel.SymbolSearchDialogViewModel
import com.torrovo.ui.R as UiR
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Locale
import unnamed.LifecycleEventReceiver
import unnamed.EventBusHelper
import unnamed.ToastUtils
import unnamed.MarketDataStore
import unnamed.UserInfoHolder
import unnamed.SortHelper
import unnamed.KeyboardHelper
import unnamed.SpacingItemDecoration
import unnamed.SymbolListAdapter
import unnamed.WatchlistHelper
import unnamed.AnalyticsTracker
import unnamed.LoginGuard

class SSSearchSymbolListFragment : BaseMvvmBindingFragment<FragmentSsSearchSymbolListBinding>(),
    LifecycleEventReceiver {

    /**
     * Zero is reported to analytics as "All"; any other value makes the click report the product's
     * own group title.
     */
    private var groupIndex: Int = 0
    private lateinit var symbolListViewModel: SSSearchSymbolListViewModel
    private var symbolAdapter: SymbolListAdapter? = null
    /**
     * The pending debounced adapter update, so a new refresh can cancel the one still waiting.
     */
    private var loadJob: Job? = null

    /**
     * Set by the keyboard observer; while true, onCallback skips price refreshes.
     */
    private var isSoftInputShown = false

    private var searchDialogViewModel: SymbolSearchDialogViewModel? = null

    /**
     * Read once, on first use, from the arguments written by newInstance; a missing argument gives
     * an empty name.
     */
    private val groupName: String by lazy { readGroupName() }

    private val watchlistHelper by lazy { createWatchlistHelper() }
    private val analyticsTracker by lazy { createAnalyticsTracker() }
    private val loginGuard by lazy { createLoginGuard() }

    /**
     * The list the adapter shows; sorting happens in place on it, and it is passed as-is to
     * setData, toggleOptional and syncOptionalInList.
     */
    private val currentSymbols = mutableListOf<SymbolItemBean>()
    /**
     * Unsorted snapshot filled by setSymbols and by watchlist selection updates; sort mode 0
     * copies it back into currentSymbols.
     */
    private val baseSymbols = mutableListOf<SymbolItemBean>()

    /**
     * Only stored and returned by the accessors below.
     */
    private var fromIndex = -1

    /**
     * Called from onCreate, which forces creation of all three lazy helpers there.
     */
    private fun registerHelpers() {
        watchlistHelper.add(analyticsTracker)
        watchlistHelper.add(loginGuard)
    }

    override fun createObserver() {
        val vm = symbolListViewModel
        vm.watchlistLiveData.observe(this) { type ->
            handleWatchlistChange(type)
        }
        lifecycleScope.launch {
            // An emission without this group's key is ignored; otherwise the whole list is
            // replaced and re-sorted with the dialog's current mode, defaulting to 0 when no
            // dialog view model is set.
            symbolListViewModel.symbolList.flowWithLifecycle(this@SSSearchSymbolListFragment.lifecycle,Lifecycle.State.STARTED).collectLatest { list ->
                val fromCache = list[groupName] ?: return@collectLatest
                currentSymbols.clear()
                currentSymbols.addAll(fromCache)
                sortSymbols(searchDialogViewModel?.sortModeSearchSymbolList ?: 0)
            }
        }

        lifecycleScope.launch {
            // Collected only while RESUMED. In the watchlist group, membership itself changes, so
            // both lists are replaced and the adapter gets new data; other groups only rebind
            // their rows with a payload that redraws selection state.
            symbolListViewModel.symbolSelectList.flowWithLifecycle(this@SSSearchSymbolListFragment.lifecycle,Lifecycle.State.RESUMED).collectLatest { list ->
                val fromCache = list[groupName] ?: return@collectLatest
                currentSymbols.clear()
                currentSymbols.addAll(fromCache)
                if (groupName == getString(R.string.watchlist)) {
                    baseSymbols.clear()
                    baseSymbols.addAll(fromCache)
                    refreshListWithDelay()
                } else {
                    symbolAdapter?.notifyItemRangeChanged(
                        0,
                        currentSymbols.size,
                        "KEY_ONLY_SELECT_CHANGE"
                    )
                }
            }
        }


        lifecycleScope.launch {
            // The launch completes at once if searchDialogViewModel is still null here; otherwise
            // each new sort index re-sorts the current list.
            searchDialogViewModel?.sortSearchSymbolList?.flowWithLifecycle(this@SSSearchSymbolListFragment.lifecycle,Lifecycle.State.STARTED)?.collectLatest { index ->
                sortSymbols(index)
            }
        }
    }




    /**
     * Only "add" and "remove" show a toast; any other value is ignored.
     */
    private fun handleWatchlistChange(type: String) {
        if (type == "add") {
            ToastUtils.show(
                getString(R.string.added_to_watchlist),
                ResourcesR.drawable.ic_inset_success
            )
        } else if (type == "remove") {
            ToastUtils.show(getString(R.string.removed_from_watchlist))
        }
    }

    override fun initView() {
        mBinding.rvList.layoutManager = WrapContentLinearLayoutManager(context)
        mBinding.rvList.setHasFixedSize(true)
        mBinding.rvList.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimension(UiR.dimen.dimensions_spacing_inset_3xl)
            )
        )
        symbolAdapter = SymbolListAdapter()
        mBinding.rvList.adapter = symbolAdapter
        mBinding.rvList.itemAnimator = null
        symbolAdapter?.setOnItemClick { pos, item ->
            onSymbolClick(pos, item)
        }
        symbolAdapter?.setOnItemAction { item, position ->
            onSymbolAction(item, position)
        }

        // Reports keyboard visibility for the list, which gates price refreshes in onCallback.
        KeyboardHelper.observe(mBinding.rvList) { shown, horizontalInset, verticalInset ->
            onKeyboardVisibilityChanged(shown, horizontalInset, verticalInset)
        }
    }


    override fun onCallback() {
        // Skipped refreshes lose nothing: the refresh flags stay set until refreshChangedPrices
        // clears them, so the next allowed callback redraws those rows.
        if (isSoftInputShown) return
        if (searchDialogViewModel?.isSearchPagerScrolling() == true) return
        refreshChangedPrices()
    }

    private fun readGroupName(): String {
        return arguments?.getString("SS_SEARCH_SYMBOL_GROUP_NAME").orEmpty()
    }

    private fun toggleOptionalSymbol(item: SymbolItemBean, position: Int) {
        // The loading callback is forwarded to the dialog's loading LiveData.
        symbolListViewModel.toggleOptional(groupName, item, currentSymbols) { dialogLoading ->
            updateLoadingState(dialogLoading)
        }
    }

    private fun updateLoadingState(dialogLoading: Boolean) {
        // postValue lets the callback arrive from any thread.
        searchDialogViewModel?.loadingChange?.dialogLiveData?.postValue(dialogLoading)
    }

    private fun selectMatchingProduct(item: SymbolItemBean) {
        // With an empty market list the symbol is not even saved to preferences.
        if (MarketDataStore.getShareProductList().isEmpty()) return
        saveSymbolToPreferences(item)
        // The symbol is saved before this check, so untradable symbols are still recorded.
        if ("0" == item.product.enable) {
            ToastUtils.show(this.getString(R.string.this_symbol_is_untradable))
            return
        }
        val marketList = MarketDataStore.getShareProductList()
        val symbol = item.product.symbol
        // The exact match ignores case and accepts enable "1" or "2"; the fuzzy fallback below
        // accepts only "2".
        val exact = marketList.firstOrNull {
            it.symbol.equals(symbol, true) && ("2" == it.enable || "1" == it.enable)
        }
        // The exact path records the search and selects, but does not call dismissDialog as the
        // fuzzy path does.
        if (exact != null) {
            symbolListViewModel.addSearchRecord(UserInfoHolder.getUserId(), symbol, symbol)
            searchDialogViewModel?.selectProduct(exact)
            return
        }
        // No exact tradable match: fall back to the shortest symbol that contains the searched one
        val fuzzy = mutableListOf<ShareProductData>()
        for (candidate in marketList) {
            if ("2" == candidate.enable &&
                candidate.symbol.lowercase(Locale.ROOT).contains(symbol.lowercase(Locale.ROOT))
            ) {
                fuzzy.add(candidate)
            }
        }
        // Example: searching "GOLD" with no exact match but "XAUGOLD" and "GOLDm" both enabled "2"
        // selects "GOLDm", 5 characters against 7. With no candidates, nothing is selected or
        // recorded.
        if (fuzzy.isNotEmpty()) {
            if (fuzzy.size > 1) {
                // sortWith is stable, so symbols of equal length keep their market-list order.
                fuzzy.sortWith { o1, o2 ->
                    o1.symbol.length - o2.symbol.length
                }
            }
            fuzzy.firstOrNull()?.let { searchDialogViewModel?.selectProduct(it) }
            searchDialogViewModel?.dismissDialog()
            symbolListViewModel.addSearchRecord(UserInfoHolder.getUserId(), symbol, symbol)
        }
    }

    private fun onSymbolClick(position: Int, data: SymbolItemBean) {
        val keyword = data.searchKey
        val symbol = data.product.symbol
        val groupForAnalytics =
            if (groupIndex == 0) "All" else (data.product.groupTitle ?: "")
        analyticsTracker.trackSearchClick(keyword, symbol, groupForAnalytics, position, "0")
        selectMatchingProduct(data)
    }

    private fun onSymbolAction(item: SymbolItemBean, position: Int) {
        // true when the guard took over the action and runs the callback itself
        val blocked = loginGuard.intercept {
            toggleOptionalAction(item, position)
        }
        if (blocked) return
        toggleOptionalSymbol(item, position)
    }

    private fun toggleOptionalAction(item: SymbolItemBean, position: Int) {
        toggleOptionalSymbol(item, position)
    }

    private fun onKeyboardVisibilityChanged(shown: Boolean, horizontalInset: Int, verticalInset: Int) {
        isSoftInputShown = shown
        // Only showing the keyboard triggers a request to hide it; the insets are not used.
        if (shown) {
            searchDialogViewModel?.hideSoftInput()
        }
    }

    private fun createWatchlistHelper(): WatchlistHelper {
        return WatchlistHelper(this)
    }

    private fun createAnalyticsTracker(): AnalyticsTracker {
        return AnalyticsTracker()
    }

    private fun createLoginGuard(): LoginGuard {
        return LoginGuard(this)
    }

    fun saveSymbolToPreferences(item: SymbolItemBean) {
        // Saved symbols are kept as one comma-terminated string.
        var saved = SpManager.getSearchedSymbols("")
        // With no comma yet stored, the symbol is appended without a duplicate check. After that,
        // the check is a substring test on the whole string, so "EUR" counts as present once
        // "EURUSD," is saved.
        if (saved.contains(",")) {
            if (!saved.contains(item.product.symbol)) {
                saved = saved + item.product.symbol + ","
                SpManager.saveSearchedSymbols(saved)
            }
        } else {
            saved = saved + item.product.symbol + ","
            SpManager.saveSearchedSymbols(saved)
        }
    }

    companion object {
        /**
         * Writes the group name under the same key readGroupName reads.
         */
        fun newInstance(selectType: String): SSSearchSymbolListFragment {
            return SSSearchSymbolListFragment().apply {
                arguments = Bundle().apply {
                    putString("SS_SEARCH_SYMBOL_GROUP_NAME", selectType)
                }
            }
        }
    }

    private fun sortSymbols(index: Int) {
        // Does nothing before initView creates the adapter, on an empty list, or for an index
        // other than 0 to 2.
        if (symbolAdapter == null || currentSymbols.isEmpty()) return
        when (index) {
            0 -> {
                // Mode 0 first restores the unsorted order and then sorts it; modes 1 and 2 sort
                // whatever order is current. Every mode ends in a debounced refresh.
                restoreAllSymbols()
                SortHelper.sort(0, currentSymbols) { refreshListWithDelay() }
            }

            1 -> {
                SortHelper.sort(1, currentSymbols) { refreshListWithDelay() }
            }

            2 -> {
                SortHelper.sort(2, currentSymbols) { refreshListWithDelay() }
            }
        }
    }

    private fun restoreAllSymbols() {
        currentSymbols.clear()
        currentSymbols.addAll(baseSymbols)
    }

    fun refreshListWithDelay() {
        // Example: three calls within 200 ms leave only the last job alive, so setData runs once;
        // lifecycleScope also cancels a pending job on destroy.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            delay(200)
            symbolAdapter?.setData(currentSymbols)
        }
    }

    fun refreshChangedPrices() {
        try {
            // Rebinds only flagged rows, with a price-only payload, and clears each flag so each
            // change redraws once; exceptions are swallowed, leaving later rows for the next pass.
            for (index in currentSymbols.indices) {
                val item = currentSymbols[index]
                if (item.product.refresh) {
                    symbolAdapter?.notifyItemChanged(index, "KEY_ONLY_PRICE_CHANGE")
                    item.product.refresh = false
                }
            }
        } catch (exception: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Unregistering first keeps a repeated resume from registering twice; hidden fragments
        // stay unregistered.
        if (!isHidden) {
            EventBusHelper.get().unregister(this)
            EventBusHelper.get().register(this)
        }
        // Runs even when hidden, bringing optional state in currentSymbols in line for this group.
        symbolListViewModel.syncOptionalInList(groupName, currentSymbols)
    }

    override fun onPause() {
        super.onPause()
        unregisterEventBus()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
        hideLoadDialog()
    }

    private fun unregisterEventBus() {
        EventBusHelper.get().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing again does not re-register here; that happens on the next onResume.
        if (hidden) {
            unregisterEventBus()
            hideLoadDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, and it must exist before createObserver reads
        // it.
        symbolListViewModel = ViewModelProvider(this)[SSSearchSymbolListViewModel::class.java]
        registerHelpers()
    }

    fun getFromIndex(): Int = fromIndex

    fun setFromIndex(index: Int) {
        fromIndex = index
    }

    /**
     * Fills both lists without touching the adapter; rows appear after the next sort or refresh.
     */
    fun setSymbols(list: List<SymbolItemBean>) {
        currentSymbols.clear()
        currentSymbols.addAll(list)
        baseSymbols.clear()
        baseSymbols.addAll(list)
    }

    fun setGroupIndex(index: Int) {
        groupIndex = index
    }

    fun getSearchDialogViewModel(): SymbolSearchDialogViewModel? = searchDialogViewModel

    /**
     * Must be called before createObserver for the sort-mode flow to be collected.
     */
    fun setSearchDialogViewModel(vm: SymbolSearchDialogViewModel?) {
        searchDialogViewModel = vm
    }
}
