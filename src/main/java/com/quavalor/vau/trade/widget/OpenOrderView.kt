/*
 * Drives an order-entry panel for opening trades: it collects side, trade type, volume, pending
 * price and TP/SL input through child views, shows margin, fees, free margin, margin level and
 * leverage, and submits orders through OrderViewModel. The host must call initOpenOrderView with a
 * view model and lifecycle owner. That call wires the child views, builds the trade type list and
 * registers LiveData observers, flow collectors and event listeners. Those route each update into
 * an on* handler that redraws text and asks the view model to recalculate. Submission goes from
 * handleOpenOrder, either straight or through a confirmation dialog, into submitOrderIfValid.
 * handleSubmitSuccess then starts pendingJob, which later position or order state changes cancel.
 */
package com.quavalor.vau.trade.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.init.bean.ShareAccountInfoData
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.common.widget.dialog.BottomAddFundsDialog
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.R as TradeR
import com.quavalor.vau.trade.databinding.OpenOrderViewBinding
import com.quavalor.vau.trade.dialog.BottomDynamicLeverageTipDialog
import com.quavalor.vau.trade.dialog.BottomMarginAndFeesDialog
import com.quavalor.vau.trade.dialog.OrderConfirmDialog
import com.quavalor.vau.trade.viewmodel.OrderViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.R as UiR
import com.torrovo.ui.component.AuButton
import java.math.RoundingMode
import java.util.Stack
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.AppEnv
import unnamed.AppEventHub
import unnamed.AppRouter
import unnamed.BannerBuilder
import unnamed.DataCenterIntent
import unnamed.DepositHelper
import unnamed.FeeRefreshEvent
import unnamed.FundsPage
import unnamed.FundsRouter
import unnamed.LeverageModeConfig
import unnamed.LeverageRefreshEvent
import unnamed.LeverageRuleCache
import unnamed.ModuleProvider
import unnamed.OrderSide
import unnamed.OrderState
import unnamed.OrderTypeAdapter
import unnamed.PositionState
import unnamed.ProductState
import unnamed.ShowPendingOrdersEvent
import unnamed.ShowPositionsEvent
import unnamed.TokenExpiredEvent
import unnamed.TopBanner
import unnamed.TradeConfigChangedEvent
import unnamed.TradeDataCenter
import unnamed.TradePermissionChecker
import unnamed.TradePermissionState
import unnamed.TradeShowWsMessageUtils
import unnamed.TradeTracker
import unnamed.TradeTypeAdapter
import unnamed.UnlimitRefreshEvent
import unnamed.UserAccount
import unnamed.boolOrDefault
import unnamed.clickNoRepeat
import unnamed.collectWithLifecycle
import unnamed.compareDecimal
import unnamed.formatNumber
import unnamed.getAttrColor
import unnamed.intOrDefault
import unnamed.intOrZero
import unnamed.isMarginOverrideProduct
import unnamed.logDebug
import unnamed.logException
import unnamed.observeEvents
import unnamed.productStateOf
import unnamed.roundNumber
import unnamed.showToast
import unnamed.textOrDefault
import unnamed.toDoubleOrZero
import unnamed.toSafeString
import unnamed.trimSeparator
import unnamed.updateText

/**
 * notifyDataSetChanged is called on the trade type adapter after a selection change in
 * onTradeTypeItemClick and resetProduct.
 */
@SuppressLint("NotifyDataSetChanged")
@StabilityInferred(parameters = 0)
class OpenOrderView : ConstraintLayout {

    /**
     * These ids keep the keyboard open: hideKeyboardIfNeeded compares only the id of the innermost
     * view found under the finger against this list. A touch on any other view, or on no view at
     * all, hides the keyboard.
     */
    private val tradeInputIds = ArrayList<Int>().apply {
        add(TradeR.id.etInput)
        add(TradeR.id.tvInputTitle)
        add(TradeR.id.tvVolumeTitle)
        add(TradeR.id.etVolume)
    }

    /**
     * Inflating with this as parent attaches the layout's children directly to this
     * ConstraintLayout. The property initialiser runs before the constructor body, so binding is
     * ready when initListener runs.
     */
    private val binding = OpenOrderViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays null until initOpenOrderView assigns it. In non-release builds the getter logs a
     * warning whenever it is read while still null. Nearly every caller uses safe calls, so
     * view-model work is skipped before initialisation while view-only work still runs.
     */
    var mViewModel: OrderViewModel? = null
        get() {
            if (field == null && !AppEnv.isRelease()) {
                logDebug("OrderViewModel", "OpenOrderView 未初始化，请调用initOpenOrderView初始化")
            }
            return field
        }

    /**
     * Invoked with false just before the deposit flow opens from the free-margin text or the
     * deposit icon.
     */
    private var depositClickListener: ((Boolean) -> Unit)? = null

    // 仓位杠杆可见性控制（默认true显示）
    private var leverageGroupVisible: Boolean = true

    /**
     * Theme colours are resolved from context attributes on first access, not at construction.
     * updownDownFillPrimary and contentPrimary switch the free-margin colour in updateMargin.
     */
    private val updownUpFillPrimary by lazy { resolveUpFillColor(context) }
    private val updownDownFillPrimary by lazy { resolveDownFillColor(context) }
    /**
     * Used by onFundLack to show the insufficient-margin message.
     */
    private val tradeShowWsMessageUtils by lazy { TradeShowWsMessageUtils() }
    private val contentPrimary by lazy { resolveContentPrimary(context) }

    /**
     * Filled once on creation. onOrderTypeIntroClick refreshes the rows before each display, so a
     * change to the stop-limit flag shows up the next time the popup opens.
     */
    private val orderTypeAdapter by lazy {
        OrderTypeAdapter().apply {
            refreshItems(getOrderTypeData())
        }
    }

    /**
     * Built once and reused for every display. Like every dialog builder here, it casts the view's
     * context to Activity, so the view must sit in an Activity context.
     */
    private val orderTypePopup by lazy {
        BottomListDialog.Builder(context as Activity)
            .setTitle(context.getString(R.string.order_types))
            .setAdapter(orderTypeAdapter)
            .create()
    }

    /**
     * The items, the initial selection and the click handler are bound only on first access. If
     * mViewModel is null at that moment, the lazy value keeps an adapter with no items and no
     * click handler. The initial selection is always the first list entry, whatever tradeTypeIndex
     * holds.
     */
    private val typeAdapter by lazy {
        TradeTypeAdapter().apply {
            mViewModel?.let { vm ->
                submitItems(vm.tradeTypeList)
                setSelectedValue(vm.tradeTypeList?.getOrNull(0)?.showItemValue)
                setOnItemClickListener { _, _, position ->
                    onTradeTypeItemClick(this, position)
                }
            }
        }
    }

    /**
     * Opened by onMarketExecutionClick and dismissed by onTradeTypeItemClick whether or not the
     * selection changed.
     */
    private val tradeTypePopup by lazy {
        BottomListDialog.Builder(context as Activity)
            .setTitle(context.getString(R.string.type))
            .setAdapter(typeAdapter)
            .create()
    }

