/*
 * Shows one category's symbol list inside the symbol search dialog, keyed by the group name passed
 * through its arguments. Data arrives from the category view model's map flows and from setInfo
 * into displayItems, and into originalItems for restoring order. Sort modes from the shared search
 * view model reorder displayItems through SymbolSortHelper before the adapter is handed the list.
 * Row taps resolve a tradable product from MarketDataStore for the search view model, while
 * watchlist taps pass through the login gate to the view model. Event bus registration follows
 * resume and visibility, and onCallback rebinds changed prices only while nothing is scrolling.
 */
package com.quavalor.vau.trade.fragment.search

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.SymbolItemBean
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.FragmentSsCategorySymbolListBinding
import com.quavalor.vau.trade.viewmodel.SSCategorySymbolListViewModel
import com.quavalor.vau.trade.viewmodel.SymbolSearchDialogViewModel
import kotlinx.coroutines.launch
import unnamed.EventBusHelper
import unnamed.HelperRegistry
import unnamed.LifecycleEventReceiver
import unnamed.ListDividerDecoration
import unnamed.LoginGate
import unnamed.MarketDataStore
import unnamed.ScrollStateHelper
import unnamed.SearchEventLogger
import unnamed.SearchTracker
import unnamed.SymbolInfoWrapper
import unnamed.SymbolListAdapter
import unnamed.SymbolSortHelper
import unnamed.ToastUtils
import unnamed.UserInfoHolder
import java.util.Collections
import java.util.Locale

