/*
 * Shows a bottom-sheet dialog for adding margin to, or removing margin from, an isolated perpetual
 * position, with an amount field, a 0–100 seek bar and add/remove tabs. View events become
 * AdjustIsolatedMarginIntent calls on the view model. Its uiState flow is split into five
 * collectors, each pushing one slice back into the views. A one-shot effect hands the finished
 * request to onConfirm. Asset, product and position caches feed live updates in as intents, and a
 * null position update closes the dialog.
 */
package com.quavalor.vau.perp.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.ui.dialog.BaseMvvmBottomDialog
import com.quavalor.vau.business.trade.bean.perpetual.PerpAccountAssetData
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData
import com.quavalor.vau.business.trade.bean.perpetual.PerpPositionChangeMarginRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.language.R as LR
import com.quavalor.vau.perp.bean.AdjustIsolatedMarginContract
import com.quavalor.vau.perp.bean.IsolatedMarginAdjustMode
import com.quavalor.vau.perp.viewmodel.position.AdjustIsolatedMarginViewModel
import com.quavalor.vau.perp.widget.field.PerpFieldInputView
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.TradeDialogPerpAdjustIsolatedMarginBinding
import kotlin.math.min
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.AdjustIsolatedMarginEffect
import unnamed.AdjustIsolatedMarginIntent
import unnamed.Analytics
import unnamed.BaseDialogBuilder
import unnamed.DialogContract
import unnamed.EventReporter
import unnamed.KeyboardManager
import unnamed.OrderCacheHolder
import unnamed.PageKey
import unnamed.PageType
import unnamed.PerpetualChannelType
import unnamed.PerpetualTickersChannelState
import unnamed.ScreenMetrics
import unnamed.TabStyle
import unnamed.UserSession
import unnamed.bindTabLayout
import unnamed.isNumericEqual
import unnamed.setDebouncedClickListener

/**
 * Only the nested Builder can create this dialog, because the constructor is private; position,
 * product and onConfirm stay fixed for the dialog's lifetime.
 */