    /**
     * Builds a fresh list on each call: three fixed hint rows (market, limit, stop) always, plus a
     * fourth stop-limit row only while UserAccount.isStopLimitEnabled() is true.
     */
    private fun getOrderTypeData(): ArrayList<HintLocalData> {
        val dataList = ArrayList<HintLocalData>().apply {
            add(
                HintLocalData(
                    context.getString(R.string.old_market_order),
                    context.getString(R.string.an_order_to_market_price),
                )
            )
            add(
                HintLocalData(
                    context.getString(R.string.old_limit_order),
                    context.getString(R.string.an_order_placed_certain_price),
                )
            )
            add(
                HintLocalData(
                    context.getString(R.string.stop_order),
                    context.getString(R.string.an_order_placed_certain_price_2),
                )
            )
            if (UserAccount.isStopLimitEnabled()) {
                add(
                    HintLocalData(
                        context.getString(R.string.stop_limit_order),
                        context.getString(R.string.an_order_that_which_and_which_for_execution),
                    )
                )
            }
        }
        return dataList
    }

    private var placeholder: Placeholder? = null

    /**
     * The one- and two-argument constructors delegate down to the three-argument one, passing null
     * attributes and a default style of 0. Only that constructor's body wires the listeners.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Listeners are attached here, long before any view model exists. A click before
        // initOpenOrderView still runs its non-view-model steps, such as opening dialogs or
        // navigating.
        initListener()
        placeholder = Placeholder()
    }

    private fun resolveContentPrimary(context: Context) = getAttrColor(context, UiR.attr.contentPrimary)

    private fun resolveUpFillColor(context: Context) = getAttrColor(context, UiR.attr.updownUpFillPrimary)

    private fun resolveDownFillColor(context: Context) = getAttrColor(context, UiR.attr.updownDownFillPrimary)

    /**
     * On each ACTION_DOWN the keyboard check runs before the event reaches the children. Any
     * exception thrown during child dispatch is logged and swallowed, and the method then returns
     * false, so the event counts as not consumed.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.actionMasked == MotionEvent.ACTION_DOWN) {
            hideKeyboardIfNeeded(this, ev)
        }
        try {
            return super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            logException(e)
        }
        return false
    }

    /**
     * Each child widget is mapped to one private handler. Most use clickNoRepeat; the price-change
     * view uses a plain click listener, which is why its handler reports the click to Sensors
     * itself.
     */
    private fun initListener() {
        binding.mTradeTypeView.setOnSelectListener {
            onTradeTypeSelected(this, it)
        }
        binding.clMarketExecution.clickNoRepeat {
            onMarketExecutionClick(this, it)
        }
        binding.ivMarketIntroduce.clickNoRepeat {
            onOrderTypeIntroClick(this, it)
        }
        binding.tvMarginTile.clickNoRepeat {
            onMarginTitleClick(this, it)
        }
        binding.tvFeesTile.clickNoRepeat {
            onFeesTitleClick(this, it)
        }
        binding.line2.clickNoRepeat {
            onMarginLineClick(this, it)
        }
        binding.tvLeverageTitle.clickNoRepeat {
            onLeverageTitleClick(this, it)
        }
        binding.iv724LeverageInfo.clickNoRepeat {
            on724LeverageInfoClick(this, it)
        }
        binding.tvNext.clickNoRepeat {
            onNextClick(this, it)
        }
        binding.orderPciView.setOnClickListener {
            onPriceChangeClick(this, it)
        }
        binding.tvFreeMargin.clickNoRepeat {
            onFreeMarginClick(this, it)
        }
        binding.ivDeposit.clickNoRepeat {
            onDepositIconClick(this, it)
        }
        binding.orderVolumeView.setEtFocusChangeListener {
            onVolumeFocusChange(this, it)
        }

        // AU2等级提示交互事件监听
        binding.au2LeverageTipView.setOnViewMoreClickListener {
            onTierLeverageViewMore(this)
        }

        binding.au2LeverageTipView.setOnTipCloseClickListener {
            onTierLeverageTipClose(this)
        }
    }

    /**
     * The on* handlers take the view as an explicit parameter, and every call site in this class
     * passes this.
     */
    private fun onCheckDelay(view: OpenOrderView) {
        view.showDelayConfirmDialog()
    }

    private fun onHintData(view: OpenOrderView, it: String) {
        view.showHintDialog(it)
    }

    private fun onTokenError(view: OpenOrderView, it: String) {
        view.showTokenErrorDialog(it)
    }

    /**
     * The insufficient-margin message is always shown. The add-funds sheet, flagged as a fund
     * shortage, opens only when deposits are available.
     */
    private fun onFundLack(view: OpenOrderView, it: String) {
        view.tradeShowWsMessageUtils.showMessage(view.context.getString(R.string.insufficient_margin))
        if (UserAccount.isDepositUnavailable()) return
        // 资金不足时主动拉起入金弹窗
        view.showAddFundsDialog(true)
    }

    private fun onSubmitOrderSuccess(view: OpenOrderView, it: String) {
        view.handleSubmitSuccess(it)
    }

    private fun onRequestMarginChanged(view: OpenOrderView, it: String) {
        view.updateMargin(it)
    }

    /**
     * Refresh order on a new product: the pending-price and volume child views first, then the
     * price header and next button, then the view-model reloads of unlimited rules, 724 leverage,
     * fees and 724 data, and finally the tier tip and the 724 info icon.
     */
    private fun onProductDataChanged(view: OpenOrderView, it: ShareProductData) {
        view.binding.orderPendingView.initPrice(it)
        view.binding.orderVolumeView.showProductData()
        view.updateProductPrice(it)
        view.updateNextButton()
        view.mViewModel?.reloadUnLimitRuleData()
        view.mViewModel?.set724LeverageFirst()
        view.mViewModel?.getLeverageForUnlimit()
        view.mViewModel?.getFees()
        view.mViewModel?.init724DataInfo(false)
        // 设置AU2合约提示状态
        view.setAu2LeverageTipStatus(it)
        view.update724InfoVisibility()
    }

    /**
     * The account data itself is ignored; any change only triggers a new maximum-open calculation.
     */
    private fun onAccountInfoChanged(view: OpenOrderView, it: ShareAccountInfoData?) {
        view.mViewModel?.reCalculateMaxOpen()
    }

    /**
     * Shows "--" while logged out. Otherwise it skips the update when the incoming value equals
     * the text currently shown.
     */
    private fun onFeesChanged(view: OpenOrderView, it: String) {
        if (!UserAccount.isLogin()) {
            view.binding.tvFees.updateText("--")
            return
        }
        //防抖
        if (it == view.binding.tvFees.text.toString()) return
        // Appends a space and the account currency, so "1.25" becomes "1.25 USD" before
        // trimSeparator. A null result from trimSeparator is shown as an empty string.
        view.binding.tvFees.updateText((it + " " + UserAccount.getCurrency()).trimSeparator(" ") ?: "")
    }

    private fun onVolumeInvalidChanged(view: OpenOrderView, it: Pair<*, *>?) {
        view.update724InfoVisibility()
    }

