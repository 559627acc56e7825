/*
 * Shared base for order-list fragments. Subclasses supply the recycler view, empty-view stub,
 * adapter, tab tag and view model, and this class keeps the list in step with the trade
 * repository's order cache. After data init it observes connection states, load state, display
 * mode, account status and order-cache events, and each path ends in refreshAdapter or an in-place
 * insert or removal on the adapter. Each list change is wrapped in detach and attach on the
 * exposure tracker, then followed by a symbol-tab refresh and the onDataRefreshed hook. The
 * delayed refresh job, the modify dialog and the tracker are held in mutable fields shared by
 * these paths.
 */
package com.quavalor.vau.trade.fragment.pending

import android.view.View
import android.view.ViewStub
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import com.quavalor.vau.common.R
import com.quavalor.vau.trade.dialog.BottomModifyOrderDialog
import com.quavalor.vau.trade.viewmodel.TradeCommonViewModel
import com.quavalor.vau.trade.viewmodel.pending.PendingCommonViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.AccountAction2
import unnamed.AccountSelectorService
import unnamed.Analytics
import unnamed.ConnectionState3
import unnamed.CurrencyPairCollector
import unnamed.ExposureTracker
import unnamed.ExposureTrackers
import unnamed.FlowCache
import unnamed.HtmlUrlHelper
import unnamed.LiveDataUtils
import unnamed.LoadState2
import unnamed.MarketChannelSubscription
import unnamed.OrderItem
import unnamed.TradeEventLogger as OrderTracker
import unnamed.PageType
import unnamed.PendingEvent
import unnamed.PendingOrdersAdapter
import unnamed.ProductType
import unnamed.ProviderHolder
import unnamed.RecommendCallback
import unnamed.RefreshTarget
import unnamed.Repositories
import unnamed.ServiceLocator
import unnamed.TradeHelper
import unnamed.TradePermissionHelper
import unnamed.UserSession
import unnamed.ValueEvent
import unnamed.nonNullString

/**
 * Pending Order common logic
 */
