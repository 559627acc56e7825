/*
 * Shows a bottom-sheet dialog for closing a perpetual position: the symbol, tags, entry and market
 * prices, a limit or market execution choice, a price input, and a volume that can be typed or set
 * with a seek bar. User actions become ClosePositionIntent values sent to ClosePositionViewModel.
 * Its uiState is split into several mapped, de-duplicated flows, and each flow rebinds one part of
 * the view. One-shot ClosePositionEffect values arrive through an observed effect stream, and a
 * Confirm effect becomes an order request passed to the caller's onConfirm. Programmatic writes
 * into the inputs set a syncing flag so the text listeners do not send them back as user intents.
 */
package com.quavalor.vau.perp.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.quavalor.vau.base.ui.dialog.BaseMvvmBottomDialog
import com.quavalor.vau.base.ui.widget.VolSeekBar
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData
import com.quavalor.vau.business.trade.bean.perpetual.PerpOrderCreateRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.perp.bean.PriceFieldState
import com.quavalor.vau.perp.bean.buildOpenPositionChipListWithDefaults
import com.quavalor.vau.perp.constant.PerpExecutionPriceType
import com.quavalor.vau.perp.viewmodel.position.ClosePositionViewModel
import com.quavalor.vau.perp.widget.field.PerpFieldInputView
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.DialogPerpClosePositionBinding
import kotlin.math.min
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AppContainer
import unnamed.BaseDialogBuilder
import unnamed.ClosePositionEffect
import unnamed.ClosePositionIntent
import unnamed.ColorFormatter
import unnamed.ContractValueCalculator
import unnamed.DialogContract
import unnamed.EventReporter
import unnamed.KeyboardAwareHost
import unnamed.KeyboardManager
import unnamed.LabelFormatter
import unnamed.OrderRequestBuilder
import unnamed.PageKey
import unnamed.PageType
import unnamed.PriceTrend
import unnamed.ScreenMetrics
import unnamed.TradeTracker
import unnamed.VolumeTitle
import unnamed.isNumericEqual
import unnamed.lifecycleScope
import unnamed.setDebouncedClickListener
import unnamed.setTextIfChanged
import unnamed.setVisibilityIfChanged

/**
 * The constructor is private, so instances come only from Builder. positionData and product are
 * the starting values. Later product and position updates reach the dialog through the store
 * observers registered in observeProductState.
 */