    /**
     * "--" is shown as is; any other value is floored to a whole number and prefixed, so "500.7"
     * becomes "1:500". A leverage change then re-requests margin for the current volume and price,
     * fees and the maximum open volume. The new value is passed on, so the 724 icon check uses it
     * instead of mViewModel.uiLeverage.
     */
    private fun onLeverageChanged(view: OpenOrderView, it: String) {
        view.binding.tvLeverage.updateText(
            if ("--" != it) "1:" + it.roundNumber(0, RoundingMode.FLOOR).formatNumber(0) else "--"
        )
        view.mViewModel?.getMargin(
            view.mViewModel?.inputVolume.toSafeString(),
            view.mViewModel?.inputPrice.toSafeString()
        )
        view.mViewModel?.getFees()
        view.mViewModel?.reCalculateMaxOpen()
        view.update724InfoVisibility(it)
    }

    /**
     * Only ProductState.Invalid clears the panel through resetProduct. Every state is forwarded to
     * the trade type view, and deposit icon visibility is re-evaluated.
     */
    private fun onProductStateChanged(view: OpenOrderView, it: ProductState) {
        view.binding.mTradeTypeView.setProductState(it)
        if (it == ProductState.Invalid) {
            view.resetProduct()
        }
        view.updateDepositVisibility()
    }

    /**
     * The side string drives the side selector and the button, then leverage, maximum open volume
     * and fees are recalculated for the new side.
     */
    private fun onBuyOrSellChanged(view: OpenOrderView, it: String) {
        view.selectOrderSide(it)
        view.updateNextButton()
        view.mViewModel?.getLeverageForUnlimit()
        view.mViewModel?.reCalculateMaxOpen()
        view.mViewModel?.getFees()
    }

    private fun onTradeTypeChanged(view: OpenOrderView, it: Int?) {
        view.updateTradeTypeText()
        view.mViewModel?.reCalculateMaxOpen()
    }

    /**
     * Does nothing when no view model is set. All LiveData observers are bound to owner. The flow
     * and event collectors run while owner is at least CREATED inside owner.lifecycleScope.
     */
    private fun initObserver(owner: LifecycleOwner) {
        if (mViewModel == null) return
        mViewModel?.tradeTypeChangeLiveData?.observe(owner) {
            onTradeTypeChanged(this, it)
        }
        mViewModel?.buyOrSellChangeLiveData?.observe(owner) {
            onBuyOrSellChanged(this, it)
        }
        // 账户信息变化时，重新计算最大开仓手数
        TradeDataCenter.store().account().accountInfoLiveData().observe(owner) {
            onAccountInfoChanged(this, it)
        }
        mViewModel?.productDataChangeLiveData?.observe(owner) {
            onProductDataChanged(this, it)
        }
        mViewModel?.requestMarginChangeLiveData?.observe(owner) {
            onRequestMarginChanged(this, it)
        }
        mViewModel?.submitOrderSuccessLiveData?.observe(owner) { orderId ->
            onSubmitOrderSuccess(this, orderId)
        }
        mViewModel?.fundLackLiveData?.observe(owner) {
            onFundLack(this, it)
        }
        mViewModel?.tokenErrorLiveData?.observe(owner) {
            onTokenError(this, it)
        }
        mViewModel?.hintDataDialogLiveData?.observe(owner) {
            onHintData(this, it)
        }
        mViewModel?.checkDelayLiveData?.observe(owner) {
            onCheckDelay(this)
        }
        // Evaluated once during registration, so the deposit icon is correct before the first
        // product state arrives.
        updateDepositVisibility()
        mViewModel?.productStateLiveData?.observe(owner) {
            onProductStateChanged(this, it)
        }
        mViewModel?.leverageChangeDataLiveData?.observe(owner) {
            onLeverageChanged(this, it)
        }
        mViewModel?.volumeInvalidChangeLiveData?.observe(owner) {
            onVolumeInvalidChanged(this, it)
        }
        mViewModel?.feesChangeLiveData?.observe(owner) {
            onFeesChanged(this, it)
        }

        // 仓位或订单状态更新时，取消下单成功后的待执行任务
        TradeDataCenter.store().position().positionStateFlow()
            .flowWithLifecycle(owner.lifecycle, Lifecycle.State.CREATED)
            .onEach { state ->
                if (state is PositionState.OrderDetail) {
                    // Cancels the job from handleSubmitSuccess, so a navigation event that has not
                    // yet been posted is dropped once the store reports the position detail. The
                    // same rule applies below for a changed order state.
                    pendingJob?.cancel()
                }
            }.launchIn(owner.lifecycleScope)

        TradeDataCenter.store().order().orderStateFlow()
            .flowWithLifecycle(owner.lifecycle, Lifecycle.State.CREATED)
            .onEach { state ->
                if (state is OrderState.Changed) {
                    pendingJob?.cancel()
                }
            }.launchIn(owner.lifecycleScope)

        // 刷新无限杠杆
        owner.observeEvents(LeverageRefreshEvent::class, UnlimitRefreshEvent::class) {
            // Either a LeverageRefreshEvent or an UnlimitRefreshEvent re-requests unlimited
            // leverage; refreshUnlimitLeverage ignores it while no product is loaded.
            refreshUnlimitLeverage()
        }

        // 刷新手续费
        AppEventHub.eventFlow(FeeRefreshEvent::class).collectWithLifecycle(owner, Lifecycle.State.CREATED, null) {
            mViewModel?.getFees()
        }

        AppEventHub.eventFlow(TradeConfigChangedEvent::class).collectWithLifecycle(owner, Lifecycle.State.CREATED, null) {
            // A trade config change rebuilds the trade type list and then the button, because the
            // button depends on the current trade state.
            mViewModel?.initTradeTypeList(context)
            updateNextButton()
        }
    }

    /**
     * Holds only the most recent job started by handleSubmitSuccess. A new submission replaces the
     * reference, and the position and order state collectors cancel it.
     */
    private var pendingJob: Job? = null

    /**
     * Must run before the panel does view-model work. The view model is stored first, so the child
     * views and initTradeTypeList see it. Observers are registered next, and the button is drawn
     * last. Each call registers one more full set of observers on owner.
     */
    fun initOpenOrderView(viewModel: OrderViewModel, owner: LifecycleOwner) {
        mViewModel = viewModel
        binding.orderVolumeView.initOrderVolumeView(viewModel, owner)
        binding.tpSlView.initOrderTpSlView(viewModel, owner)
        binding.orderPendingView.initViewModel(viewModel, owner)
        binding.orderPciView.initViewModel(viewModel, owner)
        mViewModel?.initTradeTypeList(context)
        initObserver(owner)
        updateNextButton()
    }

    fun setDepositClickListener(listener: ((Boolean) -> Unit)?) {
        depositClickListener = listener
    }

    fun getDepositClickListener(): ((Boolean) -> Unit)? = depositClickListener

    /**
     * Receives the volume field's focus changes, forwarded by onVolumeFocusChange.
     */
    private var etVolumeFocusListener: ((Boolean) -> Unit)? = null

    fun setEtVolumeFocusChangeListener(listener: (Boolean) -> Unit) {
        etVolumeFocusListener = listener
    }

    /**
     * The next button hands control to this listener once the user is logged in and verified; the
     * view itself does not submit there.
     */
    fun setOpenTradeListener(listener: OpenTradeListener) {
        openTradeListener = listener
    }

    private var openTradeListener: OpenTradeListener? = null

    fun setEtVolumeTextWatcher(listener: (String) -> (Unit)) {
        binding.orderVolumeView.setEtVolumeTextWatcher(listener)
    }

