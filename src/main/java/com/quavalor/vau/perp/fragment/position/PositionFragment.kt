/*
 * Shows the user's open perpetual positions in a list and routes each row action to dialogs and
 * view-model calls. The activity-scoped view models are shared with the rest of the perpetual
 * screen. The order view model supplies the product and amount unit, the refresh and scroll view
 * models drive reloads and scrolling, and the position view model owns the list, UI state and
 * action results. Only the TP/SL view model belongs to this fragment alone. initView creates the
 * lateinit list container that later steps use, so it must run before onInitDataFinished wires the
 * observers. Position lists pass through updatePositionList into the adapter, and finished close,
 * reverse, margin, TP/SL and order actions each call positionViewModel.load() again.
 */
package com.quavalor.vau.perp.fragment.position

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualPositionOperation
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.perp.constant.PerpMarginMode
import com.quavalor.vau.perp.constant.PerpOrderAmountUnitOption
import com.quavalor.vau.perp.fragment.base.PerpBaseFragment
import com.quavalor.vau.perp.viewmodel.PerpOrderViewModel
import com.quavalor.vau.perp.viewmodel.PerpRefreshViewModel
import com.quavalor.vau.perp.viewmodel.PerpScrollToTopViewModel
import com.quavalor.vau.perp.viewmodel.position.PositionViewModel
import com.quavalor.vau.perp.viewmodel.tpsl.TpSlOptionsViewModel
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.FragmentPerpPositionBinding
import com.quavalor.vau.trade.databinding.LayoutPerpListContianerBinding
import com.torrovo.ui.R as UiR
import com.torrovo.ui.component.AuButton
import com.torrovo.ui.component.AuXmlEmptyView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AccountSelectorService
import unnamed.Analytics
import unnamed.AppLog
import unnamed.AppProperty
import unnamed.BottomInsetsApplier
import unnamed.ChannelSubscription
import unnamed.ColorResolver
import unnamed.DensityUtils
import unnamed.ExposureTracker
import unnamed.ExposureTrackers
import unnamed.PageKey
import unnamed.PageType
import unnamed.PerpDialogPresenter
import unnamed.PerpEventTracker
import unnamed.PerpFragmentHelper
import unnamed.PerpListContainerController
import unnamed.PerpOrderRequestFactory
import unnamed.PerpOrderSettings
import unnamed.PerpOrderSync
import unnamed.PerpPositionAdapter
import unnamed.PerpProductSwitcher
import unnamed.PerpTabType
import unnamed.PositionShareHelper
import unnamed.RecommendCallback
import unnamed.RefreshState
import unnamed.ResourceState
import unnamed.RouterLauncher
import unnamed.ServiceLocator
import unnamed.ToastHelper2
import unnamed.TradeTracker
import unnamed.ViewUtils

/**
 * PERP 子页面：当前持仓
 */
class PositionFragment : PerpBaseFragment<FragmentPerpPositionBinding>() {

    companion object {
        /**
         * Takes no arguments, so the fragment needs no bundle to restore its state.
         */
        fun newInstance(): Fragment = PositionFragment()
    }

    /**
     * The four activityViewModels are shared with sibling fragments of the same activity, so
     * events raised elsewhere on the perpetual screen reach this fragment through them.
     */
    private val positionViewModel: PositionViewModel by activityViewModels()
    private val refreshViewModel: PerpRefreshViewModel by activityViewModels()
    private val scrollViewModel: PerpScrollToTopViewModel by activityViewModels()
    private val orderViewModel: PerpOrderViewModel by activityViewModels()
    /**
     * The TP/SL view model is scoped to this fragment, so its loading state and result flows only
     * reflect dialogs opened from this list.
     */
    private val tpSlViewModel: TpSlOptionsViewModel by viewModels()
    /**
     * Set in initView; any access before that, including onScrollToTop, throws because the
     * property is lateinit.
     */
    private lateinit var listHolder: PerpListContainerController
    /**
     * Stays null until setupAdapter runs; the safe calls in onPositionsChanged skip exposure
     * bracketing while it is null.
     */
    private var loadMoreHelper: ExposureTracker? = null
    private val actionHandler: PerpDialogPresenter by lazy { PerpDialogPresenter(this) }
    private val positionAdapter: PerpPositionAdapter by lazy { PerpPositionAdapter() }
    /**
     * Created lazily on its first use in collectPositionEvents, and bound to the view lifecycle
     * owner that exists at that moment.
     */
    private val lifecycleHelper: PerpOrderSync by lazy { PerpOrderSync(viewLifecycleOwner) }

