/*
 * Abstract base fragment that shows a list of open positions and keeps it in step with the shared
 * position store. initView wires the RecyclerView, adapter and exposure tracker, and
 * onInitDataFinished subscribes to position state, view-model events, network and connection
 * state, account status and refresh events. Each event either patches the list in place through
 * onOrderAdded or onOrderRemoved, or rebuilds it through refreshList. Every adapter change is
 * wrapped in a detach and attach of listController. requestPositionRefresh debounces reloads
 * through refreshJob. Subclasses supply the views, the adapter, the flags and the empty-state
 * hooks.
 */
package com.quavalor.vau.trade.fragment.order

import android.view.View
import android.view.ViewStub
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import com.quavalor.vau.business.init.bean.PositionOrderData
import com.quavalor.vau.common.R
import com.quavalor.vau.trade.viewmodel.OpenTradesViewModel
import com.quavalor.vau.trade.viewmodel.PositionControlViewModel
import com.quavalor.vau.trade.viewmodel.TradeCommonViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.AppServices
import unnamed.Analytics
import unnamed.CurrencyPairCollector
import unnamed.DataType
import unnamed.ExposureTracker
import unnamed.ExposureTrackers
import unnamed.FlowCache
import unnamed.HtmlPage
import unnamed.HtmlUrlHelper
import unnamed.LifecycleHelper
import unnamed.LoadState2
import unnamed.MarketChannelSubscription
import unnamed.PageLauncherService
import unnamed.PageType
import unnamed.PositionActionHandler
import unnamed.PositionHelper
import unnamed.PositionState
import unnamed.ProductType
import unnamed.RecommendCallback
import unnamed.RefreshEvent
import unnamed.RequestState
import unnamed.ServiceLocator
import unnamed.TradePermissionHelper
import unnamed.UserSession
import unnamed.OpenPositionAdapter
import unnamed.bindLifecycle
import unnamed.observeIn
import unnamed.sizeOf

@StabilityInferred(parameters = 0)
abstract class OpenTradesCommonFragment<VB : ViewBinding, VM : OpenTradesViewModel> : BaseMvvmFragment<VB, VM>() {


    /**
     * Passed to PositionHelper.getPositions on every rebuild. When viewModel.isKLine is set, it
     * also gates which incoming orders get inserted.
     */
    var currentSymbol = ""
    /**
     * Holds the pending delayed reload. Immediate refreshes cancel it so that a stale delayed
     * reload does not run after them.
     */
    private var refreshJob: Job? = null
    /**
     * Stays null until initView creates it, so the detach and attach calls before then do nothing.
     */
    private var listController: ExposureTracker? = null

    private val positionControl by viewModels<PositionControlViewModel>()
    private val lifecycleHelper by lazy { LifecycleHelper(this) }

    val tradeListObserver by lazy { TradePermissionHelper(this) }

    val tradeActions by lazy { PositionActionHandler(activity, positionControl) }

