/*
 * Runs a product search screen. The activity builds an idle history panel and a tabbed results
 * controller. It sends search bar input, list clicks and connection or watchlist updates to the
 * view model as SearchEvent intents. The view model answers through two flows: uiState, rendered
 * while the screen is at least STARTED, switches between the idle and search frames, and effect
 * triggers toasts, chart navigation, keyboard hiding or closing. After a chart is opened, a
 * delayed job can empty the query, and new typing or a submit cancels that job.
 */
package com.quavalor.vau.trade.activity

import android.view.MotionEvent
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.trade.bean.GroupedSymbolItem
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.ActivitySearchProductBinding
import com.quavalor.vau.trade.viewmodel.SearchProductViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.component.AuSearchBar
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds
import unnamed.AnalyticsTracker
import unnamed.ConnectionState3
import unnamed.LiveDataUtils
import unnamed.LoadState2
import unnamed.PerpetualManager
import unnamed.ProductSymbolResolver
import unnamed.RouterLauncher
import unnamed.SearchEffect
import unnamed.SearchEvent
import unnamed.SearchHistoryPanel
import unnamed.SearchMode
import unnamed.SearchProductSearchState
import unnamed.SearchProductTabsController
import unnamed.SearchResultListener
import unnamed.SearchTrackingHelper
import unnamed.ToastHelper2
import unnamed.TradePermissionHelper
import unnamed.showSuccess

