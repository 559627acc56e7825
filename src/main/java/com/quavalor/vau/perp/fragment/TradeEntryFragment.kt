/*
 * Drives the perpetual-contract trade screen: an order-entry panel beside a depth order book, a
 * product title with mini chart, and a pager of position and order tabs. Product data arrives
 * through orderViewModel, and each new symbol triggers websocket and data-center subscriptions for
 * depth, ticker, funding rate, assets and position leverage, all tied to the view lifecycle.
 * Ticker updates flow through onProductTickerUpdated into the order book, the panel and the
 * funding countdown. onSubmitOrder runs staged local checks before handing the order to the view
 * model, whose events then drive the confirmation, loading and add-funds dialogs.
 */
package com.quavalor.vau.perp.fragment

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.business.trade.bean.perpetual.PerpAccountAssetData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpPositionType
import com.quavalor.vau.common.home.MainViewModel
import com.quavalor.vau.common.insetter.Insetter
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.common.widget.dialog.BottomAddFundsDialog
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.constant.PerpMarginMode
import com.quavalor.vau.perp.constant.PerpOpenOrderPnlType
import com.quavalor.vau.perp.constant.PerpOrderAmountUnitOption
import com.quavalor.vau.perp.dialog.PerpOrderConfirmDialog
import com.quavalor.vau.perp.fragment.base.PerpBaseFragment
import com.quavalor.vau.perp.viewmodel.PerpOrderViewModel
import com.quavalor.vau.perp.viewmodel.PerpRefreshViewModel
import com.quavalor.vau.perp.viewmodel.PerpScrollToTopViewModel
import com.quavalor.vau.perp.viewmodel.PerpTabCountViewModel
import com.quavalor.vau.perp.viewmodel.order.LimitOrderViewModel
import com.quavalor.vau.perp.viewmodel.order.TpSlOrderViewModel
import com.quavalor.vau.perp.viewmodel.order.TriggerOrderViewModel
import com.quavalor.vau.perp.viewmodel.position.PositionViewModel
import com.quavalor.vau.perp.widget.orderbook.DepthOrderBookViewV2
import com.quavalor.vau.perp.widget.orderpanel.PerpOrderPanelView
import com.quavalor.vau.trade.databinding.FragmentPerpTradeEntryBinding
import com.quavalor.vau.trade.viewmodel.TradeViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.R as UiR
import java.math.RoundingMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AccountStatus
import unnamed.AssetChannelRequest
import unnamed.ChannelType
import unnamed.ClearAccountEvent
import unnamed.ControllerGroup
import unnamed.DataSubscriber
import unnamed.DecimalFormatUtils
import unnamed.DepthChannelRequest
import unnamed.EventReporter
import unnamed.FlowCache
import unnamed.FragmentScopes
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualFundingRatePushData as FundingRateBean
import unnamed.LoadingDialog
import unnamed.LogoutEvent
import unnamed.MinimumOrderHintFormatter
import unnamed.NavigateToTradeEntry
import unnamed.NumberFormats
import unnamed.OpenOrderTpSlDeriveContext
import unnamed.OrderBoundsFormatter
import unnamed.OrderType
import unnamed.PageType
import unnamed.PageTypeCategory
import unnamed.PerpConfig
import unnamed.PerpDataCenter
import unnamed.PerpDialogPresenter
import unnamed.PerpGuideController
import unnamed.PerpMiniKChartPresenter
import unnamed.PerpOrderBookDepth
import unnamed.PerpOrderPanelController
import unnamed.PerpOrderSettings
import unnamed.PerpOrderSync
import unnamed.PerpetualProductDiffer
import unnamed.PnlFormatter
import unnamed.PriceSource
import unnamed.RefreshEvent
import unnamed.RouterLauncher
import unnamed.ScrollToTopEvent
import unnamed.ShowGuideEvent
import unnamed.StickyHeaderHelper
import unnamed.StickyScrollInterceptor
import unnamed.SubscriptionScene
import unnamed.SwitchProductEvent
import unnamed.SymbolSubscriptionManager
import unnamed.TabLayoutHelper
import unnamed.TabStyle
import unnamed.TickerOrderPanelHints
import unnamed.TipToast
import unnamed.TitleHelper
import unnamed.ToastHelper
import unnamed.TradeTracker
import unnamed.TriggerPriceUnitType
import unnamed.UserSession
import unnamed.WsSubscriptionManager
import unnamed.bindViewPager
import unnamed.collectOnLifecycle
import unnamed.compareDecimal
import unnamed.divideDecimal
import unnamed.multiplyDecimal
import unnamed.observeNotNull
import unnamed.setOnDebounceClickListener
import unnamed.updateText
import unnamed.updateVisibility

/**
 * View-scoped state is rebuilt through initView and torn down in onDestroyView; the initialized
 * and listenersAttached flags keep setup from running twice for the same view.
 */
class TradeEntryFragment : PerpBaseFragment<FragmentPerpTradeEntryBinding>() {

    /**
     * Activity-scoped view models are shared with the other fragments of the same activity, so
     * tab, refresh and scroll requests made here reach them as well.
     */
    private val refreshViewModel by activityViewModels<PerpRefreshViewModel>()
    private val scrollToTopViewModel by activityViewModels<PerpScrollToTopViewModel>()
    private val tabCountViewModel by activityViewModels<PerpTabCountViewModel>()
    private val orderViewModel by activityViewModels<PerpOrderViewModel>()

    /**
     * Created on first use and registered as a lifecycle component in initAll; it is also handed
     * to the order book and panel views, and confirmation dialogs are queued through it.
     */
    private val dialogManager by lazy {
        PerpDialogPresenter(this)
    }

    /**
     * Neither back nor an outside touch closes it, so it stays up until a false loading event or
     * onDestroyView dismisses it.
     */
    private val loadingDialog by lazy {
        LoadingDialog(requireActivity()).setCancelableOnBack(false).setCancelableOnTouchOutside(false)
    }

    private val tradeViewModel by activityViewModels<TradeViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val positionViewModel by activityViewModels<PositionViewModel>()
    private val limitOrderViewModel by activityViewModels<LimitOrderViewModel>()
    private val triggerOrderViewModel by activityViewModels<TriggerOrderViewModel>()
    private val tpslViewModel by activityViewModels<TpSlOrderViewModel>()

    /**
     * Set by setupTitle from the controller group and cleared in onDestroyView; every use goes
     * through a safe call because it is null before setupTitle and after the view is destroyed.
     */
    private var orderPanelController: PerpOrderPanelController? = null
    private var miniKPresenter: PerpMiniKChartPresenter? = null
    private var guideController: PerpGuideController? = null
    private var controllerGroup: ControllerGroup? = null
    private var stickyHelper: StickyHeaderHelper? = null

    /**
     * Guard initAll and bindListeners against repeat calls; onDestroyView resets both so a
     * recreated view is set up again.
     */
    private var initialized = false
    private var listenersAttached = false
    /**
     * True when the order book sits on the left; it decides both the constraint layout and the
     * funding-info alignment in the order book.
     */
    private var fundingInfoAlignStart = true

    // Symbol whose funding rate is currently shown
    private var currentSymbol: String = ""
    /**
     * Settle time in milliseconds last bound to the countdown; cleared to 0 whenever the funding
     * symbol or data is reset.
     */
    private var fundingTimestamp = 0L
    /**
     * Last funding rate and settle time passed to the countdown; refreshFundingRate compares
     * against them so repeated identical pushes do not restart it.
     */
    private var lastFundingRate: String? = null
    private var lastNextSettleTime = 0L
    /**
     * The coroutine that binds the countdown; cancelCountdown cancels and clears it before a new
     * one starts.
     */
    private var fundingJob: Job? = null
    /**
     * Pending job that ends the pull-to-refresh animation after 3 seconds; each new refresh
     * cancels the previous one.
     */
    private var refreshTimeoutJob: Job? = null

    /**
     * Built from PageType.pages(); onTabPositionChanged indexes the same list, so tab positions
     * line up with page categories.
     */
    private val pagerAdapter by lazy {
        FragmentScopes(
            childFragmentManager,
            viewLifecycleOwner,
            PageType.pages(),
        )
    }
    /**
     * Receives the tab layout and every position and order view model; registered and started in
     * initAll after the pager exists.
     */
    private val tabController by lazy {
        TabLayoutHelper(
            this,
            binding.mTabLayout,
            tabCountViewModel,
            positionViewModel,
            limitOrderViewModel,
            triggerOrderViewModel,
            tpslViewModel,
            viewLifecycleOwner,
        )
    }
    /**
     * Receives the delayed tasks collected from orderViewModel.delayTaskEvents in observeEvents.
     */
    private val orderSync by lazy {
        PerpOrderSync(viewLifecycleOwner)
    }

    /**
     * Login state seen at the last onResume; a difference on the next resume triggers the login or
     * logout resubscription path there.
     */
    private var lastLoggedIn = UserSession.isLoggedIn()
    /**
     * Set once tradeViewModel reports initialization finished; hideSkeletonsIfReady checks it
     * before removing the skeletons.
     */
    private var entryInitFinished = false
    /**
     * Current soft-keyboard height in pixels, 0 when hidden; onScrollChanged, onLayoutChange and
     * updateKeyboardBar act only while it is positive.
     */
    private var keyboardHeight = 0
    /**
     * True for 400 ms after the keyboard opens, so scroll events in that window do not close the
     * keyboard again.
     */
    private var scrollResetPending = false
    /**
     * False when the minimum-order hint is empty, which keeps the keyboard bar hidden in
     * updateKeyboardBar.
     */
    private var minOrderHintVisible = true
    /**
     * Last non-empty product symbol; null until the first product arrives, so the first product is
     * not treated as a symbol switch.
     */
    private var lastProductSymbol: String? = null

    // Forces the price inputs to be refilled from the next ticker hints
    private var pendingPriceReset = false

    /**
     * Reused arrays for getLocationOnScreen results, avoiding an allocation on every layout or
     * keyboard pass; scrollLocationBuffer also keeps the previous screen position that
     * onLayoutChange compares against.
     */
    private val locationBuffer = IntArray(2)
    private val scrollLocationBuffer = IntArray(2)

    /**
     * Last ticker values seen by updateTickerState; bid and ask hold null when the price is
     * missing or not above zero.
     */
    private var lastBid1: String? = null
    private var lastAsk1: String? = null
    private var lastLastPrice: String? = null
    private var lastIndexPrice: String? = null
    private var lastFairPrice: String? = null
    /**
     * Compares each product update with the previous one to report which parts changed; replaced
     * with a new instance on a symbol switch.
     */
    private var priceChangeTracker = PerpetualProductDiffer()

    /**
     * The runnables are kept as fields so removeCallbacks can cancel exactly the instance that was
     * posted, which gives the delayed actions their debounce behaviour.
     */
    private val scrollResetRunnable = Runnable { scrollResetPending = false }
    private val keyboardBarUpdateRunnable = Runnable { updateKeyboardBar() }
    private val scrollAdjustRunnable = Runnable { adjustScrollForKeyboardBar() }

