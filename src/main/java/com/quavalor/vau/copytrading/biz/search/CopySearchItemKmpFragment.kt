/*
 * Shows one tab of the copy-trading search screen, chosen by two fragment arguments: "type" ("top"
 * or "search") and "tab_type", which is compared with the localized strategies, signal providers
 * and symbols strings. initData binds the matching UI-state stream of the activity-scoped
 * StSignalSearchKmpViewModel to one of six lazily built adapters and puts that adapter in the
 * shared RecyclerView. loadData then asks the view model for data, using page counters that
 * onLoadMore advances. The symbols tab filters the local symbol list instead of calling the view
 * model, and a tap on a symbol switches to strategies for that symbol. Item and button taps open
 * signal-provider, strategy-detail or strategy-position routes and send analytics events.
 */
package com.quavalor.vau.copytrading.biz.search

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.data.EnumStrategyFollowState
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.copytrading.biz.search.viewmodel.StSignalSearchKmpViewModel
import com.quavalor.vau.copytrading.databinding.FragmentCopySmartRecycleSearchBinding
import com.quavalor.vau.copytrading.databinding.SkeletonListC5Binding
import com.quavalor.vau.copytrading.util.NoDataViewFactory
import com.quavalor.vau.language.R
import com.torrovo.kmp.network.ktor.model.copy.SearchStrategyBean
import com.torrovo.kmp.network.ktor.model.copy.StTopBean
import com.torrovo.ui.component.AuEmptyView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.AppContainer
import unnamed.AppStateBus
import unnamed.BaseItemAdapter
import unnamed.ButtonDialogView
import unnamed.CopySearchAdapter
import unnamed.CopyTopAdapter
import unnamed.RefreshEvent
import unnamed.RouterLauncher
import unnamed.SignalDetailEvent
import unnamed.SkeletonController
import unnamed.SymbolSearchAdapter
import unnamed.UserDataManager
import unnamed.UserSession
import unnamed.ViewSkeletonHolder
import unnamed.bindLifecycle
import cn.com.torrovo.util.dp2px
import unnamed.getAttrResId
import unnamed.ifNull
import unnamed.setOnItemChildClickDebounced
import unnamed.setOnItemClickDebounced

class CopySearchItemKmpFragment : BaseMvvmBindingFragment<FragmentCopySmartRecycleSearchBinding>() {
    /**
     * Read once from the arguments written by newInstance. Most checks compare it with the
     * literals "top" or "search", so any other value, or missing arguments, falls through them.
     */
    private val type: String? by lazy { arguments?.getString("type") }
    /**
     * Assigned only in onRestoreState from the "tab_type" argument. While it is null it equals
     * none of the localized tab titles, so loadData and initData pick no branch.
     */
    private var tabType: String? = null
    /**
     * Created in initView and cleared in onDestroyView. Every use goes through ?., so show and
     * hide calls made after the view is gone do nothing.
     */
    private var skeleton: SkeletonController? = null
    /**
     * This is an instance field, so it survives view recreation, and only the first onResume of a
     * search tab triggers the initial load.
     */
    private var firstResume: Boolean = true
    /**
     * The view model is scoped to the activity, so page counters, the input text and searchText
     * are shared with the other tabs of that activity.
     */
    private val viewModel: StSignalSearchKmpViewModel by activityViewModels()

    /**
     * All six adapters are built on first use. Every list adapter except this one starts with the
     * no-records empty view.
     */
    private val symbolsAdapter: SymbolSearchAdapter by lazy {
        createSymbolsAdapter()
    }

    private val topStrategiesAdapter: CopyTopAdapter by lazy {
        createTopStrategiesAdapter()
    }

    private val topSignalAdapter: CopyTopAdapter by lazy {
        createTopSignalAdapter()
    }

    private val searchStrategiesAdapter: CopySearchAdapter by lazy {
        createSearchStrategyAdapter()
    }

    private val searchSignalAdapter: CopySearchAdapter by lazy {
        createSearchSignalAdapter()
    }

    private val symbolStrategiesAdapter: CopySearchAdapter by lazy {
        createSymbolStrategyAdapter()
    }


