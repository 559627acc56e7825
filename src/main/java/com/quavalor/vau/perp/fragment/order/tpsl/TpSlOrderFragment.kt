/*
 * Shows the user's take-profit/stop-loss orders (PerpTPSLOrderData) in a recycler list and turns
 * row clicks into cancel, modify or open-product actions. initView builds the list container,
 * adapter, exposure tracker, header and click handling. onInitDataFinished then wires observers:
 * four activity-scoped view models shared with sibling fragments supply refresh, scroll-to-top,
 * product and amount-unit signals, while tpSlOrderViewModel supplies the order list and load
 * state. The fragment-scoped tpSlOptionsViewModel carries single-order cancel and edit results.
 * initView must run before onInitDataFinished, because most observers touch listContainer and the
 * adapter it hosts.
 */
package com.quavalor.vau.perp.fragment.order.tpsl

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.business.trade.bean.perpetual.PerpAccountAssetData
import com.quavalor.vau.business.trade.bean.perpetual.PerpTPSLOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualTpSlOperation
import com.quavalor.vau.perp.bean.TpSlEditResult
import com.quavalor.vau.perp.constant.PerpOrderAmountUnitOption
import com.quavalor.vau.perp.fragment.base.PerpBaseFragment
import com.quavalor.vau.perp.viewmodel.PerpOrderViewModel
import com.quavalor.vau.perp.viewmodel.PerpRefreshViewModel
import com.quavalor.vau.perp.viewmodel.PerpScrollToTopViewModel
import com.quavalor.vau.perp.viewmodel.order.TpSlOrderViewModel
import com.quavalor.vau.perp.viewmodel.tpsl.TpSlOptionsViewModel
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.FragmentPerpTpslOrderBinding
import com.quavalor.vau.trade.databinding.LayoutPerpListContianerBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AccountChangeObserver
import unnamed.Analytics
import unnamed.BottomInsetsApplier
import unnamed.ChannelSubscription
import unnamed.ExposureTracker
import unnamed.ExposureTrackers
import unnamed.FlowCache
import unnamed.PageKey
import unnamed.PageType
import unnamed.PerpDialogPresenter
import unnamed.PerpFragmentHelper
import unnamed.PerpListContainerController
import unnamed.PerpOrderSync
import unnamed.PerpTabType
import unnamed.PerpTpslOrderAdapter
import unnamed.PerpetualManager
import unnamed.ProductSelectEvent
import unnamed.RecommendCallback
import unnamed.RefreshState
import unnamed.ResourceState
import unnamed.ScrollEvent
import unnamed.ToastHelper2
import unnamed.TpSlClickReporter
import unnamed.TradeTracker
import unnamed.setItemClickListener
import unnamed.setVisibleIf

class TpSlOrderFragment : PerpBaseFragment<FragmentPerpTpslOrderBinding>() {
    /**
     * Activity-scoped, so this instance and its order list are shared with other fragments of the
     * same activity.
     */
    private val tpSlOrderViewModel: TpSlOrderViewModel by activityViewModels()
    private val perpRefreshViewModel: PerpRefreshViewModel by activityViewModels()
    private val perpScrollToTopViewModel: PerpScrollToTopViewModel by activityViewModels()
    private val perpOrderViewModel: PerpOrderViewModel by activityViewModels()
    /**
     * Fragment-scoped; it lives only as long as this fragment, unlike the view models above.
     */
    private val tpSlOptionsViewModel: TpSlOptionsViewModel by viewModels()

    /**
     * Lazy, and it binds viewLifecycleOwner when first built, so it may only be touched once the
     * view exists; the first access is in observeTaskFlows.
     */
    private val viewLifecycleHelper: PerpOrderSync by lazy { createLifecycleHelper() }
    private val dialogHelper: PerpDialogPresenter by lazy { createDialogHelper() }
    /**
     * One adapter instance is shared by the recycler view, the exposure tracker and the item click
     * listener.
     */
    private val orderAdapter: PerpTpslOrderAdapter by lazy { createAdapter() }
    /**
     * Assigned in initView; any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var listContainer: PerpListContainerController
    /**
     * Stays null until setupRecyclerView runs, so the safe calls in applyOrderList simply skip it
     * before then.
     */
    private var pager: ExposureTracker? = null