    /**
     * Exposes the volume child's edit text and container, so the host can work with them directly.
     */
    fun getEtVolume(): AppCompatEditText = binding.orderVolumeView.etVolume

    fun getClVolume(): View = binding.orderVolumeView.clVolume

    /**
     * The flag is stored as well as applied, because update724InfoVisibility also hides the 724
     * info icon whenever the leverage group is hidden.
     */
    fun setLeverageGroupVisible(isVisible: Boolean) {
        leverageGroupVisible = isVisible
        binding.groupLeverage.visibility = if (isVisible) View.VISIBLE else View.GONE
        update724InfoVisibility()
    }

    /**
     * Entry point for a new or refreshed product; it returns early until a view model exists.
     * changeTradeType and onTradeTypeItemClick also call it with the current product, to replay
     * the same refresh after the side or type changes. Leverage is refreshed only in unlimited
     * mode or for 724 products.
     */
    fun onCallback(it: ShareProductData?) {
        if (mViewModel == null) return

        mViewModel?.productData = it
        updateProductPrice(it)
        refreshProduct()
        if (LeverageModeConfig.isUnlimitedMode()) {
            mViewModel?.refreshLeverage()
        }
        if (mViewModel?.is724Product == true) {
            mViewModel?.refresh724Leverage()
        }
        updateNextButton()
    }

    private fun refreshProduct() {
        mViewModel?.refreshProduce()
    }

    /**
     * Failed validation is reported with reason "Input not Valid", after checkInputValid has
     * opened the offending field. An order confirm setting of "1" skips the dialog and submits at
     * once. Any other value builds the API parameters first, so the confirmation dialog can show
     * them.
     */
    fun handleOpenOrder() {
        if (!checkInputValid()) {
            // sensors 交易提交失败
            val side =
                if (mViewModel?.tradeType == "0") "Buy" else "Sell"  //0buy , 1 Sell
            TradeTracker.trackOpenOrderResult(side, "Input not Valid", mViewModel?.productData?.symbol ?: "")
            return
        }

        when (UserAccount.getOrderConfirmSetting()) {
            "1" -> {
                submitOrderIfValid()
            }
            else -> {
                mViewModel?.createApiParam()
                showOrderConfirmDialog()
            }
        }
    }

    /**
     * Checks run in a fixed order: trigger price, stop-limit price, volume, take profit, stop
     * loss. The first failure opens that field's input and stops the checks. The volume check
     * compares against false, so a null view model does not fail it.
     */
    fun checkInputValid(): Boolean {
        if (!binding.orderPendingView.isAtPriceValid()) {
            binding.orderPendingView.showAtPriceInputView()
            return false
        }
        if (!binding.orderPendingView.isStopLimitPriceValid()) {
            binding.orderPendingView.showStopLimitInputView()
            return false
        }
        if (mViewModel?.checkInputVolumeValid(context) == false) {
            binding.orderVolumeView.showInputView()
            return false
        }

        if (binding.tpSlView.tpTipsIsInvalid()) {
            binding.tpSlView.showTpInputView()
            return false
        }

        if (binding.tpSlView.slTipsIsInvalid()) {
            binding.tpSlView.showSlInputView()
            return false
        }

        return true
    }

    /**
     * When deposits are unavailable it only shows a toast, with no dialog and no popup tracking.
     * Otherwise it shows a rejection dialog whose confirm button opens the deposit page, and it
     * records the popup view.
     */
    fun showInsufficientFundsDialog() {
        if (UserAccount.isDepositUnavailable()) {
            showToast(context.getString(R.string.insufficient_funds))
            return
        }
        CenterActionDialog.Builder(context as Activity)
            .setTitle(context.getString(R.string.order_rejected))
            .setConfirmText(context.getString(R.string.deposit))
            .setContent(context.getString(R.string.insufficient_funds_please_proceed_to_deposit))
            .setOnCloseListener {
                onInsufficientFundsDialogClose(this)
            }
            .setOnConfirmClick {
                onInsufficientFundsDeposit(this, it)
            }.build().showDialog()
        mViewModel?.tradePageInsufficientMarginPopupView()
    }

    /**
     * The content follows the same format as the leverage text: floored and prefixed with "1:", or
     * "--". The time-point flag comes from the current cached leverage rule and is false when no
     * rule is cached.
     */
    fun showLeverageTipDialog() {
        BottomDynamicLeverageTipDialog.Builder(context as Activity)
            .setTitle(context.getString(R.string.old_leverage))
            .setContent(
                if ("--" != mViewModel?.uiLeverage) {
                    "1:" + mViewModel?.uiLeverage.roundNumber(0, RoundingMode.FLOOR).formatNumber(0)
                } else {
                    "--"
                }
            )
            .setTimePoint(LeverageRuleCache.currentRule()?.isTimePoint == true)
            .setOnCloseListener {
                onLeverageTipClose(this)
            }.setOnViewMoreClick {
                onLeverageTipViewMore(this)
            }.create()
            .showDialog()
        mViewModel?.tradePageLeverageAnnotationClick()
    }

    /**
     * Records a margin annotation click tagged "Open". The title, fees and line handlers each add
     * a second, untagged record right after.
     */
    fun showMarginAndFeesDialog() {
        BottomMarginAndFeesDialog.Builder(context as Activity)
            .setTitle(context.getString(R.string.margin_and_fees)).setContent(
                context.getString(R.string.margin_and_fees_leverage_number_spread_etc)
            ).setOnCloseListener {
                onMarginDialogClose(this)
            }.setOnViewDetailClick {
                onMarginDialogViewDetail(this)
            }.create().showDialog()
        mViewModel?.tradePageMarginAnnotationClick("Open")
    }

    /**
     * The Boolean from the dialog's confirm callback goes to onOrderConfirmed, which submits
     * through submitOrderIfValid.
     */
    fun showOrderConfirmDialog() {
        OrderConfirmDialog.Builder(context as Activity)
            .setTitle(context.getString(R.string.order_confirmation_cap))
            .setViewModel(mViewModel)
            .setOnConfirmListener {
                onOrderConfirmed(this, it)
            }.create().showDialog()
    }

