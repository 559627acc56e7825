/*
 * Runs the CFD K-line screen as a ViewPager2 with four tabs (chart, orders, analysis, info),
 * backed by view models scoped to the activity and shared with the host and the child pages.
 * initView builds the adapter and tabs and picks the first tab. After the first layout pass it
 * registers the trade bridge and the action interceptor, and onDestroyView unregisters them.
 * onInitDataFinished connects TradeDataCenter load states, event bus events and market pushes to
 * the order tab count, the host's title price colours, the maintenance banner and the AI icon on
 * the analysis tab. Product switches and refreshes request trade and chart data through the chart
 * view models, then subscribe to market data again.
 */
package com.quavalor.vau.trade.fragment.kchart

import android.content.res.Configuration
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.R as TradeR
import com.quavalor.vau.trade.databinding.FragmentCfdsBinding
import com.quavalor.vau.trade.viewmodel.KLineOneTapOrderViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KLineChartNewViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KLineViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KlineCfdsViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KlineChartDataViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KlineCommonViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.AiAnalysisEvent
import unnamed.AppInfo
import unnamed.AppRouter
import unnamed.CurrencyExchangeHelper
import unnamed.EventBus
import unnamed.ExchangeScene
import unnamed.Exposure724Event
import unnamed.KlineActionInterceptor
import unnamed.KlinePageCallbacks
import unnamed.KlinePageType
import unnamed.KlineRefreshEvent
import unnamed.KlineTracker
import unnamed.KlineTradeBridge
import unnamed.Leverage724Event
import unnamed.LifecycleFlows
import unnamed.LifecycleObserverRegistry
import unnamed.LiveDataExt
import unnamed.LoadState
import unnamed.LogUtil
import unnamed.PendingOrderEvent
import unnamed.PositionEvent
import unnamed.PriceTrend
import unnamed.ProductPushBean
import unnamed.TabStyle
import unnamed.ThemeColors
import unnamed.ToastUtil
import unnamed.TradeDataCenter
import unnamed.TradeDataType
import unnamed.TradeHostActivity
import unnamed.TradeNavigationHost
import unnamed.UserSession
import unnamed.bindTabs
import unnamed.formatTitleValue
import unnamed.orDefault
import unnamed.setRightIconImage
import unnamed.setTabTitle

/**
 * Implements KlinePageCallbacks and TradeNavigationHost, so the host and the child pages can ask
 * it to refresh data, switch product, select a tab or run a gated callback.
 */
class CfdsFragment : BaseMvvmBindingFragment<FragmentCfdsBinding>(), KlinePageCallbacks, TradeNavigationHost {
    companion object {
        fun newInstance(): CfdsFragment {
            return CfdsFragment()
        }
    }

    /**
     * activityViewModels returns the same instances to the activity and to every fragment of it,
     * so values such as symbol are shared across all tabs.
     */
    private val klineViewModel by activityViewModels<KLineViewModel>()
    private val cfdsViewModel by activityViewModels<KlineCfdsViewModel>()
    val chartNewViewModel by activityViewModels<KLineChartNewViewModel>()
    private val klineDataViewModel by activityViewModels<KlineChartDataViewModel>()
    private val klineCommonViewModel by activityViewModels<KlineCommonViewModel>()
    private val oneTapViewModel by activityViewModels<KLineOneTapOrderViewModel>()
    /**
     * Set from the launching intent in onRestoreState and read by selectInitialTab.
     */
    private var targetTabIndex = 0
    private var analysisTabActive = false
    /**
     * Makes selectInitialTab move the pager at most once per fragment instance.
     */
    private var initialTabSelected = false
    /**
     * tabTitles and tabTypes are parallel lists: the title at index i labels the page of type i,
     * and selectTab and updateOrderTabCount rely on this.
     */
    private val tabTitles by lazy { createTabTitles() }
    private val tabTypes by lazy { buildTabTypes() }
    /**
     * Created lazily on first access, with the chart fragment found at that moment, or null if the
     * pager has not yet added it.
     */
    val tradeBridge by lazy { createTradeBridge() }
    private val actionInterceptor by lazy { createActionInterceptor() }
    private val lifecycleHelper by lazy { createLifecycleHelper() }
    private var tabAdapter: KlineTabAdapter? = null
    /**
     * Resolved once per fragment instance, so a theme change after first use is not picked up.
     */
    val riseColor: Int by lazy { resolveRiseColor() }
    private val neutralColor: Int by lazy { resolveNeutralColor() }
    val fallColor: Int by lazy { resolveFallColor() }