    override fun initView() {
        // Assigned first, because every setup step below reads listContainer.
        listContainer =
            PerpListContainerController(LayoutPerpListContianerBinding.bind(binding.root))
        setupRecyclerView()
        setupEmptyView()
        setupHeaderVisibility()
        setupItemClicks()
    }

    override fun onInitDataFinished() {
        observeAmountUnit()
        observeOperations()
        observeProductDetail()
        observeTpSlOrders()
        observeUiState()
        observeHeaderState()
        observeRefreshEvents()
        observeScrollEvents()
        observeTaskFlows()
        observeAccountChanges()
        observeLoadingState()
        observeTpSlEditResults()
        // Called after all observers are registered, so the state it pushes out reaches them.
        tpSlOrderViewModel.tryRefreshUi()
    }

    /**
     * Only scrolls the list to the top; loading is started separately through
     * tpSlOrderViewModel.load.
     */
    override fun refreshData() {
        listContainer.scrollToTop()
    }

    private fun createAdapter(): PerpTpslOrderAdapter =
        PerpTpslOrderAdapter()

    private fun createLifecycleHelper(): PerpOrderSync =
        PerpOrderSync(viewLifecycleOwner)

    private fun createDialogHelper(): PerpDialogPresenter =
        PerpDialogPresenter(this)

    private fun setupRecyclerView() {
        listContainer.configureRecyclerView { recyclerView ->
            attachAdapter(recyclerView)
        }
        // The tracker reports rows of this list under PerTabTPSLList, identifying each row by its
        // order id.
        pager = ExposureTrackers.create(
            ExposureTrackers.PERP_TPSL_ORDRES,
            viewLifecycleOwner,
            listContainer.getRecyclerView(),
            orderAdapter,
            PageType.PerTabTPSLList,
            object : RecommendCallback {
                // getOrNull yields null for a position outside the current data, rather than
                // throwing.
                override fun getItemKey(position: Int): String? = orderAdapter.data.getOrNull(position)?.id

                // Every position returns the same constant payload.
                override fun getPayload(position: Int): Any = "perp_tpsl_order_data_changed"
            },
        )
    }

    private fun attachAdapter(recyclerView: RecyclerView) {
        recyclerView.adapter = orderAdapter
    }

    private fun setupEmptyView() {
    // The bottom insets are applied only when the fragment is not hosted inside the orders
    // activity.
    if (!hasPerpOrdersActivity()) {
            BottomInsetsApplier(binding.root, listContainer).install()
        }
    }

    private fun setupHeaderVisibility() {
        if (hasHideActionBarArg()) {
            binding.headerBar.visibility = View.GONE
        } else {
            setupHeaderBar()
        }
    }

    private fun setupHeaderBar() {
        binding.headerBar.apply {
            setHideOtherChecked(false)
            setOnHideOtherClickListener(::toggleHideOther)
            setOnCloseAllClickListener(::closeAllFromHeader)
        }
    }

    private fun setupItemClicks() {
        // Rows whose item is not a PerpTPSLOrderData are ignored; clicks on other child views fall
        // through the when with no action.
        orderAdapter.setItemClickListener { _, view, position ->
            val item = orderAdapter.getItem(position) as? PerpTPSLOrderData ?: return@setItemClickListener
            when (view.id) {
                R.id.tvProdName -> openProductDetail(item)
                R.id.tvDelete -> cancelOrder(item)
                R.id.tvModify -> modifyOrder(item)
            }
        }
    }

    private fun showMessage(state: ResourceState.Empty) {
        PerpFragmentHelper.handleLoadResult(this, listContainer, state)
    }

    private fun showReloadPrompt() {
         PerpFragmentHelper.showLoadError(this, listContainer, ::reloadOrders)
    }

