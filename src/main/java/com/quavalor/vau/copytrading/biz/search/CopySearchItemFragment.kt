/*
 * Shows one tab of the copy-trading search screen, chosen by the "type" argument ("top" or
 * "search") and by "tab_type", which is matched against the localized strategies, signal providers
 * or symbols strings. initData binds one of the shared view model's list LiveData streams to its
 * adapter through observeList, and its callbacks hide the loading skeleton or swap in empty and
 * error views. loadData is the single path that asks the view model to fetch, and it resets the
 * page counter to 1 when a new search starts. On the symbols tab the product list from
 * MarketDataStore is first filtered locally; tapping a symbol then fetches strategies for it into
 * a second adapter. Item taps navigate through AppRouter, report the click to the view model and
 * log analytics events.
 */
package com.quavalor.vau.copytrading.biz.search

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.data.EnumStrategyFollowState
import com.quavalor.vau.business.trade.bean.copytrading.CopyOrderDetailParamsData
import com.quavalor.vau.business.trade.bean.copytrading.CopySignalDetailParamsData
import com.quavalor.vau.business.trade.bean.copytrading.CopyStrategyDetailParamsData
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.copytrading.R as CopyTradingR
import com.quavalor.vau.copytrading.biz.search.viewmodel.StSignalSearchViewModel
import com.quavalor.vau.copytrading.databinding.FragmentCopySmartRecycleSearchBinding
import com.quavalor.vau.copytrading.databinding.SkeletonListC5Binding
import com.quavalor.vau.copytrading.net.entities.SearchStrategyBean
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.copytrading.util.EmptyStateHelper
import com.torrovo.ui.R as UiR
import com.torrovo.ui.component.AuEmptyView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.AppRouter
import unnamed.BaseListAdapter
import unnamed.BundleBuilder
import unnamed.ColorResUtils
import unnamed.CopyRouteProvider
import unnamed.DensityUtils
import unnamed.EmptyStateView
import unnamed.LoadingSkeleton
import unnamed.MarketDataStore
import kotlin.Pair
import unnamed.SearchAdapter
import unnamed.SkeletonController
import unnamed.SymbolAdapter
import unnamed.TopAdapter
import unnamed.ifNull
import unnamed.observeList
import unnamed.setOnNoDoubleItemChildClickListener
import unnamed.setOnNoDoubleItemClickListener

/**
 * Tab identity is a string comparison against getString results, so "tab_type" must carry the same
 * localized text the current locale produces, or no branch in initData or loadData ever matches.
 */
class CopySearchItemFragment : BaseMvvmBindingFragment<FragmentCopySmartRecycleSearchBinding>() {

    /**
     * Scoped to the host activity, so the search text, page counters, event flows and
     * tabCheckListener are shared with every fragment of that activity requesting this type, not
     * kept per tab.
     */
    private val viewModel by activityViewModels<StSignalSearchViewModel>()
    /**
     * Built lazily on first use and wraps mFrameLoading, so it needs mBinding to exist. loadData
     * and the symbol tap show it; every observer callback and filterSymbols hide it.
     */
    private val skeleton: SkeletonController by lazy {
        LoadingSkeleton(mBinding.mFrameLoading, SkeletonListC5Binding.inflate(layoutInflater).mSkeletonView)
    }

    /**
     * Expected to be "top" or "search". Any other value matches no branch, so nothing is observed
     * or loaded.
     */
    private val pageType: String? by lazy {
        arguments?.getString("type")
    }
    private var tabName: String? = null
    /**
     * Lets onResume run its input check only once per fragment instance.
     */
    private var firstResume = true

    private val symbolAdapter by lazy { SymbolAdapter() }
    /**
     * Each list adapter except symbolAdapter starts with the no-data view. Error and empty
     * callbacks later replace it with a retry view. The lazy init calls requireContext, so first
     * access must happen while the fragment is attached.
     */
    private val topStrategyAdapter by lazy { TopAdapter(true).apply { setEmptyView(createNoDataView()) } }
    private val topSignalAdapter by lazy { TopAdapter(false).apply { setEmptyView(createNoDataView()) } }
    private val strategyAdapter by lazy { SearchAdapter(false, true).apply { setEmptyView(createNoDataView()) } }
    private val signalAdapter by lazy { SearchAdapter(true, true).apply { setEmptyView(createNoDataView()) } }
    private val symbolStrategyAdapter by lazy { SearchAdapter(false, false).apply { setEmptyView(createNoDataView()) } }


