/*
 * Shows the user's open perpetual limit orders in a list and lets them cancel one order, cancel
 * all orders, edit an order's price or TP/SL, or open an order's product. initView builds the list
 * container, the adapter, the exposure tracker, the bottom insets and the header, and
 * onInitDataFinished then registers every observer and asks for a first refresh. Order data goes
 * from the activity-shared LimitOrderViewModel into the adapter through limitOrders, and uiState
 * switches the container between its loading, content, empty and error views. Refresh and scroll
 * events, order-open operations and product or asset changes lead to reloads, empty-state
 * refreshes or a scroll to top.
 */
package com.quavalor.vau.perp.fragment.order.limit

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualOrderOperation
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.perp.fragment.base.PerpBaseFragment
import com.quavalor.vau.perp.viewmodel.PerpOrderViewModel
import com.quavalor.vau.perp.viewmodel.PerpRefreshViewModel
import com.quavalor.vau.perp.viewmodel.PerpScrollToTopViewModel
import com.quavalor.vau.perp.viewmodel.order.LimitOrderViewModel
import com.quavalor.vau.perp.viewmodel.tpsl.TpSlOptionsViewModel
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.FragmentPerpLimitOrderBinding
import com.quavalor.vau.trade.databinding.LayoutPerpListContianerBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AppContainer
import unnamed.BottomInsetsApplier
import unnamed.ExposureDataProvider
import unnamed.ExposureTracker
import unnamed.ExposureTrackers
import unnamed.Analytics
import unnamed.FlowCache
import unnamed.PageKey
import unnamed.PageType
import unnamed.PerpDialogPresenter
import unnamed.PerpFragmentHelper
import unnamed.PerpListContainerController
import unnamed.PerpLimitOrderAdapter
import unnamed.PerpOrderSync
import unnamed.PerpetualSymbolRequest
import unnamed.PerpTabType
import unnamed.ProductSelectEvent
import unnamed.RefreshState
import unnamed.ResourceState
import unnamed.RefreshState as ScrollRefreshState
import unnamed.TpSlClickReporter
import unnamed.TradeTracker
import unnamed.ToastHelper2
import unnamed.bindAccountCallbacks
import unnamed.bindLoadingState
import unnamed.setChildClickListener
import unnamed.setVisibleOrGone

