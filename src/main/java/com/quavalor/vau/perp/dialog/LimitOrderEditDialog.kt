/*
 * Shows a bottom-sheet form for editing the price and volume of an existing perpetual limit order,
 * then hands a validated edit request to a caller-supplied callback. User input from the price
 * field, volume field and slider is sent to LimitOrderEditViewModel as intents. Coroutines collect
 * the view model's price and volume state back into the views. Two flags stop those programmatic
 * writes from being echoed back as new intents. Store observers keep product and asset data
 * current and close the dialog when the order disappears. Instances are made only through
 * OrderEditBuilder, which requires a product.
 */
package com.quavalor.vau.perp.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.quavalor.vau.base.ui.dialog.BaseMvvmBottomDialog
import com.quavalor.vau.business.trade.bean.perpetual.PerpAccountAssetData
import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitOrderEditRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.bean.OrderTagBuilder
import com.quavalor.vau.perp.viewmodel.order.LimitOrderEditViewModel
import com.quavalor.vau.trade.R.id
import com.quavalor.vau.trade.databinding.DialogPrepLimitOrderEditBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.math.min
import unnamed.AppLogger
import unnamed.DataCacheHolder
import unnamed.EventReporter
import unnamed.KeyboardManager
import unnamed.LimitOrderEditIntent
import unnamed.ObserverSource
import unnamed.PerpDataRefreshable
import unnamed.PerpDialogBinder
import unnamed.PopupDialog
import unnamed.PopupDialogBuilder
import unnamed.PopupScopes
import unnamed.SoftInputHelper
import unnamed.SubscribeSource
import unnamed.ToastHelper

/**
 * Holds the order being edited, its product at open time and the submit callback. The constructor
 * is private, so OrderEditBuilder is the only way to create it.
 */