    /**
     * Each list's empty and error handlers replace that list's empty view with a retry view and
     * redraw it. Nothing in this class puts the no-records view back afterwards. The
     * top-strategies handlers pass true to tabCheckListener, and the top-signal handlers pass
     * false.
     */
    private fun showTopStrategiesEmpty() {
        topStrategiesAdapter.setEmptyView(createRetryView())
        topStrategiesAdapter.notifyDataSetChanged()
        viewModel.tabCheckListener?.invoke(true)
        skeleton?.hideSkeleton()
    }

    private fun showSymbolStrategiesError() {
        symbolStrategiesAdapter.setEmptyView(createNoSymbolsView())
        symbolStrategiesAdapter.notifyDataSetChanged()
        skeleton?.hideSkeleton()
    }

    /**
     * Passed as onRefreshAdd for the top-signal stream. The list is not read here, because the
     * adapter is handed to bindLifecycle separately.
     */
    private fun onTopSignalLoaded(list: List<StTopBean>) {
        viewModel.tabCheckListener?.invoke(false)
        skeleton?.hideSkeleton()
    }

    private fun showTopSignalEmpty() {
        topSignalAdapter.setEmptyView(createRetryView())
        topSignalAdapter.notifyDataSetChanged()
        viewModel.tabCheckListener?.invoke(false)
        skeleton?.hideSkeleton()
    }

    private fun showTopSignalError() {
        topSignalAdapter.setEmptyView(createRetryView())
        topSignalAdapter.notifyDataSetChanged()
        viewModel.tabCheckListener?.invoke(false)
        skeleton?.hideSkeleton()
    }

    /**
     * Retry callback for the search-strategies stream. It only records the current input as the
     * adapter's keyword, which is the value loadData(inputChanged = true) compares to decide
     * whether to search again.
     */
    private fun retrySearchStrategies() {
        searchStrategiesAdapter.keyword = viewModel.inputSearchLiveData.value.toString()
    }

    private fun onSearchStrategiesLoaded(list: List<SearchStrategyBean>) {
        skeleton?.hideSkeleton()
    }

    private fun onSearchStrategiesError(list: List<SearchStrategyBean>) {
        skeleton?.hideSkeleton()
    }

    private fun showSearchStrategiesEmpty() {
        searchStrategiesAdapter.setEmptyView(createRetryView())
        searchStrategiesAdapter.notifyDataSetChanged()
        skeleton?.hideSkeleton()
    }

    /**
     * INVISIBLE rather than GONE keeps the list's space in the layout while the view model's
     * loading event is true.
     */
    private fun setRecyclerHidden(hidden: Boolean) {
        binding.mRecyclerView.visibility = (if (hidden) View.INVISIBLE else View.VISIBLE)
    }

    /**
     * Stores the symbol that the view model searches strategies by; onSymbolStrategyItemClick
     * later logs the same value as Search_value. An out-of-range position stores null instead of
     * throwing. The skeleton is shown here because loadData never shows it on the symbols tab.
     */
    private fun onSymbolItemClick(baseItemAdapter: BaseItemAdapter, view: View, position: Int) {
        viewModel.searchText = symbolsAdapter.data.getOrNull(position)?.symbol
        skeleton?.showSkeleton()
        viewModel.searchStrategiesBySymbols()
    }

    /**
     * Advances the page counter of the current search tab, then loads silently. With no reset or
     * inputChanged flag, loadData reaches the branch that calls the view model with false.
     * Example: searchStrategiesPage goes from 1 to 2, then searchStrategies(false) runs. On the
     * symbols tab this listener can fire only while symbol strategies are shown, because
     * showAdapter disables load-more for the symbol list. Top tabs never load more, because
     * initView and showAdapter turn it off for them.
     */
    private fun onLoadMore(refreshLayout: RefreshEvent) {
        if (type == "search" && tabType == getString(R.string.strategies)) {
            viewModel.searchStrategiesPage += 1
        }
        if (type == "search" && tabType == getString(R.string.signal_providers)) {
            viewModel.searchSignalPage += 1
        }
        if (
            type == "search" && tabType == getString(R.string.symbols)
        ) {
            viewModel.searchStrategiesBySymbolsPage += 1
        }
        loadData(silent = true)
    }

    /**
     * Taps on top-list rows always open the plain strategy detail page, whatever the follow state,
     * using clickedStrategyId.
     */
    private fun onTopStrategyItemClick(
        baseItemAdapter: BaseItemAdapter,
        view: View,
        position: Int
    ) {
        val item = topStrategiesAdapter.data.getOrNull(position)
        if (item != null) {
            openStrategyDetail(item.clickedStrategyId, item.strategyName, item.avatar)
        }
    }