    /**
     * Runs both after the confirmation dialog and directly when confirmation is off, so it
     * validates again. Checks run in this order: volume, take profit, stop loss, trigger price,
     * stop-limit price. Each failure shows a toast, tracks a reason and returns. In unlimited mode
     * the maximum volume check runs before the can-open check.
     */
    private fun submitOrderIfValid() {
        val side =
            if (mViewModel?.tradeType == "0") "Buy" else "Sell"  //0buy , 1 Sell
        val symbol = mViewModel?.productData?.symbol ?: ""
        if (mViewModel?.checkInputVolumeValid(context) == false) {
            TradeTracker.trackOpenOrderResult(side, "volume is not Valid", symbol)
            return
        }

        if (binding.tpSlView.tpTipsIsInvalid()) {
            showToast(context.getString(R.string.the_set_take_is_invalid))
            TradeTracker.trackOpenOrderResult(side, "tp is not Valid", symbol)
            return
        }

        if (binding.tpSlView.slTipsIsInvalid()) {
            showToast(context.getString(R.string.the_set_stop_is_invalid))
            TradeTracker.trackOpenOrderResult(side, "sl is not Valid", symbol)
            return
        }

        if (!binding.orderPendingView.isAtPriceValid()) {
            showToast(context.getString(R.string.the_set_open_price_is_invalid))
            TradeTracker.trackOpenOrderResult(side, "atPrice is not Valid", symbol)
            return
        }

        if (!binding.orderPendingView.isStopLimitPriceValid()) {
            showToast(context.getString(R.string.the_set_stop_limit_is_invalid))
            TradeTracker.trackOpenOrderResult(side, "limit is not Valid", symbol)
            return
        }

        if (LeverageModeConfig.isUnlimitedMode()) {
            if (mViewModel?.isGreaterMaxVolume == true) {
                showOverMaxVolumeDialog()
                TradeTracker.trackOpenOrderResult(side, "volume greater than max", symbol)
                return
            }
        }

        if (LeverageModeConfig.isUnlimitedMode()) {
            if (mViewModel?.checkUnLimitIsCanOpenOrder() == false) {
                showInsufficientFundsDialog()
                TradeTracker.trackOpenOrderResult(side, "UnLimit not open", symbol)
                return
            }
        }

        mViewModel?.createApiParam()
        if (mViewModel?.tradeTypeIndex == 0) {
            mViewModel?.submitOrder()
            mViewModel?.sensorsTrack()
        } else {
            if (mViewModel?.atPriceParam.toDoubleOrZero() <= 0.0) {
                showToast(context.getString(R.string.the_set_open_price_is_invalid))
                return
            }
            mViewModel?.submitPendingOrder()
            mViewModel?.sensorsTrack()
        }
    }

    /**
     * Returns without a request while no product is loaded.
     */
    fun refreshUnlimitLeverage() {
        if (mViewModel?.productData == null) return
        mViewModel?.getLeverageForUnlimit()
    }

    private fun onTradeTypeSelected(view: OpenOrderView, it: String) {
        // 类型切换入口
        view.changeTradeType(it)
    }

    /**
     * The view model's tradeType holds the side ("0" buy, any other value sell). Setting it and
     * replaying onCallback refreshes price, leverage and the button for the new side.
     */
    fun changeTradeType(type: String) {
        mViewModel?.tradeType = type
        onCallback(mViewModel?.productData)
    }

    /**
     * Opens the trade type list and records a selection view, a middle click, and a trade-mode
     * click when traceTradeMode is set.
     */
    private fun onMarketExecutionClick(view: OpenOrderView, it: View) {
        view.tradeTypePopup.showDialog()
        view.mViewModel?.traceAppContractSelectView("Type")
        view.mViewModel?.traceAppContractMiddleClick("Limit-Detail")
        view.mViewModel?.traceTradeMode?.let { TradeTracker.trackTradeModeClick(it) }
    }

    /**
     * Tapping the already selected index only dismisses the popup. A new index updates the view
     * model and the adapter's highlighted value, records the choice, dismisses the popup and
     * replays onCallback. Here tradeTypeIndex is the position in tradeTypeList, separate from the
     * buy/sell tradeType.
     */
    private fun onTradeTypeItemClick(adapter: TradeTypeAdapter, position: Int) {
        if (mViewModel != null && mViewModel?.tradeTypeIndex != position) {
            mViewModel?.tradeTypeIndex = position
            adapter.setSelectedValue(adapter.data.getOrNull(position)?.showItemValue)
            adapter.notifyDataSetChanged()
            mViewModel?.traceAppContractSelectClick("Type", mViewModel?.traceTradeMode ?: "Market")
            tradeTypePopup.dismiss()
            onCallback(mViewModel?.productData)
            return
        }
        tradeTypePopup.dismiss()
    }

    /**
     * A null index falls back to 0. An index outside tradeTypeList leaves the label empty.
     */
    fun updateTradeTypeText() {
        val viewModel = mViewModel ?: return
        val data = viewModel.tradeTypeList
            ?.getOrNull(mViewModel?.tradeTypeIndex.intOrDefault(0))
            ?.showItemValue
        binding.tvMarketExecution.updateText(data ?: "")
    }

    /**
     * Only "0" selects Buy; any other string selects Sell.
     */
    fun selectOrderSide(index: String) {
        if (index == "0") {
            binding.mTradeTypeView.selectedOrderType(OrderSide.Buy)
        } else {
            binding.mTradeTypeView.selectedOrderType(OrderSide.Sell)
        }
    }

    private fun onOrderTypeIntroClick(view: OpenOrderView, it: View) {
        view.orderTypeAdapter.refreshItems(view.getOrderTypeData())
        view.orderTypePopup.showDialog()
        view.mViewModel?.tradePageOrderTypesAnnotationClick()
        view.mViewModel?.traceAppContractMiddleClick("Limit-Rule")
    }

    /**
     * The margin title, fees title and margin line all open the same dialog and record the same
     * events.
     */
    private fun onMarginTitleClick(view: OpenOrderView, it: View) {
        view.showMarginAndFeesDialog()
        view.mViewModel?.tradePageMarginAnnotationClick()
        view.mViewModel?.traceAppContractMiddleClick("MarginFee")
    }

    private fun onFeesTitleClick(view: OpenOrderView, it: View) {
        view.showMarginAndFeesDialog()
        view.mViewModel?.tradePageMarginAnnotationClick()
        view.mViewModel?.traceAppContractMiddleClick("MarginFee")
    }

    private fun onMarginLineClick(view: OpenOrderView, it: View) {
        view.showMarginAndFeesDialog()
        view.mViewModel?.tradePageMarginAnnotationClick()
        view.mViewModel?.traceAppContractMiddleClick("MarginFee")
    }

    private fun onLeverageTitleClick(view: OpenOrderView, it: View) {
        view.showLeverageExplanationDialog()
    }

    /**
     * 724 products use the volume view's full leverage dialog; all others use the leverage tip
     * sheet.
     */
    fun showLeverageExplanationDialog() {
        if (mViewModel?.is724Product == true) {
            binding.orderVolumeView.showAu2AllLeverageDialog()
        } else {
            showLeverageTipDialog()
        }
        mViewModel?.traceAppContractMiddleClick("Leverage")
    }

    /**
     * The icon is visible only for 724 products, and this handler checks that again.
     */
    private fun on724LeverageInfoClick(view: OpenOrderView, it: View) {
        if (view.mViewModel?.is724Product != true) return
        view.mViewModel?.traceLeverageInfoClick()
        view.binding.orderVolumeView.showOrderPreviewLeverageDialog()
    }

