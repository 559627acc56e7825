/*
 * Shows a bottom sheet for partially closing an open position. The user picks a lot count by
 * typing it, by tapping the minus and plus buttons, or with a 0–100 seek bar, and sees the current
 * price and estimated P&L for that volume. setContentView loads the volume limits into the view
 * model, fills the labels and then wires listeners and observers. The text watcher, the buttons
 * and the seek bar share editState, so a change made by one is not echoed back by another. Order
 * updates refresh the price and P&L or dismiss the sheet, and the Next button validates the volume
 * before handing it to one of two callbacks.
 */
package com.quavalor.vau.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.quavalor.vau.base.ui.dialog.BaseMvvmBottomDialog
import com.quavalor.vau.business.init.bean.PositionOrderData
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.DialogBottomClosePositionBinding
import com.quavalor.vau.trade.viewmodel.ClosePositionConfirmData
import com.quavalor.vau.trade.viewmodel.ClosePositionViewModel
import com.torrovo.ui.R as UiR
import com.torrovo.ui.component.AuBadge
import java.math.RoundingMode
import unnamed.AppContainer
import unnamed.AppEventTracker
import unnamed.BaseDialogBuilder
import unnamed.ColorResolver
import unnamed.CurrencyPairCollector
import unnamed.DecimalFormatUtils
import unnamed.DecimalMath
import unnamed.DialogContract
import unnamed.LiveDataUtils
import unnamed.MarginCalculator
import unnamed.MarketChannelSubscription
import unnamed.MarketDataSubscriber
import unnamed.PageKey
import unnamed.PageType
import unnamed.PnlColorResolver
import unnamed.SimpleTextWatcher
import unnamed.TextHelper
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.ViewUtils
import unnamed.ConnectionState3
import unnamed.defaultIfEmpty
import unnamed.parseIntOrDefault
import unnamed.stringOrDefault
import unnamed.toFloatOrDefault