    private fun onTopSignalItemClick(
        baseItemAdapter: BaseItemAdapter,
        view: View,
        position: Int
    ) {
        val item = topSignalAdapter.data.getOrNull(position)
        if (item != null) {
            openSignalProvider(item.clickedUserId, item.avatar, item.nickname)
            // Top signal taps log the clicked user id but do not call userClickApi, unlike search
            // results.
            AnalyticsTracker.trackBundle(
                "ct_community_search_sp_btn_click",
                Bundle().apply {
                    putString("Signal_provider_ID", item.clickedUserId)
                }
            )
        }
    }

    /**
     * A row tap opens the detail page directly. Only the row's auButton goes through openStrategy,
     * which checks follow state. Both paths report the click through strategyClickApi.
     */
    private fun onSearchStrategyItemClick(
        baseItemAdapter: BaseItemAdapter,
        view: View,
        position: Int
    ) {
        val item = searchStrategiesAdapter.data.getOrNull(position)
        if (item != null) {
            openStrategyDetail(item.signalId, item.signalName, item.profilePictureUrl)
            trackStrategyClick(item.signalId)
            AnalyticsTracker.trackBundle(
                "ct_community_search_result_btn_click",
                Bundle().apply {
                    putString("Search_value", viewModel.inputSearchLiveData.value?.toString())
                    putString("Result_category", "Strategy")
                    putString("Result", item.signalId)
                }
            )
        }
    }

    /**
     * Does what the row's button does, plus a result-click event that logs the typed input.
     */
    private fun onSearchSignalItemClick(
        baseItemAdapter: BaseItemAdapter,
        view: View,
        position: Int
    ) {
        val item = searchSignalAdapter.data.getOrNull(position)
        if (item != null) {
            openSignalProvider(item.stUserId, item.avatar, item.nickname)
            trackUserClick(item.stUserId)
            AnalyticsTracker.trackBundle(
                "ct_community_search_result_btn_click",
                Bundle().apply {
                    putString("Search_value", viewModel.inputSearchLiveData.value?.toString())
                    putString("Result_category", "Signal_provider")
                    putString("Result", item.stUserId)
                }
            )
        }
    }

    /**
     * Logs searchText, the symbol tapped in the symbol list, as the search value rather than the
     * typed input.
     */
    private fun onSymbolStrategyItemClick(
        baseItemAdapter: BaseItemAdapter,
        view: View,
        position: Int
    ) {
        val item = symbolStrategiesAdapter.data.getOrNull(position)
        if (item != null) {
            openStrategyDetail(item.signalId, item.signalName, item.profilePictureUrl)
            trackStrategyClick(item.signalId)
            AnalyticsTracker.trackBundle(
                "ct_community_search_result_btn_click",
                Bundle().apply {
                    putString("Search_value", viewModel.searchText)
                    putString("Result_category", "Symbol")
                    putString("Result", item.signalId)
                }
            )
        }
    }

    /**
     * Child-click handler. Clicks on any child view other than auButton are ignored.
     */
    private fun onSearchStrategyButtonClick(
        baseItemAdapter: BaseItemAdapter,
        view: View,
        position: Int
    ) {
        if (view.id == com.quavalor.vau.copytrading.R.id.auButton) {
            val item = searchStrategiesAdapter.data.getOrNull(position)
            if (item != null) {
                openStrategy(item)
                trackStrategyClick(item.signalId)
            }
        }
    }

    private fun onSearchSignalButtonClick(
        baseItemAdapter: BaseItemAdapter,
        view: View,
        position: Int
    ) {
        if (view.id == com.quavalor.vau.copytrading.R.id.auButton) {
            val item = searchSignalAdapter.data.getOrNull(position)
            if (item != null) {
                openSignalProvider(item.stUserId, item.avatar, item.nickname)
                trackUserClick(item.stUserId)
            }
        }
    }

    private fun onSymbolStrategyButtonClick(
        baseItemAdapter: BaseItemAdapter,
        view: View,
        position: Int
    ) {
        if (view.id == com.quavalor.vau.copytrading.R.id.auButton) {
            val item = symbolStrategiesAdapter.data.getOrNull(position)
            if (item != null) {
                openStrategy(item)
                trackStrategyClick(item.signalId)
            }
        }
    }

