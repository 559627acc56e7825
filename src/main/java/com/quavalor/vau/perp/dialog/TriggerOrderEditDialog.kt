/*
 * Shows a bottom-sheet dialog for editing an existing perpetual trigger order: trigger price,
 * execution price (market or limit) and volume by slider or typed input. Each user edit becomes a
 * TriggerOrderEditAction sent to TriggerOrderEditViewModel, and coroutine collectors write the
 * view model's state flows back into the input widgets. Live order and account-asset caches feed
 * updates into the view model, and the dialog closes when the watched order disappears. On submit
 * the view model validates the form; a failure code is routed to a field error, the volume
 * validator or a toast, and success hands the edit request to the caller's callback.
 */
package com.quavalor.vau.perp.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.ui.dialog.BaseMvvmBottomDialog
import com.quavalor.vau.business.trade.bean.perpetual.PerpAccountAssetData
import com.quavalor.vau.business.trade.bean.perpetual.PerpPlanOrderEditRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpTriggerOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.perp.bean.PerpOrderTagChips
import com.quavalor.vau.perp.bean.TriggerOrderEditAction
import com.quavalor.vau.perp.constant.PerpExecutionPriceType
import com.quavalor.vau.perp.viewmodel.order.TriggerOrderEditViewModel
import com.quavalor.vau.perp.widget.field.PerpFieldSwitchPriceInputView
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.DialogPrepTriggerOrderEditBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.BaseDialogBuilder
import unnamed.ContractValueCalculator
import unnamed.DialogContract
import unnamed.EventReporter
import unnamed.KeyboardAwareHost
import unnamed.KeyboardManager
import unnamed.Logger4
import unnamed.PageKey
import unnamed.PageType
import unnamed.ScreenMetrics
import unnamed.ToastHelper2
import unnamed.VolumeSliderBindings