@SuppressLint("ViewConstructor")
class BottomClosePositionDialog private constructor(
    activity: FragmentActivity,
    title: CharSequence?,
    data: PositionOrderData?,
    onCloseSuccess: ((ClosePositionConfirmData) -> Unit)? = null,
    onCloseOrder: ((ClosePositionConfirmData) -> Unit)? = null
) : BaseMvvmBottomDialog<DialogBottomClosePositionBinding, ClosePositionViewModel>(
    activity, title, DialogBottomClosePositionBinding::inflate
) {


    /**
     * Market quote for the position's symbol. It is set only when applyOrderLimits finds one, and
     * formatVolume falls back to 2 digits while it is null.
     */
    private var shareProduct: ShareProductData? = null
    private var positionData: PositionOrderData? = data
    private var onCloseSuccess: ((ClosePositionConfirmData) -> Unit)? = onCloseSuccess
    private var onCloseOrder: ((ClosePositionConfirmData) -> Unit)? = onCloseOrder

    /**
     * These theme colors are resolved on first use, which happens when updatePriceAndPnl picks the
     * P&L text color.
     */
    private val upColorLazy = lazy {
        ColorResolver.getAttrColor(this.activity, UiR.attr.updownUpContentPrimary)
    }
    private val downColorLazy = lazy {
        ColorResolver.getAttrColor(this.activity, UiR.attr.updownDownContentPrimary)
    }
    private val staticColorLazy = lazy {
        ColorResolver.getAttrColor(this.activity, UiR.attr.updownStaticContentPrimary)
    }
    private val upColor: Int get() = upColorLazy.value
    private val downColor: Int get() = downColorLazy.value
    private val staticColor: Int get() = staticColorLazy.value

    fun getData(): PositionOrderData? {
        return positionData
    }

    fun setData(data: PositionOrderData?) {
        this.positionData = data
    }

    //编辑框变化状态
    private val stateIdle = 0
    /**
     * stateSuppressed marks a text change that must move the seek bar without the seek bar writing
     * the text back. stateSeekBar marks a text change driven by the seek bar, which the watcher
     * must not turn back into progress.
     */
    private val stateSuppressed = -1
    private val stateSeekBar = 1
    private var editState: Int = stateIdle

    private val volumeWatcherLazy = lazy {
        object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // From idle, the watcher suppresses the seek bar listener while it sets progress,
                // so that listener skips its own setText and the two do not loop. While
                // stateSeekBar is set, progress is not synced, because the seek bar already holds
                // it.
                if (editState == stateIdle) {
                    editState = stateSuppressed
                    syncSeekBarProgress(mContentBinding.etVolume.text.toString())
                    editState = stateIdle
                } else if (editState == stateSuppressed) {
                    syncSeekBarProgress(mContentBinding.etVolume.text.toString())
                }
                // Runs on every edit whatever the state, so the hint, the price and the P&L always
                // follow the text.
                updateVolumeHints()
            }
        }
    }
    private val volumeWatcher: TextWatcher get() = volumeWatcherLazy.value

    override fun setContentView() {
        super.setContentView()
        // The limits go in first because syncSeekBarProgress and validation read maxVolume. Labels
        // are filled before initListener attaches the watcher, so the initial volume and progress
        // 100 fire no edit callbacks.
        applyOrderLimits(positionData)
        bindVolumeTitles()
        initListener()
    }

    fun bindVolumeTitles() {
        val lotsLabel = stringOrDefault(
            TextHelper.normalizeSpaces(
                "${context.getString(R.string.old_volume)} (${context.getString(R.string.lots)})",
                " "
            )
        )
        mContentBinding.tvVolumeHint.text = lotsLabel
        mContentBinding.tvVolumeTitle.text = lotsLabel
        positionData?.let(::bindPositionInfo)
    }

    fun applyOrderLimits(data: PositionOrderData?) {
        // With no quote for the symbol this returns before anything is set, so mViewModel.data
        // stays unset and updatePriceAndPnl does nothing. The loadState observer calls this again
        // once products load.
        shareProduct = AppContainer.dataCenter().shareMarket().getQuote(data?.symbol) ?: return
        mViewModel.data = data
        mViewModel.minVolume = shareProduct?.minVolume ?: "0.01"
        mViewModel.stepVolume = shareProduct?.stepVolume ?: "0.01"
        // The position's full held volume is the upper bound for both the seek bar and clamping.
        mViewModel.maxVolume = data?.volume ?: "0"
    }

    fun bindPositionInfo(data: PositionOrderData) {
        mContentBinding.tvSymbol.text = stringOrDefault(data.baseSymbol)
        mContentBinding.tvOrderNumber.text = "#${stringOrDefault(data.orderId)}"
        mContentBinding.tvEntryPriceTitle.text = stringOrDefault(
            TextHelper.normalizeSpaces(context.getString(R.string.open_price), " ")
        )
        mContentBinding.tvEntryPrice.text = TextHelper.normalizeSpaces(
            "${data.uiData.openPriceUI} ${stringOrDefault(data.priceCurrency)}",
            " "
        )
        mContentBinding.tvCurrentPriceTitle.text = stringOrDefault(
            TextHelper.normalizeSpaces(context.getString(R.string.current_price), " ")
        )
        if (MarginCalculator.isBuyOrderType(data.orderType)) {
            mContentBinding.tvDirection.text = context.getString(R.string.old_buy)
            mContentBinding.tvDirection.setStyle(AuBadge.BadgeStyle.UPDOWN_UP)
        } else {
            mContentBinding.tvDirection.text = context.getString(R.string.old_sell)
            mContentBinding.tvDirection.setStyle(AuBadge.BadgeStyle.UPDOWN_DOWN)
        }

        val volumeDigit = data.volumeDigit
        // FLOOR keeps the shown value at or below the held volume. For example, 1.237 with 2
        // digits becomes 1.23.
        data.volume?.let { volume ->
            ViewUtils.setEditTextIfChanged(
                mContentBinding.etVolume,
                DecimalFormatUtils.formatString(
                    defaultIfEmpty(volume, "0"),
                    volumeDigit, RoundingMode.FLOOR
                )
            )
        }
        mContentBinding.tvPositionVolume.text = TextHelper.normalizeSpaces(
            "${data.uiData.volumeUI} ${context.getString(R.string.lots)}",
            " "
        )
        // The field starts at the full volume, so the bar starts full.
        mContentBinding.volSeekBar.progress = 100
    }

    fun syncSeekBarProgress(volume: String) {
        // compare gives -1 when the typed volume exceeds the maximum, and the bar is then pinned
        // at 100. Otherwise progress is volume×100/max at scale 0. For example, 0.5 of 2.00 gives
        // 50/2.00 = 25.
        if (DecimalMath.compare(mViewModel.maxVolume, volume) == -1) {
            mContentBinding.volSeekBar.progress = 100
        } else {
            val progressStr = DecimalMath.divide(DecimalMath.multiply2(volume, "100"), mViewModel.maxVolume, 0)
            mContentBinding.volSeekBar.progress = parseIntOrDefault(progressStr, 0)
        }
    }

    fun updateVolumeHints() {
        // The hint label replaces the title only while the field is both unfocused and empty.
        val shouldShowHint = if (mContentBinding.etVolume.hasFocus()) {
            false
        } else {
            mContentBinding.etVolume.text.isNullOrEmpty()
        }
        ViewUtils.setVisibleOrGone(mContentBinding.tvVolumeTitle, !shouldShowHint)
        ViewUtils.setVisibleOrGone(mContentBinding.tvVolumeHint, shouldShowHint)
        updatePriceAndPnl()
    }

    private fun updatePriceAndPnl() {
        // This reads the view model's data rather than positionData, because order updates replace
        // it.
        val currentData = mViewModel.data ?: return
        mContentBinding.tvCurrentPrice.text =
            if (currentData.uiData.currentPriceUI != "--") {
                TextHelper.normalizeSpaces(
                    "${currentData.uiData.currentPriceUI} ${stringOrDefault(currentData.priceCurrency)}",
                    " "
                )
            } else {
                "--"
            }
        // Without a matching live order the price is still refreshed but the P&L keeps its last
        // value.
        val latestOrder = AppContainer.repositories().positionRepository()
            .findByOrderId(mViewModel.data?.orderId) ?: return
        val profit = mViewModel.getProfit(latestOrder, mContentBinding.etVolume.text.toString().trim())
        mContentBinding.tvEstimatedPnl.text = stringOrDefault(
            TextHelper.normalizeSpaces(
                "${TextHelper.formatFixed(profit)} ${UserSession.currencyUnit()}",
                " "
            )
        )
        // The color is chosen from the up, down and static colors according to the profit.
        mContentBinding.tvEstimatedPnl.setTextColor(
            PnlColorResolver.resolve(
                profit,
                upColor,
                downColor,
                staticColor
            )
        )
    }

    fun clampToMaxVolume(volume: String) {
        // Only values above the maximum are replaced. setText then runs the watcher, which resyncs
        // the seek bar.
        if (DecimalMath.compare(mViewModel.maxVolume, volume) == -1) {
            mContentBinding.etVolume.setText(mViewModel.maxVolume)
        }
    }

    private fun formatVolume(volume: String): String {
        // Empty input stays empty, so updateVolumeHints can still show the hint.
        if (volume.isEmpty()) return volume
        return DecimalFormatUtils.formatString(
            volume, shareProduct?.volumeDigit ?: 2,
            RoundingMode.FLOOR
        )
    }

    private fun initListener() {
        val volumeEditText = mContentBinding.etVolume

        // Tapping the background drops focus, which triggers the clamp and format in the focus
        // listener.
        ViewUtils.setDebouncedClickListener(mContentBinding.root) {
            KeyboardUtil.hideSoftInput(volumeEditText)
            volumeEditText.clearFocus()
        }
        ViewUtils.setDebouncedClickListener(mContentBinding.tvVolumeHint) {
            volumeEditText.requestFocus()
            KeyboardUtil.showKeyboard(volumeEditText)
        }
        volumeEditText.addTextChangedListener(volumeWatcher)
        volumeEditText.setOnFocusChangeListener { _, hasFocus ->
            updateVolumeHints()
            // Clamping comes before formatting so the stored value is the formatted maximum. For
            // example, a maximum of 1.5 and input 3 give 1.5, then "1.50" with 2 digits.
            if (!hasFocus) {
                clampToMaxVolume(volumeEditText.text.toString())
                volumeEditText.setText(formatVolume(volumeEditText.text.toString()))
            }
        }
        ViewUtils.setDebouncedClickListener(mContentBinding.ivSub) {
            // Suppressing makes the watcher move the seek bar without the seek bar rewriting the
            // text. State is restored only when this handler set it, so it never clears another
            // handler's state.
            if (editState == stateIdle) editState = stateSuppressed
            AppEventTracker.logVolumeAdjust()
            val value = volumeEditText.text.toString()
            val subValue = mViewModel.volumeSub(value)
            volumeEditText.setText(subValue)
            ViewUtils.moveCursorToEnd(volumeEditText)
            if (editState == stateSuppressed) editState = stateIdle
        }
        ViewUtils.setDebouncedClickListener(mContentBinding.ivAdd) {
            if (editState == stateIdle) editState = stateSuppressed
            AppEventTracker.logVolumeAdjust()
            val value = volumeEditText.text.toString()
            val addValue = mViewModel.volumeAdd(value)
            volumeEditText.setText(addValue)
            ViewUtils.moveCursorToEnd(volumeEditText)
            if (editState == stateSuppressed) editState = stateIdle
        }
        mContentBinding.volSeekBar.setOnSeekBarChangeListener { _, progress, fromUser ->
            if (editState == stateIdle) editState = stateSeekBar
            // Only drags by the user hide the keyboard and log an adjustment. Programmatic
            // progress changes from syncSeekBarProgress skip this.
            if (fromUser) {
                KeyboardUtil.hideSoftInput(mContentBinding.etVolume)
                mContentBinding.etVolume.clearFocus()
                AppEventTracker.logVolumeAdjust()
            }
            if (editState != stateSuppressed) {
                positionData?.let { safeData ->
                    val value =
                        DecimalMath.multiply2(safeData.volume, (progress / 100f).toString())
                    val digit = safeData.volumeDigit
                    val valueStr = DecimalFormatUtils.formatString(
                        mViewModel.calculateVolume(value),
                        digit, RoundingMode.FLOOR
                    )
                    mContentBinding.etVolume.setText(valueStr)
                    ViewUtils.moveCursorToEnd(mContentBinding.etVolume)
                    // Returns to idle only after this listener's own setText has passed through
                    // the watcher.
                    if (editState == stateSeekBar) editState = stateIdle
                }
            }
        }
        ViewUtils.setDebouncedClickListener(mContentBinding.tvNext) {
            val userInput = volumeEditText.text.toString()
            AppEventTracker.logPartiallyCloseClick(userInput)
            if (TextUtils.isEmpty(userInput)) {
                ToastHelper.show(context.getString(R.string.number_of_lots_please_re_enter))
                return@setDebouncedClickListener
            }

            val minVolume = mViewModel.data?.minVolume
            // A zero volume or a volume above the held volume is rejected.
            if (userInput.toFloatOrDefault() == 0f ||
                userInput.toFloatOrDefault() > mViewModel.data?.volume.toFloatOrDefault()
            ) {
                ToastHelper.show(context.getString(R.string.number_of_lots_please_re_enter))
                return@setDebouncedClickListener
            }

            // Volumes below the minimum are allowed only when they close the whole position. For
            // example, holding 0.005 with a minimum of 0.01 still allows closing 0.005.
            if (DecimalMath.compare(userInput, minVolume) == -1 &&
                DecimalMath.compare(userInput, mViewModel.data?.volume) != 0
            ) {
                ToastHelper.show(context.getString(R.string.number_of_lots_please_re_enter))
                return@setDebouncedClickListener
            }

            // Likewise, a volume that is not a multiple of the step passes only when it equals the
            // full held volume.
            if (!DecimalMath.isDivisibleBy(userInput, mViewModel.stepVolume) &&
                DecimalMath.compare(userInput, mViewModel.data?.volume) != 0
            ) {
                ToastHelper.show(context.getString(R.string.number_of_lots_please_re_enter))
                return@setDebouncedClickListener
            }

            val safeData = mViewModel.data ?: return@setDebouncedClickListener
            val closePositionConfirmData =
                ClosePositionConfirmData(safeData, userInput, "Partially Close")
            // Unless the account type is "1", the sheet closes before onCloseSuccess runs. For
            // type "1" it stays open and onCloseOrder gets the data.
            if ("1" != UserSession.accountType()) {
                dismissDialog()
                this.onCloseSuccess?.invoke(closePositionConfirmData)
            } else {
                this.onCloseOrder?.invoke(closePositionConfirmData)
            }
        }

        // When product data finishes loading, the limits are reapplied from the repository's
        // current copy of the order, which also covers a quote that was missing at first.
        LiveDataUtils.observe(AppContainer.repositories().productRepository().loadState(), this) { symbolState ->
            if (symbolState == ConnectionState3.Success) {
                applyOrderLimits(
                    AppContainer.repositories().positionRepository().findByOrderId(mViewModel.data?.orderId)
                )
                positionData?.symbol?.let(::showCurrencyExchange)
            }
        }

        positionData?.let { safeData ->
            val orderId = safeData.orderId
            if (orderId != null) {
                // Each update replaces the view model's order. A null update means the order is
                // gone, so the sheet closes.
                AppContainer.repositories().positionRepository().orderUpdates().observe(
                    PageKey.PositionsBottomClosePosition,
                    orderId,
                    this
                ) { order ->
                    mViewModel.data = order
                    if (order != null) {
                        updatePriceAndPnl()
                    } else {
                        dismissDialog()
                    }
                }
            }
            // Subscribes to market data for this one symbol so prices and P&L keep updating.
            loadSymbolData(safeData.symbol)
        }

        // Paired with the unregister call in onDismiss.
        KeyboardUtil.registerWindowSoftInputListener(hostWindow, keyboardListener)
    }

    private fun showCurrencyExchange(symbol: String?) {
        CurrencyPairCollector.updateForSymbol(this, PageType.TradeClosePositionDialogCurrencyExchange, symbol)
    }

    private fun loadSymbolData(symbol: String?) {
        val subscription = MarketChannelSubscription.of(listOf(symbol))
        MarketDataSubscriber.subscribe(this, PageType.TradeClosePositionDialog, subscription)
        showCurrencyExchange(symbol)
    }

    // Drops the input focus once the soft keyboard is hidden
    private val keyboardListener = { keyboardHeight: Int ->
        if (keyboardHeight == 0) {
            mContentBinding.etVolume.clearFocus()
        }
    }

    /**
     * Detaches the keyboard listener and the watcher that initListener attached.
     */
    override fun onDismiss() {
        super.onDismiss()
        KeyboardUtil.unregisterWindowSoftInputListener(hostWindow, keyboardListener)
        mContentBinding.etVolume.removeTextChangedListener(volumeWatcher)
    }

    /**
     * Collects the constructor arguments. build casts the result of create, which gets its
     * instance from createDialog.
     */
    class Builder(activity: Activity) : BaseDialogBuilder(activity) {
        private var title: CharSequence? = null
        private var positionData: PositionOrderData? = null
        private var onCloseSuccess: ((ClosePositionConfirmData) -> Unit)? = null
        private var onCloseOrder: ((ClosePositionConfirmData) -> Unit)? = null

        fun build(): BottomClosePositionDialog {
            return super.create() as BottomClosePositionDialog
        }

        fun setTitle(title: CharSequence?): Builder {
            this.title = title
            return this
        }

        fun setData(data: PositionOrderData?): Builder {
            positionData = data
            return this
        }

        fun setOnCloseSuccess(onCloseSuccess: ((ClosePositionConfirmData) -> Unit)?): Builder {
            this.onCloseSuccess = onCloseSuccess
            return this
        }

        fun setOnCloseOrder(onCloseOrder: ((ClosePositionConfirmData) -> Unit)?): Builder {
            this.onCloseOrder = onCloseOrder
            return this
        }

        /**
         * The context must be a FragmentActivity, because the cast is unchecked.
         */
        override fun createDialog(context: Context): DialogContract =
            BottomClosePositionDialog(
                activity = context as FragmentActivity,
                title = title,
                data = positionData,
                onCloseSuccess = onCloseSuccess,
                onCloseOrder = onCloseOrder
            )
    }

    /**
     * The view model is scoped to the owner returned by getMyViewModelStoreOwner.
     */
    override fun initViewModel(): ClosePositionViewModel {
        return ViewModelProvider(getMyViewModelStoreOwner()).get(ClosePositionViewModel::class.java)
    }

}