    companion object {
        /**
         * Both values go into arguments rather than fields, so they survive the fragment being
         * recreated by the system.
         */
        fun newInstance(type: String?, tabType: String?): CopySearchItemFragment = CopySearchItemFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
                putString("tab_type", tabType)
            }
        }
    }


    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        tabName = arguments?.getString("tab_type")
    }


    override fun initView() {
        mBinding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
        // Pull-to-refresh is always off. For top pages load-more is switched off here, and
        // setRecyclerAdapter recomputes it whenever the adapter changes.
        mBinding.mSmartRefreshLayout.setEnableRefresh(false)
        if (pageType == "top") {
            mBinding.mSmartRefreshLayout.setEnableLoadMore(false)
        }
    }


    override fun initData() {
        super.initData()
        // Top pages fetch immediately. Search pages wait for the first onResume check or for an
        // event from the view model.
        if (pageType == "top") loadData()

        when {
            // Each branch subscribes the matching LiveData to its adapter and attaches that
            // adapter, so only one stream is observed per fragment.
            pageType == "top" && tabName == getString(R.string.strategies) -> {
                viewModel.topStrategiesLiveData.observeList(
                    owner = viewLifecycleOwner,
                    baseAdapter = topStrategyAdapter,
                    onRefresh = {
                        onTopStrategySuccess()
                    },
                    onError = {
                        onTopStrategyError()
                    },
                    onEmpty = {
                        onTopStrategyEmpty()
                    }
                )
                setRecyclerAdapter(topStrategyAdapter)
            }

            pageType == "top" && tabName == getString(R.string.signal_providers) -> {
                viewModel.topSignalLiveData.observeList(
                    owner = viewLifecycleOwner,
                    baseAdapter = topSignalAdapter,
                    onRefresh = {
                        onTopSignalSuccess()
                    },
                    onEmpty = {
                        onTopSignalEmpty()
                    },
                    onError = {
                        onTopSignalError()
                    }
                )
                setRecyclerAdapter(topSignalAdapter)
            }

            // Here onLoadMore stores the current input on strategyAdapter.searchKey.
            // loadData(isCheckSearch = true) later compares against it to skip a repeat query.
            pageType == "search" && tabName == getString(R.string.strategies) -> {
                viewModel.searchStrategiesLiveData.observeList(
                    owner = viewLifecycleOwner,
                    baseAdapter = strategyAdapter,
                    smartLayout = mBinding.mSmartRefreshLayout,
                    onLoadMore = {
                        onSearchStrategyLoadMore()
                    },
                    onRefresh = {
                        onSearchStrategyRefresh()
                    },
                    onLoadSuccess = {
                        onSearchStrategyLoadSuccess()
                    },
                    onEmpty = {
                        onSearchStrategyEmpty()
                    },
                    onError = {
                        onSearchStrategyError()
                    }
                )
                setRecyclerAdapter(strategyAdapter)
            }

            pageType == "search" && tabName == getString(R.string.signal_providers) -> {
                viewModel.searchSignalLiveData.observeList(
                    owner = viewLifecycleOwner,
                    baseAdapter = signalAdapter,
                    smartLayout = mBinding.mSmartRefreshLayout,
                    onLoadMore = {
                        onSearchSignalLoadMore()
                    },
                    onRefresh = {
                        onSearchSignalRefresh()
                    },
                    onLoadSuccess = {
                        onSearchSignalSuccess()
                    },
                    onEmpty = {
                        onSearchSignalEmpty()
                    },
                    onError = {
                        onSearchSignalError()
                    }
                )
                setRecyclerAdapter(signalAdapter)
            }

            // No adapter is attached in this branch. filterSymbols attaches symbolAdapter, so
            // while the input is null the recycler stays empty until an editor event arrives.
            pageType == "search" && tabName == getString(R.string.symbols) -> {
                // Strategies found for a tapped symbol arrive here. The onLoadMore callback is
                // what switches the recycler from the symbol list over to symbolStrategyAdapter.
                viewModel.searchStrategiesBySymbolsLiveData.observeList(
                    owner = viewLifecycleOwner,
                    baseAdapter = symbolStrategyAdapter,
                    smartLayout = mBinding.mSmartRefreshLayout,
                    onLoadMore = {
                        onSymbolStrategyRetry()
                    },
                    onRefresh = {
                        onSymbolStrategySuccess()
                    },
                    onLoadSuccess = {
                        onSymbolSuccess()
                    },
                    onEmpty = {
                        onSymbolStrategyEmpty()
                    },
                    onError = {
                        onSymbolStrategyError()
                    }
                )
                viewModel.inputSearchLiveData.value?.toString()?.let {
                    filterSymbols(it)
                }
            }
        }

        // Runs in the fragment's lifecycleScope, not the view's, with two child coroutines
        // collecting independently.
        lifecycleScope.launch {
            launch {
                // collectLatest cancels an unfinished handler when a new click arrives. Every
                // search tab restarts its query from page 1, while top tabs ignore the event.
                viewModel.clickEventFlow.collectLatest {
                    if (pageType == "search") {
                        loadData(reSearch = true)
                    }
                }
                // Reached only if collection of clickEventFlow ever completes.
                throw IllegalStateException("SharedFlow never completes, this call should never return.")
            }
            launch {
                // Collected only while this fragment is resumed, so a created but non-resumed tab
                // does not react to typing. Only the symbols tab acts, by re-filtering the local
                // product list.
                viewModel.editorChangeEventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).collect {
                    if (pageType == "search" && tabName == getString(R.string.symbols)) {
                        loadData(reSearch = true)
                    }
                }
            }
        }
    }


    override fun initListener() {
        super.initListener()

        viewModel.loadingChange.loadingState.observe(viewLifecycleOwner) {
            // INVISIBLE rather than GONE keeps the list's layout space while loading.
            mBinding.mRecyclerView.visibility = if (it) View.INVISIBLE else View.VISIBLE
        }

        // The chosen symbol becomes viewModel.searchText, which the by-symbol search and its
        // analytics use. getOrNull avoids a crash on a stale position, and a null row still starts
        // a search with null text.
        symbolAdapter.setOnNoDoubleItemClickListener { _, _, position ->
            viewModel.searchText = symbolAdapter.data.getOrNull(position)?.symbol
            skeleton.showSkeleton()
            viewModel.searchStrategiesBySymbols()
        }

        topStrategyAdapter.setOnNoDoubleItemClickListener { _, _, position ->
            val data = topStrategyAdapter.data.getOrNull(position)
            if (data != null) {
                openStrategyDetail(data.clickedStrategyId, data.strategyName, data.avatar)
            }
        }

        topSignalAdapter.setOnNoDoubleItemClickListener { _, _, position ->
            val data = topSignalAdapter.data.getOrNull(position)
            if (data != null) {
                // The top signal list uses clickedUserId as the provider id both for navigation
                // and for the analytics event.
                openSignalDetail(data.clickedUserId, data.avatar, data.nickname)
                val event = Bundle()
                event.putString("Signal_provider_ID", data.clickedUserId)
                Analytics.logEvent("ct_community_search_sp_btn_click", event)
            }
        }

        strategyAdapter.setOnNoDoubleItemClickListener { _, _, position ->
            val data = strategyAdapter.data.getOrNull(position)
            if (data != null) {
                // Search results open strategy details, report the click to the server through the
                // view model, and log the typed input as the search value.
                openStrategyDetail(data.signalId, data.signalName, data.profilePictureUrl)
                requestStrategyClick(data.signalId)
                val event = Bundle()
                event.putString("Search_value", viewModel.inputSearchLiveData.value?.toString())
                event.putString("Result_category", "Strategy")
                event.putString("Result", data.signalId)
                Analytics.logEvent("ct_community_search_result_btn_click", event)
            }
        }

        signalAdapter.setOnNoDoubleItemClickListener { _, _, position ->
            val data = signalAdapter.data.getOrNull(position)
            if (data != null) {
                openSignalDetail(data.stUserId, data.avatar, data.nickname)
                requestUserClick(data.stUserId)
                val event = Bundle()
                event.putString("Search_value", viewModel.inputSearchLiveData.value?.toString())
                event.putString("Result_category", "Signal_provider")
                event.putString("Result", data.stUserId)
                Analytics.logEvent("ct_community_search_result_btn_click", event)
            }
        }

        symbolStrategyAdapter.setOnNoDoubleItemClickListener { _, _, position ->
            val data = symbolStrategyAdapter.data.getOrNull(position)
            if (data != null) {
                openStrategyDetail(data.signalId, data.signalName, data.profilePictureUrl)
                requestStrategyClick(data.signalId)
                val event = Bundle()
                // The symbol tab logs the tapped symbol (searchText) as the search value rather
                // than the typed input.
                event.putString("Search_value", viewModel.searchText)
                event.putString("Result_category", "Symbol")
                event.putString("Result", data.signalId)
                Analytics.logEvent("ct_community_search_result_btn_click", event)
            }
        }

        // Only taps on auButton are handled. Strategy buttons go through openStrategyOrder, which
        // picks an order screen or the detail screen from the follow state.
        strategyAdapter.setOnNoDoubleItemChildClickListener { _, view, position ->
            when(view.id){
                CopyTradingR.id.auButton -> {
                    val data = strategyAdapter.data.getOrNull(position)
                    if (data != null) {
                        openStrategyOrder(data)
                        requestStrategyClick(data.signalId)
                    }
                }
            }
        }

        signalAdapter.setOnNoDoubleItemChildClickListener { _, view, position ->
            when(view.id){
                CopyTradingR.id.auButton -> {
                    val data = signalAdapter.data.getOrNull(position)
                    if (data != null) {
                        // On signal rows the button simply opens the provider detail, the same as
                        // tapping the row.
                        openSignalDetail(data.stUserId, data.avatar, data.nickname)
                        requestUserClick(data.stUserId)
                    }
                }
            }
        }

        symbolStrategyAdapter.setOnNoDoubleItemChildClickListener { _, view, position ->
            when(view.id){
                CopyTradingR.id.auButton -> {
                    val data = symbolStrategyAdapter.data.getOrNull(position)
                    if (data != null) {
                        openStrategyOrder(data)
                        requestStrategyClick(data.signalId)
                    }
                }
            }
        }

        // Advances the page counter of the active search tab before fetching. For example, with
        // page 1 shown on the strategies tab, a pull-up sets it to 2 and loadData then calls
        // searchStrategies(refresh = false) without showing the skeleton.
        mBinding.mSmartRefreshLayout.setOnLoadMoreListener {
            if (pageType == "search" && tabName == getString(R.string.strategies)) {
                viewModel.searchStrategiesPage++
            }

            if (pageType == "search" && tabName == getString(R.string.signal_providers)) {
                viewModel.searchSignalPage++
            }

            if (pageType == "search" && tabName == getString(R.string.symbols)) {
                viewModel.searchStrategiesBySymbolsPage++
            }
            loadData(isLoadMore = true)
        }

        // The search page view is logged only from the top strategies tab, so one event is sent
        // per screen rather than per tab.
        if(pageType == "top" && tabName == getString(R.string.strategies)){
            Analytics.logSimpleEvent("ct_community_search_page_view")
        }
    }

    private fun onTopStrategySuccess() {
        // Top strategy callbacks always pass true to tabCheckListener and top signal callbacks
        // always pass false, whatever the outcome.
        viewModel.tabCheckListener?.invoke(true)
        skeleton.hideSkeleton()
    }

    private fun onTopSignalError() {
        // The retry view replaces the adapter's empty view, and notifyDataSetChanged makes the
        // list redraw with it. Retry calls loadData(reSearch = true).
        topSignalAdapter.setEmptyView(createErrorView())
        topSignalAdapter.notifyDataSetChanged()
        viewModel.tabCheckListener?.invoke(false)
        skeleton.hideSkeleton()
    }

    private fun onSearchSignalError() {
        signalAdapter.setEmptyView(createErrorView())
        signalAdapter.notifyDataSetChanged()
        skeleton.hideSkeleton()
    }

    private fun onSearchStrategyError() {
        strategyAdapter.setEmptyView(createErrorView())
        strategyAdapter.notifyDataSetChanged()
        skeleton.hideSkeleton()
    }

    private fun onTopSignalEmpty() {
        // An empty top signal result shows the same network-error retry view as a failure.
        topSignalAdapter.setEmptyView(createErrorView())
        topSignalAdapter.notifyDataSetChanged()
        viewModel.tabCheckListener?.invoke(false)
        skeleton.hideSkeleton()
    }

    private fun onSymbolStrategyError() {
        // Symbol-strategy failures show the "no symbols" empty view instead of the network-error
        // view.
        symbolStrategyAdapter.setEmptyView(createEmptySymbolView())
        symbolStrategyAdapter.notifyDataSetChanged()
        skeleton.hideSkeleton()
    }

    private fun onSymbolStrategySuccess() {
        skeleton.hideSkeleton()
    }

    private fun onSymbolSuccess() {
        skeleton.hideSkeleton()
    }

    private fun onTopSignalSuccess() {
        viewModel.tabCheckListener?.invoke(false)
        skeleton.hideSkeleton()
    }

    private fun onSearchSignalEmpty() {
        signalAdapter.setEmptyView(createErrorView())
        signalAdapter.notifyDataSetChanged()
        skeleton.hideSkeleton()
    }

    private fun onTopStrategyEmpty() {
        topStrategyAdapter.setEmptyView(createErrorView())
        topStrategyAdapter.notifyDataSetChanged()
        viewModel.tabCheckListener?.invoke(true)
        skeleton.hideSkeleton()
    }

    private fun onTopStrategyError() {
        topStrategyAdapter.setEmptyView(createErrorView())
        topStrategyAdapter.notifyDataSetChanged()
        viewModel.tabCheckListener?.invoke(true)
        skeleton.hideSkeleton()
    }

    private fun onSymbolStrategyRetry() {
        // Wired to the by-symbol stream's onLoadMore. It only makes sure symbolStrategyAdapter is
        // the attached list.
        setRecyclerAdapter(symbolStrategyAdapter)
    }

    private fun onSymbolStrategyEmpty() {
        symbolStrategyAdapter.setEmptyView(createEmptySymbolView())
        symbolStrategyAdapter.notifyDataSetChanged()
        skeleton.hideSkeleton()
    }

    private fun onSearchStrategyEmpty() {
        strategyAdapter.setEmptyView(createErrorView())
        strategyAdapter.notifyDataSetChanged()
        skeleton.hideSkeleton()
    }


    private fun onSearchStrategyLoadSuccess() {
        skeleton.hideSkeleton()
    }

    private fun onSearchStrategyRefresh() {
        skeleton.hideSkeleton()
    }

    private fun onSearchStrategyLoadMore() {
        // Records which query the loaded list belongs to, for the isCheckSearch comparison in
        // loadData.
        strategyAdapter.searchKey = viewModel.inputSearchLiveData.value?.toString()
    }

    private fun onSearchSignalSuccess() {
        skeleton.hideSkeleton()
    }

    private fun onSearchSignalRefresh() {
        skeleton.hideSkeleton()
    }

    private fun onSearchSignalLoadMore() {
        signalAdapter.searchKey = viewModel.inputSearchLiveData.value?.toString()
    }

    /**
     * The first matching case wins: a pending approval opens the order detail as PENDING_REVIEW,
     * otherwise an existing follow opens it as OPEN, otherwise the strategy detail opens. For
     * example, with both pendingApplyApproval and isFollowed true it goes to PENDING_REVIEW. Only
     * the last case logs ct_strategy_page_view, and a null data goes there with null fields.
     */
    fun openStrategyOrder(data: SearchStrategyBean?) {
        when {
            data?.pendingApplyApproval == true -> {
                AppRouter.navigate(CopyRouteProvider.getOrderDetailPath(), Bundle().apply {
                    putParcelable("copy_params_order_detail_data", CopyOrderDetailParamsData().apply {
                        this.type = EnumStrategyFollowState.PENDING_REVIEW
                        this.strategyId = data.signalId
                        this.portfolioId = data.followPortFolioId
                        this.followRequestId = data.followRequestId
                    })
                })
            }

            data?.isFollowed == true -> {
                AppRouter.navigate(CopyRouteProvider.getOrderDetailPath(), Bundle().apply {
                    putParcelable("copy_params_order_detail_data", CopyOrderDetailParamsData().apply {
                        this.type = EnumStrategyFollowState.OPEN
                        this.strategyId = data.signalId
                        this.portfolioId = data.followPortFolioId
                        this.followRequestId = data.followRequestId
                    })
                })
            }

            else -> {
                AppRouter.navigate("/copytrading/copyStrategyDetail", Bundle().apply {
                    putParcelable(
                        "copy_params_strategy_detail_data",
                        CopyStrategyDetailParamsData().apply {
                            this.strategyAvatar = data?.profilePictureUrl
                            this.strategyName = data?.signalName
                            this.strategyId = data?.signalId
                        }
                    )
                })
               trackStrategyView(data?.signalId)
            }
        }
    }


    /**
     * Used from both top and search lists. The tracking event always reports the position
     * "Top_searches".
     */
    fun openStrategyDetail(strategyId: String?, strategyName: String?, avatar: String?) {
        AppRouter.navigate("/copytrading/copyStrategyDetail", Bundle().apply {
            putParcelable(
                "copy_params_strategy_detail_data",
                CopyStrategyDetailParamsData().apply {
                    this.strategyAvatar = avatar
                    this.strategyName = strategyName
                    this.strategyId = strategyId
                }
            )
        })
        trackStrategyView(strategyId)
    }

    /**
     * Shared by openStrategyDetail and openStrategyOrder. The id is passed through ifNull before
     * being placed in the bundle.
     */
    private fun trackStrategyView(strategyId: String?) {
        Analytics.logEvent(
            "ct_strategy_page_view", BundleBuilder.bundleOf(
                Pair("Type_of_account", "Copy Trading"),
                Pair("Position", "Top_searches"),
                Pair("Strategy_ID", strategyId.ifNull())
            )
        )
    }

    /**
     * Navigates and then always logs ct_sp_page_view with position "Top_searches", alongside any
     * event the caller logs itself.
     */
    private fun openSignalDetail(stUserId: String?, avatar: String?, nickname: String?) {
        AppRouter.navigate("/copytrading/copySignalDetail", Bundle().apply {
            putParcelable("copy_params_signal_detail_data", CopySignalDetailParamsData().apply {
                this.signalId = stUserId
                this.signalAvatar = avatar
                this.signalName = nickname
            })
        })
        Analytics.logEvent(
            "ct_sp_page_view", BundleBuilder.bundleOf(
                Pair("Type_of_account", "Copy Trading"),
                Pair("Position", "Top_searches"),
                Pair("Signal_provider_ID", stUserId.ifNull())
            )
        )
    }

    /**
     * Reassigns only when the adapter differs, so repeated calls do not re-attach the same
     * adapter. The symbols title shows only for symbolAdapter, and load-more is on only for a
     * non-symbol list on a search page. For example, search/symbols showing symbolStrategyAdapter
     * gets no title, load-more on and a top inset; symbolAdapter gets zero padding.
     */
    fun setRecyclerAdapter(adapter: BaseListAdapter<*, *>) {
        if (mBinding.mRecyclerView.adapter != adapter) mBinding.mRecyclerView.adapter = adapter
        mBinding.symbolsTitle.root.isVisible = mBinding.mRecyclerView.adapter == symbolAdapter
        mBinding.mSmartRefreshLayout.setEnableLoadMore(mBinding.mRecyclerView.adapter != symbolAdapter && pageType != "top")
        if (adapter is SymbolAdapter) mBinding.mRecyclerView.setPadding(0, 0, 0, 0)
        else mBinding.mRecyclerView.setPadding(0, context?.resources?.getDimensionPixelSize(UiR.dimen.dimensions_spacing_inset_lg) ?: 0, 0, 0)
    }

    /**
     * Flag precedence is reSearch, then isCheckSearch, then a plain call, which continues paging
     * with refresh = false. isCheckSearch refetches page 1 only when the input text differs from
     * the adapter's stored searchKey. The skeleton shows for every tab except symbols and every
     * call except load-more.
     */
    fun loadData(isCheckSearch: Boolean = false, reSearch: Boolean = false, isLoadMore: Boolean = false) {
        val isSymbol = pageType == "search" && tabName == getString(R.string.symbols)
        if (!isSymbol && !isLoadMore) skeleton.showSkeleton()
        when {
            pageType == "top" && tabName == getString(R.string.strategies) -> {
                viewModel.topStrategies()
            }

            pageType == "top" && tabName == getString(R.string.signal_providers) -> {
                viewModel.topSignal()
            }

            pageType == "search" && tabName == getString(R.string.strategies) -> {
                if (reSearch) {
                    viewModel.searchStrategiesPage = 1
                    viewModel.searchStrategies()
                } else if (isCheckSearch) {
                    val searchValue = viewModel.inputSearchLiveData.value?.toString()
                    if (searchValue != strategyAdapter.searchKey) {
                        viewModel.searchStrategiesPage = 1
                        viewModel.searchStrategies()
                    }
                } else viewModel.searchStrategies(refresh = false)
            }

            pageType == "search" && tabName == getString(R.string.signal_providers) -> {
                if (reSearch) {
                    viewModel.searchSignalPage = 1
                    viewModel.searchSignal()
                } else if (isCheckSearch) {
                    val searchValue = viewModel.inputSearchLiveData.value?.toString()
                    if (searchValue != signalAdapter.searchKey) {
                        viewModel.searchSignalPage = 1
                        viewModel.searchSignal()
                    }
                } else viewModel.searchSignal(refresh = false)
            }

            // The symbols tab never restarts a server search here. reSearch and a changed input
            // both re-filter locally. A plain call re-filters if the symbol list is shown, or
            // fetches the next by-symbol page if the strategy list is shown.
            pageType == "search" && isSymbol -> {
                if (reSearch) {
                    viewModel.searchStrategiesBySymbolsPage = 1
                    viewModel.inputSearchLiveData.value?.toString()?.let { filterSymbols(it) }
                } else if (isCheckSearch) {
                    val searchValue = viewModel.inputSearchLiveData.value?.toString()
                    if (searchValue != symbolAdapter.searchKey) {
                        viewModel.searchStrategiesBySymbolsPage = 1
                        viewModel.inputSearchLiveData.value?.toString()?.let { filterSymbols(it) }
                    }
                } else {
                    if(mBinding.mRecyclerView.adapter == symbolAdapter){
                        viewModel.inputSearchLiveData.value?.toString()?.let { filterSymbols(it) }
                    } else{
                        viewModel.searchStrategiesBySymbols(refresh = false)
                    }
                }
            }
        }
        // The keyboard stays open on the symbols tab so typing can continue while the list filters
        // live.
        if (!isSymbol) KeyboardUtil.hideSoftInput(requireActivity())
    }

    /**
     * The image comes from a theme attribute, so it follows the current theme, and the 110dp top
     * padding pushes the message down the list area.
     */
    fun createNoDataView(): AuEmptyView {
        return AuEmptyView.Builder(requireContext())
            .setImage(ColorResUtils.resolveAttr(requireContext(), CommonR.attr.imgNoDataSearch))
            .setMessage(getString(R.string.no_records_found))
            .build()
            .apply {
                setPadding(0, DensityUtils.dp2px(110), 0, 0)
            }
    }

    /**
     * Reports a provider click through the view model. Both click helpers are called after
     * navigation from item and button taps.
     */
    fun requestUserClick(signalId: String?) {
        viewModel.userClickApi(signalId)
    }

    fun requestStrategyClick(strategyId: String?) {
        viewModel.strategyClickApi(strategyId)
    }

    /**
     * A new view is built on every call, since an adapter owns its empty view. The retry restarts
     * the current tab from page 1.
     */
    fun createErrorView(): View = EmptyStateHelper.createNetErrorView(requireContext(), 120) {
        loadData(reSearch = true)
    }

    /**
     * The title is set only when the helper returns an EmptyStateView. Otherwise the helper's own
     * view is shown unchanged.
     */
    fun createEmptySymbolView(): View = EmptyStateHelper.createEmptyView(requireContext(), 140) {
        loadData(reSearch = true)
    }.also {
        (it as? EmptyStateView)?.setTitle(getString(R.string.no_symbols))
    }

    /**
     * Keeps the products whose isMatch(key) is true and replaces the adapter data. When nothing
     * matches, the no-symbols view is set. Storing key as searchKey lets the first-resume check
     * skip an unchanged query, and attaching symbolAdapter brings back the symbol list even if
     * strategies were shown.
     */
    fun filterSymbols(key: String) {
        val list = MarketDataStore.getShareProductList().filter { it.isMatch(key) }.toMutableList()
        symbolAdapter.setNewInstance(list)
        if(list.isEmpty()){
            symbolAdapter.setEmptyView(createEmptySymbolView())
            symbolAdapter.notifyDataSetChanged()
        }
        skeleton.hideSkeleton()
        symbolAdapter.searchKey = key
        setRecyclerAdapter(symbolAdapter)
    }

    /**
     * Runs once, on the first resume of a search page. isCheckSearch refetches only if the typed
     * text differs from what the tab's adapter last loaded, so returning to an unchanged tab does
     * not query again.
     */
    override fun onResume() {
        super.onResume()
        if(firstResume && pageType == "search"){
            loadData(isCheckSearch = true)
            firstResume = false
        }
    }
}