@SuppressLint("ViewConstructor")
class LimitOrderEditDialog private constructor(
    activity: FragmentActivity,
    private val orderData: PerpLimitOrderData,
    private val product: PerpetualProductData,
    private val submitOrder: (limitOrderRequest: PerpLimitOrderEditRequest) -> Unit,
) : BaseMvvmBottomDialog<DialogPrepLimitOrderEditBinding, LimitOrderEditViewModel>(activity, activity.getString(
    R.string.modify_order), DialogPrepLimitOrderEditBinding::inflate),
    PerpDataRefreshable {

    /**
     * Gets the view model from this dialog's own ViewModelStoreOwner, so it lives as long as that
     * owner and not the activity.
     */
    override fun initViewModel(): LimitOrderEditViewModel =
        ViewModelProvider(myViewModelStoreOwner).get(LimitOrderEditViewModel::class.java)

    /**
     * Order matters: views and listeners are set up and collectors started before loadData, so the
     * state it produces is rendered into fields that are already wired.
     */
    override fun setContentView() {
        super.setContentView()
        initView()
        initListener()
        observeProductState()
        collectStates()
        mViewModel.loadData(orderData,product)
    }

    /**
     * Called once with the constructor product in initView and again on every refreshProductData,
     * so the last-price label follows product updates.
     */
    override fun updateProductPrice(product: PerpetualProductData){
        PerpDialogBinder.bindLastPrice(
            mContentBinding.tvLastPriceValue,
            mContentBinding.tvLastPriceUnit,
            product
        )
    }

    /**
     * Lazy, so hostWindow is read only when the keyboard is first used.
     */
    private val keyboardManager by lazy { KeyboardManager(hostWindow) }

    // Suppress the view listeners while view model state is being pushed into the views
    private var syncingVolumeInput = false
    private var syncingSlider = false
    /**
     * Shared by submit, slider drags and the keyboard callback, so no field keeps focus and the
     * soft keyboard closes.
     */
    private fun clearFocusAndHideKeyboard() {
        mContentBinding.fieldPriceInput.clearEtFocus()
        mContentBinding.fieldVolumeSlider.clearEtFocus()
        keyboardManager.hideKeyboard()
    }

    private fun applySoftInputHeight(softInputHeight: Int) {
        // The reported keyboard height is capped. For example, 900 reported against a maximum of
        // 600 reserves only 600.
        val constrainedSoftInputHeight = min(softInputHeight, SoftInputHelper.maxSoftInputHeight())
        val set = androidx.constraintlayout.widget.b()
        set.s(mContentBinding.clContent)
        set.y(id.vSoftInputHeight, constrainedSoftInputHeight)
        set.i(mContentBinding.clContent)
    }

    private fun initListener() {
        setupKeyboardHandling()

        mContentBinding.fieldPriceInput.apply {
            setEditCompleteListener {
            }
            setTextChangedListener { str, _ ->
                mViewModel.dispatch(LimitOrderEditIntent.PriceChanged(str))
            }
            setFocusChangeListener { hasFocus ->
                if (hasFocus) mViewModel.dispatch(LimitOrderEditIntent.PriceFocused)
            }
        }

        mContentBinding.fieldVolumeSlider.apply {
            // Input changes are ignored while syncingVolumeInput is set. They are also ignored
            // while the field shows slider percent text, since that text is a display string, not
            // a volume.
            setOnInputTextChanged { str, _ ->
                if (syncingVolumeInput) return@setOnInputTextChanged
                if (isInputInSeekPercentDisplayMode()) return@setOnInputTextChanged
                mViewModel.dispatch(LimitOrderEditIntent.VolumeChanged(str))
            }
            setOnInputFocusChanged { hasFocus ->
                if (hasFocus) {
                    // On focus the percent display is dropped, so the user edits a plain volume
                    // number.
                    if (isInputInSeekPercentDisplayMode()) {
                        exitInputSeekPercentDisplayMode()
                    }
                    mViewModel.dispatch(LimitOrderEditIntent.VolumeFocused)
                }
            }
            // Slider moves caused by the progress collector are skipped via syncingSlider. A real
            // drag clears focus first, so a typed value does not compete with the slider.
            setOnSliderChangeListener { _, progress, _ ->
                if (syncingSlider) return@setOnSliderChangeListener
                clearFocusAndHideKeyboard()
                mViewModel.dispatch(LimitOrderEditIntent.SliderChanged(progress))
            }
        }

        mContentBinding.fieldSubmitButton.btnSubmit.setOnClickListener {
            onSubmitClicked()
        }
    }

    fun collectStates() {
        PopupScopes.of(this).launch {
            launch {
                // Each collector maps one slice of state and uses distinctUntilChanged, so a view
                // is touched only when its own slice changes.
                mViewModel.priceState.map { it.price }.distinctUntilChanged().collect {
                    mContentBinding.fieldPriceInput.setEtInputValue(it)
                }
            }
            launch {
                mViewModel.priceState.map { it.priceTitle }.distinctUntilChanged().collect {
                    mContentBinding.fieldPriceInput.setInputTitleText(it.inputTitle)
                    mContentBinding.fieldPriceInput.setInputBigTitleText(it.inputBigTitle)
                    mContentBinding.fieldPriceInput.setUnitLabel(it.unitLabel)
                }
            }
            launch {
                // Validation code 1 hides the price error. Any other code shows its message.
                mViewModel.priceState.map { it.priceValidationCode to it.priceValidationMessage }.distinctUntilChanged()
                    .collect { (code, message) ->
                        if (code == 1) {
                            mContentBinding.fieldPriceInput.hideErrorTips()
                        } else {
                            mContentBinding.fieldPriceInput.showErrorTips(message)
                        }
                    }
            }
            launch {
                mViewModel.volumeState.map { Triple(it.isFromSeekBar, it.volumeDisplayText, it.orderVolume) }
                    .distinctUntilChanged()
                    .collect { (isFromSlider, displayText, volumeText) ->
                        syncingVolumeInput = true
                        try {
                            // A change from the slider with non-empty display text shows percent
                            // text. Otherwise the field leaves percent mode and shows the raw
                            // volume. The inequality checks skip writes that would not change the
                            // text.
                            if (isFromSlider && displayText.isNotEmpty()) {
                                if (mContentBinding.fieldVolumeSlider.inputFormattedText != displayText) {
                                    AppLogger.debug("LimitOrderEditDialog", "手数输入框-滑杆展示态更新: $displayText")
                                    mContentBinding.fieldVolumeSlider.setInputSeekPercentDisplayText(
                                        displayText
                                    )
                                }
                            } else {
                                if (mContentBinding.fieldVolumeSlider.isInputInSeekPercentDisplayMode()) {
                                    mContentBinding.fieldVolumeSlider.exitInputSeekPercentDisplayMode()
                                }
                                if (volumeText != mContentBinding.fieldVolumeSlider.inputValue) {
                                    AppLogger.debug("LimitOrderEditDialog", "手数输入框更新: $volumeText")
                                    mContentBinding.fieldVolumeSlider.setInputValue(volumeText)
                                }
                            }
                        } finally {
                            syncingVolumeInput = false
                        }
                    }
            }
            launch {
                mViewModel.volumeState.map { it.progress }.distinctUntilChanged().collect { progress ->
                    if (progress != mContentBinding.fieldVolumeSlider.sliderProgress) {
                        AppLogger.debug("LimitOrderEditDialog", "手数滑杆更新: $progress%")
                        syncingSlider = true
                        mContentBinding.fieldVolumeSlider.bindVmSliderProgress(progress) {
                            mViewModel.volumeState.value.progress
                        }
                        syncingSlider = false
                    }
                }
            }
        }
        // Binds volumeState to the volume field a second time, in the same popup scope as the
        // collectors above.
        PerpDialogBinder.bindVolumeState(
            PopupScopes.of(this), mViewModel.volumeState, mContentBinding.fieldVolumeSlider
        )
    }

    private fun initView() {
        PerpDialogBinder.bindProductTitle(
            mContentBinding.tvProdName,
            mContentBinding.orderTagRow,
            orderData.symbol,
            OrderTagBuilder.build(orderData, activity.resources, true)
        )
        updateProductPrice(product)
        PerpDialogBinder.setupInputFields(
            mContentBinding.fieldPriceInput, mContentBinding.fieldVolumeSlider, product
        )
        PerpDialogBinder.bindVolumeSide(
            mContentBinding.fieldVolumeSlider, orderData.side
        )
    }

    /**
     * Focus is cleared before validation, so pending typing is closed out. Failure and success
     * each report the click through reportEditOrderClick.
     */
    private fun onSubmitClicked() {
        clearFocusAndHideKeyboard()
        mViewModel.validateForm()
            .onFailure { code, message -> onSubmitValidationFailed(code, message) }
            .onSuccess { request -> onSubmitSucceeded(request) }
    }

    private fun onSubmitValidationFailed(code: Int, message: String) {
        AppLogger.warn("LimitOrderEditDialog", "submit: 校验失败 code=$code, message=$message")
        mViewModel.reportEditOrderClick(code)
        // Codes 2 and 4 show the message under the price field. Codes 8, 16 and 32 go back to the
        // view model for volume handling. Code 4096 becomes a toast. Any other code is only logged
        // and reported.
        when (code) {
            2, 4 -> {
                mContentBinding.fieldPriceInput.showErrorTips(message)
            }
            8, 16, 32 -> {
                mViewModel.applyConfirmVolumeValidation(code, message)
            }
            4096 -> {
                ToastHelper.showToast(message)
            }
        }
    }
    private fun onSubmitSucceeded(request: PerpLimitOrderEditRequest) {
        // A successful submit is reported with code 1, the same value the price collector treats
        // as valid.
        mViewModel.reportEditOrderClick(1)
        submitOrder.invoke(request)
    }

    /**
     * Passes three callbacks: one clears focus and hides the keyboard, one resizes the spacer for
     * the keyboard height, and one only clears focus.
     */
    fun setupKeyboardHandling() {
        PerpDialogBinder.setupKeyboard(
            mContentBinding.clContent,
            topView,
            keyboardManager,
            {
                clearFocusAndHideKeyboard()
            },
            { height: Int ->
                applySoftInputHeight(height)
            },
            {
                mContentBinding.fieldPriceInput.clearEtFocus()
                mContentBinding.fieldVolumeSlider.clearEtFocus()
            }
        )
    }

    private fun observeProductState() {
        // Subscribes for updates on the order's symbol, then observes this order by orderId in the
        // limit-order store.
        EventReporter.subscribe(this, SubscribeSource.PerpLimitOrderEditDialog, orderData.symbol)
        DataCacheHolder.instance().perpOrderStore().limitOrders().observe(
            ObserverSource.PerpLimitOrderEditDialog, orderData.orderId, this
        ) { data ->
            onOrderDataChanged(data)
        }
        observeAssetData()
    }

    fun observeAssetData(){
        // A blank quote currency means assets are never observed, so refreshAssetData is not
        // called from the store.
        val quoteCcy = PerpetualProductData.quoteCurrencyOf(product).trim()
        if (quoteCcy.isEmpty()) return
        DataCacheHolder.instance().perpAccountStore().assets().observe(
            ObserverSource.PerpLimitOrderEditDialog, quoteCcy, this
        ) { data ->
            onAssetDataChanged(data)
        }
    }

    private fun onAssetDataChanged(data: PerpAccountAssetData?){
        // Null asset updates are ignored.
        data?.apply { refreshAssetData(this) }

    }
    private fun onOrderDataChanged(data: PerpLimitOrderData?) {
        // A null order from the store closes the dialog. A non-null order refreshes product data
        // only when it carries productInfo.
        if (data == null) {
            dismissDialog()
            return
        }
        data.productInfo?.apply { refreshProductData(this) }
    }

    /**
     * Collects the product and callback, then builds the dialog in onCreateDialog.
     */
    class OrderEditBuilder(activity: Activity, private val orderData : PerpLimitOrderData) : PopupDialogBuilder(activity) {
        private var submitOrder: ((PerpLimitOrderEditRequest) -> Unit)? = null
        private var product: PerpetualProductData? = null
        /**
         * Throws IllegalStateException when setProduct was not called. A missing submit callback
         * falls back to ignoreSubmit, so submitting then does nothing.
         */
        override fun onCreateDialog(context: Context): PopupDialog {
            val activity = context as FragmentActivity
            return LimitOrderEditDialog(
                activity,
                orderData,
                product ?: throw IllegalStateException("Product is required"),
                submitOrder ?: ::ignoreSubmit
            )
        }

        /**
         * Always makes the dialog cancelable and casts the created PopupDialog, which
         * onCreateDialog always returns as a LimitOrderEditDialog.
         */
        fun build(): LimitOrderEditDialog {
            setCancelable(true)
            return super.create() as LimitOrderEditDialog
        }

        fun setSubmitOrder(handle: (limitOrderRequest: PerpLimitOrderEditRequest) -> Unit): OrderEditBuilder {
            submitOrder = handle
            return this
        }

        private fun ignoreSubmit(request: PerpLimitOrderEditRequest) {}
        fun setProduct(product: PerpetualProductData): OrderEditBuilder {
            this.product = product
            return this
        }
    }

    companion object {}

    /**
     * Keyboard listening is stopped here and started in onShow, so it runs only while the dialog
     * is shown.
     */
    override fun onDismiss() {
        keyboardManager.stopListening()
        keyboardManager.hideKeyboard()
        super.onDismiss()
    }

    override fun onShow() {
        super.onShow()
        keyboardManager.startListening()
    }

    override fun refreshAssetData(asset: PerpAccountAssetData){
        mViewModel.refreshAssetData(asset)
    }

    /**
     * The view model gets the new product first, then the last-price label is redrawn from the
     * same product.
     */
    override fun refreshProductData(product: PerpetualProductData) {
        mViewModel.refreshProductData(product)
        updateProductPrice(product)
    }
}