    /**
     * Every strategy detail page opened from this fragment is logged with Position "Top_searches",
     * whether it came from a top list or a search result.
     */
    private fun trackStrategyPageView(strategyId: String?) {
        AnalyticsTracker.trackBundle(
            "ct_strategy_page_view",
            bundleOf(
                "Type_of_account" to "Copy Trading",
                "Position" to "Top_searches",
                "Strategy_ID" to strategyId.ifNull()
            )
        )
    }

    /**
     * Assigns the adapter only when it differs, so repeated calls do not reset the list. The title
     * and load-more state are derived from what the RecyclerView holds afterwards. The symbols
     * title shows only for the symbol list. Load-more is on only when the symbol list is not shown
     * and type is not "top". The symbol list also drops the top inset padding the other lists get.
     */
    private fun showAdapter(adapter: BaseItemAdapter) {
        if (binding.mRecyclerView.adapter != adapter) {
            binding.mRecyclerView.adapter = adapter
        }
        binding.symbolsTitle.root.visibility =
            if (binding.mRecyclerView.adapter == symbolsAdapter) View.VISIBLE else View.GONE
        binding.mSmartRefreshLayout.setEnableLoadMore(binding.mRecyclerView.adapter != symbolsAdapter && type != "top")
        if (adapter is SymbolSearchAdapter) {
            binding.mRecyclerView.setPadding(0, 0, 0, 0)
        } else {
            binding.mRecyclerView.setPadding(
                0,
                context?.resources?.getDimensionPixelSize(com.torrovo.ui.R.dimen.dimensions_spacing_inset_lg)
                    ?: 0,
                0,
                0
            )
        }
    }

    /**
     * Default empty view for the five network-backed adapters, pushed down by 110 dp.
     */
    private fun createNoRecordsView(): AuEmptyView {
        val view = AuEmptyView.Builder(requireContext()).setImage(
            requireContext()
                .getAttrResId(com.quavalor.vau.common.R.attr.imgNoDataSearch)
        )
            .setTitle(getString(R.string.old_no_records_found)).build()
        view.setPadding(0, 110.dp2px(), 0, 0)
        return view
    }

    private fun trackUserClick(signalId: String?) {
        viewModel.userClickApi(signalId)
    }

    /**
     * Used as the empty and error view for the top and search lists. Its retry action calls
     * loadData(reset = true), so it reloads whichever tab this fragment shows, not only top
     * strategies.
     */
    private fun createRetryView(): View {
        return NoDataViewFactory.createErrorView(requireContext(), 120) {
            retryTopStrategies()
        }
    }

    private fun trackStrategyClick(signalId: String?) {
        viewModel.strategyClickApi(signalId)
    }

    private fun retryTopStrategies() {
        loadData(reset = true)
    }

    /**
     * The title is replaced only when the factory returns a ButtonDialogView. Otherwise the view
     * keeps the factory's own text.
     */
    private fun createNoSymbolsView(): View {
        val errorView = NoDataViewFactory.createErrorView(requireContext(), 140) {
            retrySymbols()
        }
        (errorView as? ButtonDialogView)?.setTitle(getString(R.string.no_symbols))
        return errorView
    }

    private fun retrySymbols() {
        loadData(reset = true)
    }