@SuppressLint("ViewConstructor")
class TriggerOrderEditDialog private constructor(
    activity: FragmentActivity,
    private val orderData: PerpTriggerOrderData,
    private val productData: PerpetualProductData,
    private val onConfirm: (PerpPlanOrderEditRequest) -> Unit,
) : BaseMvvmBottomDialog<DialogPrepTriggerOrderEditBinding, TriggerOrderEditViewModel>(
    activity,
    activity.getString(LanguageR.string.modify_order),
    DialogPrepTriggerOrderEditBinding::inflate,
), KeyboardAwareHost {

    /** 防止主动同步文本触发响应式回环。 */
    private var ignoreTextChanges = false
    /**
     * While true, slider progress changes are not forwarded to the view model.
     */
    private var ignoreSliderChanges = false

    /** 延迟创建，挂到宿主 window */
    private val keyboardManager by lazy {
        KeyboardManager(hostWindow)
    }

    /**
     * Views, listeners and collectors are all set up before loadData runs, so the state it
     * produces lands on widgets that are already wired.
     */
    override fun setContentView() {
        super.setContentView()
        initView()
        initListener()
        launchDataCollectors()

        observeProductState()
        observeAccountAsset()

        getMViewModel().loadData(orderData, productData)
    }

    override fun onDismiss() {
        keyboardManager.release()
        keyboardManager.hide()
        super.onDismiss()
    }

    override fun onShow() {
        super.onShow()
        keyboardManager.attach()
    }

    /**
     * The keyboard height is capped at the screen height (for example, 2400 on a 2340-pixel screen
     * becomes 2340). Cloning the current constraints first keeps every other constraint intact
     * when applyTo rewrites the layout.
     */
    private fun updateSoftInputHeight(inputHeight: Int) {
        val screenHeight = ScreenMetrics.getScreenHeight()
        val adjustHeight = inputHeight.coerceAtMost(screenHeight)

        val constraintSet = ConstraintSet()
        constraintSet.clone(mContentBinding.clContent)
        constraintSet.constrainHeight(R.id.vSoftInputHeight, adjustHeight)
        constraintSet.applyTo(mContentBinding.clContent)
    }

    /**
     * The view model is scoped to the dialog's own store owner, so repeated calls with the same
     * owner return the same instance.
     */
    override fun initViewModel(): TriggerOrderEditViewModel {
        return ViewModelProvider(getMyViewModelStoreOwner()).get(TriggerOrderEditViewModel::class.java)
    }

    private fun initView() {
        // --- 行 1: symbol + 标签芯片 ---
        VolumeSliderBindings.bindTagsAndTitle(
            mContentBinding.tvProdName,
            mContentBinding.orderTagRow,
            orderData.symbol,
            PerpOrderTagChips.buildTriggerChips(
                orderData, activity.resources, true
            ),
        )

        // --- 行 2: 产品价格 ---
        updateProductPrice(productData)

        // --- 小数位 ---
        VolumeSliderBindings.applyDecimalDigits(
            mContentBinding.fieldPriceInput,
            mContentBinding.fieldVolumeSlider,
            productData,
        )

        // The execution-price field gets the same price precision that ContractValueCalculator
        // derives for this product.
        mContentBinding.fieldSwitchPriceInput.apply {
            setPriceDecimalDigits(ContractValueCalculator.priceDecimalDigits(productData))
        }

        // --- 滑块 ---
        VolumeSliderBindings.applySliderState(mContentBinding.fieldVolumeSlider, orderData.side)
    }

    /**
     * A blank symbol, after trimming, means no asset observer is registered and refreshAssetData
     * is never called. Null emissions are ignored.
     */
    private fun observeAccountAsset() {
        val symbol = PerpetualProductData.symbolOf(productData).trim()
        if (symbol.isEmpty()) return
        val mgr = AppContainer.perpetualManager()
        mgr.accountCache().assetCallbacks().observe(
            PageKey.PerpTriggerOrderEditDialog,
            symbol,
            this,
        ) { data: PerpAccountAssetData? ->
            data?.let { refreshAssetData(it) }
        }
    }

    private fun initListener() {
        setupKeyboardHandling()

        // --- 触发价格 ---
        mContentBinding.fieldPriceInput.apply {
            // Every edit sends the raw text; parsing and validation happen in the view model.
            setTextChangedListener { text, _ ->
                mViewModel.dispatch(TriggerOrderEditAction.TriggerPriceChanged(text))
            }
            setFocusChangeListener { hasFocus ->
                if (hasFocus) {
                    mViewModel.dispatch(TriggerOrderEditAction.ConfirmRequested)
                }
            }
        }

        // --- 执行价格（市价 / 限价切换） ---
        mContentBinding.fieldSwitchPriceInput.apply {
            setOnPriceInputTextChanged { text, _ ->
                mViewModel.dispatch(
                    TriggerOrderEditAction.ExecutionPriceChanged(text),
                )
            }
            setOnPriceInputFocusChanged { hasFocus ->
                if (hasFocus) {
                    mViewModel.dispatch(TriggerOrderEditAction.DeleteRequested)
                }
            }
            setOnOrderTypeSelectorClick {
                toggleExecutionPriceMode()
            }
            setOnMarketPriceClick {
                switchToLimitMode()
            }
        }

        // --- 数量滑块（滑动 + 直接输入） ---
        mContentBinding.fieldVolumeSlider.apply {
            // Text changes are dropped while the sync flag is set or while the field is in
            // seek-percent display mode, so that text is never sent as a volume.
            setOnInputTextChanged { text, _ ->
                if (ignoreTextChanges) return@setOnInputTextChanged
                if (isInputInSeekPercentDisplayMode()) return@setOnInputTextChanged
                mViewModel.dispatch(TriggerOrderEditAction.VolumeChanged(text))
            }
            // Leaving percent mode on focus means whatever the user types next reaches the text
            // listener above as a volume.
            setOnInputFocusChanged { hasFocus ->
                if (hasFocus) {
                    // 聚焦时退出百分比显示模式
                    if (isInputInSeekPercentDisplayMode()) {
                        exitInputSeekPercentDisplayMode()
                    }
                    mViewModel.dispatch(TriggerOrderEditAction.CancelRequested)
                }
            }
            // Dragging the slider clears input focus and hides the keyboard before the progress
            // value is dispatched.
            setOnSliderChangeListener { _, progress, _ ->
                if (ignoreSliderChanges) return@setOnSliderChangeListener
                clearInputFocus()
                mViewModel.dispatch(TriggerOrderEditAction.VolumeProgressChanged(progress))
            }
        }

        // --- 提交 ---
        mContentBinding.fieldSubmitButton.btnSubmit.setOnClickListener {
            // Submission runs before the click is tracked, so a validation failure still counts as
            // a tracked click.
            submitForm()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Each collect runs in its own child coroutine. A collect suspends until its flow completes,
     * so running them one after another in a single coroutine would leave the later ones never
     * started.
     */
    private fun launchDataCollectors() {
        lifecycleScope.launch {
            launch {
                mViewModel.triggerPriceText.collect {
                    mContentBinding.fieldPriceInput.setEtInputValue(it)
                }
            }
            launch { PriceInputLabelJob(this@TriggerOrderEditDialog) }
            launch { PriceErrorJob(this@TriggerOrderEditDialog) }
            launch { TriggerPriceStateCollector(this@TriggerOrderEditDialog) }
            launch { TitleStateCollector(this@TriggerOrderEditDialog) }
            launch { ValidationStateCollector(this@TriggerOrderEditDialog) }
            launch { ExecutionPriceCollector(this@TriggerOrderEditDialog) }
            launch { VolumeStateCollector(this@TriggerOrderEditDialog) }
            launch { VolumeStateCollector2(this@TriggerOrderEditDialog) }
        }

        // This runs outside the launch block and receives lifecycleScope itself, so it manages its
        // own coroutines.
        VolumeSliderBindings.bindVolumeSlider(
            lifecycleScope, mViewModel.volumeState, mContentBinding.fieldVolumeSlider,
        )
    }

    /**
     * 注册软键盘监听。
     *
     * [KeyboardManager] 由 lazy 创建，在 [onShow] 中绑定，在 [onDismiss] 中释放并隐藏。
     */
    private fun setupKeyboardHandling() {
        // Passes clearInputFocus, the soft-input height updater, and a lambda that clears focus on
        // the trigger-price and volume fields.
        VolumeSliderBindings.bindClickListeners(
            mContentBinding.clContent,
            topView,
            keyboardManager,
            { clearInputFocus() },
            { updateSoftInputHeight(it) },
            {
                mContentBinding.fieldPriceInput.clearEtFocus()
                mContentBinding.fieldVolumeSlider.clearEtFocus()
            },
        )
    }

    /**
     * 监听当前委托单更新：委托单不存在时关闭弹窗，否则用其产品信息刷新。
     */
    private fun observeProductState() {
        // The page event is logged each time content is set up, before the order observer is
        // registered.
        EventReporter.logPageEvent(
            this,
            PageType.PerpTriggerOrderEditDialog,
            orderData.symbol,
        )

        AppContainer.perpetualManager()
            .orderManager()
            .triggerOrderCache()
            .observe(
                PageKey.PerpTriggerOrderEditDialog,
                orderData.id,
                this,
            ) { data: PerpTriggerOrderData? ->
                if (data == null) {
                    dismissDialog()
                    return@observe
                }
                // A null productInfo leaves the previously loaded product data in place.
                data.productInfo?.let { refreshProductData(it) }
            }
    }

    /**
     * 校验表单并提交；失败时按错误码提示。
     */
    private fun submitForm() {
        // Focus is cleared first so that error tips appear with the keyboard already hidden.
        clearInputFocus()
        // ViewModel 校验表单
        mViewModel.validateForm()
            .onFailure { code, msg ->
                // 报告下单点击结果
                mViewModel.reportEditOrderClick(code)
                Logger4.logWithTag(
                    "TriggerOrderEditDialog", "submit failed: code=$code, msg=$msg"
                )
                // Codes 2 and 4 choose which price field shows the error, 8, 16 and 32 go to the
                // view model's volume validation, and 4096 becomes a toast. Any other code is
                // logged and reported but shows nothing. For example, code 4 with
                // priceValidationCode 1 puts the tip under the limit input.
                when (code) {
                    2 -> {
                        // 触发价为空 → 显示在主输入框，否则显示在限价输入框
                        if (mViewModel.triggerPrice.isBlank()) {
                            mContentBinding.fieldPriceInput.showErrorTips(msg)
                        } else {
                            mContentBinding.fieldSwitchPriceInput.priceInputView.showErrorTips(msg)
                        }
                    }

                    4 -> {
                        // 按触发价状态决定错误显示在主输入框或限价输入框
                        val priceInputState =
                            mViewModel.triggerPriceState.value
                        if (priceInputState.priceValidationCode != 1) {
                            mContentBinding.fieldPriceInput.showErrorTips(msg)
                        } else {
                            mContentBinding.fieldSwitchPriceInput.priceInputView.showErrorTips(msg)
                        }
                    }

                    8, 16, 32 -> mViewModel.applyConfirmVolumeValidation(code, msg)
                    4096 -> ToastHelper2.showToast(msg)
                }
            }
            .onSuccess {
                // 报告下单点击成功
                mViewModel.reportEditOrderClick(1)
                // Success is reported with code 1 before the caller's callback runs. This method
                // does not dismiss the dialog.
                onConfirm(it)
            }
    }

    /**
     * 更新最新价显示。
     */
    override fun updateProductPrice(product: PerpetualProductData) {
        VolumeSliderBindings.bindPositionLabels(
            mContentBinding.tvLastPriceValue,
            mContentBinding.tvLastPriceUnit,
            product,
        )
    }

    /**
     * Public entry point used by the asset observer; it only forwards to the view model.
     */
    fun refreshAssetData(asset: PerpAccountAssetData) {
        mViewModel.refreshAssetData(asset)
    }

    /**
     * 将最新产品数据注入 ViewModel 并刷新价格显示。
     */
    fun refreshProductData(product: PerpetualProductData) {
        // The view model is updated before the displayed price, so both reflect the same product.
        mViewModel.refreshProductData(product)
        updateProductPrice(product)
    }

    /**
     * The trigger-price field is cleared only when it has focus, while the other two fields are
     * cleared unconditionally. The keyboard is always hidden last.
     */
    private fun clearInputFocus() {
        if (mContentBinding.fieldPriceInput.isFocus()) {
            mContentBinding.fieldPriceInput.clearEtFocus()
        }
        mContentBinding.fieldSwitchPriceInput.clearEtFocus()
        mContentBinding.fieldVolumeSlider.clearEtFocus()
        keyboardManager.hide()
    }

    /** 市价 ↔ 限价切换 */
    private fun toggleExecutionPriceMode() {
        // The when expression covers both modes with no else branch, so each click flips MARKET
        // and LIMIT.
        val newMode = when (mViewModel.executionPriceState.value.mode) {
            PerpExecutionPriceType.MARKET -> PerpExecutionPriceType.LIMIT
            PerpExecutionPriceType.LIMIT -> PerpExecutionPriceType.MARKET
        }
        // The view model is told about the new mode before the widget is switched, and focus is
        // cleared only when moving to MARKET.
        mViewModel.dispatch(TriggerOrderEditAction.ExecutionModeChanged(newMode))
        applyExecutionPriceType(newMode)
        if (newMode == PerpExecutionPriceType.MARKET) {
            clearInputFocus()
        }
    }

    /**
     * The label comes from the type's shortName, and any type other than MARKET maps to the LIMIT
     * price mode.
     */
    fun applyExecutionPriceType(type: PerpExecutionPriceType) {
        mContentBinding.fieldSwitchPriceInput.setOrderTypeLabel(type.shortName)
        val priceMode = if (type == PerpExecutionPriceType.MARKET) {
            PerpFieldSwitchPriceInputView.PriceMode.MARKET
        } else {
            PerpFieldSwitchPriceInputView.PriceMode.LIMIT
        }
        mContentBinding.fieldSwitchPriceInput.setPriceMode(priceMode)
    }

    /** 市价委托点击 — 切换到限价模式 */
    fun switchToLimitMode() {
        // Does nothing unless the current mode is MARKET. Unlike the toggle, this path also
        // reveals the limit input.
        if (mViewModel.executionPriceState.value.mode != PerpExecutionPriceType.MARKET) return
        val newMode = PerpExecutionPriceType.LIMIT
        mViewModel.dispatch(TriggerOrderEditAction.ExecutionModeChanged(newMode))
        applyExecutionPriceType(newMode)
        // 显示限价输入框
        mContentBinding.fieldSwitchPriceInput.priceInputView.showInputView()
    }

    companion object

    /**
     * Collects the order, the required product and an optional confirm callback, then builds the
     * dialog with the operate button enabled.
     */
    class Builder(
        activity: Activity,
        private val orderData: PerpTriggerOrderData,
    ) : BaseDialogBuilder(activity) {

        /**
         * Stays null until setProductData is called, and createDialog fails without it.
         */
        private var productData: PerpetualProductData? = null
        private var onConfirm: ((PerpPlanOrderEditRequest) -> Unit)? = null

        fun setProductData(product: PerpetualProductData) = apply {
            productData = product
        }

        fun setOnConfirm(callback: ((PerpPlanOrderEditRequest) -> Unit)?) = apply {
            onConfirm = callback
        }

        fun build(): TriggerOrderEditDialog {
            setNeedShowOperateButton(true)
            return super.create() as TriggerOrderEditDialog
        }

        /**
         * The context must be a FragmentActivity or the cast throws. A missing product throws
         * IllegalStateException. A missing callback is replaced with a no-op, so confirming still
         * succeeds but has no effect.
         */
        override fun createDialog(context: Context): DialogContract {
            val activity = context as FragmentActivity
            val product = productData ?: throw IllegalStateException("Product is required")
            val confirm: (PerpPlanOrderEditRequest) -> Unit = onConfirm ?: { }
            return TriggerOrderEditDialog(
                activity, orderData, product, confirm,
            )
        }
    }
}