    /**
     * Both getters resolve the same small-font dimension again on each read; applyEmptyStyle uses
     * them for the empty view's message and title.
     */
    private val messageSizePx: Float
        get() = DensityUtils.getDimensionPx(UiR.dimen.font_size_sm)
    private val titleSizePx: Float
        get() = DensityUtils.getDimensionPx(UiR.dimen.font_size_sm)
    /**
     * Order matters: listHolder is bound to the root layout first because setupAdapter and
     * setupPullRefresh both read it.
     */
    override fun initView() {
        listHolder = PerpListContainerController(LayoutPerpListContianerBinding.bind(binding.root))
        setupAdapter()
        setupPullRefresh()
        setupHeaderBar()
        setupItemClicks()
    }

    /**
     * Attaches every observer and collector to the view models and repositories, then asks the
     * position view model to refresh its UI as the last step.
     */
    override fun onInitDataFinished() {
        observeProductData()
        observeOperations()
        observePositions()
        observeUiState()
        observeHeaderBar()
        collectRefreshEvents()
        collectScrollEvents()
        collectPositionEvents()
        observeLeverageChanges()
        observeLoadingState()
        observeLoginState()
        collectTpSlResults()
        observeCloseResults()
        positionViewModel.tryRefreshUi()
    }

    override fun onScrollToTop() {
        listHolder.scrollToTop()
    }

    private fun observeProductData() {
        orderViewModel.perpOrderAmountUnitOptionLiveData.observe(viewLifecycleOwner) { amountUnitOption ->
            applyAmountUnit(amountUnitOption)
        }
        // Reads the current product straight away so the position view model has a product without
        // waiting for the observer below to fire.
        orderViewModel.perpProductDetailLiveData.value?.let { productDetail ->
            positionViewModel.injectProduct(productDetail)
            observeAssetForProduct(productDetail)
        }
        // Null products are ignored in onProductDetail, so the last non-null product stays
        // injected.
        orderViewModel.perpProductDetailLiveData.observe(viewLifecycleOwner) { product ->
            onProductDetail(product)
        }
        // Hands the dialog presenter to the base fragment's dispatchEvent.
        dispatchEvent(actionHandler)
    }