@StabilityInferred(parameters = 0)
class SSCategorySymbolListFragment :
    BaseMvvmBindingFragment<FragmentSsCategorySymbolListBinding>(),
    LifecycleEventReceiver {
    /**
     * Created in initView; sortItems returns early while it is null, so sort requests arriving
     * before then are dropped.
     */
    var adapter: SymbolListAdapter? = null
    /**
     * Called from onCreate so the tracker and login gate are attached to the registry before any
     * view exists.
     */
    private fun registerHelpers() {
        watchlistController.register(tracker)
        watchlistController.register(loginGate)
    }

    /**
     * Hands the whole displayItems list to the adapter; does nothing before initView has created
     * it.
     */
    fun notifyAdapter() {
        adapter?.setData(displayItems)
    }

    /**
     * Resets the shown list to the unsorted order kept in originalItems; used by sort mode 0.
     */
    fun restoreItems() {
        displayItems.clear()
        displayItems.addAll(originalItems)
    }

    /**
     * Loading is shown by the search dialog's view model, so nothing happens until
     * bindSearchViewModel has been called.
     */
    fun setLoading(isShow: Boolean) {
        searchViewModel?.loadingChange?.showLoading?.postValue(isShow)
    }

    /**
     * Key used to pick this fragment's entry out of the view model's map flows; it is also
     * compared with the localized watchlist title to switch on watchlist behaviour.
     */
    private val groupName by lazy { arguments?.getString("SS_CATEGORY_SYMBOL_GROUP_NAME") ?: "" }

    private val watchlistController by lazy { HelperRegistry(this) }
    val tracker by lazy { SearchTracker() }
    private val loginGate by lazy {
        LoginGate(this)
    }

    private lateinit var categoryViewModel: SSCategorySymbolListViewModel

    /**
     * Rows the adapter currently shows, possibly reordered in place by sorting.
     */
    final val displayItems = ArrayList<SymbolItemBean>()
    /**
     * Order that sort mode 0 restores; rewritten by setInfo and, for the watchlist group only, by
     * the list flows.
     */
    final val originalItems = ArrayList<SymbolItemBean>()
    /**
     * Set only by setInfo and used only for result-click logging.
     */
    private var symbolGroupName = ""

    var searchViewModel: SymbolSearchDialogViewModel? = null

    final val bundle = Bundle()

    companion object {
        // Stores the group name under the same key that groupName reads back.
        fun newInstance(groupName: String): SSCategorySymbolListFragment {
            return SSCategorySymbolListFragment().apply {
                arguments = Bundle().apply {
                    putString("SS_CATEGORY_SYMBOL_GROUP_NAME", groupName)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        categoryViewModel = ViewModelProvider(this).get(SSCategorySymbolListViewModel::class.java)
        registerHelpers()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterBus()
        hideLoadDialog()
    }

    override fun onPause() {
        super.onPause()
        unregisterBus()
    }

    /**
     * While hidden the bus is dropped; on showing again, optional flags are resynced and the bus
     * re-registered only if the fragment is also resumed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            unregisterBus()
            return
        }
        if (!isResumed) return
        categoryViewModel.syncOptionalInList(requireContext(), groupName, displayItems)
        // Register is always preceded by unregister here and in onResume, so repeated shows and
        // resumes leave a single registration.
        EventBusHelper.getInstance().unregister(this)
        EventBusHelper.getInstance().register(this)
    }

    fun unregisterBus() {
        EventBusHelper.getInstance().unregister(this)
    }

    override fun onResume() {
        super.onResume()

        if (!isHidden && isResumed) {
            EventBusHelper.getInstance().unregister(this)
            EventBusHelper.getInstance().register(this)
        }

        // Runs even when the fragment is hidden, unlike the bus registration above.
        categoryViewModel.syncOptionalInList(requireContext(), groupName, displayItems)
    }

    override fun createObserver() {
        // Only the values "add" and "remove" produce a toast; any other value is ignored.
        categoryViewModel.watchlistLiveData.observe(this) {
            if (it == "add") {
                ToastUtils.showToast(
                    getString(R.string.added_to_watchlist),
                    com.quavalor.vau.resources.R.drawable.ic_inset_success,
                )
            } else if (it == "remove") {
                ToastUtils.showToast(getString(R.string.removed_from_watchlist))
            }
        }

        // 状态
        lifecycleScope.launch {
            // Switches between the no-data view and the list while at least STARTED.
            categoryViewModel.symbolListState
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { ui ->
                    when (ui) {
                        ViewState.Empty -> {
                            mBinding.mVsNoDataScroll.visibility = View.VISIBLE
                            mBinding.rvList.visibility = View.GONE
                        }

                        ViewState.Content -> {
                            mBinding.mVsNoDataScroll.visibility = View.GONE
                            mBinding.rvList.visibility = View.VISIBLE
                        }
                    }
                }
        }

        // 列表数据
        lifecycleScope.launch {
            categoryViewModel.symbolList
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // Maps without this group's key are skipped, leaving the current rows
                    // unchanged.
                    val data = it[groupName] ?: return@collect

                    displayItems.clear()
                    displayItems.addAll(data)

                    if (groupName == getString(R.string.watchlist)) {
                        originalItems.clear()
                        originalItems.addAll(data)
                    }

                    // Re-applies the dialog's current sort mode to fresh data, falling back to 0
                    // (original order) when no search view model is bound.
                    val type = searchViewModel?.sortModeCategorySymbolList ?: 0
                    sortItems(type)
                }
        }

        // 排序
        lifecycleScope.launch {
            // If searchViewModel is still null when this runs, the chain yields null and no sort
            // collector is ever started.
            searchViewModel?.sortCategorySymbolList
                ?.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                ?.collect {
                    sortItems(it)
                }
        }

        // 选中状态
        lifecycleScope.launch {
            categoryViewModel.symbolSelectList
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    val data = it[groupName] ?: return@collect

                    displayItems.clear()
                    displayItems.addAll(data)

                    // The watchlist can gain or lose rows, so it gets a full reset; other groups
                    // keep their rows and only rebind selection through the payload.
                    if (groupName == getString(R.string.watchlist)) {
                        originalItems.clear()
                        originalItems.addAll(data)
                        notifyAdapter()
                    } else {
                        adapter?.notifyItemRangeChanged(
                            0,
                            displayItems.size,
                            "KEY_ONLY_SELECT_CHANGE"
                        )
                    }
                }
        }
    }

    /**
     * Mode 0 restores original order, which the watchlist shows as is while other groups still
     * pass through the helper with mode 0; modes 1 and 2 sort in place, and any other value
     * changes nothing. If the context is gone, the watchlist check fails and mode 0 takes the
     * helper path.
     */
    fun sortItems(type: Int) {
        if (adapter == null || displayItems.isEmpty()) return
        when (type) {
            0 -> {
                restoreItems()
                if (groupName == context?.getString(R.string.watchlist)) {
                    notifyAdapter()
                } else {
                    SymbolSortHelper.sort(0, displayItems) {
                        notifyAdapter()
                    }
                }
            }

            1 -> {
                SymbolSortHelper.sort(1, displayItems) {
                    notifyAdapter()
                }
            }

            2 -> {
                SymbolSortHelper.sort(2, displayItems) {
                    notifyAdapter()
                }
            }
        }
    }

    override fun initView() {
        mBinding.rvList.layoutManager = WrapContentLinearLayoutManager(context)
        mBinding.rvList.setHasFixedSize(true)
        val decoration = ListDividerDecoration(
            resources.getDimension(com.torrovo.ui.R.dimen.dimensions_spacing_inset_3xl)
        )
        mBinding.rvList.addItemDecoration(decoration)
        adapter = SymbolListAdapter()
        mBinding.rvList.adapter = adapter
        // With no item animator, the frequent payload rebinds from price and selection updates
        // apply without change animations.
        mBinding.rvList.itemAnimator = null

        // Tracking labels rows "Watchlist" in the watchlist group and otherwise uses the product's
        // group title, or an empty string when it has none.
        adapter?.setOnItemClick { pos, itemBean ->
            tracker.track(
                "", itemBean.product.symbol,
                if (groupName == getString(R.string.watchlist)) "Watchlist" else (itemBean.product.groupTitle
                    ?: ""),
                pos,
                "1"
            )
            if (searchViewModel?.from == 2) {
                SearchEventLogger.logResultClick(pos, symbolGroupName)
            }
            selectSymbol(itemBean)
        }
        // The toggle is handed to checkLogin as a callback, and is also run directly here whenever
        // checkLogin returns false.
        adapter?.setOnWatchlistClick { b, pos ->
            if (!loginGate.checkLogin { toggleOptional(b, pos) }) {
                // 登录校验
                toggleOptional(b, pos)
            }
        }

        // Keeps the scroll flag current so onCallback can skip price refreshes during scrolling.
        ScrollStateHelper.observeScrollState(mBinding.rvList) { isScrolling, _, _ ->
            this.isScrolling = isScrolling
        }
    }

    private var isScrolling = false

    /**
     * The view model updates the watchlist state against displayItems and reports loading on and
     * off through the callback.
     */
    fun toggleOptional(itemBean: SymbolItemBean, pos: Int) {
        categoryViewModel.toggleOptional(
            requireContext(),
            groupName,
            itemBean,
            displayItems
        ) {
            setLoading(it)
        }
    }

    /**
     * Exits silently when no products are loaded, and with a toast when the row is marked "0". An
     * exact case-insensitive symbol match with enable "1" or "2" wins; otherwise products with
     * enable "2" whose symbol contains the row's symbol are tried, shortest first. Only the
     * fallback path dismisses the dialog, and nothing happens when no candidate is found.
     */
    fun selectSymbol(itemBean: SymbolItemBean) {
        var shareProductList = MarketDataStore.getShareProductList()
        if (shareProductList.isEmpty()) return

        if ("0" == itemBean.product.enable) {
            ToastUtils.showToast(getString(R.string.this_symbol_is_untradable))
            return
        }

        var shareProduct: ShareProductData? = null

        for (s in shareProductList) {
            if (s?.symbol.equals(itemBean.product.symbol, ignoreCase = true)
                && ("2" == s?.enable || "1" == s?.enable)
            ) {
                shareProduct = s
                break
            }
        }

        if (shareProduct != null) {
            categoryViewModel.addSearchRecord(
                UserInfoHolder.getUserId(),
                itemBean.product.symbol,
                itemBean.product.symbol
            )
            searchViewModel?.selectProduct(shareProduct)
        } else {
            val tempList: MutableList<ShareProductData?> = ArrayList()
            val root = Locale.ROOT
            for (next in shareProductList) {
                if ("2" == next?.enable && next.symbol.lowercase(root)
                        .contains(itemBean.product.symbol.lowercase(root))
                ) {
                    tempList.add(next)
                }
            }
            if (tempList.isNotEmpty()) {
                if (tempList.size > 1) {
                    // Ascending by symbol length: for row "XAU", "XAUUSD" (6) beats "XAUUSD.r"
                    // (8); ties keep list order, since Collections.sort is stable.
                    Collections.sort(tempList) { o1, o2 ->
                        o1!!.symbol.length - o2!!.symbol.length
                    }
                }
                tempList.firstOrNull()?.let { searchViewModel?.selectProduct(it) }
                searchViewModel?.dismissDialog()
                categoryViewModel.addSearchRecord(
                    UserInfoHolder.getUserId(),
                    itemBean.product.symbol,
                    itemBean.product.symbol
                )
            }
        }
    }

    /**
     * Skips the refresh while the list is empty, while it is scrolling, or while the category
     * pager is scrolling.
     */
    override fun onCallback() {
        if (displayItems.isEmpty() || isScrolling) return
        if (searchViewModel?.isCategoryPagerScrolling() == true) return

        refreshPrices()
    }

    /**
     * Rebinds only rows flagged for refresh, using the price payload, and clears each flag so the
     * next callback skips rows with no new price.
     */
    fun refreshPrices() {
        try {
            displayItems.forEachIndexed { index, symbolItemBean ->
                if (symbolItemBean.product.refresh) {
                    adapter?.notifyItemChanged(index, "KEY_ONLY_PRICE_CHANGE")
                    symbolItemBean.product.refresh = false
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Replaces both lists with the wrapper's rows without notifying the adapter; the rows appear
     * on the next notifyAdapter or sort.
     */
    fun setInfo(infoWrapper: SymbolInfoWrapper) {
        val list = infoWrapper.symbolList
        symbolGroupName = infoWrapper.symbolGroupName
        displayItems.clear()
        if (list.isNotEmpty()) {
            displayItems.addAll(list)
        }

        originalItems.clear()
        originalItems.addAll(list)
    }

    /**
     * Must be called before the observers start, or the sort flow is never collected and loading
     * or selection calls on the dialog do nothing.
     */
    fun bindSearchViewModel(mSymbolSearchDialogViewModel: SymbolSearchDialogViewModel) {
        searchViewModel = mSymbolSearchDialogViewModel
    }
}