    /**
     * Single entry point for requesting data. reset starts from page 1. inputChanged searches
     * again only if the input differs from the keyword the adapter last recorded. With neither
     * flag, the view model is called with false after onLoadMore has advanced the counter. silent
     * suppresses the skeleton. On the symbols tab the skeleton is never shown and the keyboard
     * stays open, because that tab re-filters on every editor change.
     */
    fun loadData(
        inputChanged: Boolean = false,
        reset: Boolean = false,
        silent: Boolean = false
    ) {
        val isSearchSymbols = type == "search" && tabType == getString(R.string.symbols)
        if (!isSearchSymbols && !silent) {
            skeleton?.showSkeleton()
        }
        when {
            type == "top" && tabType == getString(R.string.strategies) -> {
                viewModel.topStrategies()
            }

            type == "top" && tabType == getString(R.string.signal_providers) -> {
                viewModel.topSignal()
            }

            type == "search" && tabType == getString(R.string.strategies) -> {
                if (reset) {
                    viewModel.searchStrategiesPage = 1
                    viewModel.searchStrategies()
                } else if (inputChanged) {
                    // Example: input "gold" while the adapter's keyword is already "gold" sends no
                    // request. Input "silver" resets the page to 1 and searches.
                    if (viewModel.inputSearchLiveData.value.toString() != searchStrategiesAdapter.keyword) {
                        viewModel.searchStrategiesPage = 1
                        viewModel.searchStrategies()
                    }
                } else {
                    viewModel.searchStrategies(false)
                }
            }

            type == "search" && tabType == getString(R.string.signal_providers) -> {
                if (reset) {
                    viewModel.searchSignalPage = 1
                    viewModel.searchSignal()
                } else if (inputChanged) {
                    if (viewModel.inputSearchLiveData.value.toString() != searchSignalAdapter.keyword) {
                        viewModel.searchSignalPage = 1
                        viewModel.searchSignal()
                    }
                } else {
                    viewModel.searchSignal(false)
                }
            }

            // With no flag, the code checks which list is on screen. If the symbol list is shown,
            // it re-filters that list. If symbol strategies are shown, it calls
            // searchStrategiesBySymbols(false) with the counter onLoadMore advanced.
            isSearchSymbols -> {
                if (reset) {
                    viewModel.searchStrategiesBySymbolsPage = 1
                    searchSymbols(viewModel.inputSearchLiveData.value.toString())
                } else if (inputChanged) {
                    if (viewModel.inputSearchLiveData.value.toString() != symbolsAdapter.keyword) {
                        viewModel.searchStrategiesBySymbolsPage = 1
                        searchSymbols(viewModel.inputSearchLiveData.value.toString())
                    }
                } else {
                    if (binding.mRecyclerView.adapter == symbolsAdapter) {
                        searchSymbols(viewModel.inputSearchLiveData.value.toString())
                    } else {
                        viewModel.searchStrategiesBySymbols(false)
                    }
                }
            }
        }
        if (!isSearchSymbols) {
            KeyboardUtil.hideKeyboardForActivity(requireActivity())
        }
    }

    /**
     * Filters the app's product symbol list locally with isMatch, so no request is made. An empty
     * result swaps in the no-symbols view. The text is stored as the adapter keyword for later
     * inputChanged checks. The symbol list then replaces whatever the RecyclerView showed,
     * including symbol strategies.
     */
    private fun searchSymbols(string: String?) {
        val list = AppContainer.get().productData().symbolList().filter {
            it.isMatch(string)
        }.toMutableList()
        symbolsAdapter.setList(list)
        if (list.isEmpty()) {
            symbolsAdapter.setEmptyView(createNoSymbolsView())
            symbolsAdapter.notifyDataSetChanged()
        }
        skeleton?.hideSkeleton()
        symbolsAdapter.keyword = string
        showAdapter(symbolsAdapter)
    }

    private fun createSymbolsAdapter(): SymbolSearchAdapter {
        return SymbolSearchAdapter()
    }

    /**
     * The Boolean arguments passed to CopyTopAdapter and CopySearchAdapter are the only difference
     * between the variants built here.
     */
    private fun createTopSignalAdapter(): CopyTopAdapter {
        return CopyTopAdapter(false).apply {
            setEmptyView(createNoRecordsView())
        }
    }

    private fun createTopStrategiesAdapter(): CopyTopAdapter {
        return CopyTopAdapter(true).apply { setEmptyView(createNoRecordsView()) }
    }

    private fun createSearchStrategyAdapter(): CopySearchAdapter {
        return CopySearchAdapter(false, true).apply {
            setEmptyView(createNoRecordsView())
        }
    }

    private fun createSearchSignalAdapter(): CopySearchAdapter {
        return CopySearchAdapter(true, true).apply { setEmptyView(createNoRecordsView()) }
    }

    private fun createSymbolStrategyAdapter(): CopySearchAdapter {
        return CopySearchAdapter(false, false).apply { setEmptyView(createNoRecordsView()) }
    }

    /**
     * Passed as onRefreshAdd for the top-strategies stream. It reports true to tabCheckListener,
     * where the top-signal handler reports false.
     */
    private fun onTopStrategiesLoaded(list: List<StTopBean>) {
        viewModel.tabCheckListener?.invoke(true)
        skeleton?.hideSkeleton()
    }

