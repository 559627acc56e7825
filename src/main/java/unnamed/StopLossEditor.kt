/*
 * Drives the stop-loss row of an order-modify dialog, keeping a price field and a derived mode
 * field (PnL or offset) in step and validating the price. Price edits run updatePriceMode, which
 * writes the mode text and then calls refreshState. Mode edits run updatePriceText, which writes
 * the price the same way. Each path writes the other field through the view's NotUpdate setters.
 * refreshState checks the price against a reference built from the volume and PnL controllers and
 * reports validity through the optional callback.
 */
package unnamed

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.dialog.BottomModifyOrderDialog
import com.quavalor.vau.trade.viewmodel.BottomModifyOrderViewModel
import com.quavalor.vau.trade.widget.TakeProfitStopLossItemView
import kotlinx.coroutines.launch
import java.math.RoundingMode

class StopLossEditor(
    private val activity: FragmentActivity,
    private val dialog: BottomModifyOrderDialog,
    private val view: TakeProfitStopLossItemView,
    private val volumeView: PriceModifyController,
    private val pnlView: ModifyLimitPricePresenter,
    private val viewModel: BottomModifyOrderViewModel,
    private val onValidityChanged: ((Boolean) -> Unit)?
) : BasePresenter(),
    ColorProvider by ThemeColors2(activity) {

    /**
     * The mode picker is built on first use in onTitleAction, so it exists only once the title
     * action has been tapped.
     */
    private val presenter by lazy { createPresenter() }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The view is filled before any listener is bound, so the initial values are not routed
        // through the change handlers set up in bindListeners.
        initStopLossView()
        bindListeners()
    }

    override fun refresh() {
        refreshState()
    }

    private fun bindListeners() {
        view.setOnTitleActionClickListener { onTitleAction(it) }
        view.setOnPriceTextChangedListener { onPriceTextChanged(it) }
        // Both flows are collected only while the dialog is at least STARTED. Each emission
        // recomputes the mode text from the current price field.
        dialog.lifecycleScope.launch {
            viewModel.atPriceFlow.flowWithLifecycle(dialog.lifecycle, Lifecycle.State.STARTED).collect(PriceFlowCollector(this@StopLossEditor))
        }
        dialog.lifecycleScope.launch {
            viewModel.limitPriceFlow.flowWithLifecycle(dialog.lifecycle, Lifecycle.State.STARTED).collect(LimitPriceFlowCollector(this@StopLossEditor))
        }
        view.setOnPriceFocusChangeListener { onPriceFocusChanged(it) }
        view.setOnModeFocusChangeListener { onModeFocusChanged(it) }
        view.setOnComputeModeTextChangedListener { onComputeModeTextChanged(it) }
        view.setAddOperator { s, mode -> onAddOperator(s, mode) }
        view.setSubOperator { s, mode -> onSubOperator(s, mode) }
        view.setDeleteOperator { onDeleteClicked() }
        view.setCanNegativeBeDeleted { canNegativeBeDeleted() }
    }

    private fun initStopLossView() {
        // Without an order nothing is set up, including the mode text and validation.
        val order = viewModel.getOrderBean() ?: return
        val product = viewModel.getProductBean()
        view.initData(product)
        view.setTitle(activity.getString(R.string.old_stop_loss))
        view.setCurrentComputeMode(ComputeMode.PNL)
        // A missing stop loss becomes an empty string. The delete icon shows only when it compares
        // unequal to zero, so "1.25" shows it and "0.00" hides it.
        val sl = order.sl.orEmpty()
        view.setDefaultPrice(sl)
        val hasSl = "0".compareDecimal(sl) != 0
        view.showDeleteIcon(hasSl)
        val hint = buildString {
            append(activity.getString(R.string.price))
            append(" (")
            append(product?.priceCurrency.orEmpty())
            append(")")
        }
        view.setPriceEditHint(hint.normalizeSpaces(" ").orEmpty())
        updatePriceMode()
        refreshState()
    }

    /**
     * The picked mode is read back from the view inside updatePriceMode.
     */
    private fun onComputeModeChanged(mode: ComputeMode) {
        updatePriceMode()
    }

    private fun logComputeMode(mode: ComputeMode) {
        if (mode == ComputeMode.PNL) {
            AppEventTracker.logTpSlModeClick("StopLoss", "PnL")
        } else {
            AppEventTracker.logTpSlModeClick("StopLoss", "Offset")
        }
    }

    /**
     * Entry point for both flow collectors when the view model's price flows emit.
     */
    fun recalculateMode() {
        updatePriceMode()
    }

    /**
     * Resets the price input to the order's stored stop loss and revalidates once the view calls
     * back.
     */
    fun updateStopLossPrice() {
        val order = viewModel.getOrderBean() ?: return
        view.clearPriceInput(order.sl) { refreshStateAfterFocus() }
    }

    private fun refreshStateAfterFocus() {
        refreshState()
    }

    /**
     * Needs a product. The hint combines the typed price, the product's digits and currency, and
     * the current PnL text.
     */
    private fun showPriceTips() {
        val product = viewModel.getProductBean() ?: return
        val price = view.getPriceEditText()
        val tips = OrderHintFormatter.buildOrderHint(
            activity, price, product.digits, product.priceCurrency,
            getPnlModeText(), this
        )
        view.showTips(true, tips)
    }

    private fun updatePriceMode() {
        val price = view.getPriceEditText()
        // An empty price clears the mode text and skips validation entirely.
        if (price.isEmpty()) {
            view.setModeTextNotUpdatePriceText("")
            return
        }
        // True when the price is not above zero: "0" or "-1" give true, "0.5" gives false. In that
        // case a formatted zero is shown instead of running the calculation.
        val isZero = price.stringOrDefault("0").compareDecimal("0") != 1
        val mode = when (view.getCurrentComputeMode()) {
            ComputeMode.PNL -> if (isZero) "0".formatZero() else getPnlModeText()
            ComputeMode.OFFSET -> if (isZero) "0".formatPlain(2, RoundingMode.FLOOR) else getOffsetModeText()
        }
        view.setModeTextNotUpdatePriceText(mode)
        refreshState()
    }

    private fun updatePriceText() {
        val mode = view.getModeEditText()
        // An empty field or a lone "-", the placeholder inserted on focus, clears the price and
        // revalidates.
        if (mode.isEmpty() || "-" == mode) {
            view.setPriceTextNotUpdateModeText("")
            refreshState()
            return
        }
        val text = when (view.getCurrentComputeMode()) {
            ComputeMode.PNL -> computePnlText(mode)
            ComputeMode.OFFSET -> computeOffsetText(mode)
        }
        view.setPriceTextNotUpdateModeText(text)
        refreshState()
    }

    private fun refreshState() {
        val order = viewModel.getOrderBean() ?: return
        val price = view.getPriceEditText()
        val limitPrice = defaultPriceText()
        // Order types "7", "5" and "3" flip the direction of the price check
        val sign = when (order.orderType) {
            "7", "5", "3" -> 1
            else -> -1
        }
        // The negated sign is passed, so order type "5" sends -1 and type "2" sends 1. Validation
        // compares against defaultPriceText with the order's digits.
        OrderPriceUtils.validateAmount(
            activity = activity,
            price = price,
            limitPrice = limitPrice,
            shouldBeLargerThanLimitPrice = -sign,
            digits = order.digits,
            onValid = { showPriceValidTips() },
            onInvalid = { showPriceInvalidTips() },
            onError = { showPriceErrorTips(it) },
        )
    }

    /**
     * Hides the tips, uses the normal colour, removes the error focus state and reports true.
     */
    private fun showPriceValidTips() {
        view.showTips(false)
        view.setTipsTextColor(getQuaternaryColor())
        view.checkPriceEditFocus(false)
        onValidityChanged?.invoke(true)
    }

    /**
     * Shows the hint text, but otherwise matches the valid path: normal colour, no error focus,
     * and the callback gets true.
     */
    private fun showPriceInvalidTips() {
        showPriceTips()
        view.setTipsTextColor(getQuaternaryColor())
        view.checkPriceEditFocus(false)
        onValidityChanged?.invoke(true)
    }

    /**
     * The only path that reports false. It shows the validator's message in the error border
     * colour and flags the price field.
     */
    private fun showPriceErrorTips(message: String) {
        view.showTips(true, message)
        view.setTipsTextColor(getErrorBorderColor())
        view.checkPriceEditFocus(true)
        onValidityChanged?.invoke(false)
    }

    /**
     * Reference price built from the product, the volume and PnL controllers' text, and the order
     * type. It is empty when the order or product is missing. It is also the value the +/- buttons
     * write into an empty field.
     */
    private fun defaultPriceText(): String {
        val order = viewModel.getOrderBean() ?: return ""
        val product = viewModel.getProductBean() ?: return ""
        val volume = volumeView.getPriceText()
        val pnl = pnlView.getPriceText()
        return CommaTextSetter.buildDefaultText(product, volume, pnl, order.orderType, CommaTextSetter.resolveDigits(product))
    }

    /**
     * Shared input for every OrderPriceUtils calculation below. A null order is passed through as
     * is.
     */
    private fun getOrderProfitInfo(): String =
        OrderInfoBuilder.build(viewModel.getOrderBean(), volumeView.getPriceText(), pnlView.getPriceText())

    private fun computeOffsetText(mode: String): String {
        // The product serves only as a guard here. Without it the result is zero, floored to
        // viewModel.digits.
        val product = viewModel.getProductBean() ?: return "0".formatPlain(viewModel.digits, RoundingMode.FLOOR)
        val orderProfitInfo = getOrderProfitInfo()
        return OrderPriceUtils.calcAdjustedPrice(orderProfitInfo, mode, viewModel.digits, viewModel.isBuy())
    }

    private fun computePnlText(mode: String): String {
        val order = viewModel.getOrderBean() ?: return "0".formatPlain(viewModel.digits, RoundingMode.FLOOR)
        val product = viewModel.getProductBean() ?: return "0".formatPlain(viewModel.digits, RoundingMode.FLOOR)
        val volume = order.volume ?: return "0".formatPlain(viewModel.digits, RoundingMode.FLOOR)
        // The helpers take buy as "0" and sell as "1". The same mapping is repeated in
        // getPnlModeText.
        val orderType = if (viewModel.isBuy()) "0" else "1"
        val orderProfitInfo = getOrderProfitInfo()
        return OrderPriceUtils.calcOrderAmount(product, orderProfitInfo, volume, orderType, mode, viewModel.digits)
    }

    /**
     * Converts the typed price into the PnL shown in the mode field. A missing product or volume
     * yields a floored zero.
     */
    private fun getPnlModeText(): String {
        val product = viewModel.getProductBean() ?: return "0".formatPlain(viewModel.digits, RoundingMode.FLOOR)
        val order = viewModel.getOrderBean()
        val volume = order?.volume ?: return "0".formatPlain(viewModel.digits, RoundingMode.FLOOR)
        val orderType = if (viewModel.isBuy()) "0" else "1"
        val orderProfitInfo = getOrderProfitInfo()
        val price = view.getPriceEditText()
        return OrderPriceUtils.formatDisplayPrice(product, orderProfitInfo, volume, orderType, price)
    }

    /**
     * Converts the typed price into the offset percentage for the mode field, using the buy or
     * sell direction.
     */
    private fun getOffsetModeText(): String {
        val price = view.getPriceEditText()
        val orderProfitInfo = getOrderProfitInfo()
        return OrderPriceUtils.calcPnlPercent(orderProfitInfo, price, viewModel.isBuy())
    }

    /**
     * A leading minus may be removed only for a sell order in offset mode. The view asks this
     * through setCanNegativeBeDeleted.
     */
    private fun canNegativeBeDeleted(): Boolean {
        return !viewModel.isBuy() && view.getCurrentComputeMode() == ComputeMode.OFFSET
    }

    /**
     * An empty field starts from the reference price. Otherwise the price is multiplied by
     * minProfit with viewModel.digits as the scale. For example, 1.5 with minProfit 2 gives 3.
     */
    private fun getPriceValueForSub(): String {
        val price = view.getPriceEditText()
        if (price.isEmpty()) return defaultPriceText()
        return DecimalMath3.multiplyDecimal(price, viewModel.minProfit, viewModel.digits)
    }

    /**
     * Same as getPriceValueForSub, but dividing. For example, 1.5 with minProfit 2 gives 0.75.
     */
    private fun getPriceValueForAdd(): String {
        val price = view.getPriceEditText()
        if (price.isEmpty()) return defaultPriceText()
        return DecimalMath3.divideDecimal(price, viewModel.minProfit, viewModel.digits)
    }

    /**
     * Opens the mode picker, creating it on first use, and hides the keyboard.
     */
    private fun onTitleAction(mode: ComputeMode) {
        presenter.show()
        viewModel.hideSoftInput()
    }

    private fun onPriceTextChanged(text: CharSequence?) {
        updatePriceMode()
    }

    private fun onPriceFocusChanged(hasFocus: Boolean) {
        refreshState()
        if (hasFocus) logStopLossClosed()
    }

    /**
     * Losing focus recomputes the mode from the price and drops a lone "-". Gaining focus first
     * recomputes the price from the mode, then inserts "-" into an empty field in PnL mode or for
     * buy orders.
     */
    private fun onModeFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            updatePriceMode()
            if (TextUtils.equals(view.getModeEditText(), "-")) {
                view.setModeTextNotUpdatePriceText("")
            }
        } else {
            updatePriceText()
            val needDash = view.getCurrentComputeMode() == ComputeMode.PNL || viewModel.isBuy()
            if (needDash && TextUtils.isEmpty(view.getModeEditText())) {
                view.setModeTextNotUpdatePriceText("-")
            }
            logStopLossClosed()
        }
    }

    private fun onComputeModeTextChanged(text: CharSequence?) {
        updatePriceText()
    }

    private fun onAddOperator(s: String?, mode: ComputeMode?) {
        // updatePriceMode already ends in refreshState for a non-empty price, so validation
        // usually runs twice here.
        view.setPriceTextNotUpdateModeText(getPriceValueForAdd())
        updatePriceMode()
        refreshState()
        viewModel.hideSoftInput()
        logStopLossClosed()
    }

    private fun onSubOperator(s: String?, mode: ComputeMode?) {
        view.setPriceTextNotUpdateModeText(getPriceValueForSub())
        updatePriceMode()
        refreshState()
        viewModel.hideSoftInput()
        logStopLossClosed()
    }

    private fun onDeleteClicked() {
        AppEventTracker.logTpSlClick("SL", "Delete")
        val order = viewModel.getOrderBean() ?: return
        AppEventTracker.logTpSlDelete(false)
        val currentSl = order.sl
        // A null, empty or zero stop loss means nothing is stored on the server, so the field is
        // only cleared locally and revalidated.
        if (currentSl.isNullOrEmpty() || "0".compareDecimal(currentSl) == 0) {
            view.showDeleteIcon(false)
            view.setPriceTextNotUpdateModeText("", false)
            refreshState()
            return
        }
        // Trigger orders send their trigger price first, and other orders send the order price.
        // The current take profit is kept and the last argument is an empty string.
        val isTrigger = OrderTypeUtils.isTriggerOrder(order)
        val tp = order.tp.orEmpty()
        val body = viewModel.tradeOrdersUpdate(
            if (isTrigger) order.triggerPrice else order.orderPrice,
            order.orderPrice.orEmpty(),
            tp,
            ""
        )
        viewModel.updateTpSl(body, 2)
    }

    private fun logStopLossClosed() {
        AppEventTracker.logModifyOrdersClick("StopLoss")
    }

    /**
     * Opening the picker logs the current mode, and selecting an item recomputes the mode text.
     */
    private fun createPresenter(): TakeProfitStopLossModePicker = TakeProfitStopLossModePicker(
        activity = activity,
        view = view,
        showAction = { mode -> logComputeMode(mode) },
        onSelectItemAction = { mode -> onComputeModeChanged(mode) },
    )
}