    /**
     * Each press is tracked first with a null reason. A user who needs verification is sent to
     * verification. A logged-out user goes to the login page and is tracked again with "no login".
     * Any other state records the TP/SL flag ("1" or "0") and calls openTradeListener.
     */
    private fun onNextClick(view: OpenOrderView, it: View) {
        val side =
            if (view.mViewModel?.tradeType == "0") "Buy" else "Sell"  //0buy , 1 Sell
        val symbol = view.mViewModel?.productData?.symbol ?: ""
        TradeTracker.trackOpenOrderResult(side, null, symbol)
        // 创建订单按钮点击埋点
        view.mViewModel?.tradeOpenButtonClickSensorsTrack()

        when (TradePermissionChecker.currentState()) {
            TradePermissionState.NeedVerification -> {
                ModuleProvider.modules().account().verification().start(view.context)
            }
            TradePermissionState.NotLoggedIn -> {
                //登录
                view.mViewModel?.traceAppContractLoginClick()
                AppRouter.navigate("/account/login_pwd")
                view.mViewModel?.traceAppContractPreGuideClick()
                TradeTracker.trackOpenOrderResult(
                    if (view.mViewModel?.tradeType == "0") "Buy" else "Sell",
                    "no login",
                    view.mViewModel?.productData?.symbol ?: ""
                )
            }
            else -> {
                view.mViewModel?.traceAppContractMiddleClick(
                    "PlaceOrder",
                    if (view.mViewModel?.tpSlIsCheckEd == true) "1" else "0"
                )
                view.openTradeListener?.onOpenTrade()
            }
        }
    }