    /**
     * Only the vertical bounds are forwarded, because onLayoutChange needs just the old and new
     * height.
     */
    private val layoutChangeListener: View.OnLayoutChangeListener =
        View.OnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            onLayoutChange(top, bottom, oldTop, oldBottom)
        }

    /**
     * Stored in a field so the same function instance can be removed from KeyboardUtil in
     * onDestroyView.
     */
    private val keyboardListener: (Int) -> Unit =
        { height ->
            onKeyboardHeightChanged(height)
        }

    /**
     * Reused rect for the order panel's global visible bounds in touch hit tests.
     */
    private val keyboardVisibleRect = Rect()
    private val scrollChangedListener =
        ViewTreeObserver.OnScrollChangedListener {
            onScrollChanged()
        }

    override fun needsBindingPlugin(): Boolean = true

    /**
     * Scrolls this page's content back to the top and posts ScrollToTopEvent through FlowCache for
     * any listeners.
     */
    override fun scrollToTop() {
        binding.scrollView.smoothScrollTo(0, 0)
        FlowCache.post(ScrollToTopEvent)
    }

    /**
     * The skeleton goes up first, then one-time setup, then subscriptions for whatever symbol the
     * view model already holds. Each subscribe helper returns early or clears its view on an empty
     * symbol, so this also works before any product is loaded.
     */
    override fun initView() {
        showSkeleton()
        initPage()
        val symbol = orderViewModel.productData?.symbol?.trim().orEmpty()
        // The order book view's current depth setting selects which depth level is subscribed.
        subscribeOrderBookDepth(symbol, binding.depthOrderBook.orderBookDepth.value)
        subscribeOrderBook(symbol)
        subscribeFundingRate(symbol)
        subscribeSymbol(symbol)
        subscribeTicker(symbol)
        subscribeAssetChannel()
        subscribeAssetSnapshot()
        // Runs after subscribeFundingRate has already set currentSymbol, so this call only issues
        // the funding request.
        requestFundingRate(symbol)
        if (symbol.isNotEmpty()) {
            PerpDataCenter.get().products().requestProduct(symbol)
        }
    }

    private fun initPage() {
        // initAll does its work once per view, while initProductAndNotify runs on every call and
        // is also reused after the account is opened.
        initAll()
        initProductAndNotify()
    }

    private fun initAll() {
        if (initialized) return
        initialized = true

        // setupTitle must run before updateLayoutMode, because updateMiniKlineVisibility pushes
        // the mini chart setting to orderPanelController, which setupTitle creates.
        setupScrollAndStickyHeader()
        setupTabs()
        setupTitle()
        updateLayoutMode()
        bindListeners()
        observeLiveData()
        observeScrollEvent()
        observeProductSelection()
        observeFlows()
        // Accessing dialogManager and tabController here creates both lazy objects before they are
        // registered.
        addLifecycleComponent(dialogManager)
        addLifecycleComponent(tabController)
        tabController.start()
        observeProductList()
        setupGuideController()
        bindPanelProviders()
        observeEvents()
    }

    private fun setupScrollAndStickyHeader() {
        binding.scrollView.setScrollEventInterceptor(StickyScrollInterceptor(binding.scrollView))
        val sections =
            listOf(
                StickyHeaderHelper.StickySection(
                    binding.mProductTitleView,
                    binding.mProductTitleViewOut,
                    binding.miniKlineView,
                ),
            )
        stickyHelper =
            StickyHeaderHelper(
                viewLifecycleOwner,
                binding.scrollView,
                binding.mViewPager2,
                listOf<View>(binding.mTabLayout),
                sections,
            )

        // Any touch on the scroll view clears the guide state in the title; touches outside the
        // order panel also drop input focus and hide the keyboard, while touches inside leave
        // editing undisturbed.
        binding.scrollView.setOnTouchCallBack { ev ->
            orderPanelController?.titleHelper?.updateGuideState(false, tradeViewModel.copyGuideIsShow, false)
            if (!isTouchInsideOrderPanel(ev)) {
                dismissInputFocus()
            }
        }

        // Scroll changes feed onScrollChanged, which may close the keyboard while the user
        // scrolls.
        binding.scrollView.addOnScrollChangedListener(scrollChangedListener)
    }

    /**
     * Compares raw screen coordinates with the panel's global visible rect, so a partly
     * scrolled-off panel counts only its visible part.
     */
    private fun isTouchInsideOrderPanel(ev: MotionEvent): Boolean {
        binding.orderPanelPlaceholder.getGlobalVisibleRect(keyboardVisibleRect)
        return keyboardVisibleRect.contains(ev.rawX.toInt(), ev.rawY.toInt())
    }

    private fun setupTabs() {
        binding.apply {
            mViewPager2.adapter = pagerAdapter
            // Titles are resolved from string resources in pager order; the callback reports the
            // selected tab index.
            val tabNames = pagerAdapter.buildTitles { getString(it) }
            mTabLayout.bindViewPager(mViewPager2, tabNames, TabStyle.SECONDARY) { position ->
                onTabPositionChanged(position)
            }

            mViewPager2.isUserInputEnabled = true

            // Pull-to-refresh reloads the data and logs the refresh through the view model.
            mSmartRefreshLayout.setOnRefreshListener {
                refreshData()
                orderViewModel.logRefreshEvent()
            }

            ivMyTradesHistory.setOnClickListener {
                onHistoryClick(it)
            }
        }
    }

    /**
     * The click is tracked first; a logged-out user is routed to the login page instead of the
     * trade history. Both branches report the view click before returning.
     */
    private fun onHistoryClick(view: View?) {
        val obj =
            JSONObject().apply {
                put("button_name", "OrderHistoryicon")
            }
        TradeTracker.trackButtonClick(obj)
        if (!UserSession.isLoggedIn()) {
            RouterLauncher.navigate("/account/login_pwd")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        RouterLauncher.navigate("/trade/perpMyTrades")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Maps the pager index to its page category; only position and order-container pages update
     * refreshViewModel, and an index out of range yields null through getOrNull and is ignored.
     */
    private fun onTabPositionChanged(position: Int) {
        when (PageType.pages().getOrNull(position)?.category) {
            PageTypeCategory.POSITION -> refreshViewModel.updatePrimaryTab(PageTypeCategory.POSITION)
            PageTypeCategory.ORDER_CONTAINER -> refreshViewModel.updatePrimaryTab(PageTypeCategory.ORDER_CONTAINER)
            else -> Unit
        }
    }

    /**
     * Destroys any previous controller group so repeated setup does not leave two sets of
     * controllers; the title controller and mini chart presenter are both added to the new group.
     */
    private fun setupTitle() {
        controllerGroup?.destroy()
        controllerGroup = ControllerGroup(viewLifecycleOwner)
        val titleHelper = TitleHelper(binding.mProductTitleView, binding.mProductTitleViewOut)
        titleHelper.setSwitchEnabled(true)
        titleHelper.setTitle(R.string.perp)
        controllerGroup?.let { group ->
            val titleController = PerpOrderPanelController(this, orderViewModel, titleHelper)
            group.add(titleController)
            orderPanelController = titleController
            val miniKlinePresenter = PerpMiniKChartPresenter(this, binding.miniKlineView, orderViewModel)
            group.add(miniKlinePresenter)
            miniKPresenter = miniKlinePresenter
        }
        setupMiniKListeners()
    }

    /**
     * Both title copies write the mini chart guide state into the same tradeViewModel flag.
     */
    private fun setupMiniKListeners() {
        binding.mProductTitleView.setMiniKGuideListener { isShow ->
            tradeViewModel.miniKGuideIsShow = isShow
        }
        binding.mProductTitleViewOut.setMiniKGuideListener { isShow ->
            tradeViewModel.miniKGuideIsShow = isShow
        }
    }

    /**
     * Reads the depth-side setting and positions both panels, then calls
     * updateMiniKlineVisibility, which finds the setting unchanged here and skips a second layout
     * pass.
     */
    private fun updateLayoutMode() {
        fundingInfoAlignStart = PerpOrderSettings.isDepthOnLeft()
        applyLayoutConstraints()
        binding.depthOrderBook.setFundingInfoAlignStart(fundingInfoAlignStart)
        updateMiniKlineVisibility()
    }

    /**
     * Puts the order panel and order book side by side with 6:4 horizontal weights. Each view
     * anchors to the other, so which one is tied to the parent start decides the side; outer
     * margins use the xl spacing and the gap between them the lg spacing.
     */
    private fun applyLayoutConstraints() {
        val amountPanel = binding.orderPanelPlaceholder
        val depthPanel = binding.depthOrderBook

        val amountLp = amountPanel.layoutParams as ConstraintLayout.LayoutParams
        val depthLp = depthPanel.layoutParams as ConstraintLayout.LayoutParams

        // Reset anchors to prevent conflicts when switching modes
        amountLp.startToStart = ConstraintLayout.LayoutParams.UNSET
        amountLp.startToEnd = ConstraintLayout.LayoutParams.UNSET
        amountLp.endToStart = ConstraintLayout.LayoutParams.UNSET
        amountLp.endToEnd = ConstraintLayout.LayoutParams.UNSET
        depthLp.startToStart = ConstraintLayout.LayoutParams.UNSET
        depthLp.startToEnd = ConstraintLayout.LayoutParams.UNSET
        depthLp.endToStart = ConstraintLayout.LayoutParams.UNSET
        depthLp.endToEnd = ConstraintLayout.LayoutParams.UNSET
        val spacingXl = resources.getDimensionPixelSize(UiR.dimen.dimensions_spacing_inset_xl)
        val spacingLg = resources.getDimensionPixelSize(UiR.dimen.dimensions_spacing_inset_lg)

        // Order panel takes 60%, order book 40%
        amountLp.horizontalWeight = 6.0f
        depthLp.horizontalWeight = 4.0f
        if (!fundingInfoAlignStart) {
            // Order panel on the left, order book on the right
            amountLp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            amountLp.endToStart = depthPanel.id
            depthLp.startToEnd = amountPanel.id
            depthLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            amountLp.marginStart = spacingXl
            amountLp.marginEnd = spacingLg
            depthLp.marginStart = 0
            depthLp.marginEnd = spacingXl
        } else {
            // Order book on the left, order panel on the right
            depthLp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            depthLp.endToStart = amountPanel.id
            amountLp.startToEnd = depthPanel.id
            amountLp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            depthLp.marginStart = spacingXl
            depthLp.marginEnd = spacingLg
            amountLp.marginStart = 0
            amountLp.marginEnd = spacingXl
        }
        // Reassigning the params makes each view pick up the new constraints; the container layout
        // is then requested.
        amountPanel.layoutParams = amountLp
        depthPanel.layoutParams = depthLp

        binding.scrollContainer.requestLayout()
        binding.depthOrderBook.setFundingInfoAlignStart(fundingInfoAlignStart)
    }

    /**
     * Called on every resume, so a change of the depth-side setting made elsewhere re-lays out the
     * panels, but only when it differs from the cached flag.
     */
    private fun updateMiniKlineVisibility() {
        val settings = PerpOrderSettings
        val newAlignStart = settings.isDepthOnLeft()
        if (fundingInfoAlignStart != newAlignStart) {
            fundingInfoAlignStart = newAlignStart
            applyLayoutConstraints()
        }

        // The mini chart setting goes to the title controller and to the chart view's visibility.
        val miniKlineEnabled = settings.isMiniKlineEnabled()
        orderPanelController?.setMiniKlineEnabled(miniKlineEnabled)
        binding.miniKlineView.visibility = if (miniKlineEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Runs once per view. System bar insets are stored in tradeViewModel because updateKeyboardBar
     * needs them to place the bar.
     */
    private fun bindListeners() {
        if (listenersAttached) return
        listenersAttached = true

        Insetter
            .builder()
            .setOnApplyInsetsListener { _, insets, _ ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                tradeViewModel.bottomNavigationBarHeight = bars.bottom
                tradeViewModel.statusBarHeight = bars.top
            }.applyToView(binding.root)

        // Registers the stored keyboardListener; onDestroyView removes the same instance.
        KeyboardUtil.addKeyboardHeightListener(requireActivity(), keyboardListener)

        // The done button on the keyboard bar hides the keyboard for the amount input.
        binding.mBottomAmountKeyboardBar.tvDone.setOnDebounceClickListener {
            KeyboardUtil.hideSoftInput(binding.orderPanelPlaceholder.amountInputContentView)
        }

        binding.scrollContainer.addOnLayoutChangeListener(layoutChangeListener)

        // Seeds the minimum-order hint from the product detail already held, before any new detail
        // is observed.
        updateMinimumOrderHint(orderViewModel.perpProductDetailLiveData.value)
    }

    /**
     * Created once per view and added to the view lifecycle as an observer; its callbacks store
     * the guide flag and select the open side on request. onDestroyView removes it again.
     */
    private fun setupGuideController() {
        if (guideController != null) return
        val controller =
            PerpGuideController(
                this,
                { isShow -> tradeViewModel.copyGuideIsShow = isShow },
                { selectOpen ->
                    if (selectOpen) {
                        binding.orderPanelPlaceholder.setOpenSideSelected(true)
                    }
                },
            )
        guideController = controller
        viewLifecycleOwner.lifecycle.addObserver(controller)
    }

    /**
     * A positive height opens the 400 ms window in which scroll events will not hide the keyboard.
     * Height 0 clears focus and undoes any translation left by adjustScrollForKeyboardBar. The app
     * navigation bar is shown only while the keyboard is hidden, and the keyboard bar is
     * re-evaluated after the debounce.
     */
    private fun onKeyboardHeightChanged(height: Int) {
        keyboardHeight = height
        if (height > 0) {
            scheduleScrollReset()
        }
        if (height == 0) {
            binding.orderPanelPlaceholder.clearAllFocus()
            binding.scrollContainer.translationY = 0f
        }
        mainViewModel.updateShowAppNaviBar(height == 0)
        scheduleKeyboardBarUpdate()
    }

    /**
     * Removing before posting restarts the 400 ms window on every keyboard height change.
     */
    private fun scheduleScrollReset() {
        scrollResetPending = true
        binding.scrollView.removeCallbacks(scrollResetRunnable)
        binding.scrollView.postDelayed(scrollResetRunnable, 400L)
    }

    /**
     * Acts only while the keyboard is open and the post-open window has passed. A finger-driven
     * scroll drops focus and closes the keyboard; other scrolls close it only when no panel input
     * and no EditText in the activity has focus.
     */
    private fun onScrollChanged() {
        if (keyboardHeight > 0 && !scrollResetPending) {
            if (binding.scrollView.processingTouchEvent.get()) {
                dismissInputFocus()
                return
            }
            if (!binding.orderPanelPlaceholder.isAnyInputFocused() &&
                requireActivity().currentFocus !is EditText
            ) {
                KeyboardUtil.hideKeyboard(requireActivity())
            }
        }
    }

    /**
     * While the amount input is focused with the keyboard open, the bar is rescheduled only if the
     * container moved on screen or changed height; in every other case the bar is hidden. Example:
     * previous Y 300, new Y 300 and the same height means nothing to do. The stored Y is 0 before
     * the first measurement.
     */
    private fun onLayoutChange(
        top: Int,
        bottom: Int,
        oldTop: Int,
        oldBottom: Int,
    ) {
        if (keyboardHeight > 0 && binding.orderPanelPlaceholder.isAmountInputFocused()) {
            val prevScrollY = scrollLocationBuffer[1]
            binding.scrollContainer.getLocationOnScreen(scrollLocationBuffer)
            // Nothing moved and the height is unchanged: keep the bar as is
            if (prevScrollY == scrollLocationBuffer[1] && oldBottom - oldTop == bottom - top) {
                return
            }
            scheduleKeyboardBarUpdate()
            return
        }
        binding.mBottomAmountKeyboardBar.mClAmountKeyboardBar.updateVisibility(View.GONE)
    }

    /**
     * Lifts the scroll container by the amount the amount-input row overlaps the keyboard bar.
     * Example: row top 1500, row height 100 and bar top 1450 give a gap of 150, so translationY
     * drops by 150. A gap of 0 or less leaves it alone; onKeyboardHeightChanged resets it to 0
     * when the keyboard hides.
     */
    private fun adjustScrollForKeyboardBar() {
        val amountInputRow = binding.orderPanelPlaceholder.amountInputRowView
        // locationBuffer is reused for both reads, so each Y is copied out before the next call
        // overwrites it.
        amountInputRow.getLocationOnScreen(locationBuffer)
        val rowTop = locationBuffer[1]

        binding.mBottomAmountKeyboardBar.mClAmountKeyboardBar.getLocationOnScreen(locationBuffer)
        val barTop = locationBuffer[1]

        val gap = rowTop + amountInputRow.height - barTop
        if (gap > 0) {
            val scrollContainer = binding.scrollContainer
            scrollContainer.translationY = scrollContainer.translationY - gap.toFloat()
        }
    }

    /**
     * The bar's bottom margin is keyboard height minus status bar height plus the refresh layout's
     * screen top plus the navigation bar height. Example: keyboard 800, status bar 60, refresh top
     * 200 and navigation bar 40 give 980. Layout params are reassigned only when the margin
     * differs, and a scroll adjustment follows 300 ms later.
     */
    private fun updateKeyboardBar() {
        val currentKeyboardHeight = keyboardHeight
        val amountPanel = binding.orderPanelPlaceholder
        val keyboardBar = binding.mBottomAmountKeyboardBar.mClAmountKeyboardBar

        // Only shown above the keyboard while the amount input is focused and a hint exists
        if (currentKeyboardHeight > 0 && amountPanel.isAmountInputFocused() && minOrderHintVisible) {
            binding.mSmartRefreshLayout.getLocationOnScreen(locationBuffer)
            val refreshTop = locationBuffer[1]

            val statusBarHeight = tradeViewModel.statusBarHeight
            val navBarHeight = tradeViewModel.bottomNavigationBarHeight

            val layoutParams = keyboardBar.layoutParams as ViewGroup.MarginLayoutParams
            val targetMargin = currentKeyboardHeight - statusBarHeight + refreshTop + navBarHeight
            if (layoutParams.bottomMargin != targetMargin) {
                layoutParams.bottomMargin = targetMargin
                keyboardBar.layoutParams = layoutParams
            }

            keyboardBar.updateVisibility(View.VISIBLE)
            scheduleScrollAdjust()
            return
        }
        keyboardBar.updateVisibility(View.GONE)
    }

    /**
     * Both schedulers remove before posting, so a burst of calls within 300 ms collapses into a
     * single run.
     */
    private fun scheduleScrollAdjust() {
        binding.mBottomAmountKeyboardBar.mClAmountKeyboardBar.removeCallbacks(scrollAdjustRunnable)
        binding.mBottomAmountKeyboardBar.mClAmountKeyboardBar.postDelayed(scrollAdjustRunnable, 300L)
    }

    private fun scheduleKeyboardBarUpdate() {
        binding.mBottomAmountKeyboardBar.mClAmountKeyboardBar.removeCallbacks(keyboardBarUpdateRunnable)
        binding.mBottomAmountKeyboardBar.mClAmountKeyboardBar.postDelayed(keyboardBarUpdateRunnable, 300L)
    }

    /**
     * Clears the focus of every panel input, then hides the keyboard.
     */
    private fun dismissInputFocus() {
        binding.orderPanelPlaceholder.clearAllFocus()
        KeyboardUtil.hideKeyboard(requireActivity())
    }

    /**
     * Empty symbols are ignored. Selecting the symbol already active only scrolls to top;
     * otherwise the view model switches product, the page scrolls up and the switch is tracked
     * with the symbol as button name.
     */
    private fun onProductSelected(data: PerpetualProductData) {
        val selectedSymbol = data.symbol?.trim().orEmpty()
        if (selectedSymbol.isEmpty()) return
        val activeSymbol = orderViewModel.productData?.symbol?.trim().orEmpty()
        if (activeSymbol == selectedSymbol) {
            scrollToTopWithParent()
            return
        }
        orderViewModel.switchProduct(data)
        scrollToTopWithParent()
        TradeTracker.trackSymbolSwitch(
            JSONObject().apply {
                put("button_name", selectedSymbol)
            },
        )
    }

    /**
     * Handles NavigateToTradeEntry: a non-empty symbol switches product only when it differs, and
     * a non-null openSide picks the open or close side. Either one scrolls to top; an empty symbol
     * with a null side leaves the page untouched.
     */
    private fun handleSymbolSelection(
        symbol: String?,
        openSide: Boolean?,
    ) {
        val normalizedSymbol = symbol?.trim().orEmpty()
        var shouldScroll = false
        if (normalizedSymbol.isNotEmpty()) {
            val activeSymbol = orderViewModel.productData?.symbol?.trim().orEmpty()
            if (activeSymbol != normalizedSymbol) {
                orderViewModel.switchProductBySymbol(normalizedSymbol)
            }
            shouldScroll = true
        }
        if (openSide != null) {
            binding.orderPanelPlaceholder.setOpenSideSelected(openSide)
            shouldScroll = true
        }
        if (shouldScroll) {
            scrollToTopWithParent()
        }
    }

    /**
     * Asks the shared scroll view model to scroll the parent as well, then scrolls this page.
     */
    private fun scrollToTopWithParent() {
        scrollToTopViewModel.scrollCurrentWithParent()
        scrollToTop()
    }

    /**
     * Called for every product cache emission of the subscribed symbol; null data is dropped. The
     * order book and title get ticker prices, funding info refreshes the countdown, then price
     * changes and structural product changes are applied.
     */
    private fun onProductTickerUpdated(
        symbol: String,
        productData: PerpetualProductData?,
    ) {
        if (productData == null) return
        binding.depthOrderBook.bindTickerPrices(productData)
        orderPanelController?.bindTicker(viewLifecycleOwner, productData)
        productData.tickerInfo?.fundingRateInfo?.let {
            refreshFundingRate(symbol, it)
        }
        updateTickerState(productData)
        applyProductUpdate(productData)
    }

    /**
     * Each flag from the diff triggers only its own refresh, so unchanged parts are not rebound on
     * every tick. A contract config change also rebuilds the minimum-order hint from the view
     * model's product.
     */
    private fun applyProductUpdate(data: PerpetualProductData) {
        val change = priceChangeTracker.diff(data)
        val panelView = binding.orderPanelPlaceholder
        if (change.currencyUnitChanged) {
            orderPanelController?.onCurrencyUnitChanged(data)
            binding.depthOrderBook.bindPerpProductHeaderUnits(data, orderViewModel.currentOrderAmountUnitOption())
            panelView.onCurrencyUnitChanged(data, orderViewModel.currentOrderAmountUnitOption())
        }
        if (change.leverageRangeChanged) {
            panelView.setProductLeverageRange(data.minL, data.maxL)
        }
        if (change.contractConfigChanged) {
            panelView.onContractConfigChanged()
            updateMinimumOrderHint(orderViewModel.productData)
        }
        if (change.stateChanged) {
            orderViewModel.changeProductState(data.state)
        }
        if (change.depthStepsChanged) {
            binding.depthOrderBook.onDepthStepListChanged(data.dsl)
        }
    }

    /**
     * Bid and ask that are empty or not above zero count as missing and are stored as null.
     * Example: bid1 "0" becomes null; if the stored bid was also null, bid is unchanged, yet a new
     * index price still marks it changed because a missing bid falls back to the index. Last,
     * index and fair prices update only when present and different.
     */
    private fun updateTickerState(data: PerpetualProductData) {
        val bid1 = data.tickerInfo?.bid1?.trim()
        val ask1 = data.tickerInfo?.ask1?.trim()
        val lastPrice = data.tickerInfo?.lastPrice?.trim()
        val indexPrice = data.indexPrice?.trim()
        val fairPrice = data.fairPrice?.trim()

        val bid1Missing = bid1.isNullOrEmpty() || bid1.compareDecimal("0") <= 0
        val ask1Missing = ask1.isNullOrEmpty() || ask1.compareDecimal("0") <= 0
        val validBid1 = if (bid1Missing) null else bid1
        val validAsk1 = if (ask1Missing) null else ask1

        val bid1Unchanged = validBid1 == lastBid1
        val ask1Unchanged = validAsk1 == lastAsk1
        val lastPriceChanged = !lastPrice.isNullOrEmpty() && lastPrice != lastLastPrice
        val indexPriceChanged = !indexPrice.isNullOrEmpty() && indexPrice != lastIndexPrice
        val fairPriceChanged = !fairPrice.isNullOrEmpty() && fairPrice != lastFairPrice

        if (!bid1Unchanged) lastBid1 = validBid1
        if (!ask1Unchanged) lastAsk1 = validAsk1
        if (lastPriceChanged) lastLastPrice = lastPrice
        if (indexPriceChanged) lastIndexPrice = indexPrice
        if (fairPriceChanged) lastFairPrice = fairPrice

        // A missing bid/ask falls back to the index price, so index changes count then
        val bidChanged = !bid1Unchanged || (indexPriceChanged && bid1Missing)
        val askChanged = !ask1Unchanged || (indexPriceChanged && ask1Missing)

        // The panel is told which prices moved; for market orders a bid or ask change also
        // rebuilds the minimum-order hint.
        if (bidChanged || askChanged || lastPriceChanged || fairPriceChanged) {
            val panel = binding.orderPanelPlaceholder
            panel.onTickerPriceChanged(bidChanged, askChanged, lastPriceChanged, fairPriceChanged)
            if ((bidChanged || askChanged) && panel.getSelectedOrderPanelType() == OrderType.MARKET) {
                updateMinimumOrderHint(orderViewModel.productData)
            }
        }
    }

    /**
     * An empty symbol resets funding state and clears the display. Otherwise data is accepted only
     * for currentSymbol, so pushes for another product are dropped. The dialog manager gets every
     * accepted update, but the countdown restarts only when the display shows a placeholder or the
     * rate or settle time differs from the last one.
     */
    private fun refreshFundingRate(
        symbol: String,
        fundingData: FundingRateBean?,
    ) {
        val sym = symbol.trim()
        if (sym.isEmpty()) {
            fundingTimestamp = 0L
            lastFundingRate = null
            lastNextSettleTime = 0L
            cancelCountdown()
            binding.depthOrderBook.bindFundingRateAndCountdown(null, null, 0L)
            return
        }
        if (sym == currentSymbol) {
            dialogManager.updateFundingRate(fundingData)
            val fundingRate = fundingData?.fundingRate?.trim()
            val nextSettleTime = fundingData?.nextSettleTime ?: 0L
            if (binding.depthOrderBook.isFundingRateShowingPlaceholder() ||
                fundingRate != lastFundingRate ||
                nextSettleTime != lastNextSettleTime
            ) {
                cancelCountdown()
                lastFundingRate = fundingRate
                lastNextSettleTime = nextSettleTime
                fundingJob = startCountdownJob(fundingData, sym)
            }
        }
    }

    /**
     * Runs in the view lifecycle scope, so it ends with the view; it resolves the settle time,
     * records it in fundingTimestamp and binds rate, symbol and time to the order book.
     */
    private fun startCountdownJob(
        fundingData: FundingRateBean?,
        symbol: String,
    ): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            val settleTime = resolveNextSettleTime(fundingData)
            fundingTimestamp = settleTime
            binding.depthOrderBook.bindFundingRateAndCountdown(
                fundingData?.fundingRate?.trim(),
                symbol,
                settleTime,
            )
        }

    private fun cancelCountdown() {
        fundingJob?.cancel()
        fundingJob = null
    }

    // Rolls a past settle time forward by whole collect cycles (hours)
    private fun resolveNextSettleTime(fundingData: FundingRateBean?): Long {
        // Null data, a non-positive settle time or a non-positive cycle give 0. Example: settle at
        // t, now t+10 h, cycle 8 h: 10 h / 8 h truncates to 1, plus 1 gives 2 cycles, so the
        // result is t+16 h. When now equals the settle time one full cycle is added, so any
        // positive result is later than now.
        if (fundingData == null) return 0L
        val nextSettleTime = fundingData.nextSettleTime
        if (nextSettleTime <= 0L) return 0L
        val now = System.currentTimeMillis()
        if (nextSettleTime > now) return nextSettleTime
        val cycleMillis = fundingData.collectCycle * 3600000L
        if (cycleMillis <= 0L) return 0L
        return nextSettleTime + ((now - nextSettleTime) / cycleMillis + 1L) * cycleMillis
    }

    /**
     * Builds the hint from product, amount unit, leverage, order type and the current price
     * inputs. An empty hint hides the keyboard bar and marks it unavailable; a non-empty one
     * updates the text and re-evaluates the bar after the debounce.
     */
    private fun updateMinimumOrderHint(productData: PerpetualProductData?) {
        val panel = binding.orderPanelPlaceholder
        val hint =
            MinimumOrderHintFormatter.build(
                requireContext(),
                productData,
                orderViewModel.currentOrderAmountUnitOption(),
                orderViewModel.currentLeverage(),
                panel.getSelectedOrderPanelType(),
                panel.readLimitPriceInputText(),
                panel.getSelectedTriggerPriceUnitType(),
                panel.readPlanOrderExecutionPriceInputText(),
                panel.readPlanOrderTriggerPriceInputText(),
            )
        val hintEmpty = hint.isNullOrEmpty()
        minOrderHintVisible = !hintEmpty
        if (!hintEmpty) {
            binding.mBottomAmountKeyboardBar.tvMinimumOrderSize.updateText(hint.orEmpty())
            scheduleKeyboardBarUpdate()
            return
        }
        binding.mBottomAmountKeyboardBar.mClAmountKeyboardBar.updateVisibility(View.GONE)
    }

    // ================= Event observer registration =================

    private fun observeProductList() {
        // Each product list emission re-requests funding for the active symbol; collection runs
        // while the view lifecycle is at least CREATED.
        viewLifecycleOwner.lifecycleScope.launch {
            PerpDataCenter.get().products().productListFlow()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect {
                    val symbol = orderViewModel.productData?.symbol?.trim().orEmpty()
                    if (symbol.isNotEmpty()) {
                        requestFundingRate(symbol)
                    }
                }
        }
    }

    /**
     * Delayed task events are collected for the whole view scope, and collectLatest cancels a
     * still-running handler when a newer task arrives. Confirmation, success, insufficient-funds
     * and loading events are collected only while the view is STARTED.
     */
    private fun observeEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            orderViewModel.delayTaskEvents.collectLatest { task ->
                orderSync.schedule(task)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            orderViewModel.orderConfirmEvents
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { confirm ->
                    showConfirmDialog(confirm)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            orderViewModel.orderSubmitSuccessEvents
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    clearOrderInputs()
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            orderViewModel.insufficientFundsEvents
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    showAddFundsDialog()
                }
        }
        // true shows the blocking loading dialog; false dismisses it only if it is showing.
        viewLifecycleOwner.lifecycleScope.launch {
            orderViewModel.orderSubmitLoadingEvents
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { loading ->
                    if (loading) {
                        loadingDialog.show()
                    } else if (loadingDialog.isShowing) {
                        loadingDialog.dismiss()
                    }
                }
        }
    }

    /**
     * Only scrollToTop is called here, not scrollToTopWithParent, so the request is not sent back
     * to the view model.
     */
    private fun observeScrollEvent() {
        viewLifecycleOwner.lifecycleScope.launch {
            scrollToTopViewModel.scrollEvent.collectLatest {
                scrollToTop()
            }
        }
    }

    /**
     * Product picks made elsewhere in the trade screen are applied while the view is STARTED.
     */
    private fun observeProductSelection() {
        viewLifecycleOwner.lifecycleScope.launch {
            tradeViewModel.tradeProductSelection
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collectLatest { product ->
                    onProductSelected(product)
                }
        }
    }

    /**
     * The navigation event is sticky, so it is removed after handling to keep it from being
     * delivered again to a later collector.
     */
    private fun observeFlows() {
        FlowCache.events(SwitchProductEvent::class)
            .collectOnLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, null) { event ->
                onProductSelected(event.product)
            }
        FlowCache.stickyEvents(NavigateToTradeEntry::class)
            .collectOnLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, null) { event ->
                handleSymbolSelection(event.symbol, event.openSide)
                FlowCache.removeStickyEvent(NavigateToTradeEntry::class)
            }
        FlowCache.events(ShowGuideEvent::class)
            .collectOnLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, null) {
                showGuideIfNeeded()
            }
        FlowCache.events(RefreshEvent::class)
            .collectOnLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, null) {
            }
        // Every account-opened change refreshes the submit buttons; a true value also reloads
        // product and assets.
        PerpDataCenter.get().account().accountOpenedLiveData().observe(viewLifecycleOwner) { opened ->
            binding.orderPanelPlaceholder.refreshSubmitButtonsAuthState()
            if (opened == true) {
                refreshIfAccountOpened()
            }
        }
        // Logout and account clearing both reset the panel and its inputs; only logout also resets
        // funding state and resubscribes market data.
        FlowCache.events(LogoutEvent::class)
            .collectOnLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, null) {
                orderViewModel.refreshOrderPanelAfterLogout()
                binding.orderPanelPlaceholder.refreshSubmitButtonsAuthState()
                resetAfterOrder()
                clearProductState()
            }
        FlowCache.events(ClearAccountEvent::class)
            .collectOnLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, null) {
                orderViewModel.refreshOrderPanelAfterLogout()
                binding.orderPanelPlaceholder.refreshSubmitButtonsAuthState()
                resetAfterOrder()
            }
    }

    /**
     * Wires the order panel and order book to the view models in both directions: panel listeners
     * push user choices into orderViewModel, and LiveData observers push state back into the
     * panel. detachListeners clears the panel and order book callbacks set here.
     */
    private fun observeLiveData() {
        val panel = binding.orderPanelPlaceholder
        panel.setMetricsCoroutineScope(viewLifecycleOwner.lifecycleScope)
        val depthBook = binding.depthOrderBook
        depthBook.attachOrderBookDialogManager(dialogManager)
        depthBook.setOnFundingRateCountdownExpiredListener {
            onFundingCountdownExpired()
        }
        depthBook.setOnOrderBookDepthChangeListener { depth ->
            onOrderBookDepthChanged(depth)
        }
        panel.attachOrderPanelDialogManager(dialogManager)
        // The panel pulls risk-limit rows on demand through this provider; the two observers below
        // only tell it that fresh rows exist.
        panel.setRiskLimitRowsProvider { orderViewModel.peekPerpRiskLimitRows() }

        orderViewModel.perpRiskLimitRowsLiveData.observe(viewLifecycleOwner) {
            panel.notifyRiskLimitRowsUpdated()
        }
        orderViewModel.perpPositionLeverageRowsLiveData.observe(viewLifecycleOwner) {
            panel.notifyRiskLimitRowsUpdated()
        }
        positionViewModel.allPositions.observe(viewLifecycleOwner) {
            panel.notifyPositionSnapshotUpdated()
        }
        PerpDataCenter.get().tradeEvents().changes()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
            .onEach { panel.refreshSubmitButtonsAuthState() }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // These providers let the panel ask on demand whether the active symbol has a position or
        // an open order.
        panel.setHasPositionOrOrderForCurrentSymbolProvider {
            hasPositionOrOrder()
        }
        panel.setHasPositionForCurrentSymbolProvider {
            hasPosition()
        }
        // Tapping a depth price fills both the limit price and the plan execution price.
        depthBook.setOnDepthPriceClickListener { price ->
            panel.setLimitPriceInputTextWithPulse(price)
            panel.setPlanOrderExecutionPriceInputTextWithPulse(price)
        }

        orderViewModel.perpQuoteAvailableBalanceUiModelLiveData.observe(viewLifecycleOwner) { snapshot ->
            updateAvailableBalance(panel, snapshot)
        }

        panel.setOnOrderAmountUnitOptionChangeListener { option ->
            orderViewModel.syncOrderAmountUnitOption(option)
        }
        // Unit changes from the panel go to the view model, and the view model's value comes back
        // here to relabel the panel and the order book header.
        orderViewModel.perpOrderAmountUnitOptionLiveData.observe(viewLifecycleOwner) { option ->
            onAmountUnitChanged(panel, depthBook, option)
        }

        orderViewModel.perpProductDetailLiveData.observe(viewLifecycleOwner) { productData ->
            onProductDetailChanged(panel, productData)
        }

        orderViewModel.tickerOrderPanelHintsLiveData.observe(viewLifecycleOwner) { hints ->
            onTickerHints(panel, hints)
        }

        panel.setOnOrderTypeChangeListener { orderType ->
            onOrderTypeChanged(panel, orderType)
        }

        panel.setOnOrderSideChangeListener { isOpen ->
            orderViewModel.syncOrderSideType(isOpen)
        }

        panel.setOnMarginModeTypeChangeListener { mode ->
            orderViewModel.submitPositionChangeLeverage(panel.getSelectedOrderLeverage(), mode, true)
        }

        panel.setOnOrderLeverageChangeListener { leverage ->
            onLeverageChanged(leverage)
        }
        panel.setOnTimeInForceModeTypeChangeListener { mode ->
            orderViewModel.syncTimeInForceModeType(mode)
        }

        panel.setOnTriggerPriceUnitTypeChangeListener { type ->
            orderViewModel.syncTriggerPriceUnitType(type)
        }

        panel.setOnPlanOrderTriggerPriceTypeChangeListener { type ->
            orderViewModel.syncPlanOrderTriggerPriceType(type)
        }

        panel.setOnOpenOrderTakeProfitPnlTypeChangeListener { type ->
            orderViewModel.syncOpenOrderTakeProfitPnlType(type)
        }

        panel.setOnOpenOrderStopLossPnlTypeChangeListener { type ->
            orderViewModel.syncOpenOrderStopLossPnlType(type)
        }

        orderViewModel.perpOpenOrderTpSlPnlSelectionLiveData.observe(viewLifecycleOwner) { selection ->
            panel.setSelectedOpenOrderTpSlPnlSelection(
                selection.takeProfitPnlType,
                selection.stopLossPnlType,
            )
        }

        // Null modes and non-positive leverages are ignored, so the panel keeps its current
        // selection.
        orderViewModel.perpMarginModeLiveData.observe(viewLifecycleOwner) { mode ->
            if (mode != null) {
                panel.setSelectedMarginModeType(mode)
            }
        }
        orderViewModel.perpOrderLeverageLiveData.observe(viewLifecycleOwner) { leverage ->
            if (leverage > 0) {
                panel.setSelectedOrderLeverage(leverage)
            }
        }

        panel.setOnSubmitOrderClickListener { isBuy ->
            onSubmitOrder(panel, isBuy)
        }

        // Focus changes on the amount input rebuild the hint and re-evaluate the keyboard bar.
        panel.setOnAmountInputFocusChangeListener {
            updateMinimumOrderHint(orderViewModel.productData)
            scheduleKeyboardBarUpdate()
        }

        // Skeletons are hidden once init is reported finished; initProductAndNotify posts that
        // status.
        tradeViewModel.initFinished.observeNotNull(viewLifecycleOwner) { finished ->
            if (finished) {
                entryInitFinished = true
                hideSkeletonsIfReady()
            }
        }
    }

    /**
     * Symbols are matched exactly against positions, limit orders and trigger orders; null lists
     * count as none, and an empty active symbol gives false.
     */
    private fun hasPositionOrOrder(): Boolean {
        val symbol = orderViewModel.productData?.symbol.orEmpty()
        if (symbol.isEmpty()) return false
        val hasPosition = positionViewModel.allPositions.value?.any { it.symbol == symbol } == true
        val hasLimitOrder = limitOrderViewModel.allLimitOrders.value?.any { it.symbol == symbol } == true
        val hasTriggerOrder = triggerOrderViewModel.allTriggerOrders.value?.any { it.symbol == symbol } == true
        return hasPosition || hasLimitOrder || hasTriggerOrder
    }

    private fun hasPosition(): Boolean {
        val symbol = orderViewModel.productData?.symbol.orEmpty()
        if (symbol.isEmpty()) return false
        return positionViewModel.allPositions.value?.any { it.symbol == symbol } == true
    }

    /**
     * When the countdown reaches zero, the settle time is cleared and the funding rate is
     * requested again for the active symbol.
     */
    private fun onFundingCountdownExpired() {
        val symbol = orderViewModel.productData?.symbol?.trim().orEmpty()
        if (symbol.isNotEmpty()) {
            fundingTimestamp = 0L
            requestFundingRate(symbol)
        }
    }

    /**
     * A depth change resubscribes both the websocket depth channel and the cached depth data for
     * the new level.
     */
    private fun onOrderBookDepthChanged(depth: PerpOrderBookDepth) {
        val symbol = orderViewModel.productData?.symbol?.trim().orEmpty()
        subscribeOrderBookDepth(symbol, depth.value)
        subscribeOrderBook(symbol)
    }

    /**
     * A missing base currency is passed to the labels as an empty string.
     */
    private fun onAmountUnitChanged(
        panel: PerpOrderPanelView,
        depthBook: DepthOrderBookViewV2,
        option: PerpOrderAmountUnitOption,
    ) {
        val baseCurrency = orderViewModel.productData?.bc?.trim()
        panel.applyAmountInputLabelsForUnitOption(option, baseCurrency.orEmpty())
        depthBook.bindPerpProductHeaderUnits(orderViewModel.productData, option)
    }

    /**
     * Currency comes from the snapshot, else the product's quote currency. Negative balances show
     * as 0. An empty currency shows "--"; a missing balance shows "--" with the currency.
     * Otherwise the balance is cut toward zero to the amount scale, negative scales clamped to 0,
     * then grouped: "1234.5678" at scale 2 becomes 1234.56 before grouping. The raw value, or null
     * when empty, goes to the panel.
     */
    private fun updateAvailableBalance(
        panel: PerpOrderPanelView,
        snapshot: PerpAccountAssetData?,
    ) {
        val currency =
            snapshot?.currency?.trim()?.takeIf { it.isNotEmpty() }
                ?: PerpetualProductData.resolveQuoteCurrency(orderViewModel.productData).trim()
        var availableBalanceValue = snapshot?.availableBalance?.trim().orEmpty()

        // A negative available balance is shown as 0
        if (availableBalanceValue.isNotEmpty() && availableBalanceValue.compareDecimal("0") < 0) {
            availableBalanceValue = "0"
        }

        val containerText =
            if (currency.isEmpty()) {
                "--"
            } else if (availableBalanceValue.isEmpty()) {
                "-- $currency"
            } else {
                val amountScale =
                    orderViewModel.productData?.amountScale
                        ?: PerpConfig.get().settings().defaultAmountScale()
                val displayAvailableBalance =
                    DecimalFormatUtils.formatScale(
                        availableBalanceValue,
                        amountScale.coerceAtLeast(0),
                        RoundingMode.DOWN,
                        "--",
                    )
                "${NumberFormats.formatThousands(displayAvailableBalance)} $currency"
            }

        panel.setAvailableBalanceDisplay(
            containerText,
            availableBalanceValue.takeIf { it.isNotEmpty() },
        )
    }

    /**
     * Rebuilds the hint, then detects a switch, which needs a known previous symbol and a
     * different non-empty new one. A switch resets the diff tracker, marks price inputs for refill
     * from the next ticker hints and clears inputs and order book prices. Subscriptions are redone
     * whenever the symbol differs, including the first product; funding is re-requested for every
     * non-empty detail.
     */
    private fun onProductDetailChanged(
        panel: PerpOrderPanelView,
        data: PerpetualProductData?,
    ) {
        updateMinimumOrderHint(data)
        val newSymbol = data?.symbol?.trim().orEmpty()
        val previousSymbol = lastProductSymbol
        val symbolSwitched = newSymbol.isNotEmpty() && previousSymbol != null && newSymbol != previousSymbol
        if (symbolSwitched) {
            priceChangeTracker = PerpetualProductDiffer()
            pendingPriceReset = true
            panel.resetInputsForProductSwitch()
        }
        if (newSymbol.isNotEmpty()) {
            lastProductSymbol = newSymbol
        }
        bindPerpProduct(panel, data)
        // Runs after bindPerpProduct, so the default prices go into a panel already bound to the
        // new product.
        if (symbolSwitched) {
            panel.applyDefaultPriceInputsFromLatestPrice(data?.lastPrice)
        }
        if (symbolSwitched) {
            binding.depthOrderBook.bindTickerPrices(null)
        }
        if (newSymbol.isNotEmpty()) {
            if (newSymbol != previousSymbol) {
                subscribeOrderBookDepth(newSymbol, binding.depthOrderBook.orderBookDepth.value)
                subscribeOrderBook(newSymbol)
                subscribeFundingRate(newSymbol)
                subscribeSymbol(newSymbol)
                subscribeTicker(newSymbol)
                subscribeAssetChannel()
                subscribeAssetSnapshot()
                subscribePositionLeverage(newSymbol)
            }
            requestFundingRate(newSymbol)
        }
    }

    private fun bindPerpProduct(
        panel: PerpOrderPanelView,
        data: PerpetualProductData?,
    ) {
        panel.bindPerpProduct(data, orderViewModel.currentOrderAmountUnitOption())
        binding.depthOrderBook.bindPerpProductHeaderUnits(data, orderViewModel.currentOrderAmountUnitOption())
    }

    /**
     * Price inputs are overwritten when a reset is pending, else only when empty. The flag is
     * cleared after any non-null hints, so one batch of hints consumes it.
     */
    private fun onTickerHints(
        panel: PerpOrderPanelView,
        hints: TickerOrderPanelHints?,
    ) {
        if (hints == null) return
        val resetPrice = pendingPriceReset
        if (resetPrice || panel.readLimitPriceInputText().isEmpty()) {
            panel.setLimitPriceInputText(hints.defaultPrice)
        }
        if (resetPrice || panel.readPlanOrderExecutionPriceInputText().isEmpty()) {
            panel.setPlanOrderExecutionPriceInputTextIfApplicable(hints.defaultPrice)
        }
        pendingPriceReset = false
        panel.bindProductLastPriceToAmountRow(hints.lastPrice)
    }

    /**
     * Non-market types refill the limit and plan execution prices with the cached last price;
     * market keeps the inputs as they are.
     */
    private fun onOrderTypeChanged(
        panel: PerpOrderPanelView,
        orderType: OrderType,
    ) {
        orderViewModel.syncOrderType(orderType)
        if (orderType != OrderType.MARKET) {
            val symbol = orderViewModel.productData?.symbol
            val lastPrice = symbol?.let { PerpDataCenter.get().products().getProduct(it) }?.lastPrice
            panel.setLimitPriceInputText(lastPrice)
            panel.setPlanOrderExecutionPriceInputTextIfApplicable(lastPrice)
        }
    }

    /**
     * Falls back to cross margin when no mode is known yet.
     */
    private fun onLeverageChanged(leverage: Int) {
        val marginMode = orderViewModel.perpMarginModeLiveData.value ?: PerpMarginMode.CROSS
        orderViewModel.submitPositionChangeLeverage(leverage, marginMode, false)
    }

    /**
     * Validates in stages and stops at the first failure, showing a toast and reporting a status
     * code from 1 to 8 for that stage: empty inputs, non-positive values, closable position, price
     * cap or floor, order requirements, balance, TP/SL trigger prices, trigger price against
     * market. Passing every stage submits through orderViewModel; confirmation and loading then
     * arrive as events.
     */
    private fun onSubmitOrder(
        panel: PerpOrderPanelView,
        isBuy: Boolean,
    ) {
        val symbol = orderViewModel.productData?.symbol
        if (symbol.isNullOrEmpty()) return
        val orderType = panel.getSelectedOrderPanelType()
        val isOpen = panel.isOpenSideSelected()
        // When closing, the pressed side says which position is targeted; when opening it stays
        // null. directionChanged is true for open-sell and close-buy.
        val positionDirectionSelected: Boolean? = if (!isOpen) isBuy else null
        val directionChanged = isOpen != isBuy
        val limitPriceInput = panel.readLimitPriceInputText()
        val triggerPriceUnitType = panel.getSelectedTriggerPriceUnitType()
        val executionPriceInput = panel.readPlanOrderExecutionPriceInputText()
        val triggerPriceInput = panel.readPlanOrderTriggerPriceInputText()
        val orderVolText = panel.readOrderVolText(positionDirectionSelected, directionChanged)
        val orderAmountRawInput = panel.readOrderAmountRawInput(positionDirectionSelected)
        // The action and order-type codes only feed the validation report.
        val actionType =
            if (isOpen) {
                if (isBuy) "OPEN_LONG" else "OPEN_SHORT"
            } else {
                if (isBuy) "CLOSE_LONG" else "CLOSE_SHORT"
            }
        val orderTypeCode =
            when (orderType) {
                OrderType.LIMIT -> "1"
                OrderType.MARKET -> "2"
                OrderType.TRIGGER -> "3"
            }

        fun trackOrderAction(status: String) {
            EventReporter.reportOrderValidation(symbol, actionType, orderTypeCode, status)
        }

        // 1) Required inputs
        val emptyInput =
            OrderBoundsFormatter.findEmptyRequiredInput(
                orderType,
                limitPriceInput,
                triggerPriceInput,
                triggerPriceUnitType,
                executionPriceInput,
                panel.readAmountInputDisplayText(),
            )
        // The first empty required field gets focus instead of a toast.
        if (emptyInput != null) {
            when (emptyInput) {
                PriceSource.LIMIT_PRICE -> panel.requestLimitPriceInputFocus()
                PriceSource.TRIGGER_PRICE -> panel.requestTriggerPriceInputFocus()
                PriceSource.EXECUTION_PRICE -> panel.requestExecutionPriceInputFocus()
                PriceSource.AMOUNT -> panel.requestAmountInputFocus()
            }
            trackOrderAction("1")
            return
        }

        val errorMsg =
            OrderBoundsFormatter.checkNonPositiveInputs(
                orderType,
                limitPriceInput,
                triggerPriceInput,
                triggerPriceUnitType,
                executionPriceInput,
                orderAmountRawInput,
                panel.isAmountSliderPercentMode(),
                getString(R.string.order_price_must_than_0),
                getString(R.string.trigger_price_must_than_0),
                getString(R.string.amount_must_be_greater_than_zero),
            )
        if (errorMsg != null) {
            ToastHelper.show(errorMsg)
            trackOrderAction("2")
            return
        }

        // Closing needs a position matching the symbol, the pressed side and the selected margin
        // mode.
        if (!isOpen) {
            val closeErr =
                OrderBoundsFormatter.checkClosablePosition(
                    symbol,
                    isBuy,
                    panel.getSelectedMarginModeType(),
                    getString(R.string.no_position_available_to_close),
                )
            if (closeErr != null) {
                ToastHelper.show(closeErr)
                trackOrderAction("3")
                return
            }
        }

        // 2) Price cap / floor
        val productData = orderViewModel.productData
        if (productData != null && orderType != OrderType.MARKET) {
            // isOpenOrder is true for open-buy and close-sell, and is passed to the cap and floor
            // check.
            val isOpenOrder = isOpen == isBuy
            val boundaryErr =
                OrderBoundsFormatter.checkPriceLimits(
                    productData,
                    orderType,
                    isOpenOrder,
                    limitPriceInput,
                    triggerPriceUnitType,
                    executionPriceInput,
                    getString(R.string.price_cannot_be_higher_than),
                    getString(R.string.price_cannot_be_lower_than),
                )
            if (boundaryErr != null) {
                ToastHelper.show(boundaryErr)
                trackOrderAction("4")
                return
            }
        }

        // 3) Order requirements
        val requirementError =
            OrderBoundsFormatter.checkOrderRequirements(
                requireContext(),
                orderViewModel.productData,
                orderType,
                isBuy,
                isOpen,
                orderVolText,
                orderAmountRawInput,
                orderViewModel.currentOrderAmountUnitOption(),
                orderViewModel.currentLeverage(),
                limitPriceInput,
                triggerPriceUnitType,
                executionPriceInput,
                triggerPriceInput,
                orderViewModel.peekPerpRiskLimitRows(),
                orderViewModel.perpMarginModeLiveData.value,
                orderViewModel.peekPerpPositionLeverageRows(),
                panel.isAmountSliderPercentMode(),
                getString(R.string.amount_must_be_greater_than_zero),
            )
        if (requirementError != null) {
            ToastHelper.show(requirementError)
            trackOrderAction("5")
            return
        }

        // 4) Available balance for opening orders
        if (isOpen) {
            // Only opening orders check the balance; a failure also offers the add-funds dialog
            // while the host activity is still alive.
            val balanceError =
                OrderBoundsFormatter.checkAvailableBalance(
                    isBuy,
                    productData,
                    orderAmountRawInput,
                    orderViewModel.currentOrderAmountUnitOption(),
                    orderViewModel.currentLeverage(),
                    orderType,
                    limitPriceInput,
                    triggerPriceUnitType,
                    executionPriceInput,
                    triggerPriceInput,
                    panel.isAmountSliderPercentMode(),
                    getString(R.string.insufficient_balance),
                )
            if (balanceError != null) {
                ToastHelper.show(balanceError)
                trackOrderAction("6")
                val hostActivity = activity
                if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                    BottomAddFundsDialog.Builder(hostActivity).setCancelable(true).build().show()
                }
                return
            }
        }

        val orderPriceForCreate = panel.readOrderPriceForCreate(orderType)

        // Reference price used to derive TP/SL from PnL or ROI
        val referencePrice =
            when (orderType) {
                // Market orders use the effective ask when isOpen equals isBuy and the effective
                // bid otherwise, falling back to the amount row's reference last price. Example:
                // open long gives directionChanged false, so ask1 is used.
                OrderType.MARKET -> {
                    (if (directionChanged) productData?.effectiveBid1 else productData?.effectiveAsk1)
                        ?.trim()
                        ?.takeIf { it.isNotEmpty() }
                        ?: panel.amountRowOrderReferenceLastPrice?.trim().orEmpty()
                }

                // Trigger orders with a limit execution use the execution price, then the trigger
                // price; market-executed ones use the trigger price; both end at the amount row's
                // last price.
                OrderType.TRIGGER -> {
                    if (panel.getSelectedTriggerPriceUnitType() == TriggerPriceUnitType.LIMIT) {
                        panel.readPlanOrderExecutionPriceInputText().trim().takeIf { it.isNotEmpty() }
                            ?: panel.readPlanOrderTriggerPriceInputText().trim().takeIf { it.isNotEmpty() }
                            ?: panel.amountRowOrderReferenceLastPrice?.trim().orEmpty()
                    } else {
                        panel.readPlanOrderTriggerPriceInputText().trim().takeIf { it.isNotEmpty() }
                            ?: panel.amountRowOrderReferenceLastPrice?.trim().orEmpty()
                    }
                }

                else -> {
                    // Limit orders use the price sent with the order, then the amount row's last
                    // price.
                    orderPriceForCreate?.trim()?.takeIf { it.isNotEmpty() }
                        ?: panel.amountRowOrderReferenceLastPrice?.trim().orEmpty()
                }
            }

        // 5) TP/SL trigger prices
        if (isOpen) {
            // TP/SL is checked only for opening orders. Each non-empty value is converted to a
            // trigger price with the reference price, and a value that cannot be converted becomes
            // null before the check.
            val tpSlSnapshot = panel.buildOpenOrderTpSlSubmitSnapshot()
            if (tpSlSnapshot.hasTpSl) {
                val takeProfitGreaterError =
                    getString(
                        R.string.trigger_price_must_greater_than,
                        getString(R.string.take_profit),
                        getString(R.string.order_price),
                    )
                val takeProfitLessError =
                    getString(
                        R.string.trigger_price_must_less_than,
                        getString(R.string.take_profit),
                        getString(R.string.order_price),
                    )
                val stopLossGreaterError =
                    getString(
                        R.string.trigger_price_must_greater_than,
                        getString(R.string.stop_loss),
                        getString(R.string.order_price),
                    )
                val stopLossLessError =
                    getString(
                        R.string.trigger_price_must_less_than,
                        getString(R.string.stop_loss),
                        getString(R.string.order_price),
                    )
                val selectedLeverage = panel.getSelectedOrderLeverage()
                val contractSize = productData?.contractSize
                val takeProfitTriggerPrice =
                    tpSlSnapshot.takeProfitValue
                        .takeIf { it.isNotEmpty() }
                        ?.let {
                            resolveTpSlTriggerPrice(
                                it,
                                tpSlSnapshot.takeProfitPnlType,
                                referencePrice,
                                orderVolText,
                                contractSize,
                                selectedLeverage,
                                isBuy,
                            )
                        }
                val stopLossTriggerPrice =
                    tpSlSnapshot.stopLossValue
                        .takeIf { it.isNotEmpty() }
                        ?.let {
                            resolveTpSlTriggerPrice(
                                it,
                                tpSlSnapshot.stopLossPnlType,
                                referencePrice,
                                orderVolText,
                                contractSize,
                                selectedLeverage,
                                isBuy,
                            )
                        }

                val tpSlValidateError =
                    OrderBoundsFormatter.checkTpSlTriggerPrices(
                        symbol,
                        isBuy,
                        orderType,
                        limitPriceInput,
                        triggerPriceUnitType,
                        executionPriceInput,
                        triggerPriceInput,
                        takeProfitTriggerPrice,
                        stopLossTriggerPrice,
                        takeProfitGreaterError,
                        takeProfitLessError,
                        stopLossLessError,
                        stopLossGreaterError,
                    )
                if (tpSlValidateError != null) {
                    ToastHelper.show(tpSlValidateError)
                    trackOrderAction("7")
                    return
                }
            }
        }

        // 6) Trigger price must differ from the current price
        if (productData != null && orderType == OrderType.TRIGGER) {
            // Both message arguments are the same string, so either side of the check shows the
            // same text.
            val boundaryError =
                OrderBoundsFormatter.checkTriggerPriceAgainstMarket(
                    productData,
                    triggerPriceInput,
                    panel.getSelectedPlanOrderTriggerPriceType(),
                    getString(R.string.trigger_price_cannot_current_price),
                    getString(R.string.trigger_price_cannot_current_price),
                )
            if (boundaryError != null) {
                ToastHelper.show(boundaryError)
                trackOrderAction("8")
                return
            }
        }

        // A 100% market open in percent mode uses the calculated maximum
        val closeCalculatedMax: Boolean? =
            if (orderType == OrderType.MARKET &&
                isOpen &&
                panel.isAmountSliderPercentMode() &&
                panel.readAmountInputDisplayText().trim() == "100"
            ) {
                true
            } else {
                null
            }

        // The maintenance margin rate is read from the symbol's Short leverage row; a missing row
        // or rate gives an empty string.
        val leverageRow =
            PerpDataCenter.get()
                .positionLeverage()
                .findLeverage(productData?.symbol.orEmpty(), PerpPositionType.Short)
        val maintenanceMarginRate = leverageRow?.mmr?.trim().orEmpty()
        // The volume is read again and trimmed for the TP/SL derive context, which carries the
        // same reference price used in the checks above.
        orderViewModel.submitPerpOrder(
            symbol,
            orderVolText,
            orderPriceForCreate,
            orderType,
            panel.getSelectedTimeInForceModeType(),
            panel.getSelectedMarginModeType(),
            panel.getSelectedOrderLeverage(),
            panel.isOpenSideSelected(),
            isBuy,
            panel.readPlanOrderTriggerPriceInputText(),
            panel.readPlanOrderExecutionPriceInputText(),
            panel.getSelectedTriggerPriceUnitType(),
            panel.getSelectedPlanOrderTriggerPriceType(),
            panel.buildOpenOrderTpSlSubmitSnapshot(),
            OpenOrderTpSlDeriveContext(
                referencePrice,
                panel.readOrderVolText(positionDirectionSelected, directionChanged).trim(),
                panel.getSelectedOrderLeverage(),
                isBuy,
                productData?.contractSize,
                productData?.priceScale ?: 0,
                productData?.tfr?.trim().orEmpty(),
                maintenanceMarginRate,
            ),
            panel.computeAmountDisplayValueForConfirm(directionChanged, isOpen, positionDirectionSelected),
            panel.readDisplayedCostForSubmit(isBuy),
            closeCalculatedMax,
        )
    }

    // Converts a TP/SL input given as price, PnL or ROI into a trigger price
    private fun resolveTpSlTriggerPrice(
        triggerValue: String,
        pnlType: PerpOpenOrderPnlType,
        referencePrice: String,
        orderVolText: String,
        contractSize: String?,
        leverage: Int,
        isBuy: Boolean,
    ): String? {
        // Contract size must be a positive decimal, else null. PREIC returns the input as is. PNL
        // and ROI need a positive reference price and volume; ROI also a positive leverage. ROI
        // margin is volume times size times price over leverage at 18 decimals: volume 10, size
        // 0.01, price 50000, leverage 20 gives 5000 / 20 = 250. An empty formatter result becomes
        // null.
        val size = contractSize?.trim()?.takeIf { it.isNotEmpty() && it.compareDecimal("0") > 0 }
        return when (pnlType) {
            PerpOpenOrderPnlType.PREIC -> triggerValue
            PerpOpenOrderPnlType.PNL -> {
                if (size == null) return null
                if (referencePrice.isEmpty() || referencePrice.compareDecimal("0") <= 0) return null
                if (orderVolText.isEmpty() || orderVolText.compareDecimal("0") <= 0) return null
                PnlFormatter.triggerPriceFromPnl(referencePrice, triggerValue, orderVolText, size, isBuy)
                    .trim()
                    .ifEmpty { null }
            }
            PerpOpenOrderPnlType.ROI -> {
                if (size == null) return null
                if (referencePrice.isEmpty() || referencePrice.compareDecimal("0") <= 0) return null
                if (leverage <= 0) return null
                if (orderVolText.isEmpty() || orderVolText.compareDecimal("0") <= 0) return null
                val margin =
                    orderVolText
                        .multiplyDecimal(size)
                        .multiplyDecimal(referencePrice)
                        .divideDecimal(leverage.toString(), 18)
                        .trim()
                if (margin.isEmpty() || margin.compareDecimal("0") <= 0) return null
                // An ROI input that normalizes to an empty string yields null.
                val roi = PnlFormatter.normalizeRoiPercent(triggerValue)
                if (roi.isEmpty()) return null
                PnlFormatter.triggerPriceFromRoi(referencePrice, roi, margin, orderVolText, size, isBuy)
                    .trim()
                    .ifEmpty { null }
            }
        }
    }

    /**
     * The dialog is queued through dialogManager; when its turn runs, the click is tracked, and
     * nothing is shown if the fragment has no activity at that moment.
     */
    private fun showConfirmDialog(confirm: PerpOrderViewModel.OrderConfirm) {
        dialogManager.enqueue {
            TradeTracker.trackIssue(
                JSONObject().apply {
                    put("issue_name", "DoubleCheckClick")
                },
            )
            val hostActivity = activity
            if (hostActivity != null) {
                PerpOrderConfirmDialog.Builder(hostActivity)
                    .setTitle(getString(R.string.order_confirmation))
                    .setOrderConfirm(confirm)
                    .setOnConfirmListener { selectedConfirm -> executeConfirmedOrder(selectedConfirm) }
                    .build()
                    .show()
            }
        }
    }

    /**
     * Sends the confirmed request to regular or plan order execution according to the confirmation
     * type.
     */
    private fun executeConfirmedOrder(confirm: PerpOrderViewModel.OrderConfirm) {
        when (confirm) {
            is PerpOrderViewModel.OrderConfirm.PerpOrder ->
                orderViewModel.executePerpOrder(confirm.orderRequest, confirm.tpSlRequest)
            is PerpOrderViewModel.OrderConfirm.PlanOrder ->
                orderViewModel.executePlanOrder(confirm.planRequest)
        }
    }

    private fun showGuideIfNeeded() {
        guideController?.checkShowGuide()
    }

    /**
     * The panel asks these providers on demand for account state; the login-or-open button routes
     * by account status.
     */
    private fun bindPanelProviders() {
        val orderPanelView = binding.orderPanelPlaceholder
        orderPanelView.setIsPerpetualAccountOpenedProvider {
            PerpDataCenter.get().account().isAccountOpened()
        }
        orderPanelView.setIsPerpetualAccountUnderReviewProvider {
            PerpDataCenter.get().account().accountStatus() == AccountStatus.HavePendingAccount
        }
        orderPanelView.setOnLoginOrOpenClickListener {
            checkTradeEligibility()
        }
    }

    /**
     * Statuses other than the three named go to the account start page like a missing account; an
     * opened account does nothing.
     */
    private fun checkTradeEligibility() {
        when (PerpDataCenter.get().account().accountStatus()) {
            AccountStatus.NoHaveAccount -> RouterLauncher.navigate("/trade/perp/start")
            AccountStatus.HavePendingAccount -> TipToast.show(getString(R.string.account_under_review))
            AccountStatus.HaveAccount -> Unit
            else -> RouterLauncher.navigate("/trade/perp/start")
        }
    }

    /**
     * Marks price inputs for refill, refreshes the shared view models, account status and depth,
     * then product and funding. With a symbol the spinner stops after 3 seconds; without one it
     * stops at once.
     */
    private fun refreshData() {
        pendingPriceReset = true
        val symbol = orderViewModel.productData?.symbol?.trim().orEmpty()
        refreshViewModel.refreshCurrent()
        orderViewModel.refreshCurrent()
        PerpDataCenter.get().account().refreshAccountStatus()
        PerpDataCenter.get().depth().refresh(symbol, binding.depthOrderBook.orderBookDepth.value)
        if (symbol.isNotEmpty()) {
            PerpDataCenter.get().products().requestProduct(symbol)
            requestFundingRate(symbol)
            refreshTimeoutJob?.cancel()
            // Stop the refresh indicator after a fixed timeout
            refreshTimeoutJob =
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(3000L)
                    binding.mSmartRefreshLayout.finishRefresh()
                }
            return
        }
        binding.mSmartRefreshLayout.finishRefresh()
    }

    /**
     * Product and assets reload only when the account is opened; reloadProductAndAssets returns
     * when the view is gone.
     */
    private fun refreshIfAccountOpened() {
        if (PerpDataCenter.get().account().isAccountOpened()) {
            reloadProductAndAssets()
        }
    }

    private fun reloadProductAndAssets() {
        if (view == null) return
        initProductAndNotify()
        subscribeAssetChannel()
        subscribeAssetSnapshot()
    }

    /**
     * The finish status is posted on the pager, so it is set after the current main-thread work;
     * the initFinished observer then hides the skeletons.
     */
    private fun initProductAndNotify() {
        orderViewModel.initProduct()
        binding.mViewPager2.post {
            tradeViewModel.updateInitFinishStatus(true)
        }
    }

    /**
     * Shown only while the host activity is neither finishing nor destroyed.
     */
    private fun showAddFundsDialog() {
        val hostActivity = activity
        if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
            BottomAddFundsDialog.Builder(hostActivity).setCancelable(true).build().show()
        }
    }

    /**
     * After a successful submit only the amount, volume slider and TP/SL inputs are cleared; the
     * price inputs stay.
     */
    private fun clearOrderInputs() {
        binding.orderPanelPlaceholder.clearAmountInputAndVolSeekBar()
        binding.orderPanelPlaceholder.clearTpSlInputsAfterOrder()
    }

    /**
     * Used on logout and account clearing: it also clears the trigger price and refills the prices
     * from the product's last price.
     */
    private fun resetAfterOrder() {
        val panel = binding.orderPanelPlaceholder
        panel.clearAmountInputAndVolSeekBar()
        panel.clearPlanOrderTriggerPriceInput()
        panel.clearTpSlInputsAfterOrder()
        panel.applyDefaultPriceInputsFromLatestPrice(orderViewModel.productData?.lastPrice)
    }

    /**
     * Resets funding state, then resubscribes market data for the active symbol; asset
     * subscriptions are left as they are.
     */
    private fun clearProductState() {
        lastFundingRate = null
        lastNextSettleTime = 0L
        fundingTimestamp = 0L
        cancelCountdown()
        val symbol = orderViewModel.productData?.symbol?.trim().orEmpty()
        if (symbol.isEmpty()) return
        subscribeOrderBookDepth(symbol, binding.depthOrderBook.orderBookDepth.value)
        subscribeOrderBook(symbol)
        subscribeSymbol(symbol)
        subscribeTicker(symbol)
        subscribeFundingRate(symbol)
        requestFundingRate(symbol)
        PerpDataCenter.get().products().requestProduct(symbol)
    }

    /**
     * On resume, the price inputs are overwritten with the cached last price when one exists.
     */
    private fun applyLatestPriceInputs() {
        val symbol = orderViewModel.productData?.symbol?.trim().orEmpty()
        if (symbol.isEmpty()) return
        val lastPrice = PerpDataCenter.get().products().getProduct(symbol)?.lastPrice
        if (!lastPrice.isNullOrEmpty()) {
            val panel = binding.orderPanelPlaceholder
            panel.setLimitPriceInputText(lastPrice)
            panel.setPlanOrderExecutionPriceInputTextIfApplicable(lastPrice)
        }
    }

    /**
     * The saved depth for the symbol defaults to the product's first depth step, else the view's
     * current value. If it matches the view nothing happens; otherwise the view and both depth
     * subscriptions switch to it.
     */
    private fun syncOrderBookDepthSetting() {
        val symbol = orderViewModel.productData?.symbol?.trim().orEmpty()
        if (symbol.isEmpty()) return
        val defaultDepth =
            orderViewModel.productData?.dsl?.firstOrNull()
                ?: binding.depthOrderBook.orderBookDepth.value
        val savedDepth = SpManager.getOrderBookDepth(symbol, defaultDepth)
        if (savedDepth == binding.depthOrderBook.orderBookDepth.value) return
        binding.depthOrderBook.orderBookDepth = PerpOrderBookDepth.of(savedDepth)
        subscribeOrderBookDepth(symbol, savedDepth)
        subscribeOrderBook(symbol)
    }

    // ================= Subscriptions =================

    private fun requestFundingRate(symbol: String) {
        // A different symbol resets funding state and cancels the countdown before the request; an
        // empty symbol clears the display through refreshFundingRate.
        val normalizedSymbol = symbol.trim()
        if (normalizedSymbol != currentSymbol) {
            fundingTimestamp = 0L
            currentSymbol = normalizedSymbol
            lastFundingRate = null
            lastNextSettleTime = 0L
            cancelCountdown()
        }
        if (normalizedSymbol.isEmpty()) {
            refreshFundingRate("", null)
            return
        }
        PerpDataCenter.get().fundingRates().requestFundingRate(normalizedSymbol)
    }

    private fun subscribeFundingRate(symbol: String) {
        // Unlike requestFundingRate, an empty symbol is ignored here. The cached funding info,
        // which may be null, is applied at once.
        val normalizedSymbol = symbol.trim()
        if (normalizedSymbol.isEmpty()) return
        if (normalizedSymbol != currentSymbol) {
            fundingTimestamp = 0L
            currentSymbol = normalizedSymbol
            lastFundingRate = null
            lastNextSettleTime = 0L
            cancelCountdown()
        }
        val fundingRate =
            PerpDataCenter.get()
                .products()
                .getProduct(normalizedSymbol)
                ?.tickerInfo
                ?.fundingRateInfo
        refreshFundingRate(normalizedSymbol, fundingRate)
    }

    private fun subscribeOrderBookDepth(
        symbol: String,
        depth: String,
    ) {
        // Registers the websocket depth channel under the view lifecycle and tells the data center
        // which depth to keep; an empty symbol does nothing.
        val normalizedSymbol = symbol.trim()
        if (normalizedSymbol.isEmpty()) return
        val normalizedDepth = depth.trim()
        WsSubscriptionManager.subscribe(
            viewLifecycleOwner,
            SubscriptionScene.PerpetualTabMainSymbolDepth,
            DepthChannelRequest.create(normalizedSymbol, normalizedDepth),
        )
        PerpDataCenter.get().depth().subscribe(normalizedSymbol, normalizedDepth)
    }

    private fun subscribeOrderBook(symbol: String) {
        // An empty symbol clears the order book. The observer is keyed by symbol and the view's
        // current depth level and rebinds the order book on each emission.
        val normalizedSymbol = symbol.trim()
        if (normalizedSymbol.isEmpty()) {
            binding.depthOrderBook.bindDepthData(null)
            return
        }
        PerpDataCenter.get()
            .depth()
            .depthDataCache()
            .observe(
                DataSubscriber.PerpetualTabOpenOrder,
                normalizedSymbol,
                binding.depthOrderBook.orderBookDepth.value,
                viewLifecycleOwner,
            ) { depth ->
                binding.depthOrderBook.bindDepthData(depth)
            }
    }

    private fun subscribeSymbol(symbol: String) {
        // The symbol is passed as given, without trimming.
        SymbolSubscriptionManager.subscribe(viewLifecycleOwner, SubscriptionScene.PerpetualTabMainSymbol, symbol)
    }

    private fun subscribeTicker(symbol: String) {
        // An empty symbol clears the ticker prices in the order book and title and resets funding;
        // otherwise each cached product update goes to onProductTickerUpdated.
        val normalizedSymbol = symbol.trim()
        if (normalizedSymbol.isEmpty()) {
            binding.depthOrderBook.bindTickerPrices(null)
            orderPanelController?.bindTicker(viewLifecycleOwner, null)
            refreshFundingRate("", null)
            return
        }
        PerpDataCenter.get()
            .products()
            .productCache()
            .observe(DataSubscriber.PerpetualTabOpenOrder, normalizedSymbol, viewLifecycleOwner) { data ->
                onProductTickerUpdated(normalizedSymbol, data)
            }
    }

    private fun subscribeAssetChannel() {
        // Skipped when logged out or when no quote currency resolves; otherwise opens the asset
        // channel and requests that currency's asset.
        if (!UserSession.isLoggedIn()) return
        val currency = PerpetualProductData.resolveQuoteCurrency(orderViewModel.productData).trim()
        if (currency.isEmpty()) return
        WsSubscriptionManager.subscribe(
            viewLifecycleOwner,
            SubscriptionScene.PerpetualTabMainSymbolAsset,
            AssetChannelRequest(ChannelType.PerpetualAssetChannel),
        )
        PerpDataCenter.get().assets().requestAsset(currency)
    }

    private fun subscribeAssetSnapshot() {
        // Same preconditions; each asset snapshot updates the view model's available balance,
        // which the balance observer then shows.
        if (!UserSession.isLoggedIn()) return
        val currency = PerpetualProductData.resolveQuoteCurrency(orderViewModel.productData).trim()
        if (currency.isEmpty()) return
        PerpDataCenter.get()
            .assets()
            .assetCache()
            .observe(DataSubscriber.PerpetualTabOpenOrder, currency, viewLifecycleOwner) { snapshot ->
                orderViewModel.syncQuoteAvailableBalanceFromAssetSnapshot(snapshot)
            }
    }

    private fun subscribePositionLeverage(symbol: String) {
        val normalizedSymbol = symbol.trim()
        if (normalizedSymbol.isEmpty()) return
        // A null row list is passed on as an empty list.
        PerpDataCenter.get()
            .positionLeverage()
            .leverageRowsCache()
            .observe(DataSubscriber.PerpetualTabOpenOrder, normalizedSymbol, viewLifecycleOwner) { rows ->
                orderViewModel.applyPositionLeverageRowsFromDataCenter(rows ?: emptyList())
            }
    }

    // ================= Skeleton =================

    private fun hideSkeletonsIfReady() {
        if (entryInitFinished) {
            hideSkeletons()
        }
    }

    private fun showSkeleton() {
        // Shows the skeleton matching the current depth side and hides the other one.
        if (PerpOrderSettings.isDepthOnLeft()) {
            binding.skeletonViewDepthLeft.visibility = View.VISIBLE
            binding.skeletonViewDepthLeft.showSkeleton()
            binding.skeletonViewDepthRight.visibility = View.GONE
            return
        }
        binding.skeletonViewDepthRight.visibility = View.VISIBLE
        binding.skeletonViewDepthRight.showSkeleton()
        binding.skeletonViewDepthLeft.visibility = View.GONE
    }

    /**
     * Only a visible skeleton is stopped and hidden, so calling this twice has no further effect.
     */
    private fun hideSkeletons() {
        val leftSkeleton = binding.skeletonViewDepthLeft
        val rightSkeleton = binding.skeletonViewDepthRight
        if (leftSkeleton.visibility == View.VISIBLE) {
            leftSkeleton.hideSkeleton()
            leftSkeleton.visibility = View.GONE
        }
        if (rightSkeleton.visibility == View.VISIBLE) {
            rightSkeleton.hideSkeleton()
            rightSkeleton.visibility = View.GONE
        }
    }

    /**
     * Tears down view-bound state so the next view starts clean: loading dialog, keyboard
     * listener, posted runnables, touch and layout listeners, observers, panel callbacks and
     * funding state. The controller group is destroyed after super.onDestroyView.
     */
    override fun onDestroyView() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        activity?.let {
            KeyboardUtil.removeKeyboardHeightListener(it, keyboardListener)
        }
        binding.mBottomAmountKeyboardBar.mClAmountKeyboardBar.removeCallbacks(keyboardBarUpdateRunnable)
        binding.mBottomAmountKeyboardBar.mClAmountKeyboardBar.removeCallbacks(scrollAdjustRunnable)
        binding.scrollView.removeCallbacks(scrollResetRunnable)
        binding.scrollView.setOnTouchCallBack(null)
        binding.scrollContainer.removeOnLayoutChangeListener(layoutChangeListener)
        stickyHelper?.let {
            viewLifecycleOwner.lifecycle.removeObserver(it)
        }
        stickyHelper = null
        detachListeners()
        hideSkeletons()
        guideController?.let {
            viewLifecycleOwner.lifecycle.removeObserver(it)
        }
        guideController = null
        initialized = false
        listenersAttached = false
        currentSymbol = ""
        fundingTimestamp = 0L
        lastFundingRate = null
        lastNextSettleTime = 0L
        cancelCountdown()
        super.onDestroyView()
        controllerGroup?.destroy()
        controllerGroup = null
        orderPanelController = null
        miniKPresenter = null
    }

    /**
     * Clears the callbacks set in observeLiveData and bindPanelProviders, so the views hold no
     * references back to this fragment.
     */
    private fun detachListeners() {
        val orderPanelView = binding.orderPanelPlaceholder
        val orderBookDepthView = binding.depthOrderBook
        orderBookDepthView.setOnOrderBookDepthChangeListener(null)
        orderBookDepthView.setOnDepthPriceClickListener(null)
        orderBookDepthView.setOnFundingRateCountdownExpiredListener(null)
        orderBookDepthView.attachOrderBookDialogManager(null)
        orderPanelView.attachOrderPanelDialogManager(null)
        orderPanelView.setRiskLimitRowsProvider(null)
        orderPanelView.setHasPositionOrOrderForCurrentSymbolProvider(null)
        orderPanelView.setHasPositionForCurrentSymbolProvider(null)
        orderPanelView.setOnOrderAmountUnitOptionChangeListener(null)
        orderPanelView.setOnOrderTypeChangeListener(null)
        orderPanelView.setOnOrderSideChangeListener(null)
        orderPanelView.setOnMarginModeTypeChangeListener(null)
        orderPanelView.setOnOrderLeverageChangeListener(null)
        orderPanelView.setOnTimeInForceModeTypeChangeListener(null)
        orderPanelView.setOnTriggerPriceUnitTypeChangeListener(null)
        orderPanelView.setOnPlanOrderTriggerPriceTypeChangeListener(null)
        orderPanelView.setOnOpenOrderTakeProfitPnlTypeChangeListener(null)
        orderPanelView.setOnOpenOrderStopLossPnlTypeChangeListener(null)
        orderPanelView.setOnSubmitOrderClickListener(null)
        orderPanelView.setOnAmountInputFocusChangeListener(null)
        orderPanelView.setIsPerpetualAccountOpenedProvider(null)
        orderPanelView.setIsPerpetualAccountUnderReviewProvider(null)
        orderPanelView.setOnLoginOrOpenClickListener(null)
    }

    /**
     * Each resume tracks entry with whether the account is opened. A login since the last resume
     * resubscribes market and asset data with fresh funding state; a logout resets through
     * clearProductState. Then layout settings, price inputs, submit buttons, depth setting and
     * account status are synced.
     */
    override fun onResume() {
        super.onResume()
        val isLiveAccount = if (PerpDataCenter.get().account().isAccountOpened()) 1 else 0
        TradeTracker.trackEnterPerpetual(
            JSONObject().apply {
                put("is_live", isLiveAccount)
            },
        )
        val isLoggedIn = UserSession.isLoggedIn()

        if (isLoggedIn != lastLoggedIn) {
            if (isLoggedIn) {
                orderViewModel.refreshOrderPanelAfterLogin()
                val symbol = orderViewModel.productData?.symbol?.trim().orEmpty()
                if (symbol.isNotEmpty()) {
                    subscribeOrderBookDepth(symbol, binding.depthOrderBook.orderBookDepth.value)
                    subscribeOrderBook(symbol)
                    subscribeSymbol(symbol)
                    subscribeTicker(symbol)
                    // Funding state is cleared so the next funding data counts as new even for the
                    // same symbol.
                    lastFundingRate = null
                    lastNextSettleTime = 0L
                    fundingTimestamp = 0L
                    cancelCountdown()
                    subscribeFundingRate(symbol)
                    requestFundingRate(symbol)
                    PerpDataCenter.get().products().requestProduct(symbol)
                }
                subscribeAssetChannel()
                subscribeAssetSnapshot()
            } else {
                orderViewModel.refreshOrderPanelAfterLogout()
                clearProductState()
            }
            lastLoggedIn = isLoggedIn
        }

        updateMiniKlineVisibility()
        applyLatestPriceInputs()
        binding.orderPanelPlaceholder.refreshSubmitButtonsAuthState()
        syncOrderBookDepthSetting()
        PerpDataCenter.get().account().refreshAccountStatus()
    }

    /**
     * Plain factory with no arguments.
     */
    companion object {
        fun newInstance(): TradeEntryFragment = TradeEntryFragment()
    }
}