open class SearchProductActivity :
    BaseMvvmActivity<ActivitySearchProductBinding, SearchProductViewModel>(),
    SearchResultListener {

    /**
     * Read once from the launch extras, and empty when the extras or the key are missing. It is
     * attached to follow and item click events so the view model knows the source page.
     */
    val pageName: String by lazy {
        intent.extras?.getString("current_page_name", "").orEmpty()
    }
    val trackingHelper: SearchTrackingHelper by lazy { SearchTrackingHelper(this) }
    /**
     * Shared by three paths: initData syncs the tracking source from it and refreshes trade
     * permission, and the CFD watchlist confirmation is gated through its requestPermission.
     */
    private val searchDataHelper: TradePermissionHelper by lazy { TradePermissionHelper(this) }
    /**
     * Assigned only in initView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var idleSection: SearchHistoryPanel
    private lateinit var searchSection: SearchProductTabsController

    /**
     * Holds the one pending delayed query clear, or null when none is scheduled.
     */
    private var searchClearJob: Job? = null

    override fun traceLoadTime(): Boolean = true

    override fun initView() {
        idleSection = SearchHistoryPanel(
            host = this,
            section = mBinding.layoutIdle,
            resultListener = this,
            weekTrendMap = mViewModel.weekTrendMap,
            onIntent = mViewModel::onIntent,
        )
        searchSection = SearchProductTabsController(
            host = this,
            section = mBinding.layoutSearch,
            resultListener = this,
        )
        // Both sections must exist before the collectors start, because the first uiState emission
        // already renders into them.
        idleSection.setup()
        collectUiState()
        collectEffects()
        observeDataStreams()
        setupSearchBarListener()

        // A state already in SEARCH mode with a non-blank query has its text put back into the
        // bar. Any other state gets an empty QueryChanged, so the screen starts from the idle
        // view.
        val snapshot = mViewModel.uiState.value
        if (snapshot.mode == SearchMode.SEARCH && snapshot.query.isNotBlank()) {
            mBinding.mAuSearchBar.setText(snapshot.query)
        } else {
            mViewModel.onIntent(SearchEvent.QueryChanged(""))
        }
    }

    override fun onSearchResultFollowClick(item: GroupedSymbolItem, position: Int) {
        mViewModel.onIntent(
            SearchEvent.ResultFollowClicked(
                item = item,
                position = position,
                pageName = pageName,
            ),
        )
    }

    override fun onSearchResultItemClick(item: GroupedSymbolItem, position: Int, tabKey: String) {
        mViewModel.onIntent(
            SearchEvent.ResultItemClicked(
                item = item,
                position = position,
                tabKey = tabKey,
                pageName = pageName,
            ),
        )
    }

    /**
     * Scrolling the results drops the keyboard and focus so the list is not covered.
     */
    override fun onSearchResultListTouchMove() {
        KeyboardUtil.hideKeyboardForActivity(this)
        mBinding.mAuSearchBar.clearFocus()
    }

    override fun initListener() {
        mBinding.tvCancel.setOnClickListener { view ->
            mViewModel.onIntent(SearchEvent.CancelClicked)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun initData() {
        super.initData()
        // The tracking source is synced before the permission refresh starts.
        trackingHelper.syncSourceFromIntent(searchDataHelper)
        searchDataHelper.refreshTradePermission()
    }

    fun setupSearchBarListener() {
        mBinding.mAuSearchBar.setOnSearchListener(object : AuSearchBar.OnSearchListener {
            override fun onClearClick() = Unit

            // A submit cancels any pending clear so that an earlier chart-open timer cannot wipe
            // the new query a second later.
            override fun onSearch(query: String) {
                cancelSearchClear()
                KeyboardUtil.hideKeyboardForActivity(this@SearchProductActivity)
                mBinding.mAuSearchBar.clearFocus()
                mViewModel.onIntent(SearchEvent.QuerySubmitted(query))
            }

            override fun onQueryChange(query: String) {
                // Only input with visible characters cancels the pending clear. For "  " the timer
                // keeps running, and the untrimmed text is still forwarded either way.
                if (query.trim().isNotEmpty()) {
                    cancelSearchClear()
                }
                mViewModel.onIntent(SearchEvent.QueryChanged(query))
            }
        })
    }

    fun cancelSearchClear() {
        searchClearJob?.cancel()
        searchClearJob = null
    }

    fun getTrimmedSearchQuery(): String = mBinding.mAuSearchBar.getSearchQuery().trim()

    override fun onPause() {
        super.onPause()
        KeyboardUtil.hideKeyboardForActivity(this)
        mBinding.mAuSearchBar.clearFocus()
    }

    override fun onResume() {
        super.onResume()
        // The keyboard pops up only for an empty bar after trimming. Coming back with "gold" still
        // typed leaves it hidden.
        if (getTrimmedSearchQuery().isEmpty()) {
            showKeyboardDelayed()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The keyboard is hidden before the event is passed on, so the touch still reaches its
        // target view.
        KeyboardUtil.hideKeyboardOnTouch(this, mBinding.root, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        KeyboardUtil.hideKeyboardForActivity(this)
        super.finish()
    }

    fun collectEffects() {
        lifecycleScope.launch {
            // Collection runs only while STARTED and restarts each time the screen becomes visible
            // again.
            mViewModel.effect.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { effect ->
                handleEffect(effect)
            }
        }
    }

    fun handleEffect(effect: SearchEffect) {
        when (effect) {
            is SearchEffect.Toast -> showSearchEffectToast(effect)
            is SearchEffect.WatchlistResult -> showWatchlistResultToast(effect)
            is SearchEffect.CfdWatchlistConfirm -> handleCfdWatchlistConfirm(effect)
            is SearchEffect.OpenKline -> openKline(effect)
            SearchEffect.UntradableSymbol ->
                ToastHelper2.showText(getString(R.string.this_symbol_is_untradable))
            SearchEffect.Close -> finish()
            SearchEffect.HideKeyboard -> {
                KeyboardUtil.hideKeyboardForActivity(this)
                mBinding.mAuSearchBar.clearFocus()
            }
        }
    }

    private fun showSearchEffectToast(effect: SearchEffect.Toast) {
        // A null or empty message shows nothing. The success style needs both useSuccessStyle and
        // showSuccess, and otherwise a plain text toast is used.
        val message = effect.message.orEmpty()
        if (message.isEmpty()) return
        if (effect.useSuccessStyle && effect.showSuccess) {
            ToastHelper2.showSuccess(message)
        } else {
            ToastHelper2.showText(message)
        }
    }

    private fun showWatchlistResultToast(effect: SearchEffect.WatchlistResult) {
        if (effect.added) {
            ToastHelper2.showSuccess(getString(R.string.added_to_watchlist))
        } else {
            ToastHelper2.showText(getString(R.string.removed_from_watchlist))
        }
    }

    private fun handleCfdWatchlistConfirm(effect: SearchEffect.CfdWatchlistConfirm) {
        // The analytics event is sent only when the symbol was not already selected, that is, on
        // an add. The confirm intent is sent in both cases.
        val execute: () -> Unit = {
            if (!effect.wasSelected) {
                AnalyticsTracker.trackEvent(
                    "general_search_watchlist_button_click",
                    bundleOf(
                        "Value" to effect.value,
                    ),
                )
            }
            mViewModel.onIntent(
                SearchEvent.ConfirmCfdWatchlist(
                    symbol = effect.symbol,
                    wasSelected = effect.wasSelected,
                ),
            )
        }
        // A false result means no gate applies, so the action runs at once. On true, running it is
        // left to the onPass callback, which keeps it from running twice.
        if (!searchDataHelper.requestPermission(onPass = execute)) {
            execute()
        }
    }

    fun renderSearchState(mode: SearchMode, search: SearchProductSearchState) {
        when (mode) {
            SearchMode.IDLE -> {
                // Visibility is read before hiding, so searchSection.clear runs only when
                // switching from search to idle and not on every idle emission.
                val wasSearchVisible = mBinding.frameSearch.isVisible
                mBinding.frameIdle.isVisible = true
                mBinding.frameSearch.isVisible = false
                if (wasSearchVisible) {
                    searchSection.clear()
                }
            }

            SearchMode.SEARCH -> {
                mBinding.frameIdle.isVisible = false
                mBinding.frameSearch.isVisible = true
                // Every emission while in SEARCH mode re-renders the tabs with the latest search
                // state.
                searchSection.render(search)
            }
        }
    }

    fun openKline(effect: SearchEffect.OpenKline) {
        if (effect.hideKeyboard) {
            KeyboardUtil.hideKeyboardForActivity(this)
            mBinding.mAuSearchBar.clearFocus()
        }
        if (effect.recordHistory) {
            // The product is added to search history before the route is posted.
            ProductSymbolResolver.recordSearch(mViewModel, effect.productName)
        }
        val bundle = bundleOf().apply {
            putString("param_product_name", effect.productName)
            putString("param_product_type", effect.productType)
        }
        // The chart page receives the product name and type under the param_ keys.
        RouterLauncher.postOpenWithBundle("/trade/kline", bundle)
        // The clear is only scheduled, so the bar keeps its text for one second after navigation
        // starts.
        if (effect.clearSearch) {
            scheduleSearchClear()
        }
    }

    fun observeDataStreams() {
        // Only changes after registration are handled. A Success here refreshes both the idle and
        // the search data.
        LiveDataUtils.observeIgnoringInitial(
            PerpetualManager.tradeModule().connection().symbolState(),
            this,
        ) { connectionState ->
            handleSearchSuccess(connectionState)
        }
        // A Success on this product state refreshes only the search results.
        LiveDataUtils.observeIgnoringInitial(
            PerpetualManager.perpetualModule().connection().productState(),
            this,
        ) { connectionState ->
            handleSearchRefreshSuccess(connectionState)
        }
        lifecycleScope.launch {
            // These collectors stay active down to CREATED, so watchlist changes keep refreshing
            // results while the screen is stopped, unlike the STARTED-bound uiState and effect
            // collection.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    PerpetualManager.tradeModule().watchlist().changes().collect {
                        mViewModel.onIntent(SearchEvent.RefreshSearchOnWatchlist)
                    }
                }
                launch {
                    PerpetualManager.tradeModule().watchlist().loadStates().collect { mid ->
                        if (mid.state is LoadState2.Loaded) {
                            mViewModel.onIntent(SearchEvent.RefreshSearchOnWatchlist)
                        }
                    }
                }
                launch {
                    PerpetualManager.perpetualModule().watchlist().events().collect {
                        mViewModel.onIntent(SearchEvent.RefreshSearchOnWatchlist)
                    }
                }
            }
        }
    }

    private fun handleSearchSuccess(connectionState: ConnectionState3) {
        if (connectionState == ConnectionState3.Success) {
            mViewModel.onIntent(SearchEvent.RefreshIdleOnMarketData)
            mViewModel.onIntent(SearchEvent.RefreshSearchOnMarketData)
        }
    }

    private fun handleSearchRefreshSuccess(connectionState: ConnectionState3) {
        if (connectionState == ConnectionState3.Success) {
            mViewModel.onIntent(SearchEvent.RefreshSearchOnMarketData)
        }
    }

    private fun collectUiState() {
        lifecycleScope.launch {
            mViewModel.uiState
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    renderSearchState(state.mode, state.search)
                    // The idle panel is drawn only in IDLE mode. Idle data that changes during a
                    // search shows up on the next idle emission.
                    if (state.mode == SearchMode.IDLE) {
                        idleSection.render(state.idle)
                    }
                }
        }
    }

    /**
     * Any earlier timer is cancelled first, so at most one clear is pending. After 1000 ms the bar
     * is emptied and an empty QueryChanged is sent. The job lives in lifecycleScope and ends with
     * the activity.
     */
    fun scheduleSearchClear() {
        cancelSearchClear()
        searchClearJob = lifecycleScope.launch {
            delay(1_000L.milliseconds)
            mBinding.mAuSearchBar.setText("")
            mViewModel.onIntent(SearchEvent.QueryChanged(""))
        }
    }

    /**
     * This job is not stored, so only the lifecycle can cancel it. After 500 ms the keyboard is
     * shown and focus is given to the bar.
     */
    fun showKeyboardDelayed() {
        lifecycleScope.launch {
            delay(500L.milliseconds)
            KeyboardUtil.showKeyboard(mBinding.mAuSearchBar)
            mBinding.mAuSearchBar.getFocus()
        }
    }
}