    private fun showTopStrategiesError() {
        topStrategiesAdapter.setEmptyView(createRetryView())
        topStrategiesAdapter.notifyDataSetChanged()
        viewModel.tabCheckListener?.invoke(true)
        skeleton?.hideSkeleton()
    }

    private fun showSearchStrategiesError() {
        searchStrategiesAdapter.setEmptyView(createRetryView())
        searchStrategiesAdapter.notifyDataSetChanged()
        skeleton?.hideSkeleton()
    }

    private fun retrySearchSignals() {
        searchSignalAdapter.keyword = viewModel.inputSearchLiveData.value.toString()
    }

    private fun onSearchSignalLoaded(list: List<SearchStrategyBean>) {
        skeleton?.hideSkeleton()
    }

    /**
     * For the search streams, onLoadMoreAdd is bound to the handlers named ...Error. Like the
     * loaded handlers, they only hide the skeleton.
     */
    private fun onSearchSignalError(list: List<SearchStrategyBean>) {
        skeleton?.hideSkeleton()
    }

    private fun showSearchSignalError() {
        searchSignalAdapter.setEmptyView(createRetryView())
        searchSignalAdapter.notifyDataSetChanged()
        skeleton?.hideSkeleton()
    }

    private fun showSearchSignalEmpty() {
        searchSignalAdapter.setEmptyView(createRetryView())
        searchSignalAdapter.notifyDataSetChanged()
        skeleton?.hideSkeleton()
    }

    /**
     * Retry callback of the symbol-strategies stream, and the only call that puts
     * symbolStrategiesAdapter on screen. Everywhere else the symbols tab shows the symbol list.
     */
    private fun retrySymbolStrategies() {
        showAdapter(symbolStrategiesAdapter)
    }

    private fun onSymbolStrategiesLoaded(list: List<SearchStrategyBean>) {
        skeleton?.hideSkeleton()
    }

    private fun onSymbolStrategiesError(list: List<SearchStrategyBean>) {
        skeleton?.hideSkeleton()
    }

    private fun showSymbolStrategiesEmpty() {
        symbolStrategiesAdapter.setEmptyView(createNoSymbolsView())
        symbolStrategiesAdapter.notifyDataSetChanged()
        skeleton?.hideSkeleton()
    }