abstract class PendingCommonFragment<VB : ViewBinding, VM : PendingCommonViewModel>
    : BaseMvvmFragment<VB, VM>()
{

    /**
     * Supplied by subclasses. recyclerView, emptyViewStub and itemDecoration are used in initView,
     * so they must be ready when it runs.
     */
    abstract val recyclerView: MyRecyclerView
    abstract val emptyViewStub: ViewStub
    abstract val itemDecoration: RecyclerView.ItemDecoration
    abstract val adapter: PendingOrdersAdapter
    /**
     * Used as the layout manager's tag and as the recycler view's fragment_host_tag tag.
     */
    abstract val tabTag: String
    abstract val ordersViewModel: PendingCommonViewModel

    /**
     * Hook called after every list change, whether a full rebuild, an insert or a removal. It does
     * nothing by default.
     */
    open fun onDataRefreshed() {}
    abstract fun onEquityChanged(equity: Double)
    abstract fun onEmptyViewShown(emptyView: View)
    abstract fun onEquityUnavailable()
    abstract fun onRefreshRequested()

    /**
     * Every observer is bound to viewLifecycleOwner, so all of them stop when the view is
     * destroyed.
     */
    override fun onInitDataFinished() {
        super.onInitDataFinished()

        val trade = Repositories.trade()

        // The list is rebuilt when the cache connection is Success while logged in, or when logged
        // out and the state is anything but Processing. onRefreshRequested runs on every emission
        // either way.
        trade.orderCache().connectionState().observe(viewLifecycleOwner) { state ->
            if ((UserSession.isLoggedIn() && state == ConnectionState3.Success) ||
                (!UserSession.isLoggedIn() && state != ConnectionState3.Processing)
            ) {
                refreshAdapter()
            }
            onRefreshRequested()
        }

        // Same rebuild rule as above, applied to the trade connection, but without calling
        // onRefreshRequested.
        trade.connection().state().observe(viewLifecycleOwner) { state ->
            if ((UserSession.isLoggedIn() && state == ConnectionState3.Success) ||
                (!UserSession.isLoggedIn() && state != ConnectionState3.Processing)
            ) {
                refreshAdapter()
            }
        }

        // Listen to order display mode switch
        LiveDataUtils.observeIgnoringInitial(TradeCommonViewModel.instance().orderVolumeType, viewLifecycleOwner) {
            // Only the display mode changed, not the set of orders, so the list is rebuilt without
            // clearing and without refreshing the symbol tabs.
            refreshAdapter(false, false)
        }

        // Collection continues while the view lifecycle is at least CREATED, so events are still
        // handled while the fragment is stopped.
        trade.orderCache().events()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
            .onEach { ev ->
                when (ev) {
                        is PendingEvent.Updated -> {
                        val orderId = ev.orderId
                        // An Updated event for an order already shown is dropped without any
                        // refresh.
                        if (adapter.orderList.any { it.orderId == orderId }) return@onEach
                        // On a K-line page, orders for other symbols are ignored.
                        if (viewModel.isKLine() && ev.item.symbol != viewModel.productName) return@onEach

                        val cache = Repositories.trade().orderCache()
                        val order = cache.findOrder(orderId)

                        val hasNewIncrement =
                            adapter.orderList.size + 1 == cache.orders().size
                        if (hasNewIncrement && order != null) {
                            // The tracker is detached around the change and re-attached
                            // afterwards, the same pattern refreshAdapter uses.
                            loadingHelper?.detach()
                            adapter.addOrder(0, order)
                            // New orders go to index 0, so the list scrolls to the top to show
                            // them.
                            recyclerView.scrollToPosition(0)
                            loadingHelper?.attach()
                            refreshSymbolTabs()
                            onDataRefreshed()
                        } else {
                            refreshAdapter()
                        }
                    }

                    is PendingEvent.Refresh -> {
                        // A Refresh event only cancels the pending delayed refresh. It does not
                        // rebuild the list.
                        refreshJob?.cancel()
                    }

                    is PendingEvent.Failed, is PendingEvent.Rejected -> {
                        refreshJob?.cancel()
                        val orderId = ev.orderId
                        // Failures for orders that are not displayed are ignored.
                        if (adapter.orderList.none { it.orderId == orderId }) return@onEach

                        val cache = Repositories.trade().orderCache()
                        // Removes in place when the order is gone from the cache and the size
                        // check holds. Otherwise the whole list is rebuilt from the cache.
                        if (cache.findOrder(orderId) == null &&
                            adapter.orderList.size - 1 == cache.orders().lastIndex
                        ) {
                            loadingHelper?.detach()
                            adapter.removeOrder(orderId)
                            loadingHelper?.attach()
                            refreshSymbolTabs()
                            onDataRefreshed()
                        } else {
                            refreshAdapter()
                        }
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Closes the dialog stored by showModifyOrderDialog once the update succeeds.
        ordersViewModel.updatePendingOrderSuccessLiveData.observe(viewLifecycleOwner) {
            modifyOrderDialog?.dismissDialog()
        }

        ordersViewModel.hintDataDialogLiveData.observe(viewLifecycleOwner) { msg ->
            CenterActionDialog
                .Builder(requireActivity())
                .setMessage(msg)
                .buildForStyle()
                .build()
                .showDialog()
        }

        // Listen to token errors, using generic error dialog
        ordersViewModel.tokenErrorLiveData.observe(viewLifecycleOwner) { msg ->
            showErrorDialog(msg)
        }

        // Skips the current value and reacts only to later changes. Loaded, any error state, or
        // Idle while logged out or without a token asks the subclass to refresh.
        LiveDataUtils.observeIgnoringInitial(trade.orderCache().loadState(), viewLifecycleOwner) { v ->
            if (v == LoadState2.Loaded || v is LoadState2.ErrorState ||
                (v == LoadState2.Idle && (!UserSession.isLoggedIn() || UserSession.token().isEmpty()))
            ) {
                onRefreshRequested()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest { event ->
                    if (event == "delay_refresh_pending") {
                        // Each event cancels and restarts the 2-second timer, so repeated events
                        // inside that window lead to one refresh.
                        restartRefreshJob()
                    }
                }
        }

        // When account data finishes loading and no orders are shown, the equity check is run
        // again for the empty state.
        trade.account().status.observe(viewLifecycleOwner) { stat ->
            if (stat == LoadState2.Loaded) {
                val currentList = adapter.orderList
                if (currentList.isEmpty()) {
                    checkEquityAndRefresh()
                }
            }
        }

    }

    /**
     * Set by showModifyOrderDialog and dismissed when an update succeeds.
     */
    var modifyOrderDialog: BottomModifyOrderDialog? = null
    /**
     * Replaced by restartRefreshJob. It is cancelled there and by Refresh, Failed and Rejected
     * events.
     */
    var refreshJob: Job? = null
    /**
     * Created in initView and null before that, so every use goes through a safe call.
     */
    var loadingHelper: ExposureTracker? = null

    /**
     * The lazy holders are public. tradeHelper and dataHelper delegate to them, so each instance
     * is built on first access.
     */
    val tradeHelperLazy = lazy {
        TradeHelper(this)
    }

    val dataHelperLazy = lazy {
        TradePermissionHelper(this)
    }

    val tradeHelper by tradeHelperLazy
    private val dataHelper by dataHelperLazy

    /**
     * Logged-out users get the login prompt only. Otherwise the deposit page opens.
     */
    fun onDepositClick() {
        val account = ProviderHolder.delegate.trade().account()
        if (account.isLoginRequired()) {
            account.promptLogin(binding.root.context)
            return
        }
        HtmlUrlHelper.openPage(requireActivity(), AccountAction2.DEPOSIT)
    }

    fun onTransferClick() {
        val account = ProviderHolder.delegate.trade().account()
        if (account.isLoginRequired()) {
            account.promptLogin(binding.root.context)
            return
        }

        // If no AccountSelectorService is registered, getOrNull gives null and the click does
        // nothing.
        ServiceLocator.getOrNull(AccountSelectorService::class.java)?.open(requireActivity())
    }

    override fun initView() {
        // The helpers are bound before any list setup.
        bindTradeHelper()
        recyclerView.layoutManager = WrapContentLinearLayoutManager(requireActivity()).also { manager ->
            manager.tag = tabTag
        }
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(itemDecoration)
        emptyViewStub.setOnInflateListener { _, view ->
            onEmptyViewShown(view)
        }
        // The callback passed here runs checkEquityAndRefresh, which reports either the equity or
        // its absence to the subclass.
        recyclerView.setEmptyView(emptyViewStub, {
            checkEquityAndRefresh()
        })
        recyclerView.setTag(R.id.fragment_host_tag, tabTag)
        setupRecyclerView()

        // The tracker maps positions to order ids through orderIdAt. getOrNull returns null for
        // positions past the end of the list.
        loadingHelper = ExposureTrackers.create(
            ExposureTrackers.CFD_ORDERS,
            viewLifecycleOwner,
            recyclerView,
            adapter,
            PageType.TradeTabPendingOrdersTab,
            object : RecommendCallback {
                override fun orderIdAt(position: Int): String? {
                    return adapter.orderList.getOrNull(position)?.orderId
                }
            }
        )
    }

    /**
     * Refresh adapter with latest cached pending orders
     *
     * @param clear Whether to clear the current list
     * @param refreshTabs Whether to refresh currency pair tabs
     */
    fun refreshAdapter(clear: Boolean = false, refreshTabs: Boolean = true) {

        // The data is replaced between detach and attach, so the tracker never sees a half-updated
        // list.
        loadingHelper?.detach()

        val orders: List<OrderItem>? = when {

            clear -> {
                null
            }

            else -> {

                val trade = Repositories.trade()
                // Cached orders are used only when both the cache connection and the trade
                // connection are Success. Otherwise the list is emptied.
                val isOrderCache = trade.orderCache().connectionState().value == ConnectionState3.Success &&
                        trade.connection().state().value == ConnectionState3.Success
                if (isOrderCache) {
                    when {
                        // On a K-line page or with others hidden, only orders for the current
                        // productName are shown.
                        viewModel.isKLine() || viewModel.isHideOthers() -> {
                            trade.orderCache().orders()
                                .filter { it.symbol == viewModel.productName }
                        }
                        else -> {
                            trade.orderCache().orders()
                        }
                    }
                } else null
            }
        }

        // A clear request and a disconnected state both end as an empty list.
        adapter.setData(orders ?: emptyList())
        // The whole data set is replaced, so the full adapter is notified.
        adapter.notifyDataSetChanged()
        loadingHelper?.attach()

        if (refreshTabs) {
            refreshSymbolTabs()
        }

        onDataRefreshed()
    }

    private fun checkEquityAndRefresh() {
        // If any of the three session checks holds, the subclass is told that equity is
        // unavailable.
        if (!UserSession.isLoggedIn() || UserSession.isSimulated() || UserSession.isAccountReady()) {
            onEquityUnavailable()
            return
        }

        val repo = Repositories.trade().account()
        val equity = repo.accountInfo.equity
        // onEquityChanged runs only for equity of zero or less with a Loaded status. For example,
        // 0.0 with Loaded passes, while 150.0 or an unloaded status goes to onEquityUnavailable.
        if (equity <= 0.0 && repo.status.value == LoadState2.Loaded) {
            onEquityChanged(equity)
        } else {
            onEquityUnavailable()
        }
    }

    private fun bindTradeHelper() {
        dataHelper.bind(tradeHelper)
    }

    private fun setupRecyclerView() {
        // Item changes do not alter the view's size, and change animations are turned off below.
        recyclerView.setHasFixedSize(true)
        // Disable change animations
        if (recyclerView.itemAnimator is SimpleItemAnimator) {
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    /**
     * Restart the delayed orders refresh job
     */
    private fun restartRefreshJob() {
        // The previous timer is cancelled before a new one starts, so at most one is active.
        refreshJob?.cancel()
        refreshJob = viewLifecycleOwner.lifecycleScope.launch {
            val job = coroutineContext[Job]
            if (job?.isCancelled == true) return@launch
            
            // Waits 2000 ms. Cancelling during the delay ends the coroutine before the refresh
            // call.
            delay(2000L)
            
            // Check again if job is cancelled
            if (job?.isCancelled == true) return@launch
            Repositories.trade().refresh(RefreshTarget.Orders, true)
        }
    }

    private fun notifySymbolTabs(symbols: List<String?>) {
        CurrencyPairCollector.updateForSymbols(this, PageType.TradeTabPendingOrdersTabCurrencyExchange, symbols)
    }

    private fun refreshSymbolTabs() {
        // Keeps one entry per distinct symbol, in list order. Null symbols collapse into one
        // entry.
        val items = adapter.orderList.distinctBy { it.symbol }
        val symbols = items.map { it.symbol }
        val dataSource = MarketChannelSubscription.create(symbols)
        // Subscribes market data for these symbols, tied to the view lifecycle.
        Analytics.subscribe(viewLifecycleOwner, PageType.TradeTabPendingOrdersTab, dataSource)
        notifySymbolTabs(symbols)

    }

    fun showModifyOrderDialog(orderItem: OrderItem, type: ProductType) {
        // The dialog is non-cancelable and ignores outside touches. Its result is sent to the view
        // model for this order.
        modifyOrderDialog = BottomModifyOrderDialog.Builder(requireActivity(), orderItem)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setDraggable(true)
            .setResultCallback { result, hasError ->
                ordersViewModel.setOrderData(orderItem)
                // setOrderData runs first so tradeModifyOrder works on this order.
                ordersViewModel.tradeModifyOrder(result, hasError, type)
            }
            .build()
        modifyOrderDialog?.showDialog()
        // A null symbol or order id is tracked as an empty string.
        OrderTracker.trackPendingModifyConfirmClick(type, orderItem.symbol ?: "", orderItem.orderId ?: "")
    }

    fun showErrorDialog(msg: String) {
        CenterActionDialog
            .Builder(requireActivity())
            .setMessage(msg.nonNullString())
            .setSingleButton4(true)
            .setCallback {
                // Runs when the single button is pressed.
                logDismissError()
            }
            .build()
            .showDialog()
    }

    private fun logDismissError() {
        // Emits a ValueEvent tagged with this class name.
        FlowCache.tryEmit(ValueEvent("PendingCommonFragment"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the tracker when the view goes away.
        loadingHelper?.detach()
    }

    override fun onResume() {
        super.onResume()

        // Rebuilds the list from the cache on every resume.
        refreshAdapter()
    }

}