@SuppressLint("ViewConstructor")
class ClosePositionDialog private constructor(
    activity: FragmentActivity,
    private val positionData: PerpOpenPositionData,
    private val product: PerpetualProductData,
    private val onConfirm: (PerpOrderCreateRequest) -> Unit
) : BaseMvvmBottomDialog<DialogPerpClosePositionBinding, ClosePositionViewModel>(
    activity,
    activity.getString(com.quavalor.vau.language.R.string.close_perp),
    DialogPerpClosePositionBinding::inflate
), KeyboardAwareHost {

    // Set while the price input is filled programmatically, so its text listener ignores the change
    private var isPriceInputSyncing = false

    // Set while the volume input is filled programmatically, so its text listener ignores the change
    private var isVolumeInputSyncing = false

    /**
     * Created on first use, which happens in setupClickHandlers during setContentView. onShow
     * attaches it and onDismiss detaches it.
     */
    private val keyboardManager: KeyboardManager by lazy {
        KeyboardManager(hostWindow)
    }

    /**
     * These getters read the current content binding on every access instead of caching the view.
     */
    private val fieldExecutionPriceInput: PerpFieldInputView
        get() = mContentBinding.fieldExecutionPriceInput

    private val fieldVolumeInput: PerpFieldInputView
        get() = mContentBinding.fieldVolumeInput

    private val volumeSeekBar: VolSeekBar
        get() = mContentBinding.volumeSeekBar

    /**
     * ViewModelProvider returns the instance already held by myViewModelStoreOwner when one
     * exists, so the view model's lifetime follows that owner.
     */
    override fun initViewModel(): ClosePositionViewModel =
        ViewModelProvider(myViewModelStoreOwner).get(ClosePositionViewModel::class.java)

    /**
     * setupViews and setupClickHandlers run first, so input limits, listeners and sync flags are
     * in place before Init reaches the view model. The uiState and effect observers start only
     * after Init is sent.
     */
    override fun setContentView() {
        super.setContentView()
        setupViews()
        setupClickHandlers()
        observeProductState()
        mViewModel.onIntent(ClosePositionIntent.Init(positionData, product))
        observeViewState()
        observeEffect()
    }

    /**
     * Used when switching to market mode and on taps outside the inputs. It clears focus on both
     * fields before hiding the soft keyboard.
     */
    private fun clearInputFocus() {
        fieldExecutionPriceInput.clearEtFocus()
        fieldVolumeInput.clearEtFocus()
        keyboardManager.hideKeyboard()
    }

    /**
     * 立即平仓确认点击事件，根据当前执行模式记录限价单或市价单的埋点，并提交平仓。
     */
    private fun onSubmitClick(view: View) {
        // The tracking label depends on the execution mode at click time. Because this when is an
        // exhaustive expression over the enum, adding a mode breaks compilation here until it is
        // handled.
        val typeName = when (mViewModel.uiState.value.executionMode) {
            PerpExecutionPriceType.LIMIT -> "Limitprice"
            PerpExecutionPriceType.MARKET -> "Marketprice"
        }
        val params = JSONObject()
        params.put("type_name", typeName)
        TradeTracker.trackClosePositionClick(params)
        // Submit carries no values. Whatever the view model reports back arrives through the
        // effect stream and is handled in handleEffect.
        mViewModel.onIntent(ClosePositionIntent.Submit)
    }

    /**
     * 数量输入框聚焦状态改变事件，若从SeekBar拖动转为手动输入，则恢复到输入模式
     * @param hasFocus 是否获得焦点
     */
    private fun onVolumeFocusChanged(hasFocus: Boolean) {
        // The intent is sent only while the state says the volume came from the seek bar.
        // Refocusing the field during normal typing therefore sends nothing.
        if (hasFocus && mViewModel.uiState.value.isVolumeFromSeekBar) {
            mViewModel.onIntent(ClosePositionIntent.VolumeFocused)
        }
    }

    /**
     * 数量文本变化回调，通知ViewModel用户正在手动输入数量
     * @param newText 新输入文本内容
     */
    private fun onVolumeTextChanged(newText: String, oldText: String) {
        // Text written by setVolumeInputText is dropped here, because isVolumeInputSyncing is true
        // for the duration of those writes.
        if (isVolumeInputSyncing) return
        mViewModel.onIntent(ClosePositionIntent.VolumeTextChanged(newText))
    }

    /**
     * SeekBar进度回调，若为用户拖动，则显示输入框并收起键盘；拖动中时将进度传递给ViewModel
     * @param seekBar 数量SeekBar实例
     * @param changedBar 回调传入的SeekBar
     * @param progress 当前进度值
     * @param fromUser 是否为用户主动触发的拖动
     */
    private fun onVolumeSeekChanged(seekBar: VolSeekBar, changedBar: VolSeekBar, progress: Int, fromUser: Boolean) {
        // For user-driven changes, the volume text field is made visible, its keyboard is hidden
        // and it loses focus. A later tap on it then goes through onVolumeFocusChanged.
        if (fromUser) {
            if (!fieldVolumeInput.etInputIsVisible()) {
                fieldVolumeInput.showEtInput(true)
            }
            fieldVolumeInput.hiddenSoftInput()
            fieldVolumeInput.clearEtFocus()
        }
        // The check uses the dialog's own bar, which the listener passes as seekBar. Programmatic
        // setProgress calls from setVolumeProgress happen while no drag is in progress, so they
        // are not sent back to the view model as VolumeSeekChanged.
        if (!seekBar.seekBarIsDragging()) return
        mViewModel.onIntent(ClosePositionIntent.VolumeSeekChanged(progress))
    }

    /**
     * Runs from a post made in setVolumeInputText, so VolumeInputFinished is sent on a later
     * main-thread pass, after the field has taken the new text.
     */
    private fun onVolumeInputPosted() {
        mViewModel.onIntent(ClosePositionIntent.VolumeInputFinished)
    }

    /**
     * A null product update is ignored, and the market price already shown stays on screen.
     */
    private fun onProductLoaded(value: PerpetualProductData?) {
        val incoming = value ?: return
        refreshProductData(incoming)
    }

    /**
     * A null position from the store dismisses the dialog. Otherwise the view model receives the
     * new position, and the position's productInfo, when present, also refreshes the market price.
     */
    private fun onPositionLoaded(value: PerpOpenPositionData?) {
        if (value == null) {
            dismissDialog()
            return
        }
        mViewModel.onIntent(ClosePositionIntent.PositionLoaded(value))
        val productInfo = value.productInfo ?: return
        refreshProductData(productInfo)
    }

    /**
     * consumeEffect runs after handling so the same effect value is not handled a second time.
     */
    private fun onEffect(value: ClosePositionEffect?) {
        if (value == null) return
        handleEffect(value)
        mViewModel.consumeEffect()
    }

    /**
     * Every collector maps uiState to one slice and applies distinctUntilChanged, so each view
     * section rebinds only when its own fields change. For example, a progress change from 40 to
     * 60 reruns setVolumeProgress but not bindVolumeTitle.
     */
    private fun observeViewState() {
        lifecycleScope.launch {
            launch {
                mViewModel.uiState
                    .map { it.executionMode to it.executionPriceState }
                    .distinctUntilChanged()
                    .collect { (mode, state) -> bindExecutionPrice(mode, state) }
            }
            // The data class gives value equality across all four fields, so a change in any one
            // of them rebinds the PnL text.
            launch {
                mViewModel.uiState
                    .map {
                        EstimatedPnlBindPayload(
                            it.estimatedPnlDisplay,
                            it.pnlPartLength,
                            it.pnlRiseFallType,
                            it.roiRiseFallType
                        )
                    }
                    .distinctUntilChanged()
                    .collect { bindEstimatedPnl(it) }
            }
            launch {
                mViewModel.uiState
                    .map { it.positionValue to it.positionUnit }
                    .distinctUntilChanged()
                    .collect { (value, unitLabel) -> bindPosition(value, unitLabel) }
            }
            launch {
                mViewModel.uiState
                    .map { it.volumeTitle }
                    .distinctUntilChanged()
                    .collect { bindVolumeTitle(it) }
            }
            // The seek-bar flag, percent text and typed volume are compared together. Switching
            // between seek mode and input mode therefore rebinds even when both texts are
            // unchanged.
            launch {
                mViewModel.uiState
                    .map { VolumeInputSyncState(it.isVolumeFromSeekBar, it.volumeDisplayText, it.volumeInput) }
                    .distinctUntilChanged()
                    .collect { applyVolumeSyncState(it) }
            }
            // Progress outside the bar's range is clamped in setVolumeProgress.
            launch {
                mViewModel.uiState
                    .map { it.volumeProgress }
                    .distinctUntilChanged()
                    .collect { setVolumeProgress(it) }
            }
            // A null or empty message hides the tip and restores the normal seek bar margin.
            launch {
                mViewModel.uiState
                    .map { it.volumeErrorMessage }
                    .distinctUntilChanged()
                    .collect { updateVolumeError(it) }
            }
        }
    }

    private fun observeProductState() {
        // The symbol is trimmed. Product observation is skipped when the symbol is null or blank,
        // but the position store is observed by positionId in every case.
        val currencyId = (positionData.symbol.orEmpty()).trim()
        EventReporter.logPage(this, PageType.PerpClosePositionDialog, positionData.symbol)
        if (currencyId.isNotEmpty()) {
            AppContainer.container().perpetualManager().productDataStore()
                .observe(PageKey.PerpClosePositionDialog, currencyId, this) { value ->
                    onProductLoaded(value)
                }
        }
        AppContainer.container().orderModule().positionStore()
            .observe(PageKey.PerpClosePositionDialog, positionData.positionId, this) { value ->
                onPositionLoaded(value)
            }
    }

    /**
     * Called from both store callbacks. The market price is rebound directly, and everything else
     * that depends on the product is left to the view model through ProductLoaded.
     */
    override fun refreshProductData(product: PerpetualProductData) {
        bindMarketPrice(product)
        mViewModel.onIntent(ClosePositionIntent.ProductLoaded(product))
    }

    /**
     * Decimal digits are set once here from the constructor's product, and refreshProductData does
     * not change them. Entry-price and tag bindings also use only the constructor data.
     */
    fun setupViews() {
        bindProductInfo()
        bindMarketPrice(product)

        // Both inputs accept at most 12 integer digits.
        fieldExecutionPriceInput.setMaxIntegerDigits(MAX_INTEGER_DIGITS)
        fieldVolumeInput.setMaxIntegerDigits(MAX_INTEGER_DIGITS)
        fieldExecutionPriceInput.setKeepDecimalDigits(ContractValueCalculator.priceDecimalDigits(product))
        fieldVolumeInput.setKeepDecimalDigits(ContractValueCalculator.volumeDecimalDigits(product))
        setupExecutionPriceInput()
        setupVolumeInput()

        mContentBinding.btnSubmit.setOnClickListener { view -> onSubmitClick(view) }
    }

    fun setupExecutionPriceInput() {
        fieldExecutionPriceInput.setTextChangedListener { newText, oldText -> onPriceTextChanged(newText, oldText) }
        fieldExecutionPriceInput.setFocusChangeListener { hasFocus -> onExecutionPriceFocusChanged(hasFocus) }
        // Tapping the price field's layout switches market mode to limit mode before showing the
        // input. Tapping the mode label toggles between the two modes.
        fieldExecutionPriceInput.inputLayoutView.setDebouncedClickListener { onExecutionPriceClicked() }
        mContentBinding.tvExecutionModeLabel.setDebouncedClickListener { toggleExecutionMode() }
    }

    fun setupVolumeInput() {
        fieldVolumeInput.setFocusChangeListener { hasFocus -> onVolumeFocusChanged(hasFocus) }
        fieldVolumeInput.setTextChangedListener { newText, oldText -> onVolumeTextChanged(newText, oldText) }
        // The bar spans 0 to 100 and starts at 100 with no animation. The listener passes the
        // dialog's own bar first and the callback's bar second.
        volumeSeekBar.run {
            min = SEEK_MIN
            max = SEEK_MAX
            setProgress(SEEK_MAX, false)
            setOnSeekBarChangeListener { seekBar, progress, fromUser ->
                onVolumeSeekChanged(this, seekBar, progress, fromUser)
            }
        }
    }

    /**
     * 通过inputText对比来比较value,避免设置同样数值
     * @param value 数值
     * */
    fun setVolumeInputText(value: String) {
        // Percent display mode is left first, so the numeric value replaces the percent text.
        if (fieldVolumeInput.isInSeekPercentDisplayMode()) {
            fieldVolumeInput.exitSeekPercentDisplayMode()
        }
        val currentVolumeText = fieldVolumeInput.inputText
        // The both-empty case is handled before isNumericEqual. It rewrites the field with an
        // empty value under the sync flag and posts no VolumeInputFinished.
        if (value.isEmpty() && currentVolumeText.isEmpty()) {
            isVolumeInputSyncing = true
            try {
                fieldVolumeInput.setEtInputValue("")
            } finally {
                isVolumeInputSyncing = false
            }
            return
        }
        // Values that isNumericEqual treats as equal leave the field untouched and post nothing.
        if (isNumericEqual(value, currentVolumeText)) return
        // The try/finally resets the flag even if setEtInputValue throws. Without it, a stuck flag
        // would silence every later user edit.
        isVolumeInputSyncing = true
        try {
            fieldVolumeInput.setEtInputValue(value)
        } finally {
            isVolumeInputSyncing = false
        }
        // Only a non-empty written value schedules VolumeInputFinished.
        if (value.isNotEmpty()) {
            fieldVolumeInput.post { onVolumeInputPosted() }
        }
    }

    fun setVolumeSeekPercentText(value: String) {
        // The write is skipped only when the field is already in percent mode and already shows
        // this exact formatted text.
        if (fieldVolumeInput.isInSeekPercentDisplayMode() && fieldVolumeInput.formattedText == value) return
        fieldVolumeInput.setSeekPercentDisplayText(value)
    }

    fun setVolumeProgress(progress: Int) {
        // The value is clamped to the bar's own range, so 130 becomes 100 and -5 becomes 0.
        // Setting the progress the bar already has is skipped.
        val clampedProgress = progress.coerceIn(volumeSeekBar.min, volumeSeekBar.max)
        if (volumeSeekBar.progress != clampedProgress) {
            volumeSeekBar.setProgress(clampedProgress, false)
        }
    }

    fun applyVolumeSyncState(state: VolumeInputSyncState) {
        // In seek mode only the percent text is shown and volumeInput is ignored. Otherwise the
        // typed volume is written into the field.
        if (state.isVolumeFromSeekBar) {
            setVolumeSeekPercentText(state.volumeDisplayText)
            return
        }
        setVolumeInputText(state.volumeInput)
    }

    /**
     * Unlike clearInputFocus, this only clears focus and does not hide the keyboard again.
     */
    private fun onKeyboardHidden() {
        fieldExecutionPriceInput.clearEtFocus()
        fieldVolumeInput.clearEtFocus()
    }

    fun setupClickHandlers() {
        mContentBinding.clContent.setDebouncedClickListener { view -> onContentClick(view) }
        topView.setOnTouchListener { view, event -> onTopTouch(view, event) }
        // Keyboard height changes resize a spacer view in the content layout; see
        // adjustForKeyboardHeight.
        keyboardManager.setHeightListener(this::adjustForKeyboardHeight)
        keyboardManager.setOnKeyboardHidden { onKeyboardHidden() }
    }

    fun onExecutionPriceClicked() {
        // The switch to limit mode is requested before showInputView. The price text itself is
        // rebound later, when the uiState collector sees the new mode.
        if (mViewModel.uiState.value.executionMode == PerpExecutionPriceType.MARKET) {
            mViewModel.onIntent(ClosePositionIntent.ChangeExecutionMode(PerpExecutionPriceType.LIMIT))
        }
        fieldExecutionPriceInput.showInputView()
    }

    private fun onExecutionPriceFocusChanged(hasFocus: Boolean) {
        refreshExecutionPriceInputVisibility()
    }

    /**
     * The default argument reads the current state at call time, so the focus listener always uses
     * the latest price.
     */
    fun refreshExecutionPriceInputVisibility(
        state: PriceFieldState = mViewModel.uiState.value.executionPriceState
    ) {
        updateExecutionPriceInputVisibility(state)
    }

    fun updateExecutionPriceInputVisibility(state: PriceFieldState) {
        // Visibility is handled only in limit mode, because in market mode
        // clearExecutionPriceForMarket has already hidden the text field. Losing focus with price
        // "" hides the field, while losing focus with "25.3" keeps it shown.
        if (mViewModel.uiState.value.executionMode != PerpExecutionPriceType.LIMIT) return
        val shouldShowEditText = fieldExecutionPriceInput.isFocus() || state.price.isNotBlank()
        fieldExecutionPriceInput.showEtInput(shouldShowEditText)
    }

    private fun onPriceTextChanged(newText: String, oldText: String) {
        if (isPriceInputSyncing) return
        mViewModel.onIntent(ClosePositionIntent.PriceTextChanged(newText))
    }

    fun toggleExecutionMode() {
        // The next mode is the opposite of the current one. Focus is cleared only when switching
        // to market, where the price field becomes disabled.
        val nextMode = when (mViewModel.uiState.value.executionMode) {
            PerpExecutionPriceType.LIMIT -> PerpExecutionPriceType.MARKET
            PerpExecutionPriceType.MARKET -> PerpExecutionPriceType.LIMIT
        }
        mViewModel.onIntent(ClosePositionIntent.ChangeExecutionMode(nextMode))
        if (nextMode == PerpExecutionPriceType.MARKET) {
            clearInputFocus()
        }
    }

    private fun onContentClick(view: View) {
        clearInputFocus()
    }

    /**
     * Focus is cleared on ACTION_DOWN only. Returning false leaves the touch unconsumed, so it
     * still reaches the view's other handling.
     */
    private fun onTopTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            clearInputFocus()
        }
        return false
    }

    fun bindProductInfo() {
        // The symbol, tags and entry price come from the constructor's positionData and product,
        // and are bound once.
        mContentBinding.tvProdName.text = LabelFormatter.formatSymbol(positionData.symbol)
        mContentBinding.orderTagRow.setTags(
            positionData.buildOpenPositionChipListWithDefaults(
                resources = activity.resources,
                isFuturesMarket = true
            )
        )
        val entryPriceText = ContractValueCalculator.formatEntryPrice(positionData)
        val priceUnit = ContractValueCalculator.unitLabel(product)
        mContentBinding.tvEntryPriceValue.setTextIfChanged(entryPriceText)
        bindPriceUnit(mContentBinding.tvEntryPriceUnit, entryPriceText, priceUnit)
    }

    fun updateExecutionPriceValue(state: PriceFieldState) {
        // Validation code 1 is the value treated as valid here and in showValidation, and it
        // restores the field's normal state.
        if (state.validationCode == 1) {
            fieldExecutionPriceInput.setNormalState()
        }
        // The field is rewritten only when the price differs from its current text. The write
        // happens under the price sync flag, so onPriceTextChanged does not send it back as
        // PriceTextChanged.
        if (state.price != fieldExecutionPriceInput.inputText) {
            isPriceInputSyncing = true
            try {
                fieldExecutionPriceInput.setEtInputValue(state.price)
            } finally {
                isPriceInputSyncing = false
            }
        }
        updateExecutionPriceInputVisibility(state)
    }

    /**
     * Market mode disables the field, empties it without sending PriceTextChanged, and hides the
     * text input.
     */
    fun clearExecutionPriceForMarket() {
        fieldExecutionPriceInput.setDisabledState()
        isPriceInputSyncing = true
        try {
            fieldExecutionPriceInput.setEtInputValue("")
        } finally {
            isPriceInputSyncing = false
        }
        fieldExecutionPriceInput.showEtInput(false)
    }

    fun bindPriceUnit(targetView: TextView, value: String, unitLabel: String) {
        // "--" is the placeholder for a missing price. The unit is hidden for it or for an empty
        // unit, and otherwise shown with a leading space.
        if (value == "--" || unitLabel.isEmpty()) {
            targetView.setVisibilityIfChanged(View.GONE)
            return
        }
        targetView.setTextIfChanged(" $unitLabel")
        targetView.setVisibilityIfChanged(View.VISIBLE)
    }

    fun bindMarketPrice(product: PerpetualProductData) {
        val marketPriceText = ContractValueCalculator.formatMarketPrice(product)
        val marketPriceUnit = ContractValueCalculator.unitLabel(product)
        mContentBinding.tvMarketPriceValue.setTextIfChanged(marketPriceText)
        bindPriceUnit(mContentBinding.tvMarketPriceUnit, marketPriceText, marketPriceUnit)
    }

    fun bindExecutionPrice(mode: PerpExecutionPriceType, state: PriceFieldState) {
        bindExecutionPriceLabels(mode, state)
        when (mode) {
            PerpExecutionPriceType.LIMIT -> updateExecutionPriceValue(state)
            PerpExecutionPriceType.MARKET -> clearExecutionPriceForMarket()
        }
    }

    fun bindExecutionPriceLabels(mode: PerpExecutionPriceType, state: PriceFieldState) {
        mContentBinding.tvExecutionModeLabel.setText(mode.shortName)
        // The selector view is marked selected only in market mode.
        mContentBinding.viewExecutionModeSelector.setSelected(mode == PerpExecutionPriceType.MARKET)
        fieldExecutionPriceInput.setInputTitleText(state.title.title)
        fieldExecutionPriceInput.setInputBigTitleText(state.title.bigTitle)
        showValidation(fieldExecutionPriceInput, state.validationCode, state.validationMessage)
    }

    fun bindPosition(value: String, unitLabel: String) {
        mContentBinding.tvPositionValue.setTextIfChanged(value)
        // This checks the unit with isNotBlank and sets it without a leading space, which differs
        // from bindPriceUnit. The unit text is set only when it will be visible.
        val showUnit = value != "--" && unitLabel.isNotBlank()
        mContentBinding.tvPositionUnit.setVisibilityIfChanged(if (showUnit) View.VISIBLE else View.GONE)
        if (showUnit) {
            mContentBinding.tvPositionUnit.setTextIfChanged(unitLabel)
        }
    }

    fun bindEstimatedPnl(payload: EstimatedPnlBindPayload) {
        val display = payload.display
        // Colors come from the rise/fall types through ColorFormatter, one for the PnL part and
        // one for the ROI part.
        val pnlTextColor = ColorFormatter.resolveColor(payload.pnlRiseFallType)
        val roiTextColor = ColorFormatter.resolveColor(payload.roiRiseFallType)
        // pnlPartLength is clamped to the text length. Any split at 0 or at the full length falls
        // back to plain text in the PnL color; for example, a length of 20 on a 15-character text
        // clamps to 15 and falls back.
        val splitIndex = payload.pnlPartLength.coerceIn(0, display.length)
        if (display == "--" || splitIndex <= 0 || splitIndex >= display.length) {
            mContentBinding.tvEstimatedPnL.setTextIfChanged(display)
            mContentBinding.tvEstimatedPnL.setTextColor(pnlTextColor)
            return
        }

        // PnL part and ROI part are colored separately
        val spannable = SpannableString(display)
        spannable.setSpan(
            ForegroundColorSpan(pnlTextColor),
            0,
            splitIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(roiTextColor),
            splitIndex,
            display.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mContentBinding.tvEstimatedPnL.setText(spannable)
    }

    fun updateVolumeError(message: String?) {
        val hasError = !message.isNullOrEmpty()
        // The seek bar margin is adjusted before the tip is shown or hidden, so the bar moves to
        // make room for the error text.
        updateVolumeErrorMargin(hasError)
        if (hasError) {
            fieldVolumeInput.showErrorTips(message)
            return
        }
        fieldVolumeInput.hideErrorTips()
    }

    /**
     * Switches the seek bar's top margin between two dimensions. The layout params are reassigned,
     * which triggers a new layout, only when they are ConstraintLayout params and the margin
     * actually changes.
     */
    fun updateVolumeErrorMargin(hasError: Boolean) {
        val dimenRes = if (hasError) {
            R.dimen.perp_adjust_margin_seek_bar_margin_top_with_error
        } else {
            R.dimen.perp_adjust_margin_seek_bar_margin_top
        }
        val topMargin = resources.getDimensionPixelSize(dimenRes)
        val layoutParams = volumeSeekBar.layoutParams as? ConstraintLayout.LayoutParams ?: return
        if (layoutParams.topMargin == topMargin) return
        layoutParams.topMargin = topMargin
        volumeSeekBar.layoutParams = layoutParams
    }

    fun bindVolumeTitle(title: VolumeTitle) {
        // The title, big title and unit label all come from the view model's VolumeTitle.
        fieldVolumeInput.setInputTitleText(title.title)
        fieldVolumeInput.setInputBigTitleText(title.bigTitle)
        fieldVolumeInput.setUnitLabel(title.unitLabel)
    }

    fun showValidation(view: PerpFieldInputView, validationCode: Int, message: String?) {
        // Code 1 hides the error tip. Any other code shows the message, which may be null.
        if (validationCode == 1) {
            view.hideErrorTips()
            return
        }
        view.showErrorTips(message)
    }

    fun adjustForKeyboardHeight(height: Int) {
        // The keyboard height is capped at the available screen height, so 900 with 800 available
        // gives 800. The vSoftInputHeight spacer receives that height through a ConstraintSet
        // cloned from clContent.
        val maxHeight = ScreenMetrics.availableHeight()
        val finalHeight = min(height, maxHeight)
        ConstraintSet().run {
            clone(mContentBinding.clContent)
            constrainHeight(R.id.vSoftInputHeight, finalHeight)
            applyTo(mContentBinding.clContent)
        }
    }

    fun handleEffect(effect: ClosePositionEffect) {
        when (effect) {
            is ClosePositionEffect.Confirm -> {
                // The request is built from the constructor's positionData and product plus the
                // volume carried by the effect. This branch does not dismiss the dialog.
                onConfirm(OrderRequestBuilder.buildClosePositionRequest(positionData, product, effect.volume))
            }

            is ClosePositionEffect.PriceError -> {
                // The error is shown on the price field, and the field's input view is opened.
                fieldExecutionPriceInput.showErrorTips(effect.message)
                fieldExecutionPriceInput.showInputView()
            }
        }
    }

    fun observeEffect() {
        mViewModel.effect.observe(this) { effect -> onEffect(effect) }
    }

    override fun onDismiss() {
        // The keyboard manager is detached before the keyboard is hidden and before the base
        // dismissal runs. It is attached again only in onShow, after the base show.
        keyboardManager.detach()
        keyboardManager.hideKeyboard()
        super.onDismiss()
    }

    override fun onShow() {
        super.onShow()
        keyboardManager.attach()
    }

    /**
     * A product must be set before the dialog is created, or createDialog throws
     * IllegalStateException. A missing confirm listener becomes a no-op. The context is cast to
     * FragmentActivity, so any other Activity type fails with ClassCastException.
     */
    class Builder(
        activity: Activity,
        private val positionData: PerpOpenPositionData
    ) : BaseDialogBuilder(activity) {
        private var product: PerpetualProductData? = null
        private var confirmListener: ((PerpOrderCreateRequest) -> Unit)? = null

        override fun createDialog(context: Context): DialogContract {
            return ClosePositionDialog(
                context as FragmentActivity,
                positionData,
                product ?: throw IllegalStateException("Product is required"),
                confirmListener ?: { }
            )
        }

        fun setProduct(product: PerpetualProductData): Builder {
            this.product = product
            return this
        }

        fun setConfirmListener(listener: (PerpOrderCreateRequest) -> Unit): Builder {
            confirmListener = listener
            return this
        }

        /**
         * The builder forces the dialog to be cancelable, then casts the base builder's create()
         * result to this dialog type.
         */
        fun build(): ClosePositionDialog {
            setCancelable(true)
            return super.create() as ClosePositionDialog
        }
    }

    companion object {
        /**
         * MAX_INTEGER_DIGITS limits both inputs, and SEEK_MIN and SEEK_MAX set the volume bar's
         * range.
         */
        private const val MAX_INTEGER_DIGITS = 12
        private const val SEEK_MIN = 0
        private const val SEEK_MAX = 100

        /**
         * This is the slice of uiState that drives the estimated PnL text. pnlPartLength marks
         * where the PnL part ends and the ROI part begins.
         */
        data class EstimatedPnlBindPayload(
            val display: String,
            val pnlPartLength: Int,
            val pnlRiseFallType: PriceTrend,
            val roiRiseFallType: PriceTrend
        )

        /**
         * This is the slice of uiState compared as one unit by the volume sync collector and
         * applied by applyVolumeSyncState.
         */
        data class VolumeInputSyncState(
            val isVolumeFromSeekBar: Boolean,
            val volumeDisplayText: String,
            val volumeInput: String
        )
    }
}