    private fun observeOperations() {
        // Collection runs while the view lifecycle is at least CREATED and stops once the view is
        // destroyed.
        AppProperty.getInstance().positionRepository().operationFlow()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
            .onEach { operation ->
                AppLog.debug { "PositionFragment -> receiveEvent:$operation" }
                // Only a newly opened position causes a UI refresh and a jump to the top of the
                // list; other operation types are only logged.
                if (operation is PerpetualPositionOperation.OpenPosition) {
                    positionViewModel.tryRefreshUi()
                    onScrollToTop()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observePositions() {
        positionViewModel.positions.observe(viewLifecycleOwner) { positions ->
            onPositionsChanged(positions)
        }
    }

    private fun observeUiState() {
        positionViewModel.uiState.observe(viewLifecycleOwner) { state ->
            onUiStateChanged(state)
        }
    }

    private fun observeHeaderBar() {
        // Shows or hides the whole header bar from view-model state, independent of the filter
        // checkbox below.
        positionViewModel.headerBarVisible.observe(viewLifecycleOwner) { visible ->
            ViewUtils.setVisible(binding.headerBar, visible)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Keeps the "hide other" checkbox in step with the filter flag, including changes that
            // came from outside this fragment.
            positionViewModel.filterCurrentProductOnly.collectLatest { onlyCurrent ->
                binding.headerBar.setHideOtherChecked(onlyCurrent)
            }
        }
    }

    private fun collectRefreshEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished handling step when a newer refresh state arrives.
            refreshViewModel.refreshEvent.collectLatest { state ->
                handleTabChange(state)
            }
        }
    }

    private fun collectPositionEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The two flows run in child coroutines so that both are collected at the same time
            // inside one scope.
            launch {
                lifecycleHelper.orderChangedFlow.collect {
                    // Order changes reload positions only while the position tab is showing, but a
                    // placed order always reloads.
                    if (isPositionTabActive()) {
                        positionViewModel.load()
                    }
                }
            }
            launch {
                orderViewModel.orderPlacedFlow.collect {
                    positionViewModel.load()
                }
            }
        }
    }

    private fun collectScrollEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            scrollViewModel.scrollEvent.collectLatest {
                listHolder.scrollToTop()
            }
        }
    }

    private fun observeLeverageChanges() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Forwards the position view model's leverage events to the shared order view model so
            // the order panel sees the new leverage.
            positionViewModel.leverageChangedFlow.collectLatest { event ->
                orderViewModel.onLeverageChanged(event)
            }
        }
    }

    private fun observeLoadingState() {
        // Position loading and TP/SL loading are both passed to the shared helper, so either one
        // can drive the loading display.
        PerpFragmentHelper.observeLoading(
            this,
            positionViewModel.loadingChange.loadingState(),
            tpSlViewModel.loadingChange.loadingState(),
        )
    }

    private fun observeLoginState() {
        // The first lambda handles logout and the second handles an account switch; both only
        // forward to the view model.
        PerpFragmentHelper.observeAccountState(this, { handleLogout() }, { handleAccountChanged() })
    }

    private fun collectTpSlResults() {
        // These collectors use the fragment's own lifecycleScope, not the view's, so they keep
        // running until the fragment itself is destroyed.
        lifecycleScope.launch {
            tpSlViewModel.tpSlEditResultFlow.collect {
                positionViewModel.load()
            }
        }
        lifecycleScope.launch {
            tpSlViewModel.cancelTpSlOrderResultFlow.collect {
                positionViewModel.load()
            }
        }
    }

    private fun observeCloseResults() {
        // Each successful close, reverse or margin change reloads the whole list instead of
        // patching one row.
        lifecycleScope.launch {
            positionViewModel.closePositionResultFlow.collect {
                positionViewModel.load()
            }
        }
        lifecycleScope.launch {
            positionViewModel.reversePositionResultFlow.collect {
                positionViewModel.load()
            }
        }
        lifecycleScope.launch {
            positionViewModel.adjustMarginResultFlow.collect {
                positionViewModel.load()
            }
        }
    }

    private fun observeAssetForProduct(productDetail: PerpetualProductData) {
        // The product's qc value is trimmed; if it is null or blank no asset observer is
        // registered at all.
        val accountId = productDetail.qc?.trim()?.takeIf { it.isNotEmpty() } ?: return
        AppProperty.getInstance().assetRepository().assetObserver().observe(
            PageKey.PerpPositionFragment,
            accountId,
            viewLifecycleOwner,
        ) { asset ->
            if (asset != null) {
                // Null asset updates are skipped; only a real asset lets the view model recheck
                // which empty state to show.
                positionViewModel.refreshEmptyStateOnAssetChanged()
            }
        }
    }

    private fun applyAmountUnit(option: PerpOrderAmountUnitOption) {
        // The adapter receives the raw option value and uses it to format position amounts.
        val unit = option.value
        positionAdapter.setAmountUnit(unit)
    }

    private fun onProductDetail(product: PerpetualProductData?) {
        if (product == null) {
            return
        }
        positionViewModel.injectProduct(product)
        observeAssetForProduct(product)
    }

    /**
     * The exposure tracker is paused around the list update so it does not report rows during the
     * change.
     */
    private fun onPositionsChanged(positions: List<PerpOpenPositionData>?) {
        loadMoreHelper?.beginUpdate()
        // A null list is treated as empty, so every row is cleared.
        val data = positions ?: emptyList()
        updatePositionList(data)
        loadMoreHelper?.endUpdate()
        // Symbols are taken from the adapter after the update and deduplicated; for example, two
        // positions on one symbol give one entry in the channel subscription.
        val symbols = positionAdapter.data.map { it.symbol }.distinct()
        Analytics.subscribe(
            lifecycleOwner = viewLifecycleOwner,
            viewType = PageType.PerTabPositionsList,
            params = ChannelSubscription.factory.create(symbols),
        )
    }

    // 仅有持仓被移除时逐条删除，避免整表刷新；否则重新提交列表
    private fun updatePositionList(positions: List<PerpOpenPositionData>) {
        // oldData is the adapter's current list. Every check below falls back to a full
        // submitList, and only a pure removal of rows takes the step-by-step path.
        val oldData = positionAdapter.data
        if (positions.isEmpty() || oldData.isEmpty()) {
            positionAdapter.submitList(positions)
            return
        }

        // Same size or growth always means a full resubmit, so only a shrinking list can reach the
        // removal path.
        if (oldData.size == positions.size || oldData.size < positions.size) {
            positionAdapter.submitList(positions)
            return
        }

        // Blank or duplicate IDs in either list make matching by positionId unreliable, so the
        // whole list is resubmitted.
        if (!bothPositionListsValid(oldData, positions)) {
            positionAdapter.submitList(positions)
            return
        }

        // A HashSet makes each lookup constant time while the old rows are scanned.
        val targetIds = positions.mapTo(HashSet()) { it.positionId }
        val removeIndexes = oldData.indices.filter { index ->
            oldData[index].positionId !in targetIds
        }
        // The count must equal exactly the shrink. For example, old [A,B,C] and new [A,D] gives
        // two indexes to remove against a shrink of one, because D is new, so the list is
        // resubmitted.
        if (removeIndexes.size != oldData.size - positions.size) {
            positionAdapter.submitList(positions)
            return
        }

        // Removing from the highest index down keeps lower indexes valid. For old [A,B,C,D] with
        // indexes [0,2], index 2 is removed first and then index 0.
        removeIndexes.asReversed().forEach { index ->
            positionAdapter.removeAt(index)
        }
        // After removal, the remaining IDs must match the new list in the same order; a reordered
        // list falls back to submitList.
        if (positionAdapter.data.map { it.positionId } != positions.map { it.positionId }) {
            positionAdapter.submitList(positions)
            return
        }

        // Rows must be the same object instances as in the new list, since the adapter still holds
        // the old objects. Any freshly built item triggers a full resubmit.
        positionAdapter.data.indices.forEach { index ->
            if (positionAdapter.data[index] !== positions[index]) {
                positionAdapter.submitList(positions)
                return
            }
        }

        // The remaining rows are redrawn in one range so their shown values refresh without
        // rebuilding the list.
        if (positionAdapter.itemCount > 0) {
            positionAdapter.notifyItemRangeChanged(
                0,
                positionAdapter.itemCount,
            )
        }
    }


    private fun setupAdapter() {
        listHolder.configureRecyclerView { recyclerView ->
            recyclerView.adapter = positionAdapter
        }
        // The tracker is built with the fixed position-list key and page type, and shares the
        // recycler view and adapter already attached above.
        val exposureKey = ExposureTrackers.PERP_POSITIONS

        loadMoreHelper = ExposureTrackers.create(
            exposureKey = exposureKey,
            lifecycleOwner = viewLifecycleOwner,
            recyclerView = listHolder.recyclerView,
            adapter = positionAdapter,
            viewType = PageType.PerTabPositionsList,
            callback = object : RecommendCallback {
                // Each row is tracked by its positionId. Positions outside the adapter's data
                // return null instead of throwing.
                override fun getExposureKey(position: Int): String? {
                    return positionAdapter.data.getOrNull(position)?.positionId
                }

                // Every change notification for exposure uses the same constant payload, whatever
                // the position.
                override fun getChangePayload(position: Int): Any {
                    return "perp_position_data_changed"
                }
            },
        )
    }

    private fun handleLogout() {
        positionViewModel.handleLogout()
    }

    private fun handleAccountChanged() {
        positionViewModel.handleAccountChanged()
    }

    private fun onUiStateChanged(state: ResourceState?) {
        // Loading and content switch the container directly. Empty states go to handleErrorState,
        // and any other state, including null, changes nothing.
        when (state) {
            is ResourceState.Loading -> listHolder.showLoading()
            is ResourceState.Content -> listHolder.showContent()
            is ResourceState.Empty -> handleErrorState(state)
            is ResourceState.NetworkError -> showNetworkError()
            else -> Unit
        }
    }

    private fun handleErrorState(state: ResourceState.Empty) {
        // Only attempts values 1001 and 1002 change the view; any other value leaves the current
        // display as it is.
        when (state.attempts) {
            1001 -> showErrorEmpty(state)
            1002 -> showEmptyState()
        }
    }

    private fun showErrorEmpty(state: ResourceState.Empty) {
        // The title comes from state.data only when it is a String; otherwise the title is empty.
        val title = state.data as? String ?: ""
        listHolder.showEmptyState { emptyView ->
            emptyView.setIconVisible(false)
            emptyView.setTitle(title)
            applyEmptyStyle(emptyView)
            emptyView.setMessage(getString(LanguageR.string.deposit_funds_to))
            emptyView.setButtonsVisible(true)
            // The secondary button is the only action on this empty view and leads to
            // onTransferClick.
            emptyView.setSecondaryButton(getString(LanguageR.string.transfer), AuButton.AuButtonVariant.NEUTRAL_LIGHTER) {
                onTransferClick()
            }
        }
    }

    private fun onTransferClick() {
        navigateToLogin()
    }

    /**
     * Despite its name, it records two transfer events and then opens the account selector
     * service. If no such service is registered, the call is skipped.
     */
    private fun navigateToLogin() {
        trackPageView()
        TradeTracker.trackTransferButtonClick()
        ServiceLocator.get(AccountSelectorService::class.java)
            ?.open(requireActivity())
    }

    private fun showNoPositions(emptyView: AuXmlEmptyView) {
        emptyView.setIconVisible(true)
        emptyView.setIcon(
            ColorResolver.resolveDrawable(binding.root.context, CommonR.attr.imgNoDataBase),
            null,
        )
        // The title is cleared so no text from an earlier error state stays on this reused empty
        // view.
        emptyView.setTitle("")
        applyEmptyStyle(emptyView)
        emptyView.setMessage(getString(LanguageR.string.no_positions))
        emptyView.setButtonsVisible(false)
    }

    private fun showEmptyState() {
        listHolder.showEmptyState { emptyView ->
            showNoPositions(emptyView)
        }
    }

    private fun showNetworkError() {
        listHolder.showErrorState { emptyView ->
            emptyView.setIconVisible(true)
            emptyView.setIcon(
                ColorResolver.resolveDrawable(binding.root.context, CommonR.attr.imgNoNetworkBase),
                null,
            )
            emptyView.setMessage(getString(LanguageR.string.unable_to_load_content))
            emptyView.setButtonsVisible(true)
            // The reload button calls the same load as pull refresh and tab events, so the normal
            // loading and result states follow.
            emptyView.setSecondaryButton(getString(LanguageR.string.reload), AuButton.AuButtonVariant.NEUTRAL) {
                reloadPositions()
            }
        }
    }

    private fun applyEmptyStyle(emptyView: AuXmlEmptyView) {
        emptyView.setTitleSizePx(titleSizePx)
        emptyView.setMessageSizePx(messageSizePx)
    }

    private fun setupPullRefresh() {
        // Installs bottom inset handling on the root view and the list container.
        BottomInsetsApplier(binding.root, listHolder).install()
    }

    private fun reloadPositions() {
        positionViewModel.load()
    }

    private fun setupHeaderBar() {
        val actionBar = binding.headerBar
        // The header tag reads "close all", and the filter checkbox starts unchecked until
        // filterCurrentProductOnly emits.
        actionBar.setTagText(getString(LanguageR.string.close_all))
        actionBar.setHideOtherChecked(false)
        actionBar.setOnHideOtherClickListener { isChecked ->
            toggleHideOther(isChecked)
        }
        actionBar.setOnCloseAllClickListener {
            onCloseAllClick()
        }
    }

    private fun handleTabChange(state: RefreshState) {
        // Idle always reloads. A targeted refresh reloads only for the position tab, and a pending
        // refresh reloads only if the position tab is the current one.
        when (state) {
            is RefreshState.Idle -> positionViewModel.load()
            is RefreshState.RefreshTarget -> {
                if (state.target == PerpTabType.POSITION) {
                    positionViewModel.load()
                }
            }
            is RefreshState.Pending -> {
                if (isPositionTabActive()) {
                    positionViewModel.load()
                }
            }
        }
    }

    private fun toggleHideOther(isHide: Boolean) {
        // The view model flips its own filter flag, and the checkbox is then updated by the
        // collector in observeHeaderBar.
        positionViewModel.toggleCurrentSymbolFilter()
    }

    private fun isPositionTabActive(): Boolean {
        // Reads the shared current tab value at call time rather than observing it.
        val activeTab = refreshViewModel.currentTabPath.value.tab
        return activeTab == PerpTabType.POSITION
    }

    private fun onCloseAllClick() {
        // The empty check and the tracking event come before the confirmation dialog, so a click
        // on an empty list is still tracked as "no_position".
        val emptyState = positionViewModel.isPositionEmpty()
        trackEmptyPositions(emptyState)
        if (emptyState) {
            ToastHelper2.show(getString(LanguageR.string.no_positions))
            return
        }
        // Positions are closed only after the user confirms in the presenter's dialog.
        actionHandler.closeAllPositions {
            closeAllAndTrack()
        }
    }


    private fun closeAllAndTrack() {
        TradeTracker.trackPerpetualCloseAllClick(JSONObject().apply { put("page_name", "Secondaryconfirmation") })
        // The view model closes positions in the current scope and cancels their orders; the
        // result flows then trigger a reload.
        positionViewModel.closeAllInScopeAndCancelOrders()
    }

    private fun setupItemClicks() {
        // Clicks are throttled, and a position with no adapter item is ignored. View IDs not
        // listed below do nothing.
        ViewUtils.setOnItemChildClickThrottled(positionAdapter, itemClickListener = onItemChildClick@{ _, view, position ->
            val item = positionAdapter.getItemOrNull(position) ?: return@onItemChildClick
            when (view.id) {
                R.id.tvProdName -> {
                    onSymbolClick(item)
                }

                R.id.ivChartExpend -> {
                    onKLineClick(item)
                }

                R.id.ivExternalExpend -> {
                    onShareClick(item)
                }

                R.id.ivLeverageEditExpend -> {
                    onLeverageClick(item)
                }

                // The margin value and the add-margin icon share one handler, which only acts for
                // isolated positions.
                R.id.tvMargin, R.id.ivAddIsolatedMargin -> {
                    onMarginClick(item)
                }

                // The entire TP/SL button and its edit icon open the same dialog; the partial icon
                // opens it with type 1.
                R.id.btnTpSl, R.id.ivEntireTpSlEditExpend -> {
                    onTpSlClick(item)
                }

                R.id.ivPartialTpSlEditExpend -> {
                    onPartialTpSlClick(item)
                }

                R.id.flSwapPosition -> {
                    onReverseClick(item)
                }

                R.id.btnClose -> {
                    onCloseClick(item)
                }

                R.id.btnMarketClose -> {
                    onMarketCloseClick(item)
                }

                R.id.tvUnrealizedPnlTitle -> {
                    onUnrealizedPnlClick(item)
                }

                R.id.tvRoiTitle -> {
                    TradeTracker.trackPositionFunctionClick(JSONObject().apply { put("button_name", "ROI") })
                    actionHandler.showRoiInfo()
                }

                R.id.tvAmountTitle -> {
                    actionHandler.showSizeInfo()
                }

                R.id.tvMarginTitle -> {
                    actionHandler.showMarginInfo()
                }

                R.id.tvMarginRatioTitle -> {
                    actionHandler.showMarginRatioInfo()
                }

                R.id.tvEntryPriceTitle -> {
                    actionHandler.showEntryPriceInfo()
                }

                R.id.tvMarkPriceTitle -> {
                    actionHandler.showMarkPriceInfo()
                }

                R.id.tvEstLiqPriceTitle -> {
                    actionHandler.showEstLiqPriceTip()
                }

                R.id.ivMarginStrengthExpend -> {
                    actionHandler.showAdlInfo()
                }
            }
        })
    }

    private fun setExpandedItem(position: Int) {
        // Hands the position chosen in the unrealized PnL dialog to the adapter's PnL display
        // mode.
        positionAdapter.setPnlDisplayMode(position)
    }

    private fun onSymbolClick(item: PerpOpenPositionData) {
        // Switches the shared product to this position's symbol, then scrolls the current view
        // together with its parent.
        PerpProductSwitcher.switchProduct(item.symbol)
        scrollViewModel.scrollCurrentWithParent()
    }

    private fun onKLineClick(item: PerpOpenPositionData) {
        // Both tracking events fire before the product lookup, so they are sent even when no
        // product is found and nothing opens.
        trackKLine(item.symbol)
        TradeTracker.trackPositionFunctionClick(JSONObject().apply { put("button_name", "KLine") })
        val product = findProduct(item) ?: return

        // The K-line route gets the product's symbol and the fixed type "PERP".
        val bundle = Bundle().apply {
            putString("param_product_name", product.symbol)
            putString("param_product_type", "PERP")
        }
        RouterLauncher.postOpenWithBundle("/trade/kline", bundle)
    }

    private fun onUnrealizedPnlClick(item: PerpOpenPositionData) {
        TradeTracker.trackPositionFunctionClick(JSONObject().apply { put("button_name", "UnrealizedPNL") })
        val product = findProduct(item) ?: return
        // The dialog's callback passes back a position, which updates the adapter's PnL display
        // mode.
        actionHandler.showUnrealizedPnlDialog(
            position = item,
            product = product,
        ) { position ->
            setExpandedItem(position)
        }
    }

    private fun onLeverageClick(item: PerpOpenPositionData) {
        TradeTracker.trackPositionFunctionClick(JSONObject().apply { put("button_name", "LeverageAjust") })
        val product = findProduct(item) ?: return
        // The dialog is bounded by the product's minL and maxL and starts at the position's
        // current leverage.
        actionHandler.showOrderPanelAdjustLeverageDialog(
            item.leverage,
            product.minL,
            product.maxL,
            product,
        ) { leverage ->
            val marginMode = PerpMarginMode.fromOpenType(item.openType)
                ?: PerpMarginMode.CROSS
            positionViewModel.submitPositionChangeLeverage(
                leverage,
                marginMode,
                item.symbol,
            )
        }
    }

    private fun onShareClick(item: PerpOpenPositionData) {
        TradeTracker.trackPositionFunctionClick(JSONObject().apply { put("button_name", "Sharing") })
        // Sharing needs an AppCompatActivity; if the fragment is detached or hosted elsewhere,
        // nothing happens.
        val activity = (activity as? AppCompatActivity) ?: return
        PositionShareHelper.share(activity, item)
    }

    private fun onTpSlClick(item: PerpOpenPositionData) {
        TradeTracker.trackPositionFunctionClick(JSONObject().apply { put("button_name", "TP/SL") })
        val product = findProduct(item) ?: return
        actionHandler.showTpSlDialog(
            position = item,
            product = product,
        ) { result ->
            tpSlViewModel.dispatch(result)
        }
    }

    private fun onPartialTpSlClick(item: PerpOpenPositionData) {
        TradeTracker.trackPositionFunctionClick(JSONObject().apply { put("button_name", "TP/SL") })
        val product = findProduct(item) ?: return
        actionHandler.showTpSlDialog(
            position = item,
            product = product,
            type = 1,
        ) { result ->
            tpSlViewModel.dispatch(result)
        }
    }

    private fun onReverseClick(item: PerpOpenPositionData) {
        TradeTracker.trackPositionFunctionClick(JSONObject().apply { put("button_name", "Reverse") })
        val product = findProduct(item) ?: return
        actionHandler.showSwapPosition(
            item = item,
            product = product,
            onConfirmed = { request ->
                positionViewModel.privatePositionReverse(request)
            },
        )
    }

    private fun onCloseClick(item: PerpOpenPositionData) {
        TradeTracker.trackPositionFunctionClick(JSONObject().apply { put("button_name", "Close") })
        val product = findProduct(item) ?: return
        actionHandler.showClosePositionDialog(
            item = item,
            product = product,
            onConfirmed = { request ->
                positionViewModel.closePosition(request)
            },
        )
    }

    private fun onMarketCloseClick(item: PerpOpenPositionData) {
        TradeTracker.trackPositionFunctionClick(JSONObject().apply { put("button_name", "MarketClose") })
        val product = findProduct(item) ?: return
        // With the setting on, the user confirms in a dialog first. With it off, a market close
        // request is built and sent straight away, and only that direct path records the close
        // event.
        if (PerpOrderSettings.isMarketEnabled()) {
            actionHandler.showClosePositionWithMarket(
                item = item,
                product = product,
                onConfirmed = { request ->
                    positionViewModel.closePositionWithMarket(request)
                },
            )
            return
        }

        trackClose(item)
        val request = PerpOrderRequestFactory.createMarketCloseRequest(item, product)
        positionViewModel.closePositionWithMarket(request)
    }

    private fun onMarginClick(item: PerpOpenPositionData) {
        // Unknown open types return early, and cross positions pass through without action, so
        // only isolated positions open the dialog and are tracked.
        val openType = PerpMarginMode.fromOpenType(item.openType) ?: return
        if (openType == PerpMarginMode.ISOLATED) {
            TradeTracker.trackPositionFunctionClick(JSONObject().apply { put("button_name", "Margin") })
            val product = findProduct(item) ?: return
            actionHandler.showIsolatedMarginDialog(
                item = item,
                product = product,
                onConfirmed = { request ->
                    positionViewModel.submitPositionChangeIsolatedMargin(request)
                },
            )
        }
    }

    private fun findProduct(item: PerpOpenPositionData): PerpetualProductData? {
        // Looks up the product by the position's symbol. Every click handler that needs it returns
        // silently when the result is null.
        return AppProperty.getInstance().productRepository().findProduct(item.symbol)
    }

    private fun trackEmptyPositions(isEmpty: Boolean) {
        // The filter flag is read at click time: "current_symbol" when only the current product is
        // shown, otherwise "all".
        val isOnlyCurrent = positionViewModel.filterCurrentProductOnly.value
        PerpEventTracker.closeAllClicked(
            isOnlyCurrent = if (isOnlyCurrent) "current_symbol" else "all",
            status = if (isEmpty) "no_position" else null,
        )
    }

    private fun trackClose(item: PerpOpenPositionData) {
        PerpEventTracker.marketCloseClicked(item.symbol, item.positionId)
    }

    private fun trackKLine(symbol: String) {
        PerpEventTracker.klineClicked(symbol)
    }

    private fun trackPageView() {
        // Sends the transfer click event; it is used only before the account selector opens.
        PerpEventTracker.transferClicked()
    }
    private fun bothPositionListsValid(
        oldData: List<PerpOpenPositionData>,
        newData: List<PerpOpenPositionData>,
    ): Boolean {
        // Both lists must pass, so one bad ID in either list forces a full resubmit.
        return allPositionIdsValid(oldData) && allPositionIdsValid(newData)
    }

    private fun allPositionIdsValid(data: List<PerpOpenPositionData>): Boolean {
        val positionIds = data.map { it.positionId }
        // Empty lists pass, because none is true for no elements and both sizes are zero.
        val hasValidIds = positionIds.none { positionId ->
            positionId.isBlank()
        }
        // Duplicate IDs fail the check. For example, [A, A] maps to a set of size 1 against a list
        // of size 2.
        return hasValidIds && positionIds.size == positionIds.toSet().size
    }

}