    /**
     * Registers both helpers with lifecycleHelper; initView calls this once per view.
     */
    fun bindObservers() {
        lifecycleHelper.register(tradeListObserver)
        lifecycleHelper.register(tradeActions)
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()

        positionControl.tradeOrdersCloseHintLiveData.observe(viewLifecycleOwner) {
            // A null hint shows an empty message rather than skipping the dialog.
            tradeActions.showMessageDialog(it?.message() ?: "")
        }

        positionControl.tradeOrdersCloseCheckDelayLiveData.observe(viewLifecycleOwner) {
            tradeActions.showLossConfirmDialog(it.first, it.second)
        }

        // Collection stops when the view is destroyed, because it runs in the view lifecycle scope
        // and only while the view is at least CREATED.
        AppContainer.get().positions().stateFlow()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
            .onEach { value ->
                when (value) {
                    is PositionState.OrderEntry -> {
                        // In K-line mode only orders for currentSymbol are inserted; otherwise
                        // every order is inserted.
                        if (!viewModel.isKLine || value.positionOrder.symbol == currentSymbol) {
                            onOrderAdded(value.symbol)
                            recyclerView.scrollToPosition(0)
                        }
                    }

                    is PositionState.OrderDetail -> {
                        if (!viewModel.isKLine || value.positionOrder.symbol == currentSymbol) {
                            onOrderAdded(value.orderId)
                            recyclerView.scrollToPosition(0)
                        }
                    }

                    is PositionState.Query2 -> {
                        // A removal cancels any pending delayed reload before the list is patched.
                        refreshJob?.cancel()
                        onOrderRemoved(value.query)
                    }

                    is PositionState.Loaded, is PositionState.LoadedWithLabel, is PositionState.OrderUpdate, is PositionState.OrderRequest, is PositionState.OrderSummary -> {
                        // Every other listed state rebuilds the whole list immediately.
                        refreshJob?.cancel()
                        refreshList()
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewLifecycleOwner.lifecycleScope.launch {
            positionControl.eventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest { type ->
                    if (type == null) return@collectLatest
                    // Only the "delay_refresh_position" event is handled; null and other strings
                    // are ignored.
                    when (type) {
                        "delay_refresh_position" -> requestPositionRefresh()
                    }
                }
        }

        TradeCommonViewModel.instance.orderVolumeType.observe(viewLifecycleOwner) {
            // Passing false rebuilds the list without renewing the symbol subscriptions.
            refreshList(false)
        }

        // 监听网络连接状态
        AppContainer.get().network().connectionFlow().observeIn(viewLifecycleOwner) { state ->
            if (state.shouldRefreshFor()) {
                refreshList()
            }
        }

        // 监听持仓连接状态更新
        AppContainer.get().positions().connectionState().observe(viewLifecycleOwner) { state ->
            if (state.shouldRefreshFor()) {
                refreshList()
            }
            // Runs on every connection-state emission, whether or not a refresh happened.
            onDataRefreshed()
        }

        AppContainer.get().accounts().status().observe(viewLifecycleOwner) {
            // Checks the balance only when the account has loaded and the list is empty, to pick
            // the empty-state view.
            if (it == LoadState2.Loaded && adapter.getItems().isEmpty()) {
                checkBalance()
            }
        }

        FlowCache.asReadOnlyFlow(RefreshEvent::class).bindLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, null) {
            // Each RefreshEvent goes through the 2-second debounce rather than refreshing at once.
            requestPositionRefresh()
        }

    }

    /**
     * Subclass hook called after every incremental change or full rebuild.
     */
    open fun onListUpdated() {}


    /**
     * When logged in, only Success triggers a refresh; when logged out, any state except
     * Processing does. Example: logged out with Success gives true, logged in with Processing
     * gives false.
     */
    private fun RequestState.shouldRefreshFor(): Boolean = (UserSession.isLoggedIn() && this == RequestState.Success) || (!UserSession.isLoggedIn() && this != RequestState.Processing)

    /**
     * 当有新订单时触发，判断持仓列表是否需要增减
     */
    fun onOrderAdded(orderId: String) {
        // 如果当前列表已包含该 orderId，则不做处理
        if (adapter.getItems().any { it.orderId == orderId }) return

        // 新订单恰好是唯一新增项时增量插入，否则全量刷新
        val dataManager = AppContainer.get().positions()
        val newOrder = dataManager.findOrder(orderId)
        // A single insert is safe only when the store holds exactly one more order than the
        // adapter. Example: with an adapter of 3 and a store of 4, the order is inserted at the
        // top; with a store of 5, the whole list is rebuilt.
        if (adapter.getItems().size + 1 == dataManager.orders().size && newOrder != null) {
            // Tracking is paused so that the tracker does not observe the list mid-change.
            listController?.detach()
            adapter.addOrder(0, newOrder)
            listController?.attach()
            recyclerView.scrollToPosition(0)
            trackUniqueSymbols()
            onListUpdated()
        } else {
            refreshList()
        }
    }

    /**
     * 当订单关闭时触发
     */
    fun onOrderRemoved(orderId: String?) {
        if (orderId == null) return
        val items = adapter.getItems()
        if (items.isEmpty()) return

        // Ids that are not in the list are ignored entirely, with no refresh.
        if (items.any { it.orderId == orderId }) {
            val dataManager = AppContainer.get().positions()
            // This mirrors the insert rule: the adapter must hold exactly one more order than the
            // store, and the order must be gone from the store. Example: an adapter of 4, a store
            // of 3 and a missing id removes one row; any other mismatch rebuilds the list.
            if (sizeOf(adapter.getItems()) - 1 == dataManager.orders().size && dataManager.findOrder(orderId) == null) {
                listController?.detach()
                adapter.removeOrder(orderId)
                listController?.attach()
                trackUniqueSymbols()
                onListUpdated()
            } else {
                refreshList()
            }
        }
    }

    private fun trackUniqueSymbols() {
        // Deduplicates by symbol and drops nulls, then subscribes market data and currency pairs
        // for that symbol set.
        val uniqueItems = adapter.getItems().distinctBy { it.symbol }
        val symbols = uniqueItems.map { it.symbol }.filterNotNull()
        Analytics.subscribe(viewLifecycleOwner, PageType.TradeTabOpenTradesTab, MarketChannelSubscription.of(symbols))
        updateCurrencyPairs(symbols)
    }

    private fun updateCurrencyPairs(symbols: List<String>) {
        CurrencyPairCollector.updateForSymbols(this, PageType.TradeTabOpenTradesTabCurrencyExchange, symbols)
    }

    /**
     * 请求持仓刷新
     */
    fun requestPositionRefresh() {
        // Repeated calls within 2 seconds collapse into one reload, because each call cancels the
        // previous job before starting a new one.
        tradeActions.dismissDialog()
        refreshJob?.cancel()
        refreshJob = viewLifecycleOwner.lifecycleScope.launch {
            val job = coroutineContext[Job]
            if (job?.isCancelled == true) {
                return@launch
            }
            // delay itself stops a cancelled job, and the checks around it return early.
            delay(2000)
            if (job?.isCancelled == true) {
                return@launch
            }
            // Forces a reload of position data; the resulting state events then drive refreshList.
            AppContainer.dataCenter().refresh(DataType.Positions, true)
        }
    }

    abstract val allOrders: Boolean

    abstract val tabTag: String

    abstract val adapter: OpenPositionAdapter

    abstract val emptyStub: ViewStub

    abstract val recyclerView: MyRecyclerView

    abstract val itemDecoration: RecyclerView.ItemDecoration

    abstract val isKLine2: Boolean

    abstract val tradeViewModel: OpenTradesViewModel

    abstract fun onZeroEquity(equity: Double)

    abstract fun showDefaultState()

    abstract fun onStubInflated(view: View)

    abstract fun onDataRefreshed()

    override fun initView() {
        observeLoading(positionControl)
        bindObservers()
        emptyStub.setOnInflateListener { _, view -> onStubInflated(view) }
        recyclerView.adapter = adapter
        // With the animator removed, rows change without item animations.
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(itemDecoration)
        // Shows the empty stub when the list is empty and runs checkBalance to choose what the
        // stub displays.
        recyclerView.setEmptyView(emptyStub, { checkBalance() })
        setupRecyclerView()
        recyclerView.setTag(R.id.fragment_host_tag, tabTag)
        // The tracker is bound to this view's lifecycle and is rebuilt each time initView runs.
        listController = ExposureTrackers.create(
            ExposureTrackers.CFD_POSITIONS,
            lifecycleOwner = viewLifecycleOwner,
            recyclerView = recyclerView,
            adapter = adapter,
            page = PageType.TradeTabOpenTradesTab,
            callbacks = object : RecommendCallback {
                override fun orderIdAt(position: Int): String? {
                    val items = adapter.getItems()
                    // Positions outside the list yield null instead of throwing.
                    val positionOrder = items.getOrNull(position)
                    return positionOrder?.orderId
                }
            })
    }

    fun setupRecyclerView() {
        recyclerView.setHasFixedSize(true)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    /**
     * 刷新列表：获取持仓列表并更新 adapter，刷新期间暂停曝光追踪
     */
    fun refreshList(track: Boolean = true) {
        listController?.detach()
        // Reads the current positions, filtered by currentSymbol and the allOrders flag.
        val allPos = PositionHelper.getPositions(currentSymbol, allOrders)
        adapter.setData(allPos)
        // A full rebind, because setData may replace every row.
        adapter.notifyDataSetChanged()
        listController?.attach()
        if (track) {
            trackUniqueSymbols()
        }
        onListUpdated()
    }

    fun checkBalance() {
        // Logged-out, guest and demo users always get the default state.
        if (!(UserSession.isLoggedIn() && !UserSession.isGuest()) || UserSession.isDemo()) {
            showDefaultState()
            return
        }

        val dataRepository = AppContainer.get().accounts()
        val equity = dataRepository.getAccountInfo().equity
        // The zero-equity state is shown only once the account has loaded, so an equity that is
        // not yet loaded does not trigger it.
        if (equity <= 0.0 && dataRepository.status().value == LoadState2.Loaded) {
            onZeroEquity(equity)
            return
        }
        showDefaultState()
    }

    fun onDepositClick() {
        // When the interceptor claims the click, it handles it and the deposit page is not opened.
        if (AppServices.get().components().interceptor().shouldIntercept()) {
            AppServices.get().components().interceptor().intercept(binding.root.context)
            return
        }
        HtmlUrlHelper.open(requireActivity(), HtmlPage.DEPOSIT)
        tradeViewModel.traceDepositClick()
    }

    fun openServicePage() {
        if (AppServices.get().components().interceptor().shouldIntercept()) {
            AppServices.get().components().interceptor().intercept(binding.root.context)
            return
        }
        ServiceLocator.get(PageLauncherService::class.java)?.launch(requireActivity())
    }

    fun openOrderDetail(position: PositionOrderData) {
        // A missing order id is stored as "0".
        tradeViewModel.setCurrentOrderId(position.orderId ?: "0")
        // Partial close and close (below) differ only in the action-handler call; both choose the
        // product type from isKLine2.
        tradeActions.onPartialCloseClick(
            position, if (isKLine2) ProductType.KLINE else ProductType.CFDS
        )
    }

    fun openOrderDetailAlt(positionOrder: PositionOrderData) {
        tradeViewModel.setCurrentOrderId(positionOrder.orderId ?: "0")
        tradeActions.onCloseClick(
            positionOrder, if (isKLine2) ProductType.KLINE else ProductType.CFDS
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 及时解绑
        listController?.detach()
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Every resume rebuilds the list, so changes made while paused appear.
        refreshList()
    }
}