    private fun reloadOrders() {
        tpSlOrderViewModel.load()
    }

    /**
     * Idle always reloads. RefreshTarget reloads only when it targets TP_SL_ORDER, and Pending
     * only when this tab is the visible one. For example, a RefreshTarget aimed at another tab is
     * ignored.
     */
    private fun onLoadEvent(state: RefreshState) {
        when (state) {
            is RefreshState.Idle -> tpSlOrderViewModel.load()
            is RefreshState.RefreshTarget -> {
                if (state.target == PerpTabType.TP_SL_ORDER) tpSlOrderViewModel.load()
            }
            is RefreshState.Pending -> if (isTpSlTabActive()) tpSlOrderViewModel.load()
        }
    }

    private fun isTpSlTabActive(): Boolean {
        val tabPath = perpRefreshViewModel.currentTabPath.value
        // Both levels must match: the outer tab must be ORDER_CONTAINER and its sub-tab
        // TP_SL_ORDER.
        return tabPath.tab == PerpTabType.ORDER_CONTAINER && tabPath.subTab == PerpTabType.TP_SL_ORDER
    }

    private fun hasHideActionBarArg(): Boolean {
        // The comparison with true makes missing arguments or a missing key count as false.
        return arguments?.getBoolean("perp_order_tpsl_hide_action_bar") == true
    }

    private fun toggleHideOther(isChecked: Boolean) {
        // The checkbox value is not used; the view model flips its own filter, and
        // observeHeaderState writes the new value back to the checkbox.
        tpSlOrderViewModel.toggleCurrentProductFilter()
    }

    private fun closeAllFromHeader() {
        cancelAllOrders()
    }

    private fun handleUiState(state: ResourceState) {
        // Loading resets the container, Success shows the list, Empty hands the state to the
        // shared empty-view handler, and Error shows a prompt whose retry calls load again.
        when (state) {
            is ResourceState.Loading -> listContainer.reset()
            is ResourceState.Success -> listContainer.showRecyclerView()
            is ResourceState.Empty -> showMessage(state)
            is ResourceState.Error -> showReloadPrompt()
        }
    }

    private fun observeAccountChanges() {
        // The first lambda handles logout; the trailing lambda handles a switch to another
        // account.
        AccountChangeObserver.observeAccountChange(this, { onLogout() }) {
            onAccountChanged()
        }
    }

    private fun observeLoadingState() {
        // Both view models' loading states are passed together, so either of them can drive the
        // loading indicator.
        AccountChangeObserver.observeLoading(this, tpSlOrderViewModel.loadingChange.loadingState(), tpSlOptionsViewModel.loadingChange.loadingState())
    }

    private fun observeAmountUnit() {
        perpOrderViewModel.perpOrderAmountUnitOptionLiveData.observe(viewLifecycleOwner) {
            applyAmountUnit(it)
        }
    }

    private fun observeProductDetail() {
        // A product already present is applied at once, before the observer below is attached.
        perpOrderViewModel.perpProductDetailLiveData.value?.also {
            tpSlOrderViewModel.injectProduct(it)
            observeAssetForProduct(it)
        }
        perpOrderViewModel.perpProductDetailLiveData.observe(viewLifecycleOwner) {
            applyProductDetail(it)
        }
    }

    private fun applyProductDetail(productData: PerpetualProductData?) {
        // A null product is ignored, so the previous product and asset subscription stay in place.
        productData?.also {
            tpSlOrderViewModel.injectProduct(it)
            observeAssetForProduct(it)
        }
    }