class LimitOrderFragment :
    PerpBaseFragment<FragmentPerpLimitOrderBinding>() {

    /**
     * Activity-scoped, so this fragment and any other fragment of the same activity that asks for
     * it get the same instance and see the same order list and filter state.
     */
    private val limitOrderViewModel by activityViewModels<LimitOrderViewModel>()
    private val refreshViewModel by activityViewModels<PerpRefreshViewModel>()

    private val scrollToTopViewModel by activityViewModels<PerpScrollToTopViewModel>()

    private val perpOrderViewModel by activityViewModels<PerpOrderViewModel>()

    private val orderActions by lazy { PerpDialogPresenter(this) }
    /**
     * Unlike the other view models, this one is scoped to this fragment, so its TP/SL results and
     * delayed tasks belong to this fragment instance only.
     */
    private val tpSlOptionsViewModel by viewModels<TpSlOptionsViewModel>()

    /**
     * Lazy, so it is created on first use in observeDelayTasks, after the view exists and
     * viewLifecycleOwner can be read.
     */
    private val actionHelper by lazy { PerpOrderSync(viewLifecycleOwner) }

    private val listAdapter by lazy {
        PerpLimitOrderAdapter()
    }
    /**
     * Nullable because it is only assigned in setupListAdapter, and every use goes through a safe
     * call.
     */
    private var listPaginator: ExposureTracker? = null
    /**
     * Assigned first in initView, so any method that runs earlier and reads it would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var listHelper: PerpListContainerController

    companion object {
        private const val KEY_HIDE_ACTION_BAR = "perp_order_limit_hide_action_bar"
        /**
         * The flag is stored in the arguments bundle rather than a field so that it survives
         * fragment recreation; isHideActionBar reads it back.
         */
        fun newInstance(hideActionBar: Boolean): Fragment {
            return LimitOrderFragment().apply {
                arguments = bundleOf(KEY_HIDE_ACTION_BAR to hideActionBar)
            }
        }
    }

    override fun initView() {
        // Created before the setup calls because setupListAdapter and setupAccountBar both read
        // listHelper.
        listHelper = PerpListContainerController(
            LayoutPerpListContianerBinding.bind(binding.root)
        )
        setupListAdapter()
        setupAccountBar()
        setupHeader()
        setupItemClicks()
    }

    override fun onInitDataFinished() {
        // All observers and collectors are registered first, and the initial refresh is requested
        // last.
        observeAmountUnit()
        observeOrderOperations()
        observeProduct()
        observeLimitOrders()
        observeUiState()
        observeFilter()
        observeRefresh()
        observeScroll()
        observeDelayTasks()
        setupAccountListeners()
        observeLoading()
        observeOrderEdits()
        observeTpSlResults()

        limitOrderViewModel.tryRefreshUi()
    }

    /**
     * Installs the bottom insets handling unless hosted by the perp orders activity.
     */
    private fun setupAccountBar() {
        if (!hasPerpOrdersActivity()) {
            // Installed only when the fragment is not hosted by the perp orders activity.
            BottomInsetsApplier(binding.root, listHelper).install()
        }
    }

    /**
     * Hides the header action bar or sets it up.
     */
    private fun setupHeader() {
        if (isHideActionBar()) {
            binding.headerBar.visibility = View.GONE
        } else {
            setupHeaderBar()
        }
    }

    /**
     * Initial header bar state and click listeners.
     */
    private fun setupHeaderBar() {
        binding.headerBar.apply {
            setHideOtherChecked(false)
            setOnHideOtherClickListener { checked -> toggleProductFilter() }
            setOnCloseAllClickListener { confirmCancelAll() }
        }
    }

    /**
     * Set up the listAdapter click scenario
     */
    private fun setupItemClicks() {
        listAdapter.setChildClickListener { adapter, view, position ->
            val item = listAdapter.getItem(position) ?: return@setChildClickListener
            when (view.id) {
                R.id.tvProdName -> openOrderDetail(item)
                R.id.tvDelete -> cancelOrder(item)
                R.id.tvModify -> modifyOrder(item)
            }
        }
    }

    /**
     * Attaches the adapter and the exposure tracker to the list.
     */
    private fun setupListAdapter() {
        listHelper.configureRecyclerView { recyclerView ->
            recyclerView.adapter = listAdapter
        }
        listPaginator = ExposureTrackers.create(
            bizType = ExposureTrackers.PERP_LIMIT_ORDRES,
            lifecycleOwner = viewLifecycleOwner,
            recyclerView = listHelper.getRecyclerView(),
            listAdapter = listAdapter,
            pageType = PageType.PerTabLimitOrdersList,
            extraArgumentsProvider = object : ExposureDataProvider {
                override fun getItemKey(position: Int): String? {
                    // Uses getOrNull, so a position outside the adapter's data gives a null key
                    // instead of throwing.
                    return listAdapter.data.getOrNull(position)?.orderId
                }

                override fun getPayload(position: Int): Any {
                    // Every position returns the same payload string, whatever the item.
                    return "perp_limit_order_data_changed"
                }
            }
        )
    }

    /**
     * Whether the arguments ask to hide the header action bar.
     */
    fun isHideActionBar(): Boolean {
        // False when there are no arguments or the key is missing, because getBoolean defaults to
        // false and the comparison with true also turns null into false.
        return arguments?.getBoolean(KEY_HIDE_ACTION_BAR) == true
    }

    /**
     * Forwards the delayed task events of both view models to the action helper.
     */
    private fun observeDelayTasks() {
        val owner = viewLifecycleOwner
        // The two collectors run as separate child coroutines of one parent, so a slow task from
        // one view model does not hold up the other; collectLatest cancels an unfinished update
        // when a newer task arrives.
        owner.lifecycleScope.launch {
            launch {
                tpSlOptionsViewModel.delayTaskEvents.collectLatest { task ->
                    actionHelper.update(task)
                }
                // Reached only if the collected flow completes, and then it throws
                // IllegalStateException.
                error("SharedFlow never completes, this call should never return.")
            }
            launch {
                limitOrderViewModel.delayTaskEvents.collectLatest { task ->
                    actionHelper.update(task)
                }
                error("SharedFlow never completes, this call should never return.")
            }
        }
    }

    /**
     * Keeps the header bar visibility and its filter check in sync with the view model.
     */
    private fun observeFilter() {
        // Skipped when the header is hidden, so that headerBarVisible cannot make a header that
        // setupHeader set to GONE visible again.
        if (!isHideActionBar()) {
            limitOrderViewModel.headerBarVisible.observe(viewLifecycleOwner) { visible ->
                binding.headerBar.setVisibleOrGone(visible)
            }
            viewLifecycleOwner.lifecycleScope.launch {
                limitOrderViewModel.filterCurrentProductOnly.collectLatest { checked ->
                    binding.headerBar.setHideOtherChecked(checked)
                }
                error("SharedFlow never completes, this call should never return.")
            }
        }
    }

    /**
     * Switches the list container between loading, content, empty and error states.
     */
    private fun observeUiState() {
        // Empty goes to showErrorState and Error goes to showCancelConfirm; any other state leaves
        // the container as it is.
        limitOrderViewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ResourceState.Loading -> listHelper.showLoading()
                is ResourceState.Success -> listHelper.showContent()
                is ResourceState.Empty -> showErrorState(state)
                is ResourceState.Error -> showCancelConfirm()
                else -> Unit
            }
        }
    }

    /**
     * Binds the loading state of both view models.
     */
    private fun observeLoading() {
        bindLoadingState(
            limitOrderViewModel.loadingChange.loadingEvent,
            tpSlOptionsViewModel.loadingChange.loadingEvent
        )
    }

    /**
     * Listen to amount units.
     */
    private fun observeAmountUnit() {
        perpOrderViewModel.perpOrderAmountUnitOptionLiveData.observe(viewLifecycleOwner) {
            // Passes the option's value to the adapter, which decides how order sizes are shown.
            listAdapter.setSizeUnitMode(it.value)
        }
    }

    /**
     * Dismisses the edit dialog after a successful order edit.
     */
    private fun observeOrderEdits() {
        // Collects in the fragment's own lifecycleScope, not the view's, and dismisses the dialog
        // only on a true result; a false result leaves the dialog open.
        lifecycleScope.launch {
            limitOrderViewModel.orderEditResultFlow.collect { success ->
                if (success) {
                    orderActions.dismissLimitOrderEditDialog()
                }
            }
        }
    }

    /**
     * Dismisses the TP/SL edit dialog when the TP/SL view model reports a successful edit; a false
     * result leaves the dialog open.
     */
    private fun observeTpSlResults() {
        lifecycleScope.launch {
            tpSlOptionsViewModel.tpSlEditResultFlow.collect { success ->
                if (success) {
                    orderActions.dismissLimitOrderTpSlDialog()
                }
            }
        }
    }

    /**
     * Updates the list with the exposure tracker detached and reports the shown symbols.
     */
    private fun observeLimitOrders() {
        limitOrderViewModel.limitOrders.observe(viewLifecycleOwner) { data ->
            listPaginator?.detach()
            updateList(data ?: emptyList())
            listPaginator?.attach()
            // Symbols are read from the adapter after the sync and made distinct, so orders on A,
            // A and B report [A, B].
            val symbols = listAdapter.data.map { it.symbol }.distinct()
            Analytics.trackExposure(
                viewLifecycleOwner,
                PageType.PerTabLimitOrdersList,
                PerpetualSymbolRequest.factory.createFromSymbols(symbols)
            )
        }
    }

    /**
     * Refreshes when an order is opened.
     */
    private fun observeOrderOperations() {
        // Collected only while the view lifecycle is at least CREATED; null operations and any
        // type other than OpenOrder are ignored.
        AppContainer.AppContainerHolder.get().getPerpetualManager().orderOperationFlow
            .flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.CREATED
            ).onEach { operation ->
                if (operation == null) return@onEach
                when (operation) {
                    is PerpetualOrderOperation.OpenOrder -> {
                        limitOrderViewModel.tryRefreshUi()
                        // Marks the UI for refresh through the view model and then scrolls the
                        // list to the top.
                        refreshOrders()
                    }

                    else -> Unit
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Helper to replace list data using fragment helper utilities.
     */
    private fun updateList(data: List<PerpLimitOrderData>) {
        // Matches the old and new items by orderId when it replaces the adapter data.
        PerpFragmentHelper.syncData(listAdapter, data) { it.orderId }
    }

    /**
     * Injects the current product and follows its changes.
     */
    private fun observeProduct() {
        // Applies the product that is already stored straight away. LiveData also passes its
        // current value to a new observer once the view is started, so the same product can reach
        // injectProduct and observeAssets twice.
        perpOrderViewModel.perpProductDetailLiveData.value?.apply {
            limitOrderViewModel.injectProduct(this)
            observeAssets(this)
        }
        perpOrderViewModel.perpProductDetailLiveData.observe(viewLifecycleOwner) { product ->
            if (product != null) {
                limitOrderViewModel.injectProduct(product)
                observeAssets(product)
            }
        }
    }

    /**
     * Refreshes the empty state when the account assets for the product's qc change.
     */
    fun observeAssets(data: PerpetualProductData) {
        // The qc value is trimmed, and a null or blank value subscribes nothing. " X " becomes
        // "X", which is then used as the subscription key together with
        // PageKey.PerpLimitOrderFragment.
        data.qc?.trim()?.takeIf { it.isNotEmpty() }?.let { qc ->
            AppContainer.AppContainerHolder.get().getPageNavigator().getPageSubscriber()
                .subscribe(
                    PageKey.PerpLimitOrderFragment,
                    qc,
                    viewLifecycleOwner
                ) { assets ->
                    if (assets != null) {
                        // Only non-null assets lead to an empty-state refresh; this does not
                        // reload the list.
                        limitOrderViewModel.refreshEmptyStateOnAssetChanged()
                    }
                }
        }
    }

    /**
     * Reloads on refresh events.
     */
    private fun observeRefresh() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each refresh event is passed to handleOrderEvent, which decides whether this tab
            // reloads.
            refreshViewModel.refreshEvent.collectLatest { refreshState ->
                handleOrderEvent(refreshState)
            }
            error("SharedFlow never completes, this call should never return.")
        }
    }

    /**
     * Handles scroll events aimed at this tab.
     */
    private fun observeScroll() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Idle always scrolls, Pending scrolls only while this tab is showing, and
            // RefreshTarget scrolls only when it targets LIMIT_ORDER.
            scrollToTopViewModel.scrollEvent.collectLatest { state ->
                when (state) {
                    is ScrollRefreshState.Idle -> refreshOrders()
                    is ScrollRefreshState.Pending -> {
                        if (isOrderTabSelected()) refreshOrders()
                    }

                    is ScrollRefreshState.RefreshTarget -> if (state.target == PerpTabType.LIMIT_ORDER) refreshOrders()
                }
            }
            error("SharedFlow never completes, this call should never return.")
        }
    }

    override fun refreshOrders() {
        // Scrolls only; it does not fetch new data, which is done by limitOrderViewModel.load in
        // handleOrderEvent.
        listHelper.scrollToTop()
    }

    /**
     * Route refresh events into the correct reload flow depending on active tab.
     */
    private fun handleOrderEvent(refreshState: RefreshState) {
        // Idle always reloads. RefreshTarget reloads only for LIMIT_ORDER, so a target of any
        // other tab is ignored. Pending reloads only when isOrderTabSelected is true.
        when (refreshState) {
            is RefreshState.Idle -> limitOrderViewModel.load()
            is RefreshState.RefreshTarget ->
                if (refreshState.target == PerpTabType.LIMIT_ORDER) limitOrderViewModel.load()

            is RefreshState.Pending -> if (isOrderTabSelected()) limitOrderViewModel.load()
        }
    }

    /**
     * Check whether limit-order tab is currently displayed.
     */
    private fun isOrderTabSelected(): Boolean {
        val path = refreshViewModel.currentTabPath.value
        // Both levels must match: a root of ORDER_CONTAINER with any other child returns false.
        return path.root == PerpTabType.ORDER_CONTAINER &&
                path.child == PerpTabType.LIMIT_ORDER
    }

    private fun showErrorState(data: ResourceState.Empty) {
        // Called for ResourceState.Empty; it hands the Empty state to
        // PerpFragmentHelper.handleLoadResult along with the container.
        PerpFragmentHelper.handleLoadResult(
            fragment = this,
            helper = listHelper,
            data = data
        )
    }

    private fun showCancelConfirm() {
        // Called for ResourceState.Error; the retry action passed in reloads through
        // limitOrderViewModel.load.
        PerpFragmentHelper.showLoadError(
            fragment = this,
            helper = listHelper,
            onRetry = { limitOrderViewModel.load() }
        )
    }

    /**
     * Handles logout and account changes.
     */
    private fun setupAccountListeners() {
        // Forwards logout and account-change callbacks to the view model so it can reset or reload
        // its orders.
        bindAccountCallbacks(
            onLogout = { limitOrderViewModel.handleLogout() },
            onAccountChanged = { limitOrderViewModel.handleAccountChanged() }
        )
    }

    /**
     * Confirm cancel all
     */
    private fun confirmCancelAll() {
        // With no orders, a toast is shown and no dialog opens.
        if (limitOrderViewModel.isOrderEmpty()) {
            ToastHelper2.show(getString(LanguageR.string.you_have_no_order))
            return
        }
        // The block is handed to cancelAllOrders and does not run here; when it runs, it reports
        // the click and then calls the cancel-all API.
        orderActions.cancelAllOrders {
            TpSlClickReporter.reportTabClick("limit")
            limitOrderViewModel.privateOrderCancelAllApi()
        }
    }

    /**
     * Reports the click and cancels a single order.
     */
    private fun cancelOrder(item: PerpLimitOrderData) {
        // Both branches send the same parameters; only the tracking call differs, depending on
        // whether the perp orders activity is the host.
        if (hasPerpOrdersActivity()) {
            val param = JSONObject()
            param.put("order_type", "Limit")
            param.put("button_name", "Cancel")
            TradeTracker.trackMyTradesOpenOrdersClick(param)
        } else {
            val param = JSONObject()
            param.put("order_type", "Limit")
            param.put("button_name", "Cancel")
            TradeTracker.trackOpenOrdersFunctionClick(param)
        }
        TpSlClickReporter.reportCancel(item.orderId, item.symbol, "limit")
        // The orderId must parse as a Long. If it is null or not numeric, the method returns here
        // after the analytics have already been sent, and no cancel request is made.
        limitOrderViewModel.privateOrderCancelApi(
            item.orderId?.toLongOrNull() ?: return
        )
    }

    /**
     * Toggles the current product filter.
     */
    private fun toggleProductFilter() {
        limitOrderViewModel.toggleCurrentProductFilter()
    }

    /**
     * Opens the TP/SL edit dialog when TP or SL is set, else the price edit dialog.
     */
    private fun modifyOrder(item: PerpLimitOrderData) {
        if (hasPerpOrdersActivity()) {
            val param = JSONObject()
            param.put("order_type", "Limit")
            param.put("button_name", "Modify")
            TradeTracker.trackMyTradesOpenOrdersClick(param)
        } else {
            val param = JSONObject()
            param.put("order_type", "Limit")
            param.put("button_name", "Modify")
            TradeTracker.trackOpenOrdersFunctionClick(param)
        }
        val product = AppContainer.AppContainerHolder.get().getPerpetualMarket().fetchProduct(item.symbol)
        // With no cached product for the symbol, no dialog opens, although the Modify click has
        // already been tracked.
        if (product == null) {
            return
        }
        // Non-short-circuit or: both flags are read, and either one being true opens the TP/SL
        // dialog. For example, TP true and SL false gives the TP/SL dialog, while both false gives
        // the price dialog.
        if (item.isTpEnable or item.isSlEnable) {
            // The dialog result is passed to the TP/SL view model; its success comes back through
            // tpSlEditResultFlow, which dismisses this dialog.
            orderActions.showLimitOrderEditTpSl(item, product) { result ->
                tpSlOptionsViewModel.dispatch(result)
            }
        } else {
            // The price-change request goes to the limit order view model; success comes back
            // through orderEditResultFlow, which dismisses the edit dialog.
            orderActions.showLimitOrderEdit(item, product) { request ->
                limitOrderViewModel.privateOrderChangePrice(request)
            }
        }
    }

    /**
     * Selects the order's product and closes the hosting perp orders activity.
     */
    private fun openOrderDetail(item: PerpLimitOrderData) {
        AppContainer.AppContainerHolder.get().getPerpetualMarket()
            .fetchProduct(item.symbol.orEmpty())
            ?.let { product ->
                FlowCache.instance.tryEmit(ProductSelectEvent(product))
                if (hasPerpOrdersActivity()) {
                    // Only the perp orders activity is finished; when hosted elsewhere, the screen
                    // stays open after the product event.
                    activity?.finish()
                }
            }
    }
}
