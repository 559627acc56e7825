/*
 * Shows an order-entry sheet for one product: a header with symbol, bid price, change percent,
 * leverage badge and optional margin level, an embedded OpenOrderView, and a quick-volume preset
 * bar that sits just above the soft keyboard. The nested Builder checks that an activity, view
 * model and lifecycle owner are present, works out the height and constructs the dialog.
 * setContentView wires the views, registers LiveData observers on the given lifecycle owner and
 * subscribes to the position cache under a PageKey; onDismiss removes those observers and releases
 * that key. Keyboard height, system insets and layout callbacks feed two delayed runnables posted
 * on the preset bar, which place the bar and shift the scroll view up. Submission first checks
 * account equity and then calls OpenOrderView.handleOpenOrder; a success event closes the sheet.
 */
package com.quavalor.vau.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.account.bean.AccountInfoFormatter
import com.quavalor.vau.business.account.bean.AccountMetric
import com.quavalor.vau.business.init.bean.ShareAccountInfoData
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.common.insetter.Insetter
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.common.widget.dialog.BottomAddFundsDialog
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R.drawable
import com.quavalor.vau.trade.bean.OpenOrderSheetUiModel
import com.quavalor.vau.trade.databinding.DialogOpenOrderBottomSheetBinding
import com.quavalor.vau.trade.viewmodel.OrderViewModel
import com.quavalor.vau.trade.viewmodel.TradeCommonViewModel
import com.quavalor.vau.trade.widget.OpenOrderView
import java.math.RoundingMode
import org.json.JSONObject
import unnamed.AccountState
import unnamed.AppContainer
import unnamed.AppContainerHolder
import unnamed.BaseDialogBuilder
import unnamed.DecimalFormatUtils
import unnamed.DeviceInfo
import unnamed.DensityUtils2
import unnamed.DialogContract
import androidx.lifecycle.LifecycleOwner
import unnamed.LoadingDialog
import unnamed.Logger4
import unnamed.MarginCalculator
import unnamed.MarginLevelDialogBuilder
import androidx.lifecycle.Observer
import unnamed.OrderStateProvider
import unnamed.TradeEventLogger as OrderTracker
import unnamed.OrderUiUtils
import unnamed.PageKey
import unnamed.PresetAdapter
import unnamed.Priority
import unnamed.PriceTrend
import unnamed.RouterLauncher
import unnamed.ScreenUtils
import unnamed.SensorsTracker
import unnamed.SpacingItemDecoration
import unnamed.ThemeColors3
import unnamed.TradePermissionHelper
import unnamed.TradeShowWsMessageUtils
import unnamed.UserSession
import unnamed.debounceClick
import unnamed.moveCursorToEnd
import unnamed.setTextColorIfChanged
import unnamed.setTextIfChanged
import unnamed.setVisibilityIfChanged

/**
 * The title, onClose and height constructor parameters are only forwarded to BottomDialog, while
 * the val parameters stay as fields used from setContentView onward. Builder.createDialog is the
 * usual caller; it passes a height that is already resolved and a uiModel built from the builder's
 * options value.
 */