    override fun initView() {
        // Stops ViewPager2 from saving and restoring its own page and adapter state, so the
        // visible page comes from selectInitialTab.
        binding.mViewPager.isSaveEnabled = false
        tabAdapter = KlineTabAdapter(this, tabTypes)
        binding.mViewPager.adapter = tabAdapter
        binding.mTabLayout.bindTabs(
            binding.mViewPager,
            tabTitles,
            TabStyle.SECONDARY,
            onPageSelected = { position -> onTabSelected(position) }
        )
        // A target index out of range returns before the flag is set, which leaves a later call
        // free to try again.
        selectInitialTab()
        // Deferred until after layout, so the order counts and the bridge registration run once
        // the pager has its first page.
        binding.root.post { refreshTabsAfterLayout() }
    }

    override fun initData() {
        // Asked again on every KlineRefreshEvent, together with the position count.
        cfdsViewModel.aiComplianceStatus(klineViewModel.symbol)
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // LiveData observers are tied to viewLifecycleOwner, so they stop when the view is
        // destroyed and are added again for a new view.
        cfdsViewModel.orderTabCountLiveData.observe(viewLifecycleOwner) { updateOrderTabCount(it) }
        TradeDataCenter.manager().products().maintenanceState().observe(viewLifecycleOwner) { onMaintenanceChanged(it) }
        LiveDataExt.observeState(TradeDataCenter.manager().products().productLoadState(), viewLifecycleOwner) {
            onOrderStatusChanged(it)
        }
        LiveDataExt.observeState(TradeDataCenter.manager().positions().positionLoadState(), viewLifecycleOwner) {
            onPositionStatusChanged(it)
        }
        LiveDataExt.observeState(TradeDataCenter.manager().pendingOrders().pendingLoadState(), viewLifecycleOwner) {
            onPendingStatusChanged(it)
        }
        // Collected while the view lifecycle is at least CREATED.
        LifecycleFlows.collectWithLifecycle(
            EventBus.events(KlineRefreshEvent::class),
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) {
            cfdsViewModel.updatePositionOrderCount(klineViewModel.symbol)
            cfdsViewModel.aiComplianceStatus(klineViewModel.symbol)
        }
        // repeatOnLifecycle cancels this collection when the fragment leaves RESUMED and starts it
        // again on resume, so the title only updates while the page is visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    chartNewViewModel.klineMarketPushFlow.collect { push ->
                        val data = push.getProductData()
                        // Drops pushes while a symbol switch is in progress and pushes for another
                        // symbol. For example, a late push for B after switching to A is ignored.
                        // A push with no product data has a null symbol and is dropped too.
                        if (klineDataViewModel.isSwitching() || data?.symbol != klineViewModel.symbol) return@collect
                        LogUtil.log("CfdsFragment", "市场>收到 it:$data")
                        updateTitleInfo(push.getHeadPriceUIBean())
                    }
                }
            }
        }
        // Bound to the fragment's lifecycle rather than the view's, so it keeps collecting in
        // CREATED while the view is gone.
        TradeDataCenter.manager().positions().positionEvents()
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach {
                cfdsViewModel.updatePositionOrderCount(klineViewModel.symbol)
                // Every position event refreshes the count. Only a Changed event also cancels any
                // pending one-tap refresh job.
                if (it is PositionEvent.Changed) {
                    oneTapViewModel.refreshJob?.cancel()
                }
            }
            .launchIn(lifecycleScope)

        TradeDataCenter.manager().pendingOrders().pendingOrderEvents()
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach {
                cfdsViewModel.updatePendingOrdersCount(klineViewModel.symbol)
                if (it is PendingOrderEvent.Changed) {
                    oneTapViewModel.refreshJob?.cancel()
                }
            }
            .launchIn(lifecycleScope)
        // These three bus collectors use the fragment itself as owner, unlike the refresh
        // collector above, which uses the view owner.
        LifecycleFlows.collectWithLifecycle(
            EventBus.events(Exposure724Event::class),
            this,
            Lifecycle.State.CREATED,
            null
        ) {
            cfdsViewModel.add724Exposure(it.exposure(), klineViewModel.baseSymbol)
        }
        LifecycleFlows.collectWithLifecycle(
            EventBus.events(Leverage724Event::class),
            this,
            Lifecycle.State.CREATED,
            null
        ) {
            cfdsViewModel.add724Leverage(it.leverage())
        }
        LifecycleFlows.collectWithLifecycle(
            EventBus.events(AiAnalysisEvent::class),
            this,
            Lifecycle.State.CREATED,
            null
        ) {
            setAnalysisTabActive(it.isActive())
        }
    }

    override fun onLoadingStateChanged(loading: Boolean) {
        // Posted to the pager's queue, so the guide refresh runs after the pending layout.
        binding.mViewPager.post { refreshTradeBridge() }
    }

    override fun hasChildBackHandler(): Boolean {
        // When the chart page is not found or has another type, it reports true.
        return (findKlineChartFragment() as? KLineChartNewFragment)?.hasChildBackHandler() ?: true
    }

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        // Falls back to 0 when there is no activity or intent, or when the extra is missing.
        val savedTabIndex = activity?.intent?.getIntExtra("param_kline_target_index", 0)
        // Indexes at or beyond the tab count become 0, so 7 with four tabs gives 0. Negative
        // values pass through, and selectInitialTab then ignores them.
        targetTabIndex = savedTabIndex?.takeIf { it < tabTitles.size } ?: 0
        (activity as? TradeHostActivity)?.getCurrentKlineRepository()?.let { klineRepository ->
            chartNewViewModel.initKlineDataRepository(klineRepository)
        }
        // Until products have loaded, one-tap data is left alone. onOrderStatusChanged sets it up
        // through loadProductData once the state reaches Success.
        if (TradeDataCenter.manager().products().productLoadState().value != LoadState.Success) {
            return
        }
        oneTapViewModel.initKlineProductData(TradeDataCenter.manager().products().findProduct(klineViewModel.symbol))
    }

    override fun needsBindingPlugin(): Boolean {
        return true
    }

    override fun isPageFeatureEnabled(): Boolean {
        return true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Skipped when not attached, because refreshing may create tradeBridge, which needs the
        // activity and the pager.
        if (isDetached || !isAdded) return
        refreshTradeBridge()
    }

    override fun onDestroyView() {
        // Mirrors the registrations in refreshTabsAfterLayout. If the bridge was never created,
        // reading it here creates it before it is unregistered.
        lifecycleHelper.unregister(tradeBridge)
        lifecycleHelper.unregister(actionInterceptor)
        // Detaches the adapter, so the pager no longer holds it or, through it, this fragment and
        // its child pages.
        binding.mViewPager.adapter = null
        tabAdapter = null
        super.onDestroyView()
    }

    override fun runCallback(callback: (() -> Unit)?) {
        // If requestPermission returns false, the callback runs at once. If it returns true, the
        // callback runs only through the lambda handed to the interceptor.
        if (!actionInterceptor.requestPermission { callback?.invoke() }) {
            callback?.invoke()
        }
    }

    override fun refreshKlineData() {
        (findKlineChartFragment() as? KLineChartNewFragment)?.refreshKlineData()
    }

    /**
     * Reloads in this order: trade data, then chart data for the selected interval and chart mode,
     * then a new market subscription for the current symbol.
     */
    override fun refreshTradeData() {
        chartNewViewModel.requestTradeData(klineViewModel.symbol)
        klineDataViewModel.requestKChartData(
            true,
            chartNewViewModel.buildKlineRequestParams(
                klineViewModel.symbol,
                klineDataViewModel.getSelectedKlineInterval()
            ),
            klineCommonViewModel.getCurrentChartMode()
        )
        chartNewViewModel.subscribeKlineMarketData(klineViewModel.symbol)
    }

    /**
     * Like refreshTradeData but for the new symbol: it updates the exchange currency first, passes
     * an extra argument of 1 to the request parameters, and also forces an orders refresh.
     */
    override fun onProductChanged(symbol: String) {
        oneTapViewModel.initKlineProductData(TradeDataCenter.manager().products().findProduct(klineViewModel.symbol))
        switchSymbol(symbol)
        chartNewViewModel.requestTradeData(symbol)
        klineDataViewModel.requestKChartData(
            true,
            chartNewViewModel.buildKlineRequestParams(
                symbol,
                klineDataViewModel.getSelectedKlineInterval(),
                1
            ),
            klineCommonViewModel.getCurrentChartMode()
        )
        chartNewViewModel.subscribeKlineMarketData(symbol)
        TradeDataCenter.manager().refresh(TradeDataType.Orders, true)
    }

    override fun selectTab(type: KlinePageType) {
        // Depends on tabTypes keeping the same order as the pager pages.
        val tabPosition = tabTypes.indexOf(type)
        if (tabPosition >= tabTitles.size) return
        binding.mViewPager.currentItem = tabPosition
    }

    private fun resolveRiseColor(): Int {
        return ThemeColors.riseColor()
    }

    private fun resolveFallColor(): Int {
        return ThemeColors.fallColor()
    }

    private fun resolveNeutralColor(): Int {
        return ThemeColors.neutralColor()
    }

    private fun createTabTitles(): List<String> {
        // The order must match buildTabTypes, because index i of both lists describes the same
        // page.
        return mutableListOf<String>().apply {
            add(getString(R.string.old_chart))
            add(getString(R.string.orders))
            add(getString(R.string.analysis))
            add(getString(R.string.old_info))
        }
    }

    private fun buildTabTypes(): List<KlinePageType> {
        return listOf(
            KlinePageType.FRAGMENT_KLINE,
            KlinePageType.FRAGMENT_ORDERS,
            KlinePageType.FRAGMENT_ANALYSIS,
            KlinePageType.FRAGMENT_INFO
        )
    }

    private fun createTradeBridge(): KlineTradeBridge {
        return KlineTradeBridge(activity, findKlineChartFragment() as? KLineChartNewFragment)
    }

    private fun createActionInterceptor(): KlineActionInterceptor {
        return KlineActionInterceptor(this)
    }

    private fun createLifecycleHelper(): LifecycleObserverRegistry {
        return LifecycleObserverRegistry(this)
    }

    private fun onTabSelected(position: Int) {
        // Every tab except the chart forces the title to show. On the chart tab the chart page
        // decides, and orDefault covers a missing page.
        if (position != 0) {
            klineViewModel.showTitleLiveData.value = true
        } else {
            klineViewModel.showTitleLiveData.value =
                (findKlineChartFragment() as? KLineChartNewFragment)?.isTitleVisibleValue().orDefault()
        }
        // The tracking name comes from the visible tab label. A label that matches none of the
        // branches is tracked as an empty string.
        val text = binding.mTabLayout.getChildAt(position)
            ?.findViewById<TextView>(TradeR.id.tvTab)
            ?.text
        KlineTracker.trackPageTab(
            when (text) {
                getString(R.string.chart) -> {
                    "Chart"
                }
                getString(R.string.orders) -> {
                    "Orders"
                }
                getString(R.string.analysis) -> {
                    "Analysis"
                }
                getString(R.string.info) -> {
                    "Info"
                }
                else -> ""
            }
        )
    }

    private fun refreshTabsAfterLayout() {
        // Both order counts are refreshed here, before the bridge and interceptor start observing
        // the lifecycle.
        cfdsViewModel.updatePositionOrderCount(klineViewModel.symbol)
        cfdsViewModel.updatePendingOrdersCount(klineViewModel.symbol)
        lifecycleHelper.register(tradeBridge)
        lifecycleHelper.register(actionInterceptor)
    }

    private fun refreshTradeBridge() {
        tradeBridge.refreshGuide()
    }

    private fun loadProductData() {
        val product = TradeDataCenter.manager().products().findProduct(klineViewModel.symbol)
        // A symbol with no loaded product shows a toast and closes the host activity. Otherwise
        // one-tap data is set up and the host is told that loading succeeded.
        if (product == null) {
            ToastUtil.show(getString(R.string.no_data))
            activity?.finish()
        } else {
            oneTapViewModel.initKlineProductData(product)
            (activity as? TradeHostActivity)?.onProductSuccess()
        }
    }

    private fun createPageFragment(type: KlinePageType): Fragment {
        return when (type) {
            KlinePageType.FRAGMENT_KLINE -> KLineChartNewFragment.newInstance()
            KlinePageType.FRAGMENT_ORDERS -> KLineOrdersFragment.newInstance()
            KlinePageType.FRAGMENT_ANALYSIS -> {
                // The analysis page comes from the router with the symbol in its bundle. An empty
                // Fragment stands in when the router returns none.
                AppRouter.build("/home/kline_analysis").addBundleExtra("symbol", klineViewModel.symbol).instance.fragment ?: Fragment()
            }
            KlinePageType.FRAGMENT_INFO -> KLineInfoFragment.newInstance()
        }
    }

    private fun findKlineChartFragment(): Fragment? {
        // Returns null when the adapter is gone (after onDestroyView) or the chart page has not
        // been added.
        return (binding.mViewPager.adapter as? KlineTabAdapter)?.findFragmentFor(KlinePageType.FRAGMENT_KLINE)
    }

    fun updateOrderTabCount(count: Int) {
        // Logged-out users keep the plain Orders title, without a count.
        if (!UserSession.isLoggedIn()) return
        // Index 1 is the Orders tab in tabTitles. Posting waits until the tab views exist.
        binding.mTabLayout.post {
            binding.mTabLayout.setTabTitle(
                1,
                cfdsViewModel.calculateTabNum(
                    binding.mTabLayout.context.getString(R.string.orders),
                    count
                )
            )
        }
    }

    fun updateTitleInfo(push: ProductPushBean) {
        // The trend colour has three cases: None is neutral, Fall is the fall colour, anything
        // else is the rise colour. The price colour has only two, fall or rise.
        val trendColor = when (push.priceTrend()) {
            PriceTrend.None -> neutralColor
            PriceTrend.Fall -> fallColor
            else -> riseColor
        }
        val priceColor = if (push.changeTrend() == PriceTrend.Fall) {
            fallColor
        } else {
            riseColor
        }
        (activity as? TradeHostActivity)?.updateTitleInfo(priceColor, push.currentPrice(), trendColor, push.changeRate().formatTitleValue())
    }

    /**
     * A null maintenance value is treated as not in maintenance.
     */
    private fun onMaintenanceChanged(maintenance: Boolean?) {
        (activity as? TradeHostActivity)?.showMaintenance(maintenance == true)
    }

    private fun onOrderStatusChanged(state: LoadState) {
        cfdsViewModel.updatePendingOrdersCount(klineViewModel.symbol)
        cfdsViewModel.updatePositionOrderCount(klineViewModel.symbol)
        // Counts update on every state, but the currency switch and product setup wait for
        // Success.
        if (state == LoadState.Success) {
            switchSymbol(klineViewModel.symbol)
            loadProductData()
        }
    }

    private fun onPositionStatusChanged(state: LoadState) {
        cfdsViewModel.updatePositionOrderCount(klineViewModel.symbol)
    }

    private fun onPendingStatusChanged(state: LoadState) {
        cfdsViewModel.updatePendingOrdersCount(klineViewModel.symbol)
    }

    fun selectInitialTab() {
        if (initialTabSelected) return
        val targetTab = targetTabIndex
        if (targetTab < 0 || targetTab >= tabTitles.size) return
        initialTabSelected = true
        binding.mViewPager.currentItem = targetTab
    }

    fun setAnalysisTabActive(active: Boolean) {
        // Returns early when the state is unchanged, so repeated events do not reset the icon.
        if (analysisTabActive == active) return
        analysisTabActive = active
        // The analysis tab is found by its title rather than a fixed index.
        val analysisTabPosition = tabTitles.indexOfFirst { it == getString(R.string.analysis) }
        if (analysisTabPosition == -1) return
        if (analysisTabActive) {
            // The dark theme uses the icon without the _d suffix, and the light theme uses the _d
            // one.
            val iconRes = if (AppInfo.isDarkTheme()) {
                TradeR.drawable.ic_kline_analysis_tab_ai
            } else {
                TradeR.drawable.ic_kline_analysis_tab_ai_d
            }
            binding.mTabLayout.setRightIconImage(analysisTabPosition, iconRes)
        } else {
            binding.mTabLayout.setRightIconImage(analysisTabPosition, null)
        }
    }

    fun switchSymbol(symbol: String) {
        CurrencyExchangeHelper.updateForSymbol(this, ExchangeScene.KLineCurrencyExchange, symbol)
    }

    inner class KlineTabAdapter(
        fragment: Fragment,
        private val pages: List<KlinePageType>
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = pages.size

        /**
         * Each id is the type's position in KlinePageType.entries, so a page keeps its id whatever
         * its index in pages. findFragmentFor builds the fragment tag from this id.
         */
        override fun getItemId(position: Int): Long = KlinePageType.entries.indexOf(pages[position]).toLong()

        /**
         * Called by FragmentStateAdapter only when no fragment exists yet for that item id.
         */
        override fun createFragment(position: Int): Fragment {
            return createPageFragment(pages[position])
        }

        fun findFragmentFor(type: KlinePageType): Fragment? {
            val position = pages.indexOf(type)
            // Page types that are not in pages give null.
            if (position == -1 || position < 0 || position >= pages.size) return null
            // FragmentStateAdapter tags its pages with "f" + item id
            return childFragmentManager.findFragmentByTag("f${getItemId(position)}")?.takeIf {
                // Returns the page only while it is added and not detached.
                !it.isDetached && it.isAdded
            }
        }
    }
}