    /**
     * Top tabs load at once. Search tabs wait for their first onResume or a click event. Each tab
     * binds only its own UI-state stream, so the other adapters receive no data.
     */
    override fun initData() {
        super.initData()
        if (type == "top") {
            loadData()
        }
        when {
            type == "top" && tabType == getString(R.string.strategies) -> {
                viewModel.topStrategiesUiState.bindLifecycle(
                    viewLifecycleOwner,
                    topStrategiesAdapter,
                    onRefreshAdd = { onTopStrategiesLoaded(it) },
                    showError = { showTopStrategiesError() },
                    showEmpty = { showTopStrategiesEmpty() }
                )
                showAdapter(topStrategiesAdapter)
            }

            type == "top" && tabType == getString(R.string.signal_providers) -> {
                viewModel.topSignalUiState.bindLifecycle(
                    viewLifecycleOwner,
                    topSignalAdapter,
                    onRefreshAdd = { onTopSignalLoaded(it) },
                    showError = { showTopSignalError() },
                    showEmpty = { showTopSignalEmpty() }
                )
                showAdapter(topSignalAdapter)
            }

            type == "search" && tabType == getString(R.string.strategies) -> {
                viewModel.searchStrategiesUiState.bindLifecycle(
                    viewLifecycleOwner,
                    searchStrategiesAdapter,
                    refreshLayout = binding.mSmartRefreshLayout,
                    retry = { retrySearchStrategies() },
                    onRefreshAdd = { onSearchStrategiesLoaded(it) },
                    onLoadMoreAdd = { onSearchStrategiesError(it) },
                    showEmpty = { showSearchStrategiesEmpty() },
                    showError = { showSearchStrategiesError() }
                )
                showAdapter(searchStrategiesAdapter)
            }

            type == "search" && tabType == getString(R.string.signal_providers) -> {
                viewModel.searchSignalUiState.bindLifecycle(
                    viewLifecycleOwner,
                    searchSignalAdapter,
                    refreshLayout = binding.mSmartRefreshLayout,
                    retry = { retrySearchSignals() },
                    onRefreshAdd = { onSearchSignalLoaded(it) },
                    onLoadMoreAdd = { onSearchSignalError(it) },
                    showEmpty = { showSearchSignalEmpty() },
                    showError = { showSearchSignalError() }
                )
                showAdapter(searchSignalAdapter)
            }

            type == "search" && tabType == getString(R.string.symbols) -> {
                viewModel.searchStrategiesBySymbolsUiState.bindLifecycle(
                    viewLifecycleOwner,
                    symbolStrategiesAdapter,
                    refreshLayout = binding.mSmartRefreshLayout,
                    retry = { retrySymbolStrategies() },
                    onRefreshAdd = { onSymbolStrategiesLoaded(it) },
                    onLoadMoreAdd = { onSymbolStrategiesError(it) },
                    showEmpty = { showSymbolStrategiesEmpty() },
                    showError = { showSymbolStrategiesError() }

                )
                // The symbols tab starts on the locally filtered symbol list, not on the bound
                // symbol-strategies adapter.
                searchSymbols(viewModel.inputSearchLiveData.value.toString())
            }
        }

        // Both collectors run in the fragment's lifecycleScope. Click events reload any search tab
        // from page 1, and collectLatest cancels an unfinished handler when a new event arrives.
        // Editor changes reload only the symbols tab and are collected only while the lifecycle is
        // at least RESUMED.
        lifecycleScope.launch {
            launch {
                viewModel.clickEventFlow.collectLatest {
                    if (type == "search") {
                        loadData(reset = true)
                    }
                }
            }
            launch {
                viewModel.editorChangeEventFlow
                    .flowWithLifecycle(
                        lifecycle,
                        Lifecycle.State.RESUMED,
                    )
                    .collect {
                        if (type == "search" && tabType == getString(R.string.symbols)) {
                            loadData(reset = true)
                        }
                    }
            }
        }
    }