@SuppressLint("ViewConstructor")
class PerpAdjustIsolatedMarginDialog private constructor(
    activity: FragmentActivity,
    private val position: PerpOpenPositionData,
    private val product: PerpetualProductData,
    private val onConfirm: (PerpPositionChangeMarginRequest) -> Unit
) : BaseMvvmBottomDialog<TradeDialogPerpAdjustIsolatedMarginBinding, AdjustIsolatedMarginViewModel>(
    activity = activity,
    titleText = activity.getString(LR.string.adjust_margin),
    contentBindingInflater = TradeDialogPerpAdjustIsolatedMarginBinding::inflate
) {

    /**
     * Created on first use, which is the listener setup in bindListeners during setContentView, so
     * the host window must exist by then; it is registered in onShow and released in onDismiss.
     */
    private val keyboardManager by lazy {
        KeyboardManager(getHostWindow())
    }

    /**
     * Re-reads the binding on each access rather than caching the view.
     */
    private val amountInput: PerpFieldInputView
        get() = mContentBinding.llPerpAmount

    /**
     * Listeners and cache observers are attached first, then Init seeds the view model with the
     * builder's position and product, and only after that do the state collectors and the effect
     * observer start.
     */
    override fun setContentView() {
        super.setContentView()
        initViews()
        bindListeners()
        observeProductState()
        mViewModel.onIntent(
            AdjustIsolatedMarginIntent.Init(
                position = position,
                product = product
            )
        )
        launchStateCollectors()
        observeEffects()
    }

    override fun initViewModel(): AdjustIsolatedMarginViewModel {
        return ViewModelProvider(myViewModelStoreOwner)[AdjustIsolatedMarginViewModel::class.java]
    }

    override fun onShow() {
        super.onShow()
        // Keyboard tracking starts only once the dialog is visible, and it is paired with
        // unregister in onDismiss.
        keyboardManager.register()
    }

    override fun onDismiss() {
        // The manager is unregistered and the keyboard is hidden before the base dismissal runs.
        keyboardManager.unregister()
        keyboardManager.hideKeyboard()
        super.onDismiss()
    }

    private fun initViews() {
        bindAmountInputCallbacks()
        setupAmountSeekBar()
        setupMarginModeTabs()
        bindConfirmButton()
    }

    private fun bindListeners() {
        // Tapping empty content clears the field's focus and closes the keyboard.
        mContentBinding.clContent.setDebouncedClickListener {
            clearAmountFocus()
        }
        // Touching outside the content drops the input focus but lets the event pass on.
        topView.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                clearAmountFocus()
            }
            // Returning false leaves the touch unconsumed, so views beneath still receive it.
            false
        }
        // Each keyboard height change resizes the spacer, which keeps the content above the
        // keyboard.
        keyboardManager.setOnHeightChangedListener {
            constraintInputHeight(it)
        }
        // If the keyboard closes by any route, the field drops focus so it does not keep a cursor
        // with no keyboard.
        keyboardManager.setOnHiddenListener {
            amountInput.clearEtFocus()
        }
    }

    private fun observeProductState() {
        // A blank symbol skips product observation entirely; the position is still observed
        // further down.
        val productId = position.symbol.orEmpty().trim()
        val currencyId = PerpetualProductData.assetCurrencyOf(product).trim()
        EventReporter.logAll(this, PageType.PerpAdjustMarginDialog, productId)
        // The asset channel and available balance are wired only for a logged-in user with a known
        // settlement currency, so a guest gets no balance intents.
        if (UserSession.isLoggedIn() && currencyId.isNotEmpty()) {
            Analytics.register(
                this,
                PageType.PerpAdjustMarginDialog,
                PerpetualTickersChannelState(
                    PerpetualChannelType.PerpetualAssetChannel
                )
            )
            // A refresh is requested before the observer is attached; updates then arrive through
            // handleAccountAsset.
            OrderCacheHolder.repository().assetCache().refreshAsset(currencyId)
            val publicMessages = OrderCacheHolder.repository().assetCache().assetUpdates()
            publicMessages.observe(
                    PageKey.PerpAdjustMarginDialog,
                    currencyId,
                    this
                ) { data: PerpAccountAssetData? ->
                    handleAccountAsset(data)
                }
        }
        if (productId.isNotEmpty()) {
            OrderCacheHolder.repository().productCache().productUpdates()
                .observe(
                    PageKey.PerpAdjustMarginDialog,
                    productId,
                    this
                ) { data: PerpetualProductData? ->
                    handleProductUpdate(data)
                }
        }
        // The position is observed unconditionally by its id; a null update from this stream
        // closes the dialog.
        OrderCacheHolder.repository().positionCache().positionUpdates()
            .observe(
                PageKey.PerpAdjustMarginDialog,
                position.positionId,
                this
            ) { data: PerpOpenPositionData? ->
                handlePositionUpdate(data)
            }
    }

    private fun handleAccountAsset(data: PerpAccountAssetData?) {
        // A null asset is forwarded as a null balance, so the view model decides how to treat a
        // missing balance.
        mViewModel.onIntent(AdjustIsolatedMarginIntent.AvailableBalanceChanged(data?.getAvailableBalance()))
    }

    private fun handleProductUpdate(data: PerpetualProductData?) {
        // A null product update is dropped, and the view model keeps the product it already has.
        if (data == null) {
            return
        }
        mViewModel.onIntent(AdjustIsolatedMarginIntent.ProductChanged(data))
    }

    private fun handlePositionUpdate(data: PerpOpenPositionData?) {
        // A null position is taken as the position being gone, so the dialog closes instead of
        // editing stale data.
        if (data == null) {
            dismissDialog()
            return
        }
        mViewModel.onIntent(AdjustIsolatedMarginIntent.PositionChanged(data))
    }

    private fun setupMarginModeTabs() {
        mContentBinding.flMarginModeTabs.bindTabLayout(
            listOf(context.getString(LR.string.add_margin), context.getString(LR.string.remove_margin)),
            TabStyle.SEGMENT_TEXT
        )
        mContentBinding.flMarginModeTabs.observeIndexChange { _, currentIndex, fromUser, didSelectChange ->
            if (!didSelectChange) {
                return@observeIndexChange
            }
            val mode = if (currentIndex == TAB_INDEX_ADD) {
                IsolatedMarginAdjustMode.ADD
            } else {
                IsolatedMarginAdjustMode.REMOVE
            }
            mViewModel.onIntent(AdjustIsolatedMarginIntent.MarginModeChanged(mode))
        }
    }

    private fun setupAmountSeekBar() {
        val amountSeekBar = mContentBinding.amountSeekBar
        // The bar runs from 0 to 100 and starts at 0 without animation.
        amountSeekBar.max = SEEK_MAX
        amountSeekBar.min = SEEK_MIN
        amountSeekBar.setProgress(SEEK_MIN, false)
        amountSeekBar.setOnSeekBarChangeListener { _, progress, fromUser ->
            if (fromUser) {
                if (!amountInput.etInputIsVisible()) {
                    amountInput.showEtInput(true)
                }
                amountInput.hiddenSoftInput()
                amountInput.clearEtFocus()
            }
            // Progress is forwarded only while the thumb is being dragged, so setProgress calls
            // from syncSeekProgressFromViewModel do not loop back to the view model.
            if (!amountSeekBar.seekBarIsDragging()) {
                return@setOnSeekBarChangeListener
            }
            mViewModel.onIntent(AdjustIsolatedMarginIntent.SeekProgressChanged(progress))
        }
    }

    private fun bindAmountInputCallbacks() {
        // Focus matters only when the amount currently comes from the seek bar; focusing the field
        // then tells the view model to leave seek mode.
        amountInput.setFocusChangeListener { hasFocus ->
            if (hasFocus && mViewModel.uiState.value.isAmountFromSeekBar) {
                mViewModel.onIntent(AdjustIsolatedMarginIntent.AmountInputFocused)
            }
        }
        // Every text change is forwarded, including text written by syncAmountInputFromViewModel;
        // the equality checks there stop that echo from looping.
        amountInput.setTextChangedListener { currentText, _ ->
            mViewModel.onIntent(AdjustIsolatedMarginIntent.AmountTextChanged(currentText))
        }
    }

    private fun bindConfirmButton() {
        mContentBinding.btnConfirm.setDebouncedClickListener {
            mViewModel.onIntent(AdjustIsolatedMarginIntent.Confirm)
        }
    }

    private fun launchStateCollectors() {
        // Five child coroutines in the dialog's lifecycle scope each collect one slice of uiState
        // independently, so a change in one slice does not rebind the others.
        lifecycleScope.launch {
            launch { collectUiState() }
            launch { collectMarginMode() }
            launch { collectAmountInput() }
            launch { collectSeekProgress() }
            launch { collectAmountError() }
        }
    }

    private suspend fun collectUiState() {
        // Only rebind when one of the displayed fields changed.
        mViewModel.uiState
            .distinctUntilChanged { old, new ->
                old.currentMarginDisplay == new.currentMarginDisplay &&
                        old.estLiqPriceDisplay == new.estLiqPriceDisplay &&
                        old.estLiqPriceTitleRes == new.estLiqPriceTitleRes &&
                        old.maxAdjustTitleRes == new.maxAdjustTitleRes &&
                        old.maxAdjustDisplay == new.maxAdjustDisplay &&
                        old.amountBigTitle == new.amountBigTitle &&
                        old.amountTitle == new.amountTitle &&
                        old.amountDecimalScale == new.amountDecimalScale &&
                        old.priceDecimalScale == new.priceDecimalScale &&
                        old.quoteCurrency == new.quoteCurrency &&
                        old.isAmountFromSeekBar == new.isAmountFromSeekBar
            }
            .collect { uiState ->
                if (uiState.maxAdjustTitleRes == 0) {
                    return@collect
                }
                bindUiState(uiState)
            }
    }

    private suspend fun collectMarginMode() {
        // The tab updates only when the mode actually changes.
        mViewModel.uiState
            .map { it.marginMode }
            .distinctUntilChanged()
            .collect { marginMode ->
                setMarginModeTab(marginMode == IsolatedMarginAdjustMode.ADD)
            }
    }

    private suspend fun collectAmountInput() {
        mViewModel.uiState
            .map {
                // The three fields are grouped so that data-class equality triggers one sync when
                // any of them changes.
                AmountInputSyncState(
                    isAmountFromSeekBar = it.isAmountFromSeekBar,
                    amountDisplayText = it.amountDisplayText,
                    amountInput = it.amountInput
                )
            }
            .distinctUntilChanged()
            .collect { syncState ->
                syncAmountInputFromViewModel(syncState)
            }
    }

    private suspend fun collectSeekProgress() {
        mViewModel.uiState
            .map { it.seekProgress }
            .distinctUntilChanged()
            .collect { progress ->
                syncSeekProgressFromViewModel(progress)
            }
    }

    private suspend fun collectAmountError() {
        mViewModel.uiState
            .map { it.amountErrorTip }
            .distinctUntilChanged()
            .collect { error ->
                bindAmountError(error)
            }
    }

    private fun bindUiState(uiState: AdjustIsolatedMarginContract.UiState) {
        mContentBinding.tvCurrentMarginValue.text = uiState.currentMarginDisplay
        mContentBinding.tvEstLiqPriceValue.text = uiState.estLiqPriceDisplay
        mContentBinding.tvMaxAdjustTitle.setText(uiState.maxAdjustTitleRes)
        mContentBinding.tvMaxAdjustValue.text = uiState.maxAdjustDisplay
        // A zero estimated-liquidation title keeps whatever title the view already shows.
        if (uiState.estLiqPriceTitleRes != 0) {
            mContentBinding.tvEstLiqPriceTitle.setText(uiState.estLiqPriceTitleRes)
        }
        // A negative scale is clamped to 0, so a scale of -2 keeps no decimal digits.
        amountInput.setKeepDecimalDigits(uiState.amountDecimalScale.coerceAtLeast(0))
        // In seek-bar mode the field shows the seek display text, so the currency unit is cleared;
        // typed mode shows quoteCurrency.
        if (uiState.isAmountFromSeekBar) {
            amountInput.setUnitLabel("")
        } else {
            amountInput.setUnitLabel(uiState.quoteCurrency)
        }
        amountInput.setInputBigTitleText(uiState.amountBigTitle)
        amountInput.setInputTitleText(uiState.amountTitle)
    }

    private fun syncAmountInputFromViewModel(state: AmountInputSyncState) {
        if (state.isAmountFromSeekBar) {
            // The text is rewritten only when the field is not yet in seek display mode or its
            // formatted text differs, which avoids redundant redraws while dragging.
            if (!amountInput.isInSeekPercentDisplayMode || amountInput.getFormattedText() != state.amountDisplayText) {
                amountInput.setSeekPercentDisplayText(state.amountDisplayText)
            }
            return
        }
        if (amountInput.isInSeekPercentDisplayMode) {
            amountInput.exitSeekPercentDisplayMode()
        }
        val currentRawText = amountInput.getInputText()
        val targetRawText = state.amountInput
        // When both texts are empty, an empty value is still written and the method returns
        // without sending AmountInputSynced.
        if (targetRawText.isEmpty() && currentRawText.isEmpty()) {
            amountInput.setEtInputValue("")
            return
        }
        // If isNumericEqual reports a match, the field is left as typed, so a view-model echo such
        // as a reformatted value does not overwrite the user's text or move the cursor.
        if (targetRawText.isNumericEqual(currentRawText)) {
            return
        }
        amountInput.setEtInputValue(targetRawText)
        if (targetRawText.isNotEmpty()) {
            // Posting runs the intent after the new text has been applied to the view.
            amountInput.post {
                requestAmountFocus()
            }
        }
    }

    private fun syncSeekProgressFromViewModel(progress: Int) {
        val amountSeekBar = mContentBinding.amountSeekBar
        // The view-model value is clamped to the bar's range, so 130 becomes 100 and -5 becomes 0;
        // it is set without animation and only when it differs.
        val normalized = progress.coerceIn(amountSeekBar.min, amountSeekBar.max)
        if (amountSeekBar.progress != normalized) {
            amountSeekBar.setProgress(normalized, false)
        }
    }

    private fun bindAmountError(error: String?) {
        // The seek bar margin is switched first so the error tip has room; an empty string counts
        // as no error.
        updateSeekBarTopMargin(!error.isNullOrEmpty())
        if (error.isNullOrEmpty()) {
            amountInput.hideErrorTips()
            return
        }
        amountInput.showErrorTips(error)
    }

    private fun observeEffects() {
        // Null values are ignored, and consumeEffect runs after dispatch so the same effect is not
        // handled again on redelivery.
        mViewModel.effect.observe(this) { effect ->
            if (effect == null) {
                return@observe
            }
            dispatchEffect(effect)
            mViewModel.consumeEffect()
        }
    }

    private fun dispatchEffect(effect: AdjustIsolatedMarginEffect) {
        when (effect) {
            is AdjustIsolatedMarginEffect.SubmitRequest -> {
                // The request built by the view model goes to the caller, and this dialog does not
                // close itself here.
                onConfirm(effect.request)
            }
        }
    }

    private fun requestAmountFocus() {
        // The name aside, this only sends AmountInputSynced and does not touch focus itself.
        mViewModel.onIntent(AdjustIsolatedMarginIntent.AmountInputSynced)
    }

    private fun clearAmountFocus() {
        amountInput.clearEtFocus()
        keyboardManager.hideKeyboard()
    }

    // Resizes the spacer view below the content to follow the soft keyboard height.
    private fun constraintInputHeight(height: Int) {
        // Height is capped at the screen height; with a 900 px keyboard on a 2400 px screen the
        // spacer gets 900 px.
        val contentSoftInputMaxHeight = min(height, ScreenMetrics.screenHeight())
        val set = ConstraintSet()
        set.clone(mContentBinding.clContent)
        set.constrainHeight(R.id.vSoftInputHeight, contentSoftInputMaxHeight)
        set.applyTo(mContentBinding.clContent)
    }

    private fun updateSeekBarTopMargin(hasError: Boolean) {
        val seekBar = mContentBinding.amountSeekBar
        val marginRes = if (hasError) {
            R.dimen.perp_adjust_margin_seek_bar_margin_top_with_error
        } else {
            R.dimen.perp_adjust_margin_seek_bar_margin_top
        }
        val marginTop = resources.getDimensionPixelSize(marginRes)
        // Nothing happens when the bar is not laid out in a ConstraintLayout.
        val layoutParams = seekBar.layoutParams as? ConstraintLayout.LayoutParams ?: return
        // Skipping an unchanged margin avoids a needless layout pass.
        if (layoutParams.topMargin == marginTop) {
            return
        }
        layoutParams.topMargin = marginTop
        seekBar.layoutParams = layoutParams
    }

    private fun setMarginModeTab(isAdd: Boolean) {
        val targetIndex = if (isAdd) {
            TAB_INDEX_ADD
        } else {
            TAB_INDEX_REMOVE
        }
        // Reselecting the current index is skipped, which also avoids a redundant
        // MarginModeChanged intent.
        if (mContentBinding.flMarginModeTabs.getCurrentItemIndex() == targetIndex) {
            return
        }
        mContentBinding.flMarginModeTabs.setCurrentItem(targetIndex, true, false)
    }

    /**
     * Collects the required position and product plus an optional confirm callback before the
     * dialog is created.
     */
    class Builder(activity: Activity) : BaseDialogBuilder(activity) {

        private var position: PerpOpenPositionData? = null
        private var product: PerpetualProductData? = null
        private var onConfirm: ((PerpPositionChangeMarginRequest) -> Unit)? = null

        fun setPosition(position: PerpOpenPositionData) = apply {
            this.position = position
        }

        fun setProduct(product: PerpetualProductData) = apply {
            this.product = product
        }

        fun setOnConfirm(onConfirm: (PerpPositionChangeMarginRequest) -> Unit) = apply {
            this.onConfirm = onConfirm
        }

        override fun createDialog(context: Context): DialogContract {
            // A non-FragmentActivity host throws IllegalArgumentException, and a missing position
            // or product fails requireNotNull; a missing onConfirm becomes a no-op.
            val ownerActivity = activity as? FragmentActivity
                ?: throw IllegalArgumentException("PerpAdjustIsolatedMarginDialog requires FragmentActivity")
            return PerpAdjustIsolatedMarginDialog(
                activity = ownerActivity,
                position = requireNotNull(position) { "position is required" },
                product = requireNotNull(product) { "product is required" },
                onConfirm = onConfirm ?: ::ignoreRequest
            )
        }

        fun build(): PerpAdjustIsolatedMarginDialog {
            // Always cancelable; the cast holds because createDialog returns this type.
            setCancelable(true)
            return super.create() as PerpAdjustIsolatedMarginDialog
        }

        private fun ignoreRequest(request: PerpPositionChangeMarginRequest) = Unit
    }

    private companion object {
        /**
         * Seek bounds match the 0–100 range set in setupAmountSeekBar; the tab indices follow the
         * label order in setupMarginModeTabs.
         */
        const val SEEK_MIN = 0
        const val SEEK_MAX = 100
        const val TAB_INDEX_ADD = 0
        const val TAB_INDEX_REMOVE = 1

        /**
         * Data-class equality is what lets distinctUntilChanged in collectAmountInput compare all
         * three fields at once.
         */
        data class AmountInputSyncState(
            val isAmountFromSeekBar: Boolean,
            val amountDisplayText: String,
            val amountInput: String
        )
    }
}
