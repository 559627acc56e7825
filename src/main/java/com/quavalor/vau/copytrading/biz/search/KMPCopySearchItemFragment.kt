/*
 * Shows one tab of the copy-trading search screen, picked by the "type" argument ("top" or
 * "search") and the "tab_type" argument, which is compared with the localized strategies, signal
 * providers and symbols strings. initData dispatches the load signal for that tab to AppStateBus,
 * starts a collector tied to the view lifecycle, and attaches the matching adapter through
 * applyAdapter. The symbols tab first lists products from the local cache filtered by keyword, and
 * switches to symbolSearchAdapter when a product is tapped. Item taps open routes through
 * RouterLauncher and dispatch click signals. tabType is only assigned in onRestoreState, so no tab
 * branch matches until that hook has run.
 */
package com.quavalor.vau.copytrading.biz.search

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.data.EnumStrategyFollowState
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.copytrading.R
import com.quavalor.vau.copytrading.databinding.CopyKmpFragmentCopySmartRecycleSearchBinding
import com.quavalor.vau.copytrading.databinding.SkeletonListC5Binding
import com.quavalor.vau.copytrading.util.NoDataViewFactory
import com.quavalor.vau.language.R as LanguageR
import com.torrovo.kmp.network.ktor.model.copy.SearchStrategyBean
import com.torrovo.kmp.network.ktor.model.copy.StTopBean
import com.torrovo.ui.R as UiR
import com.torrovo.ui.component.AuEmptyView
import kotlinx.coroutines.launch
import unnamed.AccountManager
import unnamed.AppContainer
import unnamed.AppStateBus
import unnamed.BaseItemAdapter
import unnamed.ButtonDialogView
import unnamed.ColorResolver
import unnamed.CopySearchAdapter
import unnamed.CopySearchState
import unnamed.DensityUtils2
import unnamed.RouterLauncher
import unnamed.SearchSignal
import unnamed.SignalDetailEvent
import unnamed.SkeletonController
import unnamed.SymbolAdapter
import unnamed.TopTraderAdapter
import unnamed.UserSession
import unnamed.ViewSkeletonHolder
import unnamed.ifNull
import unnamed.setOnItemChildClickListener
import unnamed.setOnItemClick
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class KMPCopySearchItemFragment : BaseMvvmBindingFragment<CopyKmpFragmentCopySmartRecycleSearchBinding>() {

    /**
     * Read lazily from the "type" argument written by newInstance. If it is null, no "top" or
     * "search" branch below matches and the tab stays empty.
     */
    private val pageType: String? by lazy {
        arguments?.getString("type")
    }

    /**
     * The only adapter that gets no empty view at creation; filterSymbols sets one once a filter
     * returns nothing.
     */
    private val symbolAdapter: SymbolAdapter by lazy {
        SymbolAdapter()
    }
    /**
     * Both TopTraderAdapter instances differ only in their constructor flag. createEmptyView calls
     * requireContext, so these lazy adapters must first be touched while the fragment is attached.
     */
    private val topStrategyAdapter: TopTraderAdapter by lazy {
        TopTraderAdapter(true).apply {
            setEmptyView(createEmptyView())
        }
    }
    private val topUserAdapter: TopTraderAdapter by lazy {
        TopTraderAdapter(false).apply {
            setEmptyView(createEmptyView())
        }
    }
    /**
     * Three CopySearchAdapter instances differ by flags: strategy keyword results, signal provider
     * results (isTop = true), and strategies found by symbol (canClick = false). Each has its own
     * empty view.
     */
    private val strategyAdapter: CopySearchAdapter by lazy {
        CopySearchAdapter(isTop = false, canClick = true).apply {
            setEmptyView(createEmptyView())
        }
    }
    private val signalProviderAdapter: CopySearchAdapter by lazy {
        CopySearchAdapter(isTop = true, canClick = true).apply {
            setEmptyView(createEmptyView())
        }
    }
    private val symbolSearchAdapter: CopySearchAdapter by lazy {
        CopySearchAdapter(isTop = false, canClick = false).apply {
            setEmptyView(createEmptyView())
        }
    }
    /**
     * Created in initView and cleared in onDestroyView. Callers use safe calls, so skeleton calls
     * made after the view is gone do nothing.
     */
    private var skeletonLoader: SkeletonController? = null
    /**
     * Holds the localized tab title from the "tab_type" argument. Every branch in this class
     * compares it with getString results.
     */
    private var tabType: String? = null
    /**
     * Ensures the keyword search is dispatched at most once per fragment instance. It is not reset
     * in onDestroyView, so a recreated view does not search again.
     */
    private var hasLoadedKeyword = false

    /**
     * The icon comes from a theme attribute, so it follows the current theme. The 110dp top
     * padding pushes the message down inside the list area.
     */
    private fun createEmptyView() = AuEmptyView.Builder(requireContext())
        .setIconRes(ColorResolver.resolveAttr(requireContext(), CommonR.attr.imgNoDataSearch))
        .setTitle(getString(LanguageR.string.no_records_found))
        .build().apply {
            setPadding(0, DensityUtils2.dp2px(110), 0, 0)
        }

    /**
     * Retry goes through refreshData, which shows the skeleton and re-dispatches the load for the
     * current tab.
     */
    private fun createErrorView() = NoDataViewFactory.instance.createView(
        context = requireContext(),
        errMarginTop = 120,
        onRetry = ::retryFromError
    )

    private fun retryFromError() {
        refreshData()
    }

    /**
     * The "no symbols" title is only set when the factory returns a ButtonDialogView; any other
     * view type keeps its default text.
     */
    private fun createNoSymbolsView() = NoDataViewFactory.instance.createView(
        context = requireContext(),
        errMarginTop = 140,
        onRetry = ::retryFromNoSymbols
    ).apply {
        if (this is ButtonDialogView) {
            setTitle(getString(LanguageR.string.no_symbols))
        }
    }

    private fun retryFromNoSymbols() {
        refreshData()
    }

    /**
     * Swaps the RecyclerView adapter only when a different one is attached, then syncs the header,
     * load-more flag and padding to the adapter that is now attached. For example, on pageType
     * "search" with strategyAdapter, load more is enabled and the top inset padding is applied;
     * with symbolAdapter, the symbols title shows, load more is off and padding is zero.
     */
    private fun applyAdapter(adapter: BaseItemAdapter) {
        if (binding.mRecyclerView.adapter != adapter) {
            binding.mRecyclerView.adapter = adapter
        }
        binding.symbolsTitle.root.visibility =
            if (binding.mRecyclerView.adapter == symbolAdapter) View.VISIBLE else View.GONE
        binding.mSmartRefreshLayout.setEnableLoadMore(
            binding.mRecyclerView.adapter != symbolAdapter && pageType != "top"
        )
        if (adapter is SymbolAdapter) {
            binding.mRecyclerView.setPadding(0, 0, 0, 0)
        } else {
            binding.mRecyclerView.setPadding(
                0,
                context?.resources?.getDimensionPixelSize(UiR.dimen.dimensions_spacing_inset_lg) ?: 0,
                0,
                0
            )
        }
    }

    /**
     * Filters the whole cached product list with ShareProductData.isMatch. The hard cast throws
     * ClassCastException if the cache holds any other type. An empty result swaps in the
     * no-symbols view and forces a redraw so it appears.
     */
    private fun filterSymbols(text: String) {
        val list =
            AppContainer.getInstance().getProductCache().getProductList()
                .filter { (it as ShareProductData).isMatch(text) }
                .toMutableList()

        symbolAdapter.setData(list)
        if (list.isEmpty()) {
            symbolAdapter.setEmptyView(createNoSymbolsView())
            symbolAdapter.notifyDataSetChanged()
        }
        skeletonLoader?.hideSkeleton()
        symbolAdapter.setKeyword(text)
        applyAdapter(symbolAdapter)
    }

    /**
     * Not logged in gives an empty string rather than null. This value is passed with every
     * strategy search and load-more signal.
     */
    val currentUserId: String
        get() = if (AccountManager.instance.isLogin) UserSession.instance.accountId else ""

    /**
     * Read fresh from the current CopySearchState on each access, so click signals carry the
     * keyword as it is at click time.
     */
    val keyword: String?
        get() = AppStateBus.getStateStore(CopySearchState::class).value.searchKeyword

    /**
     * Separate from keyword: symbol-tab clicks and symbol refreshes use this value, not the
     * free-text keyword.
     */
    val symbolKeyword: String?
        get() = AppStateBus.getStateStore(CopySearchState::class).value.symbolSearchText

    override fun onViewReady() {
        super.onViewReady()
        // Tapping a product shows the skeleton, switches the list to symbolSearchAdapter, and
        // requests strategies for that symbol. A missing row or null symbol does nothing.
        symbolAdapter.setOnItemClick { _, _, position ->
            val symbolData = symbolAdapter.getData().getOrNull(position) as? ShareProductData
            symbolData?.symbol?.let { fullSymbol ->

                skeletonLoader?.showSkeleton()
                applyAdapter(symbolSearchAdapter)
                AppStateBus.dispatch(SearchSignal.RefreshSearchStrategiesBySymbols(fullSymbol, currentUserId))
            }
        }

        // getOrNull plus a safe cast means taps on a stale position or a row of another type are
        // ignored.
        topStrategyAdapter.setOnItemClick { _, _, position ->
            val data = topStrategyAdapter.getData().getOrNull(position) as? StTopBean
            if (data != null) {
                navigateToStrategyDetail(data.clickedStrategyId, data.strategyName, data.avatar)
            }
        }

        // Navigation happens before the ClickTopSignalProvider dispatch, and both use the same
        // clickedUserId.
        topUserAdapter.setOnItemClick { _, _, position ->
            val data = topUserAdapter.getData().getOrNull(position) as? StTopBean
            if (data != null) {
                navigateToSignalDetail(data.clickedUserId, data.avatar, data.nickname)
                AppStateBus.dispatch(SearchSignal.ClickTopSignalProvider(data.clickedUserId))
            }
        }

        // Strategy keyword results report with source "Strategy" and the text keyword. Compare
        // symbolSearchAdapter below, which reports "Symbol" with symbolKeyword.
        strategyAdapter.setOnItemClick { _, _, position ->
            val data = strategyAdapter.getData().getOrNull(position) as? SearchStrategyBean
            if (data != null) {
                navigateToStrategy(data)
                AppStateBus.dispatch(
                    SearchSignal.ClickStrategyItem(
                        data.signalId,
                        keyword,
                        "Strategy"
                    )
                )
            }
        }

        // Signal provider rows open signal details by stUserId, not signalId.
        signalProviderAdapter.setOnItemClick { _, _, position ->
            val data = signalProviderAdapter.getData().getOrNull(position) as? SearchStrategyBean
            if (data != null) {
                navigateToSignalDetail(data.stUserId, data.avatar, data.nickname)
                AppStateBus.dispatch(
                    SearchSignal.ClickSignalItem(
                        data.stUserId,
                        keyword
                    )
                )
            }
        }

        // Same routing as strategyAdapter, but the dispatched keyword is the symbol search text.
        symbolSearchAdapter.setOnItemClick { _, _, position ->
            val data = symbolSearchAdapter.getData().getOrNull(position) as? SearchStrategyBean
            if (data != null) {
                navigateToStrategy(data)
                AppStateBus.dispatch(
                    SearchSignal.ClickStrategyItem(
                        data.signalId,
                        symbolKeyword,
                        "Symbol"
                    )
                )
            }
        }

        // Child clicks react only to auButton and repeat exactly what a row tap does, so the
        // button and the row lead to the same screen and signal.
        strategyAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.auButton) {
                val data = strategyAdapter.getData().getOrNull(position) as? SearchStrategyBean
                if (data != null) {
                    navigateToStrategy(data)
                    AppStateBus.dispatch(
                        SearchSignal.ClickStrategyItem(
                            data.signalId,
                            keyword,
                            "Strategy"
                        )
                    )
                }
            }
        }

        signalProviderAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.auButton) {
                val data = signalProviderAdapter.getData().getOrNull(position) as? SearchStrategyBean
                if (data != null) {
                    navigateToSignalDetail(data.stUserId, data.avatar, data.nickname)
                    AppStateBus.dispatch(
                        SearchSignal.ClickSignalItem(
                            data.stUserId,
                            keyword
                        )
                    )
                }
            }
        }

        symbolSearchAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.auButton) {
                val data = symbolSearchAdapter.getData().getOrNull(position) as? SearchStrategyBean
                if (data != null) {
                    navigateToStrategy(data)
                    AppStateBus.dispatch(
                        SearchSignal.ClickStrategyItem(
                            data.signalId,
                            symbolKeyword,
                            "Symbol"
                        )
                    )
                }
            }
        }

        // Picks the paging signal from the tab. The top pages and the product list have load more
        // disabled in applyAdapter and initView, so in practice only search tabs reach this.
        binding.mSmartRefreshLayout.setOnLoadMoreListener {
            if (pageType == "search" && tabType == getString(LanguageR.string.strategies)) {
                AppStateBus.dispatch(SearchSignal.LoadMoreSearchStrategies(currentUserId))
            } else if (pageType == "search" && tabType == getString(LanguageR.string.signal_providers)) {
                AppStateBus.dispatch(SearchSignal.LoadMoreSearchSignal)
            } else if (pageType == "search" && tabType == getString(LanguageR.string.symbols)) {
                AppStateBus.dispatch(SearchSignal.LoadMoreSearchStrategiesBySymbols(currentUserId))
            }
        }
        // ViewSearchPage is sent only from the top strategies tab, once each time onViewReady
        // runs.
        if (pageType == "top" && tabType == getString(LanguageR.string.strategies)) {
            AppStateBus.dispatch(SearchSignal.ViewSearchPage)
        }

        // The symbols tab also collects symbol state through the host activity, but only when
        // hosted by KMPCopySearchActivity. repeatOnLifecycle cancels that collection below STARTED
        // and restarts it on each return to STARTED.
        if (pageType == "search" && tabType == getString(LanguageR.string.symbols)) {
            (activity as? KMPCopySearchActivity)?.let { activity ->
                viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        activity.collectSymbol(
                            viewLifecycleOwner,
                            Lifecycle.State.STARTED,
                            this@KMPCopySearchItemFragment
                        )
                    }
                }
            }
        }
    }


    /**
     * The account id is sent as an empty string only when the account is neither public trade nor
     * logged in. For example, public trade true with no login still sends UserSession's accountId.
     * The route bundle carries the raw signalId, which may be null.
     */
    private fun navigateToSignalDetail(signalId: String?, avatar: String?, nickname: String?) {
        AppStateBus.dispatch(
            SignalDetailEvent.OpenSignalDetail(
                signalId.ifNull(),
                if (!AccountManager.instance.isPublicTrade && !AccountManager.instance.isLogin) {
                    ""
                } else {
                    UserSession.instance.accountId
                },
                AccountManager.instance.isPublicTrade
            )
        )
        val bundle = Bundle().apply {
            putString("signalId", signalId)
            putString("avatar", avatar)
            putString("nickname", nickname)
        }

        RouterLauncher.postOpenWithBundle("/copytrade/signal_details", bundle)
    }

    /**
     * Chooses one of three routes. A pending approval wins over followed: pendingApplyApproval
     * true with isFollowed true opens the order position page as PENDING_REVIEW. Followed alone
     * opens it as OPEN. If both flags are null or false, the strategy detail page opens, with
     * profilePictureUrl and signalName instead of avatar and nickname.
     */
    private fun navigateToStrategy(data: SearchStrategyBean) {
        if (data.pendingApplyApproval == true) {
            val bundle = Bundle().apply {
                putSerializable("type", EnumStrategyFollowState.PENDING_REVIEW)
                putString("strategyId", data.signalId)
                putString("avatar", data.avatar)
                putString("nickname", data.nickname)
                putString("portfolioId", data.followPortFolioId)
                putString("followRequestId", data.followRequestId)
            }
            RouterLauncher.postOpenWithBundle(
                "/copytrade/strategy_order_position",
                bundle
            )
        } else if (data.isFollowed == true) {
            val bundle = Bundle().apply {
                putSerializable("type", EnumStrategyFollowState.OPEN)
                putString("strategyId", data.signalId)
                putString("avatar", data.avatar)
                putString("nickname", data.nickname)
                putString("portfolioId", data.followPortFolioId)
                putString("followRequestId", data.followRequestId)
            }
            RouterLauncher.postOpenWithBundle(
                "/copytrade/strategy_order_position",
                bundle
            )
        } else {
            val bundle = Bundle().apply {
                putString("avatar", data.profilePictureUrl)
                putString("nickname", data.signalName)
                putString("strategyId", data.signalId)
            }
            RouterLauncher.postOpenWithBundle(
                "/copytrade/strategy_detail",
                bundle
            )
        }

    }


    /**
     * The parameter order is strategyId, nickname, avatar; the top-strategy click passes
     * strategyName as the nickname.
     */
    private fun navigateToStrategyDetail(strategyId: String?, nickname: String?, avatar: String?) {
        val bundle = Bundle().apply {
            putString("avatar", avatar)
            putString("nickname", nickname)
            putString("strategyId", strategyId)
        }
        RouterLauncher.postOpenWithBundle("/copytrade/strategy_detail", bundle)
    }

    /**
     * tabType is assigned here rather than lazily, so the base class must call this before the tab
     * checks in onViewReady, initData and refreshData.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        tabType = arguments?.getString("tab_type")
    }

    /**
     * Each branch first dispatches the load and then starts the collector for that tab's state, so
     * results are observed once the view reaches STARTED. Top tabs load with the copy account's
     * ids.
     */
    override fun initData() {
        super.initData()

        if (pageType == "top" && tabType == getString(LanguageR.string.strategies)) {

            AppStateBus.dispatch(SearchSignal.LoadTopStrategies(AccountManager.instance.copyAccount.stUserId))

            loadTopStrategies()
            applyAdapter(topStrategyAdapter)

        } else if (pageType == "top" && tabType == getString(LanguageR.string.signal_providers)) {

            AppStateBus.dispatch(
                SearchSignal.LoadTopSignal(
                    AccountManager.instance.copyAccount.stUserId,
                    AccountManager.instance.copyAccount.currentLoginAccountId
                )
            )


            loadTopSignalProviders()
            applyAdapter(topUserAdapter)


        } else if (pageType == "search" && tabType == getString(LanguageR.string.strategies)) {
            // The initial search is skipped when the keyword is null or blank, so the list stays
            // on its empty view until a refresh or a new search.
            if (!hasLoadedKeyword) {

                hasLoadedKeyword = true

                val searchKeyword = keyword
                if (!searchKeyword.isNullOrBlank()) {
                    AppStateBus.dispatch(SearchSignal.RefreshSearchStrategies(searchKeyword, currentUserId))
                }
            }
            loadStrategies()
            applyAdapter(strategyAdapter)

        } else if (pageType == "search" && tabType == getString(LanguageR.string.signal_providers)) {
            if (!hasLoadedKeyword) {

                hasLoadedKeyword = true

                val searchKeyword = keyword
                if (!searchKeyword.isNullOrBlank()) {
                    AppStateBus.dispatch(SearchSignal.RefreshSearchSignal(searchKeyword))
                }
            }

            loadSignalProviders()
            applyAdapter(signalProviderAdapter)

        } else if (pageType == "search" && tabType == getString(LanguageR.string.symbols)) {
            // The collector watches strategy-by-symbol results, while the visible list starts as
            // cached products filtered by the current keyword (empty when null).
            loadSymbols()
            filterSymbols(keyword ?: "")
        }
    }


    /**
     * Must run before any skeleton call: skeletonLoader is built here, placing the C5 skeleton
     * list inside mFrameLoading. Pull-to-refresh is always off, and top pages never page.
     */
    override fun initView() {

        skeletonLoader = ViewSkeletonHolder(
            frameLoad = binding.mFrameLoading,
            skeletonView = SkeletonListC5Binding.inflate(layoutInflater).mSkeletonView,
        )
        binding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
        binding.mSmartRefreshLayout.setEnableRefresh(false)
        if (pageType == "top") {
            binding.mSmartRefreshLayout.setEnableLoadMore(false)
        }
    }



    /**
     * Launched in viewLifecycleOwner's lifecycleScope, so the work is cancelled when the view is
     * destroyed. The same holds for the other load functions below.
     */
    fun loadSignalProviders() {
        viewLifecycleOwner.lifecycleScope.launch {
            SearchStateObserver(viewLifecycleOwner, Lifecycle.State.STARTED, this@KMPCopySearchItemFragment)
        }
    }


    /**
     * Drops the skeleton controller because it holds views from the destroyed binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        skeletonLoader = null
    }

    /**
     * Observes searchStrategies through ObserveState into strategyAdapter.
     */
    fun loadStrategies() {
        viewLifecycleOwner.lifecycleScope.launch {
            ObserveState(viewLifecycleOwner, Lifecycle.State.STARTED).invoke(this)
        }

    }

    /**
     * Despite the name, this observes strategy results by symbol, not the product list that
     * filterSymbols shows.
     */
    fun loadSymbols() {
        viewLifecycleOwner.lifecycleScope.launch {
            ObserveStateLoadMore(viewLifecycleOwner, Lifecycle.State.STARTED).invoke(this)
        }
    }

    fun loadTopSignalProviders() {

        viewLifecycleOwner.lifecycleScope.launch {
            RepeatOnLifecycleCoroutine(viewLifecycleOwner, Lifecycle.State.STARTED, this@KMPCopySearchItemFragment)
        }
    }


    fun loadTopStrategies() {
        viewLifecycleOwner.lifecycleScope.launch {
            ObserveStateCollector(viewLifecycleOwner, Lifecycle.State.STARTED, this@KMPCopySearchItemFragment)
        }

    }

    /**
     * Unlike initData, this dispatches even when the keyword is blank, sending an empty string.
     * The symbols tab re-runs the last symbol search, not the product filter.
     */
    fun refreshData() {

        skeletonLoader?.showSkeleton()

        if (pageType == "top" && tabType == getString(LanguageR.string.strategies)) {

            AppStateBus.dispatch(SearchSignal.LoadTopStrategies(AccountManager.instance.copyAccount.stUserId))

        } else if (pageType == "top" && tabType == getString(LanguageR.string.signal_providers)) {

            AppStateBus.dispatch(
                SearchSignal.LoadTopSignal(
                    AccountManager.instance.copyAccount.stUserId,
                    AccountManager.instance.copyAccount.currentLoginAccountId
                )
            )

        } else if (pageType == "search" && tabType == getString(LanguageR.string.strategies)) {

            AppStateBus.dispatch(SearchSignal.RefreshSearchStrategies(keyword.orEmpty(), currentUserId))

        } else if (pageType == "search" && tabType == getString(LanguageR.string.signal_providers)) {

            AppStateBus.dispatch(SearchSignal.RefreshSearchSignal(keyword.orEmpty()))

        } else if (pageType == "search" && tabType == getString(LanguageR.string.symbols)) {
            AppStateBus.dispatch(SearchSignal.RefreshSearchStrategiesBySymbols(symbolKeyword.orEmpty(), currentUserId))
        }
    }

    /**
     * These accessors give the inner observer classes the fragment's current adapter, keyword and
     * skeleton. errorViewOf builds a new view on every call.
     */
    private fun strategyAdapterOf() = strategyAdapter

    private fun symbolSearchAdapterOf() = symbolSearchAdapter

    private fun keywordOf() = keyword

    private fun skeletonLoaderOf() = skeletonLoader

    private fun errorViewOf() = createErrorView()

    /**
     * The collection restarts each time the owner reaches minState. map plus distinctUntilChanged
     * means renderList runs only when searchStrategies changes by equality, not on unrelated
     * CopySearchState updates.
     */
    private inner class ObserveState(private val owner: LifecycleOwner, private val minState: Lifecycle.State) {
        suspend fun invoke(scope: CoroutineScope) {
            owner.repeatOnLifecycle(minState) {
                AppStateBus.getStateStore(CopySearchState::class)
                    .map { it.searchStrategies }
                    .distinctUntilChanged()
                    .collect { value ->
                        strategyAdapterOf().symbolSearchAdapter(keywordOf())

                        // 使用統一的CRUD渲染
                        CopySearchContract.renderList(
                            filter = value,
                            adapter = strategyAdapterOf(),
                            smartRefresh = binding.mSmartRefreshLayout,
                            onLoading = { skeletonLoaderOf()?.showSkeleton() },
                            onHideLoading = { skeletonLoaderOf()?.hideSkeleton() },
                            onHideRefresh = { skeletonLoaderOf()?.hideSkeleton() },
                            onSuccess = {
                                strategyAdapterOf().replaceAll(errorViewOf())
                                strategyAdapterOf().notifyDataSetChanged()
                                skeletonLoaderOf()?.hideSkeleton()
                            },
                            onFailure = {
                                strategyAdapterOf().replaceAll(errorViewOf())
                                strategyAdapterOf().notifyDataSetChanged()
                                skeletonLoaderOf()?.hideSkeleton()
                            }
                        )
                    }
            }
        }
    }

    /**
     * Mirrors ObserveState for searchStrategiesBySymbols, rendering into symbolSearchAdapter with
     * the same skeleton callbacks.
     */
    private inner class ObserveStateLoadMore(private val owner: LifecycleOwner, private val minState: Lifecycle.State) {
        suspend fun invoke(scope: CoroutineScope) {
            owner.repeatOnLifecycle(minState) {
                val baseFlow: Flow<CopySearchState> = AppStateBus.getStateStore(CopySearchState::class)
                val wrapped: Flow<SearchStrategyFilter> = baseFlow
                    .map { it.searchStrategiesBySymbols }
                    .distinctUntilChanged()
                wrapped.collect { value ->
                    // 使用統一的CRUD渲染
                    CopySearchContract.renderList(
                        filter = value,
                        adapter = symbolSearchAdapterOf(),
                        smartRefresh = binding.mSmartRefreshLayout,
                        onLoading = { skeletonLoaderOf()?.showSkeleton() },
                        onHideLoading = { skeletonLoaderOf()?.hideSkeleton() },
                        onHideRefresh = { skeletonLoaderOf()?.hideSkeleton() },
                        onSuccess = {
                            symbolSearchAdapterOf().replaceAll(errorViewOf())
                            symbolSearchAdapterOf().notifyDataSetChanged()
                            skeletonLoaderOf()?.hideSkeleton()
                        },
                        onFailure = {
                            symbolSearchAdapterOf().replaceAll(errorViewOf())
                            symbolSearchAdapterOf().notifyDataSetChanged()
                            skeletonLoaderOf()?.hideSkeleton()
                        }
                    )
                }
            }
        }
    }

    /**
     * tabType must be the localized tab title, because the fragment compares it with getString for
     * strategies, signal providers and symbols.
     */
    companion object Factory {

        fun newInstance(type: String, tabType: String): KMPCopySearchItemFragment = KMPCopySearchItemFragment().apply {
            val bundle = Bundle().apply {
                putString("type", type)
                putString("tab_type", tabType)
            }
            arguments = bundle
        }
    }


}