@SuppressLint("ViewConstructor")
class OpenOrderBottomSheetDialog(
    private val activity: FragmentActivity,
    private val viewModel: OrderViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val onDismissRequest: (() -> Unit)? = null,
    private val openTradeListener: OpenOrderView.OpenTradeListener? = null,
    private val onSubmitSuccess: (() -> Unit)? = null,
    private val onKlineClick: (() -> Unit)? = null,
    private val showLoading: Boolean = true,
    private val uiModel: OpenOrderSheetUiModel,
    title: CharSequence? = null,
    onClose: (() -> Unit)? = null,
    height: Int
) : BottomDialog<DialogOpenOrderBottomSheetBinding>(
    activity,
    DialogOpenOrderBottomSheetBinding::inflate,
    title,
    null,
    onClose,
    -1,
    0,
    0,
    0,
    height
) {

    /**
     * This lazy singleton is read only by presetLayoutRunnable, which hides the preset bar
     * whenever isUseOrderVolumeType() is false.
     */
    private val tradeCommonViewModel by lazy { TradeCommonViewModel.getInstance() }

    /**
     * The loading dialog is created on first use and is attached to the sheet's root binding in
     * showLoadingDialog, so it appears over the sheet rather than over the activity.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(activity) }

    /**
     * This field keeps the margin-level sheet that is currently open, so a repeated tap does not
     * stack a second one and onDismiss can close it.
     */
    private var marginLevelDialog: BottomDialog<*>? = null

    /**
     * The same helper gates both order submission (requestPermission(true)) and the deposit flow
     * (requestPermission()).
     */
    private val tradePermissionPerformance by lazy { TradePermissionHelper(activity) }

    private val tradeShowWsMessageUtils by lazy { TradeShowWsMessageUtils() }

    /**
     * The caller's listener is used if it was supplied. Otherwise, when requestPermission returns
     * true, submission is left to the callback handed to it; when it returns false, the equity
     * check and submission run at once.
     */
    private val tradeListener: OpenOrderView.OpenTradeListener by lazy {
        openTradeListener ?: object : OpenOrderView.OpenTradeListener {
            override fun onOpenTrade() {
                val hasPermission = tradePermissionPerformance.requestPermission(true) {
                    checkAndSubmitOrder()
                }
                if (hasPermission) return
                checkAndSubmitOrder()
            }
        }
    }

    /**
     * This builder collects the sheet's settings and produces an OpenOrderBottomSheetDialog
     * through BaseDialogBuilder.create(). setViewModel and setLifecycleOwner must be called before
     * build(), or createDialog throws.
     */
    class Builder(activity: Activity) : BaseDialogBuilder(activity) {
        private var viewModel: OrderViewModel? = null
        private var lifecycleOwner: LifecycleOwner? = null
        private var title: CharSequence? = null
        private var onDismissRequest: (() -> Unit)? = null
        private var tradeListener: OpenOrderView.OpenTradeListener? = null
        private var onSubmitSuccess: (() -> Unit)? = null
        private var onKlineClick: (() -> Unit)? = null
        private var height: Int = 0
        private var showLoading: Boolean = true
        /**
         * The builder never reads this value itself; it only passes it to the
         * OpenOrderSheetUiModel constructor, and the dialog takes its visibility flags from that
         * model.
         */
        private var options: Int = 8

        init {
            setBindingInflater(DialogOpenOrderBottomSheetBinding::inflate)
        }

        /**
         * The sheet is set to be destroyed on dismiss and to ignore outside touches before
         * create() runs. The cast is valid because createDialog below always returns this class.
         */
        fun build(): OpenOrderBottomSheetDialog {
            setDestroyOnDismiss(true)
            setDismissOnTouchOutside(false)
            return super.create() as OpenOrderBottomSheetDialog
        }

        fun setViewModel(viewModel: OrderViewModel) = apply { this.viewModel = viewModel }

        fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) = apply { this.lifecycleOwner = lifecycleOwner }

        fun setHeight(height: Int) = apply { this.height = height }

        fun setOnDismissRequest(onDismissRequest: () -> Unit) = apply { this.onDismissRequest = onDismissRequest }

        fun setTradeListener(listener: OpenOrderView.OpenTradeListener) = apply { this.tradeListener = listener }

        fun setOnSubmitSuccess(onSubmitSuccess: () -> Unit) = apply { this.onSubmitSuccess = onSubmitSuccess }

        fun setOnKlineClick(onKlineClick: () -> Unit) = apply { this.onKlineClick = onKlineClick }

        fun setShowLoading(showLoading: Boolean) = apply { this.showLoading = showLoading }

        fun setOptions(options: Int) = apply { this.options = options }

        /**
         * Any failed check throws IllegalArgumentException: the activity is not a
         * FragmentActivity, or the view model or lifecycle owner is unset. Only the first missing
         * requirement is reported.
         */
        override fun createDialog(context: Context): DialogContract {
            val activity = activity as? FragmentActivity
                ?: throw IllegalArgumentException("OpenOrderBottomSheetDialog requires FragmentActivity")
            val viewModel = viewModel ?: throw IllegalArgumentException("setOrderViewModel is required")
            val lifecycle = lifecycleOwner ?: throw IllegalArgumentException("setLifecycleOwner is required")

            // A height of zero or less falls back to 85% of the screen height; for example, a 2400
            // px screen gives (2400 * 0.85).toInt() = 2040.
            val resolvedHeight = if (height > 0) height else (ScreenUtils.screenHeight() * 0.85f).toInt() // 85%
            return OpenOrderBottomSheetDialog(
                activity = activity,
                viewModel = viewModel,
                lifecycleOwner = lifecycle,
                onDismissRequest = onDismissRequest,
                openTradeListener = tradeListener,
                onSubmitSuccess = onSubmitSuccess,
                onKlineClick = onKlineClick,
                showLoading = showLoading,
                uiModel = OpenOrderSheetUiModel(options),
                title = title,
                onClose = params().closeCallback(),
                height = resolvedHeight
            )
        }
    }

    private val presetAdapter = PresetAdapter()

    /**
     * This list mirrors the lots currently in presetAdapter, so syncPresetSelection can find the
     * index of the volume text without reading the adapter.
     */
    private val presets = mutableListOf<String>()

    private var topInset = 0

    /**
     * This holds the bottom system-bar inset from installInsets; presetLayoutRunnable adds it to
     * the keyboard height.
     */
    private var bottomInset = 0

    /**
     * The value is 0 while the soft keyboard is hidden. It is written only by
     * keyboardHeightListener and is read as a gate by the popup, preset and scroll logic.
     */
    private var keyboardHeight = 0

    /**
     * This is the child height seen on the previous updatePopupHeight pass; while it is 0 that
     * pass only records the height.
     */
    private var lastPopupHeight = 0

    /**
     * The container height is synced to the content before the sheet first appears, so it opens at
     * the correct size.
     */
    override fun beforeShow() {
        super.beforeShow()
        syncContainerHeightByContent()
    }

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * The keyboard listener is registered against hostWindow here and unregistered in dismiss().
     * The two layout listeners that drive height resyncing are also added at this point.
     */
    override fun onShow() {
        super.onShow()
        KeyboardUtil.registerWindowSoftInputListener(hostWindow, keyboardHeightListener)
        observeOpenOrderLayout()
        observePopupLayout()

    }

    override fun dismiss() {
        super.dismiss()
        KeyboardUtil.unregisterWindowSoftInputListener(hostWindow, keyboardHeightListener)
    }

    /**
     * The order matters. setupPresetList must run before observeLotsData, because
     * syncPresetSelection casts the RecyclerView's layout manager to LinearLayoutManager and a
     * null manager would fail that cast. subscribePositionForSymbol and updateProductInfo read
     * viewModel.productData as it stands at this moment.
     */
    override fun setContentView() {
        applyVisibility()
        setupPresetList()
        installInsets()
        bindPresetClick()
        observeViewModel()
        subscribePositionForSymbol()
        updateProductInfo()
        refreshAccountInfo()
        bindClickListeners()
        setupOpenOrderView()
        setupFocusListeners()
        observeLotsData()

    }

    /**
     * Each removal sits in a try block so that one failure does not block the rest. The position
     * cache is released under the same PageKey used in subscribePositionForSymbol. The loading
     * observer is removed only when showLoading is true, because only then was it added.
     */
    override fun onDismiss() {
        try {
            viewModel.productDataChangeLiveData.removeObserver(productDataObserver)
            viewModel.refreshProductDataLiveData.removeObserver(productDataObserver)
            viewModel.leverageChangeDataLiveData.removeObserver(leverageObserver)
            viewModel.lotsDataLiveData.removeObserver(lotsObserver)
            AppContainerHolder.get().accountModule().balanceLiveData().removeObserver(accountObserver)
            AppContainerHolder.get().positionModule().positionCache().release(PageKey.OpenOrderBottomSheetDialog)
        } catch (e: Exception) {
            Logger4.logThrowable(e)
        }
        if (showLoading) {
            try {
                viewModel.loadingChange.asLiveData().removeObserver(loadingObserver)
            } catch (e: Exception) {
                Logger4.logThrowable(e)
            }
        }
        hideLoadingDialog()
        dismissMarginLevelDialog()
        super.onDismiss()
    }

    //region LiveData Observers

    private val lotsObserver = Observer<List<String>> { updatedLots ->
        presets.clear()
        // presets is refilled before the adapter is updated, so syncPresetSelection matches the
        // volume text against the new list; when nothing matches, indexOfFirst gives -1.
        presets.addAll(updatedLots)
        presetAdapter.setItems(updatedLots)
        syncPresetSelection()
    }

    /**
     * Each loading change shows or hides the loading dialog; both helpers tolerate repeated calls
     * because they check isShowing first.
     */
    private val loadingObserver = Observer<Boolean> { isLoading ->
        if (isLoading) showLoadingDialog() else hideLoadingDialog()
    }

    /**
     * Position-cache callbacks reach the order view only while the sheet is shown.
     */
    private val productCallbackObserver = Observer<ShareProductData> { productData ->
        if (isShow()) {
            mContentBinding.openOrderView.onCallback(productData)
        }
    }

    /**
     * The same observer instance is registered on both product LiveData streams, and onDismiss
     * removes it from each.
     */
    private val productDataObserver = Observer<ShareProductData> {
        updateProductInfo()
    }

    /**
     * The leverage value delivered by the stream is formatted directly into the badge.
     */
    private val leverageObserver = Observer<String> {
        updateLeverageText(it)
    }

    /**
     * On every balance update the badge is recomputed from viewModel.uiLeverage rather than from
     * the account data. The margin level is refreshed only in conditional mode, the same flag that
     * makes groupMarginLevel visible.
     */
    private val accountObserver = Observer<ShareAccountInfoData> {
        updateLeverageText(viewModel.uiLeverage)
        if (uiModel.isConditional) {
            updateMarginLevel(it)
        }
    }

    //endregion


    private fun showAddFundsDialog() {
        // This opens the add-funds sheet with source "trade" and records which of its two buttons
        // was tapped.
        BottomAddFundsDialog.AddFundsDialogBuilder(activity)
            .setFromType("trade")
            .setOnTransferClick { OrderTracker.trackPopupTransferClick() }
            .setOnDepositClick { OrderTracker.trackPopupDepositClick() }
            .build()
            .show()
    }

    /**
     * Nothing is shown once the sheet is dismissed, and the isShowing check stops a second show.
     * Any exception is logged rather than thrown.
     */
    private fun showLoadingDialog() {
        if (isDismiss()) return
        try {
            if (!loadingDialog.isShowing) {
                loadingDialog.attachTo(rootBinding.root).show()
            }
        } catch (e: Exception) {
            Logger4.logThrowable(e)
        }
    }

    private fun hideLoadingDialog() {
        try {
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
        } catch (e: Exception) {
            Logger4.logThrowable(e)
        }
    }

    /**
     * The uiModel flags decide which header parts appear: allowMarket controls the kline icon and
     * its tap area, allowDefault the quote group, isConditional the margin level, and allowSlTp
     * the order view's leverage group.
     */
    private fun applyVisibility() {
        mContentBinding.ivProductKline.visibility = if (uiModel.allowMarket) View.VISIBLE else View.GONE
        mContentBinding.vProductKline.visibility = if (uiModel.allowMarket) View.VISIBLE else View.GONE
        mContentBinding.groupProductQuote.visibility = if (uiModel.allowDefault) View.VISIBLE else View.GONE
        mContentBinding.groupMarginLevel.visibility = if (uiModel.isConditional) View.VISIBLE else View.GONE
        mContentBinding.openOrderView.setLeverageGroupVisible(uiModel.allowSlTp)
    }

    /**
     * While the keyboard is up, height changes are ignored. Otherwise the new child height is
     * compared with the last one. Example: lastPopupHeight 900, child now 1100, container scrollY
     * 200, so height > oldHeight and the container is reopened; at 800 it is only recorded.
     */
    private fun updatePopupHeight() {
        if (keyboardHeight > 0) {
            return
        }
        if (popupInfo?.B != true) {
            return
        }
        val container = bottomPopupContainer ?: return
        val height = container.getChildAt(0)?.height ?: 0
        // 更新上一次的高度记录
        val oldHeight = lastPopupHeight
        lastPopupHeight = height
        // 内容变高且弹窗已被下拉时，重新展开
        val isDragging = oldHeight > 0 && height > oldHeight
        if (isDragging && container.scrollY > 0) {
            container.open()
        }
    }


    /**
     * This does nothing unless the app is in perp mode, a margin-level sheet is already showing,
     * or the activity is finishing or destroyed; in those three cases it returns early.
     */
    private fun showMarginLevelDialog() {
        if (!AppContainerHolder.get().isPerp()) return
        // 只显示一个弹窗，防止重复弹出
        if (marginLevelDialog?.isShow() == true) {
            return
        }
        // 如果activity正在销毁或者已销毁，则不弹出dialog
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        marginLevelDialog = MarginLevelDialogBuilder()
            .show(activity)
    }

    /**
     * This paints the badge and margin level once at setup from data already held, before any
     * balance LiveData update arrives.
     */
    private fun refreshAccountInfo() {
        updateLeverageText(viewModel.uiLeverage)
        if (uiModel.isConditional) {
            updateMarginLevel(AppContainer.dataCenter().accountViewModel().accountInfo)
        }
    }

    /**
     * With the new leverage mode, a fixed label replaces the number. An empty or "--" value shows
     * the generic leverage label. Any other value is floored to zero decimals, formatted and given
     * an x suffix; for example, "100.9" becomes 100 before formatting.
     */
    private fun updateLeverageText(leverage: String?) {
        val leverageText = if (MarginCalculator.isNewLeverageEnabled()) {
            activity.getString(R.string.unlimited_leverage)
        } else {
            if (leverage.isNullOrEmpty() || leverage == "--") {
                activity.getString(R.string.leverage)
            } else {
                DecimalFormatUtils.formatDecimal(
                    DecimalFormatUtils.scaleDecimal(leverage, 0, RoundingMode.FLOOR)
                ) + "x"
            }
        }
        mContentBinding.auBadgeLeverage.text = leverageText
    }

    /**
     * A logged-out state requires both the session flag and a non-empty user id. When logged out,
     * the sheet shows "--" in the static colour with the low-risk icon. When logged in, a margin
     * level of exactly 0.0 also shows "--", while the colour and icon still come from
     * OrderUiUtils.
     */
    private fun updateMarginLevel(accountInfo: ShareAccountInfoData) {
        val isLogin = UserSession.isLoggedIn() && UserSession.userId().isNotEmpty()

        if (!isLogin) {
            mContentBinding.tvMarginLevel.setTextIfChanged("--")
            mContentBinding.tvMarginLevel.setTextColorIfChanged(ThemeColors3.updownStaticContentPrimaryColor())
            mContentBinding.ivRisk.setImageResource(drawable.ic_margin_low)
            return
        }

        val accountInfoCard = OrderUiUtils.toAccountInfoCard(accountInfo)
        AccountInfoFormatter.applyMetricFormat(accountInfoCard, AccountMetric.MarginLevelMetric)

        mContentBinding.tvMarginLevel.setTextIfChanged("${accountInfoCard.marginLevelUi}%".takeIf { accountInfoCard.marginLevel != 0.0 } ?: "--")
        mContentBinding.tvMarginLevel.setTextColorIfChanged(OrderUiUtils.getMarginLevelColor(accountInfoCard, activity))

        when (OrderUiUtils.getMarginLevelState(accountInfoCard)) {
            Priority.Low -> drawable.ic_margin_low
            Priority.Medium -> drawable.ic_margin_medium
            Priority.High -> drawable.ic_margin_high
        }.let {
            mContentBinding.ivRisk.setImageResource(it)
        }
    }

    /**
     * With no product data, the symbol falls back to viewModel.productName and both price and
     * change show "--" in tertiary colour. An empty baseSymbol also falls back to productName.
     */
    private fun updateProductInfo() {
        val product = viewModel.productData
        if (product == null) {
            mContentBinding.tvProductSymbol.setTextIfChanged(viewModel.productName)
            mContentBinding.tvProductPrice.setTextColorIfChanged(ThemeColors3.contentTertiaryColor())
            mContentBinding.tvProductPrice.setTextIfChanged("--")
            mContentBinding.tvProductChangePct.setTextColorIfChanged(ThemeColors3.contentTertiaryColor())
            mContentBinding.tvProductChangePct.setTextIfChanged("--")
            return
        }

        val displaySymbol = product.baseSymbol.takeIf { it.isNotEmpty() } ?: viewModel.productName
        mContentBinding.tvProductSymbol.setTextIfChanged(displaySymbol)

        // 更新价格
        val priceUI = product.getBidUI()
        val priceColor = when {
            priceUI == "--" -> ThemeColors3.contentTertiaryColor() // 灰色：无数据
            else -> ThemeColors3.contentPrimaryColor()
        }
        mContentBinding.tvProductPrice.setTextColorIfChanged(priceColor)
        mContentBinding.tvProductPrice.setTextIfChanged(priceUI)

        // 更新涨跌幅
        val rosePct = product.roseUI
        // Zero is formatted through the same utility so that it compares equal to the formatted
        // roseUI string. The zero check comes first, so a zero change uses the static colour even
        // when roseType is Rise.
        val zeroRose = DecimalFormatUtils.formatNumber(0, 2, RoundingMode.HALF_UP)
        val changeColor = when {
            // 零涨跌幅 - 静态颜色
            rosePct == zeroRose -> ThemeColors3.updownStaticContentPrimaryColor()
            // 无数据时显示灰色
            rosePct == "--" -> ThemeColors3.contentTertiaryColor()
            // 涨跌动态颜色
            product.roseType == PriceTrend.Rise -> ThemeColors3.updownUpContentPrimaryColor()
            product.roseType == PriceTrend.Fall -> ThemeColors3.updownDownContentPrimaryColor()
            else -> ThemeColors3.updownStaticContentPrimaryColor()
        }
        mContentBinding.tvProductChangePct.setTextColorIfChanged(changeColor)
        mContentBinding.tvProductChangePct.setTextIfChanged(rosePct)
    }

    /**
     * This follows the same pattern as the trade listener: when requestPermission returns true the
     * callback opens add-funds, and when it returns false the sheet opens at once.
     */
    private fun requestDepositPermission() {
        val hasPermission = tradePermissionPerformance.requestPermission {
            showAddFundsDialog()
        }
        if (!hasPermission) {
            showAddFundsDialog()
        }
    }

    /**
     * The reference is cleared after dismissing, so the next tap creates a fresh margin-level
     * sheet.
     */
    private fun dismissMarginLevelDialog() {
        marginLevelDialog?.dismissDialog()
        marginLevelDialog = null
    }

    /**
     * A real account with no equity gets the insufficient-funds message, the deposit flow and a
     * tracked failure. A demo account with no equity gets the message and the tracking only. Every
     * other state goes straight to OpenOrderView.handleOpenOrder.
     */
    private fun checkAndSubmitOrder() {
        val state = OrderStateProvider.accountState()
        when (state) {
            is AccountState.NoDemoAccountNoneEquity -> {
                tradeShowWsMessageUtils.showMessage(context.getString(R.string.insufficient_funds))
                requestDepositPermission()
                trackOpenFailure("equity <= 0")
                return
            }
            is AccountState.DemoAccountNoneEquity -> {
                tradeShowWsMessageUtils.showMessage(context.getString(R.string.insufficient_funds))
                trackOpenFailure("equity <= 0")
                return
            }
            else -> Unit
        }

        mContentBinding.openOrderView.handleOpenOrder()
    }

    private fun trackOpenFailure(reason: String) {
        // A tradeType of "0" is reported as Buy and any other value as Sell; the symbol is empty
        // when no product is loaded.
        val directionText = if (viewModel.tradeType == "0") "Buy" else "Sell"
        val symbol = viewModel.productData?.symbol ?: ""
        OrderTracker.trackOpenClick(directionText, reason, symbol)
    }

    /**
     * Each tap handler uses debounceClick. A kline tap runs the caller's onKlineClick when one was
     * given, and otherwise routes to the kline page.
     */
    private fun bindClickListeners() {
        mContentBinding.vProductKline.debounceClick {
            if (onKlineClick != null) {
                onKlineClick.invoke()
            } else {
                openKlineAction()
            }
        }

        mContentBinding.vLeverageBadge.debounceClick {
            mContentBinding.openOrderView.showLeverageExplanationDialog()
        }
        mContentBinding.vMarginLevel.debounceClick {
            showMarginLevelDialog()
        }
    }

    /**
     * The product symbol goes in under "param_product_name" and may be null when productData is
     * absent.
     */
    private fun openKlineAction() {
        val bundle = Bundle().apply {
            putString("param_product_name", viewModel.productData?.symbol)
        }
        RouterLauncher.postOpenWithBundle("/trade/kline", bundle)
    }

    /**
     * This records the system-bar insets each time they are applied to the content root. Only
     * bottomInset is read later, in presetLayoutRunnable.
     */
    private fun installInsets() {
        Insetter.create()
            .setApplyCallback { _, insets, _ ->
                val systemSets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                bottomInset = systemSets.bottom
                topInset = systemSets.top
            }

            .install(mContentBinding.root)
    }

    /**
     * The view is initialised before its listeners are set. Pending sheet parameters are consumed
     * from the view model before take-profit and stop-loss are synced back, so the view shows the
     * values that were just consumed.
     */
    private fun setupOpenOrderView() {
        mContentBinding.openOrderView.run {
            this.initOpenOrderView(viewModel, lifecycleOwner)
            setOpenTradeListener(tradeListener)
            setDepositClickListener { requestDepositPermission() }
        }
        viewModel.consumePendingOpenOrderSheetParams()
        mContentBinding.openOrderView.syncOpenOrderSheetTpSlFromViewModel()
    }

    /**
     * A submit success runs the caller's callback first and then dismisses the sheet.
     */
    private fun observeViewModel() {
        viewModel.productDataChangeLiveData.observe(lifecycleOwner, productDataObserver)
        viewModel.refreshProductDataLiveData.observe(lifecycleOwner, productDataObserver)
        viewModel.leverageChangeDataLiveData.observe(lifecycleOwner, leverageObserver)
        AppContainerHolder.get().accountModule().balanceLiveData().observe(lifecycleOwner, accountObserver)

        viewModel.submitOrderSuccessLiveData.observe(lifecycleOwner) {
            onSubmitSuccess?.invoke()
            dismissDialog()
        }

        if (showLoading) {
            viewModel.loadingChange.asLiveData().observe(lifecycleOwner, loadingObserver)
        }
    }

    private fun observeLotsData() {
        viewModel.lotsDataLiveData.observe(lifecycleOwner, lotsObserver)
    }

    /**
     * With no product loaded, nothing is subscribed. release runs before subscribe under the same
     * PageKey that onDismiss releases.
     */
    private fun subscribePositionForSymbol() {
        val symbol = viewModel.productData?.symbol ?: return
        val positionCache = AppContainerHolder.get().positionModule().positionCache()
        positionCache.release(PageKey.OpenOrderBottomSheetDialog)
        positionCache.subscribe(
            PageKey.OpenOrderBottomSheetDialog,
            symbol,
            this,
            productCallbackObserver
        )
    }

    /**
     * This runs only while the keyboard is up, the volume field has focus and the preset bar is
     * visible. Example: the volume block is at y 1500 with height 120, giving a bottom of 1620,
     * and the preset bar top is 1580, so distance is 40 and the scroll view's translationY drops
     * by 40. A distance of zero or less leaves it unchanged; keyboardHeightListener resets it to
     * 0.
     */
    private val scrollUpRunnable = Runnable {
        val orderView = mContentBinding.openOrderView
        val targetView = orderView.getClVolume()

        // 基础条件检查：没有键盘、etVolume 没焦点或预设栏不可见时不滚动
        if (keyboardHeight == 0 ||
            !mContentBinding.openOrderView.etVolume.isFocused ||
            mContentBinding.mBottomPreset.mClPreLots.visibility != View.VISIBLE
        ) {
            return@Runnable
        }

        // 获取 ClVolume 的全局 Y 轴坐标
        targetView.getLocationOnScreen(tmpLocation)
        val targetViewLocationY = tmpLocation[1]

        // 获取预设栏的全局 Y 轴坐标
        mContentBinding.mBottomPreset.mClPreLots.getLocationOnScreen(tmpLocation)
        val presetLocationY = tmpLocation[1]

        // 计算 ClVolume 的底部位置，并判断是否被遮挡
        val volumeBottom = targetViewLocationY + targetView.height
        val distance = volumeBottom - presetLocationY

        // 只有当 ClVolume 被遮挡时才滚动
        if (distance > 0) {
            val target = distance.toFloat()
            mContentBinding.scrollView.translationY += -target// 向上滚动
        }
    }

    /**
     * Removing the pending post first means that, within a 300 ms burst, only the last call runs
     * the scroll.
     */
    private fun scheduleScrollUp() {
        mContentBinding.mBottomPreset.mClPreLots.removeCallbacks(scrollUpRunnable)
        mContentBinding.mBottomPreset.mClPreLots.postDelayed(scrollUpRunnable, cooldownMs)
    }

    /**
     * This holds the scroll container's on-screen position from the previous layout callback, so
     * layout passes that neither move nor resize it can be skipped.
     */
    private val scrollLocation = IntArray(2)

    /**
     * A change in focus on the volume field schedules a preset layout. On layout changes, the bar
     * is hidden when the keyboard is down or the field is unfocused; otherwise a layout is
     * rescheduled only when the container's screen Y or height changed.
     */
    private fun setupFocusListeners() {
        mContentBinding.openOrderView.setEtVolumeFocusChangeListener {
            schedulePresetLayout()
        }

        mContentBinding.scrollContainer.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            if (keyboardHeight <= 0 || !mContentBinding.openOrderView.etVolume.isFocused) {
                mContentBinding.mBottomPreset.mClPreLots.setVisibilityIfChanged(View.GONE)
                return@addOnLayoutChangeListener
            }

            val oldY = scrollLocation[1]
            mContentBinding.scrollContainer.getLocationOnScreen(scrollLocation)

            if (oldY == scrollLocation[1] && (oldBottom - oldTop) == (bottom - top)) {
                return@addOnLayoutChangeListener
            }
            schedulePresetLayout()
        }
    }


    /**
     * These are shared scratch coordinates for both runnables; both run on the main thread through
     * postDelayed, so their uses never overlap.
     */
    private val tmpLocation = IntArray(2)
    /**
     * This is the delay, in milliseconds, before the preset-layout and scroll-up runnables run
     * after their latest schedule call.
     */
    private val cooldownMs = 300L

    /**
     * A new height of 0 means the keyboard closed, so focus is cleared, the scroll shift is reset,
     * any pending scroll-up is cancelled and the container height is resynced. A nonzero height is
     * only recorded.
     */
    private val keyboardHeightListener: (Int) -> Unit = { newHeight ->
        keyboardHeight = newHeight
        if (newHeight == 0) {
            mContentBinding.openOrderView.clearAllFocus()
            mContentBinding.scrollView.translationY = 0f
            mContentBinding.mBottomPreset.mClPreLots.removeCallbacks(scrollUpRunnable)
            syncContainerHeightByContent()
        }
    }


    /**
     * The bar's bottom margin is the keyboard height plus bottomInset, minus the screen space
     * below the container. Example: keyboard 800 and inset 48 give 848; with a 2400 screen and a
     * container at y 400 with height 1900, its bottom is 2300, 100 px are covered, and the margin
     * is 748. layoutParams are reassigned only when the margin changes, and then the selection is
     * synced and a scroll-up is scheduled.
     */
    private val presetLayoutRunnable = Runnable {
        if (tradeCommonViewModel.isUseOrderVolumeType().not()) {
            mContentBinding.mBottomPreset.mClPreLots.setVisibilityIfChanged(View.GONE)
            return@Runnable
        }

        val keyboardHeight = keyboardHeight
        val etVolume = mContentBinding.openOrderView.etVolume
        val topPreset = mContentBinding.mBottomPreset.mClPreLots

        if (etVolume.isFocused.not() || keyboardHeight <= 0) {
            topPreset.setVisibilityIfChanged(View.GONE)
            return@Runnable
        }

        val keyboardHeightAdjust = keyboardHeight + bottomInset // 系统底部默认间距

        val params: ViewGroup.MarginLayoutParams = topPreset.layoutParams as ViewGroup.MarginLayoutParams

        // 获取容器的全局Y轴坐标
        val container = mContentBinding.container
        container.getLocationOnScreen(tmpLocation)
        val containerLocationY = tmpLocation[1]

        // 计算键盘遮挡容器的高度
        val actualScreenHeight = ScreenUtils.screenHeight()
        val containerBottomY = containerLocationY + container.height
        val coveredHeight = actualScreenHeight - containerBottomY
        val visibleKeyboardOverlap = keyboardHeightAdjust - coveredHeight
        val bottomMargin = visibleKeyboardOverlap
        if (params.bottomMargin != bottomMargin) {
            params.bottomMargin = bottomMargin
            topPreset.layoutParams = params
        }
        topPreset.setVisibilityIfChanged(View.VISIBLE)
        syncPresetSelection()
        scheduleScrollUp()
    }

    private fun schedulePresetLayout() {
        mContentBinding.mBottomPreset.mClPreLots.removeCallbacks(presetLayoutRunnable)
        mContentBinding.mBottomPreset.mClPreLots.postDelayed(presetLayoutRunnable, cooldownMs)
    }

    /** 将预设列表的选中项与输入框当前手数同步 */
    private fun syncPresetSelection() {
        // The sync is skipped while the bar is hidden. When the layout manager reports no visible
        // item, the whole list is rebound before the selection is set.
        val topPreset = mContentBinding.mBottomPreset.mClPreLots
        if (topPreset.visibility != View.VISIBLE) return

        val layoutManager = mContentBinding.mBottomPreset.recyclerView.layoutManager as LinearLayoutManager
        if (layoutManager.findFirstVisibleItemPosition() < 0) {
            presetAdapter.notifyDataSetChanged()
        }

        val currentText = mContentBinding.openOrderView.etVolume.text.toString()
        val selectedIndex = presets.indexOfFirst { it == currentText }
        presetAdapter.setSelectedPosition(selectedIndex)
    }

    /**
     * Any change in the order view's bottom edge resyncs the container height, for example when
     * sections expand or collapse.
     */
    private fun observeOpenOrderLayout() {
        mContentBinding.openOrderView.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom != oldBottom) {
                syncContainerHeightByContent()
            }
        }
    }


    /**
     * Every layout of the popup container rechecks whether the sheet needs reopening after its
     * content grew.
     */
    private fun observePopupLayout() {
        bottomPopupContainer?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updatePopupHeight()
        }
    }

    /**
     * The horizontal list is reversed for right-to-left layouts and uses 16 dp spacing. Done hides
     * the keyboard; when the window then reports a height of 0, keyboardHeightListener clears
     * focus and resets the layout.
     */
    private fun setupPresetList() {
        mContentBinding.mBottomPreset.recyclerView.layoutManager = WrapContentLinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            DeviceInfo.isRtl()
        )
        mContentBinding.mBottomPreset.recyclerView.addItemDecoration(SpacingItemDecoration(space = DensityUtils2.dp(16), spaceBy = DensityUtils2.dp(16)))
        mContentBinding.mBottomPreset.recyclerView.adapter = presetAdapter

        // 完成按钮点击
        mContentBinding.mBottomPreset.tvDone.debounceClick {
            KeyboardUtil.hideSoftInput(mContentBinding.openOrderView.etVolume)
        }
    }

    /**
     * getOrNull ignores positions that no longer exist in the adapter. A valid tap marks the
     * preset, writes it into the volume field with the cursor at the end, and tracks the tapped
     * value.
     */
    private fun bindPresetClick() {
        presetAdapter.setOnItemClickListener { _, _, position ->
            val selected = presetAdapter.data.getOrNull(position) ?: return@setOnItemClickListener
            presetAdapter.setSelectedPosition(position)
            mContentBinding.openOrderView.etVolume.setTextIfChanged(selected)
            mContentBinding.openOrderView.etVolume.moveCursorToEnd()
            SensorsTracker.trackWithProperties("TradePage_QuickVolume_Click", JSONObject().apply {
                put("order_from", "Tradepage_NormalOrder")
                put("button_name", selected)
            })
        }
    }
}