    private fun observeRefreshEvents() {
        // Launched in the view's lifecycle scope, so collection stops when the view is destroyed
        // and restarts with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            perpRefreshViewModel.refreshEvent.collect { state ->
                dispatchLoadEvent(state)
            }
        }
    }

    private fun observeScrollEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            perpScrollToTopViewModel.scrollEvent.collect { event ->
                handleScrollEvent(event)
            }
        }
    }

    private fun observeTaskFlows() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each flow gets its own child coroutine, because collect suspends and a second
            // collect in the same coroutine would never start.
            launch { tpSlOptionsViewModel.delayTaskEvents.collect { viewLifecycleHelper.update(it) } }
            launch { tpSlOrderViewModel.delayTaskEvents.collect { viewLifecycleHelper.update(it) } }
        }
    }

    private fun handleScrollEvent(event: ScrollEvent) {
        // Top always scrolls; Resume scrolls only when this tab is active, and Tab only when it
        // names TP_SL_ORDER.
        when (event) {
            is ScrollEvent.Top -> refreshData()
            is ScrollEvent.Resume -> if (isTpSlTabActive()) refreshData()
            is ScrollEvent.Tab -> if (event.type == PerpTabType.TP_SL_ORDER) refreshData()
        }
    }

    private fun applyOrderList(orders: List<PerpTPSLOrderData>?) {
        // The exposure tracker is detached while the adapter data is replaced and reattached
        // afterwards.
        pager?.detach()
        // A null list is treated as empty, which clears the adapter.
        updateOrderList(orders.orEmpty())
        pager?.attach()
        // Symbols are read from the adapter after the sync, so the channel registration matches
        // the rows now shown.
        val symbols = orderAdapter.data.map { it.symbol }.toList()
        Analytics.register(viewLifecycleOwner, PageType.PerTabTPSLList,
            ChannelSubscription.forSymbols(symbols))
    }

    private fun applyAmountUnit(option: PerpOrderAmountUnitOption) {
        orderAdapter.setPrecision(option.value)
    }

    private fun updateOrderList(orders: List<PerpTPSLOrderData>) {
        // The adapter is synced to the new list, using each order's id as the item key.
        PerpFragmentHelper.syncData(orderAdapter, orders) { it.id }
    }

    private fun onLogout() {
        tpSlOrderViewModel.handleLogout()
    }

    private fun onAccountChanged() {
        tpSlOrderViewModel.handleAccountChanged()
    }

    private fun observeUiState() {
        tpSlOrderViewModel.uiState.observe(viewLifecycleOwner) { handleUiState(it) }
    }

    private fun observeOperations() {
        // flowWithLifecycle with CREATED collects while the view lifecycle is at least CREATED.
        // Only OpenOrder operations cause a UI refresh and a scroll to the top; every other
        // operation is ignored.
        PerpetualManager.container().tpSlCache().operationFlow()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
            .onEach { action ->
                when (action) {
                    is PerpetualTpSlOperation.OpenOrder -> {
                        tpSlOrderViewModel.tryRefreshUi()
                        refreshData()
                    }

                    else -> Unit
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeTpSlOrders() {
        tpSlOrderViewModel.tpSlOrders.observe(viewLifecycleOwner) { applyOrderList(it) }
    }

    private fun observeTpSlEditResults() {
        // Unlike the other collectors, this one uses the fragment's own lifecycleScope, so it
        // keeps running while the view is recreated. The dialog is dismissed only when the flow
        // emits true.
        lifecycleScope.launch {
            tpSlOptionsViewModel.tpSlEditResultFlow.collect { needsRefresh ->
                if (needsRefresh) {
                    dialogHelper.dismissTpSlOrderDialog()
                }
            }
        }
    }

    private fun observeHeaderState() {
        // When the header is hidden by argument, neither of its observers is registered.
        if (hasHideActionBarArg()) return
        tpSlOrderViewModel.headerBarVisible.observe(viewLifecycleOwner) {
            binding.headerBar.setVisibleIf(it)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            tpSlOrderViewModel.filterCurrentProductOnly.collect { isFiltered ->
                binding.headerBar.setHideOtherChecked(isFiltered)
            }
        }
    }

    private fun observeAssetForProduct(productData: PerpetualProductData) {
        // qc is trimmed first; a null or blank value returns without subscribing to the asset
        // cache.
        val productQc = productData.qc?.trim()?.takeIf { it.isNotEmpty() } ?: return
        PerpetualManager.container().assetCache().assetObserver().observe(
            PageKey.PerpTpSlOrderFragment,
            productQc,
            viewLifecycleOwner
        ) { asset ->
            onAssetChanged(asset)
        }
    }

    private fun onAssetChanged(asset: PerpAccountAssetData?) {
        // Only a non-null asset asks the view model to recompute its empty state.
        asset?.let { tpSlOrderViewModel.refreshEmptyStateOnAssetChanged() }
    }

    private fun cancelAllOrders() {
        // With no orders, a toast is shown instead of the confirmation dialog.
        if (tpSlOrderViewModel.isOrderEmpty()) {
            ToastHelper2.showTextCentered(getString(com.quavalor.vau.language.R.string.you_have_no_order))
        } else {
            // The cancel-all request is sent only from the dialog's confirm callback.
            dialogHelper.cancelAllOrders(::cancelAllOrdersConfirmed)
        }
    }

    private fun cancelAllOrdersConfirmed() {
        TpSlClickReporter.reportCancelAll("tp_sl")
        tpSlOrderViewModel.privateStopOrderCancelAllApi()
    }

    private fun dispatchLoadEvent(state: RefreshState) {
        onLoadEvent(state)
    }

    private fun dispatchEditResult(result: TpSlEditResult) {
        tpSlOptionsViewModel.dispatch(result)
    }

    private fun cancelOrder(item: PerpTPSLOrderData) {
        if (hasPerpOrdersActivity()) {
            TradeTracker.trackMyTradesOpenOrdersClick(JSONObject().apply {
                put("order_type", "TPSL")
                put("button_name", "Cancel")
            })
        } else {
            TradeTracker.trackOpenOrdersFunctionClick(JSONObject().apply {
                put("order_type", "TPSL")
                put("button_name", "Cancel")
            })
        }

        TpSlClickReporter.reportCancel(item.id, item.symbol, "tp_sl")
        // Tracking and reporting above run first; an id that is null or not a number then sends no
        // cancel request.
        item.id?.toLongOrNull()?.let { tpSlOptionsViewModel.privateStopOrderCancelApi(it) }
    }

    private fun modifyOrder(item: PerpTPSLOrderData) {
        if (hasPerpOrdersActivity()) {
            TradeTracker.trackMyTradesOpenOrdersClick(JSONObject().apply {
                put("order_type", "TPSL")
                put("button_name", "Modify")
            })
        } else {
            TradeTracker.trackOpenOrdersFunctionClick(JSONObject().apply {
                put("order_type", "TPSL")
                put("button_name", "Modify")
            })
        }
        // If either the product or the order's position cannot be found, the method returns
        // silently after tracking, and no dialog opens.
        val product = PerpetualManager.container().marketViewModel().fetchProduct(item.symbol.orEmpty()) ?: return
        val position =
            PerpetualManager.container().orderCache().getPosition(item.positionId) ?: return
        // The edit dialog's result goes to the fragment-scoped options view model, whose
        // tpSlEditResultFlow later closes the dialog.
        dialogHelper.showPositionTpSlEdit(item, position, product) { result ->
            dispatchEditResult(result)
        }
    }

    private fun openProductDetail(item: PerpTPSLOrderData) {
        val product = PerpetualManager.container().marketViewModel().fetchProduct(item.symbol.orEmpty()) ?: return
        // The selected product is published through FlowCache; inside the orders activity, that
        // activity then finishes.
        FlowCache.tryEmit(ProductSelectEvent(product))
        if (hasPerpOrdersActivity()) {
            activity?.finish()
        }
    }

    companion object {

        /**
         * The flag is stored under the same key that hasHideActionBarArg reads, so both strings
         * must stay identical.
         */
        fun newInstance(hideActionBar: Boolean): Fragment {
            return TpSlOrderFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("perp_order_tpsl_hide_action_bar", hideActionBar)
                }
            }
        }
    }
}