    /**
     * Pull-to-refresh is always off, so only load-more is used. Load-more is off from the start
     * for top tabs.
     */
    override fun initView() {
        skeleton = ViewSkeletonHolder(
            binding.mFrameLoading,
            SkeletonListC5Binding.inflate(layoutInflater).mSkeletonView
        )
        binding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
        binding.mSmartRefreshLayout.setEnableRefresh(false)
        if (type == "top") {
            binding.mSmartRefreshLayout.setEnableLoadMore(false)
        }
    }

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        tabType = arguments?.getString("tab_type")
    }

    /**
     * visitorUserId is the session user id only when the user data reports public trade or login;
     * otherwise it is an empty string. The event is dispatched before the route opens, and every
     * caller's page view is logged with Position "Top_searches".
     */
    fun openSignalProvider(userId: String?, avatar: String?, nickname: String?) {
        AppStateBus.dispatch(
            SignalDetailEvent.Params(
                ownerUserId = userId.ifNull(),
                visitorUserId = if (UserDataManager.userData()
                        .isPublicTrade() || UserDataManager.userData().isLogin()
                ) UserSession.get().userId() else "",
                isFullAccess = UserDataManager.userData().isPublicTrade()
            )
        )
        val bundle = Bundle().apply {
            putString("signalId", userId)
            putString("avatar", avatar)
            putString("nickname", nickname)
        }
        RouterLauncher.postOpenWithBundle("/copytrade/signal_details", bundle)
        AnalyticsTracker.trackBundle(
            "ct_sp_page_view",
            bundleOf(
                "Type_of_account" to "Copy Trading",
                "Position" to "Top_searches",
                "Signal_provider_ID" to userId.ifNull()
            )
        )
    }

    /**
     * Picks the destination from the bean's state. pendingApplyApproval is checked first, so a
     * bean that is both pending and followed opens the position page as PENDING_REVIEW. A followed
     * bean opens it as OPEN. Anything else, including a null bean, opens the detail page and logs
     * a strategy page view. The position routes send avatar and nickname; the detail route sends
     * profilePictureUrl and signalName.
     */
    fun openStrategy(it: SearchStrategyBean?) {
        if (it?.pendingApplyApproval == true) {
            val bundle = Bundle().apply {
                putSerializable("type", EnumStrategyFollowState.PENDING_REVIEW)
                putString("strategyId", it.signalId)
                putString("avatar", it.avatar)
                putString("nickname", it.nickname)
                putString("portfolioId", it.followPortFolioId)
                putString("followRequestId", it.followRequestId)
            }
            RouterLauncher.postOpenWithBundle("/copytrade/strategy_order_position", bundle)
        } else if (it?.isFollowed == true) {
            val bundle = Bundle().apply {
                putSerializable("type", EnumStrategyFollowState.OPEN)
                putString("strategyId", it.signalId)
                putString("avatar", it.avatar)
                putString("nickname", it.nickname)
                putString("portfolioId", it.followPortFolioId)
                putString("followRequestId", it.followRequestId)
            }
            RouterLauncher.postOpenWithBundle("/copytrade/strategy_order_position", bundle)
        } else {
            val bundle = Bundle().apply {
                putString("avatar", it?.profilePictureUrl)
                putString("nickname", it?.signalName)
                putString("strategyId", it?.signalId)
            }
            RouterLauncher.postOpenWithBundle("/copytrade/strategy_detail", bundle)
            trackStrategyPageView(it?.signalId)
        }
    }

    fun openStrategyDetail(strategyId: String?, strategyName: String?, avatar: String?) {
        val bundle = Bundle().apply {
            putString("avatar", avatar)
            putString("nickname", strategyName)
            putString("strategyId", strategyId)
        }
        RouterLauncher.postOpenWithBundle("/copytrade/strategy_detail", bundle)
        trackStrategyPageView(strategyId)
    }

    /**
     * While the loading event is true the list is hidden. Click listeners are attached to all six
     * adapters, although each tab shows at most two of them.
     */
    override fun onViewReady() {
        super.onViewReady()
        viewModel.loadingChange.loadingEvent().observe(viewLifecycleOwner) {
            setRecyclerHidden(it)
        }
        symbolsAdapter.setOnItemClickDebounced { adapter, view, position ->
            onSymbolItemClick(adapter, view, position)
        }
        topStrategiesAdapter.setOnItemClickDebounced { adapter, view, position ->
            onTopStrategyItemClick(adapter, view, position)
        }
        topSignalAdapter.setOnItemClickDebounced { adapter, view, position ->
            onTopSignalItemClick(adapter, view, position)
        }
        searchStrategiesAdapter.setOnItemClickDebounced { adapter, view, position ->
            onSearchStrategyItemClick(adapter, view, position)
        }
        searchSignalAdapter.setOnItemClickDebounced { adapter, view, position ->
            onSearchSignalItemClick(adapter, view, position)
        }
        symbolStrategiesAdapter.setOnItemClickDebounced { adapter, view, position ->
            onSymbolStrategyItemClick(adapter, view, position)
        }
        searchStrategiesAdapter.setOnItemChildClickDebounced { adapter, view, position ->
            onSearchStrategyButtonClick(adapter, view, position)
        }
        searchSignalAdapter.setOnItemChildClickDebounced { adapter, view, position ->
            onSearchSignalButtonClick(adapter, view, position)
        }
        symbolStrategiesAdapter.setOnItemChildClickDebounced { adapter, view, position ->
            onSymbolStrategyButtonClick(adapter, view, position)
        }
        binding.mSmartRefreshLayout.setOnLoadMoreListener(
            ::onLoadMore
        )
        // Only the top-strategies tab sends the search page-view event.
        if (type == "top" && tabType == getString(R.string.strategies)) {
            AnalyticsTracker.trackEvent("ct_community_search_page_view")

        }
    }

    /**
     * On a search tab, the first load uses inputChanged = true, so a request goes out only if the
     * shared input differs from the adapter's keyword.
     */
    override fun onResume() {
        super.onResume()
        if (firstResume && type == "search") {
            loadData(inputChanged = true)
            firstResume = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        skeleton = null
    }

    /**
     * newInstance writes the "type" and "tab_type" arguments that the lazy type property and
     * onRestoreState read back.
     */
    companion object Factory {
        fun newInstance(type: String?, tabType: String?): CopySearchItemKmpFragment {
            val bundle = Bundle().apply {
                putString("type", type)
                putString("tab_type", tabType)
            }
            return CopySearchItemKmpFragment().apply {
                arguments = bundle
            }
        }
    }
}