    /**
     * Wired with a plain click listener, so Sensors click tracking is reported by hand here.
     */
    private fun onPriceChangeClick(view: OpenOrderView, it: View) {
        BottomContentDialog.Builder(view.context as Activity)
            .setTitleText(view.context.getString(R.string.price_fluctuation)).setContent6(
                view.context.getString(R.string.the_price_change_calculated_spread_ratio)
            ).create().showDialog()
        view.mViewModel?.traceAppContractMiddleClick("Trend")
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * Logged-out users go to login. When deposits are unavailable nothing happens. Unlike the
     * deposit icon, this path does not ask for verification first.
     */
    private fun onFreeMarginClick(view: OpenOrderView, it: View) {
        if (!UserAccount.isLogin()) {
            AppRouter.navigate("/account/login_pwd")
            return
        }
        if (UserAccount.isDepositUnavailable()) return
        view.depositClickListener?.invoke(false)
        DepositHelper.openDeposit("trade")
        view.mViewModel?.traceAppContractMiddleClick("Deposit")
    }

    private fun onDepositIconClick(view: OpenOrderView, it: View) {
        if (!UserAccount.isLogin()) {
            AppRouter.navigate("/account/login_pwd")
            return
        }
        // Deposits unavailable means the tap is ignored. A required verification starts instead of
        // the deposit, and the host listener is notified only when the deposit flow really opens.
        if (UserAccount.isDepositUnavailable()) return
        val verification = ModuleProvider.modules().account().verification()
        if (verification.isRequired()) {
            verification.start(view.context)
            return
        }
        view.depositClickListener?.invoke(false)
        DepositHelper.openDeposit("trade")
        view.mViewModel?.traceAppContractMiddleClick("Deposit")
    }

    private fun onVolumeFocusChange(view: OpenOrderView, it: Boolean) {
        view.etVolumeFocusListener?.invoke(it)
    }

    // AU2等级提示交互事件处理
    private fun onTierLeverageViewMore(view: OpenOrderView) {
        // Records the "ViewMore" choice and opens the same full leverage dialog as for 724
        // products.
        view.mViewModel?.traceTierLeveragePopupClick("ViewMore")
        view.binding.orderVolumeView.showAu2AllLeverageDialog()
    }

    /**
     * Closed symbols are kept as one comma-separated string that setAu2LeverageTipStatus reads
     * back. An empty store becomes "A", and "A" becomes "A,B". A symbol already in the list leaves
     * the store unchanged. This handler only records the symbol and does not hide the tip view.
     */
    private fun onTierLeverageTipClose(view: OpenOrderView) {
        view.mViewModel?.traceTierLeveragePopupClick("Close")
        // 记录当前关闭的合约
        view.mViewModel?.productData?.let { productData ->
            val closedSymbols = SpManager.getClosedLeverageTipSymbols()
            val symbolList = closedSymbols.split(",")

            if (!symbolList.contains(productData.symbol)) {
                val newClosedSymbols = if (closedSymbols.isEmpty()) {
                    productData.symbol
                } else {
                    "$closedSymbols,${productData.symbol}"
                }
                SpManager.setClosedLeverageTipSymbols(newClosedSymbols)
            }
        }
    }

    /**
     * Returns the panel to an empty state: every figure and the leverage read "--", the 724 icon
     * and tier tip are hidden, and the volume view is reset. Only when isNeedResetTradeType is
     * true does it move the selection back to the first trade type, which also creates typeAdapter
     * if it did not exist yet.
     */
    @SuppressLint("SetTextI18n")
    fun resetProduct() {
        binding.tvMargin.updateText("--")
        binding.tvFees.updateText("--")
        binding.tvFreeMargin.updateText("--")
        binding.tvMarginLevel.updateText("--")
        binding.tvLeverage.updateText("--")
        mViewModel?.uiLeverage = "--"
        binding.iv724LeverageInfo.visibility = View.GONE
        binding.orderVolumeView.resetOrderVolumeView()
        mViewModel?.initTradeTypeList(context)
        // 重置AU2提示
        binding.au2LeverageTipView.hideView(false)
        if (mViewModel?.isNeedResetTradeType() == true) {
            mViewModel?.tradeTypeIndex = 0
            typeAdapter.setSelectedValue(mViewModel?.tradeTypeList?.getOrNull(0)?.showItemValue)
            typeAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The icon shows only when all three hold: a 724 product with real leverage, the volume view
     * not asking to hide it, and the leverage group visible. For example, leverage "200" shows it,
     * while "--", null or an empty string hides it.
     */
    fun update724InfoVisibility(value: String? = null) {
        val leverage = value ?: mViewModel?.uiLeverage
        val should724Product = mViewModel?.is724Product == true && !leverage.isNullOrEmpty() && "--" != leverage
        val shouldShow = should724Product
                && !binding.orderVolumeView.shouldHide724LeverageInfoIcon()
                && leverageGroupVisible
        binding.iv724LeverageInfo.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * Updates the header price and derives the product state from the same data, so both reflect
     * one snapshot.
     */
    fun updateProductPrice(data: ShareProductData?) {
        binding.mTradeTypeView.updatePrice(data)
        binding.mTradeTypeView.setProductState(productStateOf(data))
    }

    private fun showHintDialog(it: String) {
        CenterActionDialog.Builder(context as Activity)
            .setContent(it)
            .setSingleButton(true)
            .build().showDialog()
    }

    /**
     * The title quotes ask for buy ("0") and bid otherwise. A missing price turns into the text
     * "null" through toString. Cancel refreshes the data center. Confirm copies the current volume
     * and TP/SL inputs into the submit parameters and resubmits with argument 0.
     */
    fun showDelayConfirmDialog() {
        CenterActionDialog.Builder(context as Activity)
            .setTitle(
                context.getString(
                    R.string.do_you_wish_at_x,
                    (if (mViewModel?.tradeType == "0") mViewModel?.productData?.ask
                    else mViewModel?.productData?.bid).toString()
                )
            )
            .setContent(context.getString(R.string.price_misquote_by_loss_incurred))
            .setOnCancelClick {
                onDelayDialogCancel(it)
            }
            .setOnConfirmClick {
                onDelayDialogConfirm(this, it)
            }.build().showDialog()
    }

    /**
     * Closing the dialog posts TokenExpiredEvent tagged with this view's name.
     */
    private fun showTokenErrorDialog(it: String) {
        CenterActionDialog.Builder(context as Activity)
            .setContent(it.toSafeString())
            .setSingleButton(true).setOnCloseListener {
                onTokenErrorDialogClose()
            }
            .build().showDialog()
    }

    /**
     * Formats the rejection text with the view model's maxVolume.
     */
    fun showOverMaxVolumeDialog() {
        CenterActionDialog.Builder(context as Activity)
            .setTitle(context.getString(R.string.order_rejected))
            .setSingleButton(true)
            .setContent(
                context.getString(
                    R.string.over_platform_max_please_the_lots,
                    mViewModel?.maxVolume
                )
            )
            .build().showDialog()
    }

    /**
     * Only logged-in users see values; logged-out users get "--" in all three fields. Here it is
     * the required margin. When compareDecimal returns 1 (for example required "120" against free
     * "100"), the free-margin text takes the down-fill colour; otherwise it takes contentPrimary.
     */
    fun updateMargin(it: String) {
        // 如果 mViewModel 或 productData 是 null，则不执行后续逻辑
        if (mViewModel == null || mViewModel?.productData == null) return

        // 检查登录状态
        if (!UserAccount.isLogin()) {
            binding.tvFreeMargin.updateText("--")
            binding.tvMarginLevel.updateText("--")
            binding.tvMargin.updateText("--")
            return
        } else {
            binding.tvMargin.updateText(it.formatNumber())

            val originFreeMargin = mViewModel?.originFreeMargin

            // 格式化空闲保证金
            var displayText =
                mViewModel?.freeMargin.textOrDefault("--").formatNumber() +
                    " ${UserAccount.getCurrency()}"
            binding.tvFreeMargin.updateText(displayText.trimSeparator(" ") ?: "")

            // 判断空闲资产是够小于订单所需资产
            if (1 == compareDecimal(it, originFreeMargin.toString())) {
                binding.tvFreeMargin.setTextColor(updownDownFillPrimary)
            } else {
                binding.tvFreeMargin.setTextColor(contentPrimary)
            }

            // 计算保证金水平
            val displayText2 = if (isMarginOverrideProduct(mViewModel?.productData)) {
                val atPriceParam = mViewModel?.inputPrice.toSafeString()
                mViewModel?.getMarginLevelAfterTrading(
                    mViewModel?.productData,
                    mViewModel?.inputVolume.toSafeString(),
                    atPriceParam,
                    it
                ).roundNumber(2, RoundingMode.FLOOR)
            } else {
                mViewModel?.getMarginLevelAfterTrading(
                    mViewModel?.productData,
                    mViewModel?.inputVolume.toSafeString(),
                    mViewModel?.inputPrice.toSafeString()
                ).roundNumber(2, RoundingMode.FLOOR)
            }

            // 添加百分号
            displayText = displayText2.formatNumber(2) + "%"
            binding.tvMarginLevel.updateText(displayText)
        }
    }

    private fun onAddFundsPrimaryClick() {
        TradeTracker.trackAddFundsPrimaryClick()
    }

    /**
     * The dialog passes the confirm TextView, but only the view is used, to open the deposit page
     * and record the choice.
     */
    private fun onInsufficientFundsDeposit(view: OpenOrderView, it: TextView) {
        FundsRouter.open(view.context, FundsPage.DEPOSIT)
        view.mViewModel?.tradePageInsufficientMarginPopupClick("Deposit")
    }

    private fun onInsufficientFundsDialogClose(view: OpenOrderView) {
        view.mViewModel?.tradePageInsufficientMarginPopupClick()
    }

    /**
     * The order is always submitted. The Boolean is passed to tradeOpenConfirm, and
     * setOrderConfirmation(true) runs only when it is true.
     */
    private fun onOrderConfirmed(view: OpenOrderView, it: Boolean) {
        view.mViewModel?.tradeOpenConfirm(it)
        view.submitOrderIfValid()
        if (it) {
            view.mViewModel?.setOrderConfirmation(true)
        }
    }

    /**
     * The formula page path depends on the account platform (MT4 or MT5) and is appended to the H5
     * base URL.
     */
    private fun onMarginDialogViewDetail(view: OpenOrderView) {
        val path =
            if (UserAccount.isMt4()) "/nativeTitle/marginMt4" else "/nativeTitle/marginMt5"
        val url = "${AppEnv.getH5BaseUrl()}h5/feature$path"
        NewHtmlActivity.open(view.context, url, "Margin Formula")
        view.mViewModel?.tradePageMarginAnnotationClick("View detail")
        view.mViewModel?.traceAppBottomPopUpClick("ViewFormulasAndExamples")
    }

    private fun onMarginDialogClose(view: OpenOrderView) {
        view.mViewModel?.tradePageMarginAnnotationClick("Close")
    }

    /**
     * Unlimited mode opens the super-leverage page; otherwise the standard leverage page opens.
     */
    private fun onLeverageTipViewMore(view: OpenOrderView) {
        var leverage = "/nativeTitle/leverage"
        if (LeverageModeConfig.isUnlimitedMode()) leverage = "/nativeTitle/superLeverage"
        val url = "${AppEnv.getH5BaseUrl()}h5/feature$leverage"
        NewHtmlActivity.open(view.context, url)
        view.mViewModel?.tradePageLeverageAnnotationClick("View detail")
        view.mViewModel?.traceAppBottomPopUpClick("ViewMore")
    }

    private fun onLeverageTipClose(view: OpenOrderView) {
        view.mViewModel?.tradePageLeverageAnnotationClick("Close")
    }

    /**
     * Cancelling the delay prompt asks the data center to refresh.
     */
    private fun onDelayDialogCancel(it: TextView) {
        TradeDataCenter.dispatch(DataCenterIntent.Refresh)
    }

    private fun onDelayDialogConfirm(view: OpenOrderView, it: TextView) {
        view.mViewModel?.volumeParam = view.mViewModel?.inputVolume.toSafeString()
        view.mViewModel?.tpParam = view.mViewModel?.tpInputValue.toSafeString()
        view.mViewModel?.slParam = view.mViewModel?.slInputValue.toSafeString()
        view.mViewModel?.submitOrder(0)
    }

    /**
     * The deposit icon is hidden whenever deposits are unavailable.
     */
    fun updateDepositVisibility() {
        binding.ivDeposit.visibility = if (!UserAccount.isDepositUnavailable()) View.VISIBLE else View.GONE
    }

    /**
     * The source is always "trade". Both buttons only record their click here.
     */
    private fun showAddFundsDialog(isFundLack: Boolean) {
        BottomAddFundsDialog.Builder(context as Activity)
            .setSource("trade")
            .setFundLack(isFundLack).setOnPrimaryClick {
                onAddFundsPrimaryClick()
            }
            .setOnSecondaryClick {
                onAddFundsSecondaryClick()
            }.create()
            .show()
    }

    private fun onTokenErrorDialogClose() {
        AppEventHub.send(TokenExpiredEvent("OpenOrderView"))
    }

    private fun onAddFundsSecondaryClick() {
        TradeTracker.trackAddFundsSecondaryClick()
    }

    /**
     * Shows a banner with the server message, clears TP/SL inputs, starts pendingJob in
     * viewModelScope and stores the lots just traded. The trade type index is read before the
     * launch, so later changes do not affect which event the job posts: index 0 posts positions,
     * others post pending orders. When the view model asks for it, navigateToOrdersTab posts the
     * same kind of event at once.
     */
    fun handleSubmitSuccess(it: String) {
        TopBanner.show(
            BannerBuilder()
                .setIcon(CommonR.drawable.icon2_banner_message_state_normal)
                .setType(0)
                .setMessage(it.toSafeString())
                .build()
        )
        binding.tpSlView.resetTpSlInputValue()

        val type = mViewModel?.tradeTypeIndex
        pendingJob = mViewModel?.viewModelScope?.launch {
            if (type == 0) {
                AppEventHub.post(ShowPositionsEvent)
            } else {
                AppEventHub.post(ShowPendingOrdersEvent)
            }
        }
        // 记录下单手数
        mViewModel?.storageProduceLots(mViewModel?.inputVolume.toSafeString())

        if (mViewModel?.shouldNavigateMainOrdersTabOnSubmitSuccess == true) {
            navigateToOrdersTab()
        }
    }

    /**
     * Index 0 (market) goes to positions; any other index, including null, goes to pending orders.
     */
    fun navigateToOrdersTab() {
        if (mViewModel?.tradeTypeIndex != 0) {
            AppEventHub.post(ShowPendingOrdersEvent)
            return
        }
        AppEventHub.post(ShowPositionsEvent)
    }

    /**
     * A null view falls back to the clRoot child. A null event searches at screen point 0,0,
     * because raw coordinates are screen coordinates. The keyboard is hidden unless the hit view's
     * id is in tradeInputIds, and a null hit also hides it. Any exception is logged and dropped.
     */
    fun hideKeyboardIfNeeded(
        view: View?,
        event: MotionEvent?
    ) {
        try {
            // 当前触摸的目标View
            val touchTarget = findTouchTarget(
                view ?: findViewById<View>(TradeR.id.clRoot),
                event?.rawX?.toInt().intOrZero(),
                event?.rawY?.toInt().intOrZero()
            )
            if (!tradeInputIds.contains(touchTarget?.id)) {
                KeyboardUtil.hideKeyboard(this)
            }
        } catch (e: Exception) {
            logException(e)
        }
    }

    /**
     * A plain view is tested against its visible global rect. A ViewGroup is walked depth-first
     * with a stack, using each view's full on-screen bounds. The result is the last visited view
     * that contains the point. Children are pushed in index order and popped from the top, so
     * where siblings overlap, the lower-index sibling is visited later and wins. Only VISIBLE
     * children are explored, but the starting view is tested whatever its visibility.
     */
    fun findTouchTarget(
        view: View,
        x: Int,
        y: Int,
    ): View? {
        val rect = Rect()
        if (view !is ViewGroup) {
            // 非ViewGroup，直接判断自身
            view.getGlobalVisibleRect(rect)
            return if (rect.contains(x, y)) view else null
        }

        var targetView: View? = null
        val stack = Stack<View>()
        stack.push(view)

        while (stack.isNotEmpty()) {
            val currentView = stack.pop()
            val location = IntArray(2)
            currentView.getLocationOnScreen(location)
            rect.set(
                location[0],
                location[1],
                location[0] + currentView.width,
                location[1] + currentView.height
            )

            if (rect.contains(x, y)) {
                targetView = currentView
                // 仅遍历可见的子View
                if (currentView is ViewGroup) {
                    val childCount = currentView.childCount
                    for (i in 0 until childCount) {
                        val childView = currentView.getChildAt(i)
                        if (childView.visibility == View.VISIBLE) {
                            stack.push(childView) // 只将可见的子View压入栈中
                        }
                    }
                }
            }
        }

        return targetView
    }

    /**
     * Logged out, the button is always enabled with sign-up/log-in text, and its colour shows buy
     * or sell only for a tradable product. Logged in, the text gives priority to market closed,
     * then close-only, then the side. The button is enabled only when the product can trade;
     * otherwise it is disabled and its variant is left as it was.
     */
    fun updateNextButton() {
        if (!UserAccount.isLogin()) {
            binding.tvNext.isEnabled = true
            binding.tvNext.setButtonText(context.getString(R.string.sign_up_slash_log_in))
            if (mViewModel?.checkProduceCanTrade().boolOrDefault(false)) {
                binding.tvNext.setButtonVariant(if (mViewModel?.tradeType == "1") AuButton.Variant.SELL else AuButton.Variant.BUY)
            } else {
                binding.tvNext.setButtonVariant(AuButton.Variant.NEUTRAL)
            }
            mViewModel?.traceAppContractPreGuideView()
        } else {
            val data = mViewModel?.productData
            val btnText =
                when {
                    data?.marketClose == true -> {
                        // 收盘
                        context.getString(R.string.market_closed)
                    }

                    data?.isCloseOnly() == true -> {
                        // 关闭模式
                        context.getString(R.string.close_only)

                    }

                    else -> {
                        // 正常模式
                        context.getString(if (mViewModel?.tradeType == "0") R.string.old_buy else R.string.old_sell)
                    }
                }

            binding.tvNext.setButtonText(btnText)

            if (mViewModel?.checkProduceCanTrade().boolOrDefault(false)) {
                binding.tvNext.isEnabled = true
                binding.tvNext.setButtonVariant(if (mViewModel?.tradeType == "1") AuButton.Variant.SELL else AuButton.Variant.BUY)
            } else {
                binding.tvNext.isEnabled = false
            }
        }
    }

    /**
     * Implemented by the host to take over once the next button passes the permission checks.
     */
    interface OpenTradeListener {
        fun onOpenTrade()
    }

    /**
     * 设置AU2合约提示状态
     * @param productData 产品数据
     */
    fun setAu2LeverageTipStatus(productData: ShareProductData?) {
        // 只有AU2合约才展示提示view
        if (mViewModel?.is724Product == true) {
            // Reads the product from the view model rather than the parameter. A product whose
            // symbol is in the closed list keeps the tip hidden.
            val closedSymbols = SpManager.getClosedLeverageTipSymbols().split(",")
            mViewModel?.productData?.let { currentProduct ->
                // 检查是否之前点击了关闭按钮
                if (closedSymbols.contains(currentProduct.symbol)) {
                    binding.au2LeverageTipView.hideView(false)
                    return
                }
                // 如果之前未展示过view，需要上报埋点
                if (binding.au2LeverageTipView.visibility != View.VISIBLE) {
                    mViewModel?.traceTierLeveragePopupView()
                }
                binding.au2LeverageTipView.showView()
            }
        } else {
            // 非AU2合约，隐藏view
            binding.au2LeverageTipView.hideView(false)
        }
    }

    /**
     * 清除所有EditText的焦点
     */
    fun clearAllFocus() {
        // Clears focus in the volume, TP/SL and pending-price inputs.
        binding.orderVolumeView.clearEtFocus()
        binding.tpSlView.clearEtFocus()
        binding.orderPendingView.clearEtFocus()
    }

    /**
     * Copies TP/SL state from the view model into the TP/SL child view.
     */
    fun syncOpenOrderSheetTpSlFromViewModel() {
        binding.tpSlView.syncTpSlSectionFromViewModel()
    }

    class Placeholder

}
