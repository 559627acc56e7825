/*
 * Drives the stop-loss row of a take-profit/stop-loss bottom dialog, keeping two inputs in step: a
 * price field and a mode field that shows either a profit-and-loss amount or an offset, depending
 * on currentComputeMode. onCreate first fills the row from the view model's order and then
 * attaches listeners. After that, editing either field recomputes the other through the setters
 * that write one field without rewriting the other. Most edits end in validateStopLoss, which
 * checks the price against viewModel.stopLossRange, updates the tip text and colour, and reports
 * pass or fail through onChangedCallback. The delete button either submits the order with an empty
 * stop loss or just clears the local input.
 */
package unnamed

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.dialog.BottomTakeProfitStopLossDialog
import com.quavalor.vau.trade.viewmodel.TakeProfitStopLossViewModel
import com.quavalor.vau.trade.widget.TakeProfitStopLossItemView
import java.math.RoundingMode
import androidx.lifecycle.LifecycleOwner

class StopLossInputPresenter(
    private val activity: FragmentActivity,
    private val dialog: BottomTakeProfitStopLossDialog,
    private val itemView: TakeProfitStopLossItemView,
    private val viewModel: TakeProfitStopLossViewModel,
    private val onChangedCallback: ((isPass: Boolean) -> Unit)?,
) : BasePresenter(), ColorProvider by ThemeColors2(activity) {

    /**
     * Created on first use, when the title action is tapped. After a mode is picked, it rewrites
     * the mode field for the new mode and logs which mode was chosen.
     */
    private val computeModePresenter: TakeProfitStopLossModePicker by lazy {
        TakeProfitStopLossModePicker(activity, itemView) { mode ->
            refreshModeText()
            if (mode == ComputeMode.PNL) {
                AppEventTracker.logTpSlClick("SL", "PnL")
            } else {
                AppEventTracker.logTpSlClick("SL", "Offset")
            }
        }
    }

    /**
     * setupView runs before bindListeners, so the default price and mode text written during setup
     * are set before any listener is attached.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        setupView()
        bindListeners()
    }

    override fun onRefresh() {
        validateStopLoss()
    }

    // 初始化视图
    private fun setupView() {
        // Without an order the row is left as it is, and no default price or hint is written.
        val order = viewModel.orderBean ?: return
        itemView.initData(viewModel.productData)
        itemView.setTitle(activity.getString(R.string.old_stop_loss))
        itemView.currentComputeMode = ComputeMode.PNL
        itemView.setDefaultPrice(order.sl)
        // The delete icon is shown only when the saved stop loss is not numerically zero. For
        // example, sl "0" hides it and sl "1.2345" shows it.
        val showDeleteIcon = DecimalMath.compare("0", order.sl) != 0
        itemView.showDeleteIcon(showDeleteIcon)
        itemView.setPriceEditHint(
            (activity.getString(R.string.price) + " (" + order.priceCurrency.ifNull() + ")")
                .formatWithSeparator(" ")
                .ifNull()
        )
        refreshModeText()
    }

    // 绑定监听器
    fun bindListeners() {
        itemView.setOnTitleActionClickListener {
            computeModePresenter.show()
        }

        itemView.setOnPriceTextChangedListener {
            refreshModeText()
            validateStopLoss()
        }

        // On leaving the mode field, the text is rebuilt from the price and a lone "-" is cleared.
        // On entering it, the current mode text is pushed into the price field.
        itemView.setOnModeFocusChangeListener { hasFocus ->
            if (!hasFocus) {
                refreshModeText()
                if (TextUtils.equals(itemView.modeEditText, "-")) {
                    itemView.setModeTextNotUpdatePriceText("")
                }
            } else {
                applyModeInput()
                // A "-" is pre-filled in PNL mode, and in OFFSET mode only for buy orders. A sell
                // order in OFFSET mode starts with an empty field; this matches
                // setCanNegativeBeDeleted below.
                if (itemView.currentComputeMode == ComputeMode.PNL || viewModel.isBuy) {
                    if (TextUtils.isEmpty(itemView.modeEditText)) {
                        itemView.setModeTextNotUpdatePriceText("-")
                    }
                }
                trackStopLoss()
            }
        }

        itemView.setOnPriceFocusChangeListener { hasFocus ->
            if (hasFocus) {
                trackStopLoss()
            }
        }


        itemView.setOnComputeModeTextChangedListener {
            applyModeInput()
        }

        itemView.setOnSelectedItemListener { checked ->
            setPriceEnabled(checked)
            refreshModeText()
            KeyboardUtil.hideKeyboardInWindow(dialog.hostWindow)
        }

        // The plus and minus buttons replace the price with values derived from the current price,
        // viewModel.minProfit and viewModel.digits. An empty price falls back to stopLossRange.
        // Each press then refreshes the mode text and re-validates.
        itemView.setAddOperator { _, _ ->
            itemView.setPriceTextNotUpdateModeText(getPriceInputValue())
            refreshModeText()
            validateStopLoss()
            trackStopLoss()
        }

        itemView.setSubOperator { _, _ ->
            itemView.setPriceTextNotUpdateModeText(getPriceInputValueAlt())
            refreshModeText()
            validateStopLoss()
            trackStopLoss()
        }

        itemView.setDeleteOperator {
            AppEventTracker.logTpSlClick("SL", "Delete")
            AppEventTracker.logTpSlDelete(false)
            // A stop loss counts as saved only if it is non-empty and non-zero. In that case the
            // order is resubmitted with its take profit unchanged and sl emptied. Otherwise, for
            // example with sl "0", only the local input is cleared and the icon hidden.
            if (!TextUtils.isEmpty(viewModel.orderBean?.sl)
                &&
                DecimalMath.compare(
                    "0",
                    viewModel.orderBean?.sl
                ) != 0
            ) {
                val tp = viewModel.orderBean?.tp ?: ""
                viewModel.submitOrder(
                    tp = tp,
                    sl = "",
                    type = 2,
                )
            } else {
                itemView.showDeleteIcon(false)
                itemView.setPriceTextNotUpdateModeText("", false)
                validateStopLoss()
            }
        }


        // The minus sign may be deleted only in OFFSET mode on a sell order, the one case where no
        // "-" is pre-filled.
        itemView.setCanNegativeBeDeleted {
            itemView.currentComputeMode == ComputeMode.OFFSET && !viewModel.isBuy
        }

    }

    /**
     * Resets the price input to the order's saved stop loss, then re-validates inside the
     * completion callback.
     */
    fun applyStopLossOrder() {
        val order = viewModel.orderBean ?: return
        TakeProfitStopLossUtils.clearPriceInput(itemView, order.sl) {
            validateStopLoss()
        }
    }

    // 计算加法结果
    private fun getPriceInputValue(): String {
        val priceText = itemView.priceEditText
        if (priceText.isEmpty()) {
            // An empty price starts from the stop-loss range value instead of being adjusted.
            return viewModel.stopLossRange
        }
        return DecimalMath3.divideDecimal(priceText, viewModel.minProfit, viewModel.digits)
    }

    // 计算减法结果
    private fun getPriceInputValueAlt(): String {
        val priceText = itemView.priceEditText
        if (priceText.isEmpty()) {
            return viewModel.stopLossRange
        }
        return DecimalMath3.multiplyDecimal(priceText, viewModel.minProfit, viewModel.digits)
    }

    // 止损操作埋点
    private fun trackStopLoss() {
        AppEventTracker.logTpSlInput("StopLoss")
    }

    // 刷新模式文本
    private fun refreshModeText() {
        // Derives the mode text from the price. An empty price gives an empty mode text.
        val priceText = itemView.priceEditText
        if (priceText.isEmpty()) {
            itemView.setModeTextNotUpdatePriceText("")
            return
        }

        // 价格不大于 0 时显示 0
        val isNotPositive = DecimalMath.compare(
            priceText.ifNullOrEmpty("0"),
            "0"
        ) != 1

        val result = when (itemView.currentComputeMode) {
            ComputeMode.PNL -> if (isNotPositive) {
                "0".formatAmount()
            } else {
                computePnlPrice()
            }

            ComputeMode.OFFSET -> {
                if (isNotPositive) {
                    "0".formatDecimal(2, RoundingMode.FLOOR)
                } else {
                    computeOffsetPrice()
                }
            }
        }

        itemView.setModeTextNotUpdatePriceText(result)
    }

    // 应用模式输入
    private fun applyModeInput() {
        // The reverse of refreshModeText: it computes the price from the mode text. An empty
        // field, or one holding only "-", clears the price.
        val input = itemView.modeEditText
        if (input.isEmpty() || "-" == input) {
            itemView.setPriceTextNotUpdateModeText("")
            validateStopLoss()
            return
        }
        val priceText = when (itemView.currentComputeMode) {
            ComputeMode.PNL -> computePnlPriceFromInput(input)
            ComputeMode.OFFSET -> computeOffsetPriceFromInput(input)
        }
        itemView.setPriceTextNotUpdateModeText(priceText)
        validateStopLoss()
    }

    // 验证止损
    private fun validateStopLoss() {
        val order = viewModel.orderBean ?: return
        val expectedText = itemView.priceEditText
        val rangeText = viewModel.stopLossRange
        // sign is 1 for a sell and -1 for a buy, so direction is -1 for a sell and 1 for a buy. It
        // is passed with stopLossRange as the threshold.
        val sign = if (CommaTextSetter.toTradeSide(viewModel.isBuy) == TradeSide.TRADE_SELL) 1 else -1

        // Both the valid and the warning outcome report a pass (true) with normal text colour.
        // Only an error reports false, shows the message in the error colour and flags the price
        // field's focus state.
        OrderPriceUtils.validateAmount(
            context = activity,
            input = expectedText,
            threshold = rangeText,
            direction = -sign,
            digits = order.digits,
            onValid = {
                itemView.showTips(false)
                itemView.setTipsTextColor(getNormalTextColor())
                itemView.checkPriceEditFocus(false)
                onChangedCallback?.invoke(true)
            },
            onWarning = {
                showPriceTips()
                itemView.setTipsTextColor(getNormalTextColor())
                itemView.checkPriceEditFocus(false)
                onChangedCallback?.invoke(true)
            },
            onError = { message ->
                itemView.showTips(true, message)
                itemView.setTipsTextColor(getErrorColor())
                itemView.checkPriceEditFocus(true)
                onChangedCallback?.invoke(false)
            }
        )
    }

    // 显示提示信息
    private fun showPriceTips() {
        // The warning tip is built from the entered price, the order's digits and currency, and
        // the profit-and-loss value currently computed from that price.
        val order = viewModel.orderBean ?: return
        val expectedText = itemView.priceEditText
        itemView.showTips(
            true,
            OrderHintFormatter.buildOrderHint(
                activity,
                expectedText,
                order.digits,
                order.priceCurrency,
                computePnlPrice(),
                this
            )
        )
    }

    // 设置价格输入启用
    fun setPriceEnabled(enabled: Boolean) {
        // Checking the row restores the current price, or the stop-loss range if the price is
        // empty. Unchecking writes an empty price. Either way the result is re-validated.
        val priceText = itemView.priceEditText
        val rangeText = viewModel.stopLossRange
        val value = if (enabled) {
            if (TextUtils.isEmpty(priceText)) rangeText else priceText
        } else {
            ""
        }
        itemView.setPriceTextNotUpdateModeText(value)
        validateStopLoss()
    }

    // 计算偏移量
    private fun computeOffsetPrice(): String {
        // Without product data the offset shows as zero with 2 decimals. Otherwise it is computed
        // from the order's open price, the entered price and the trade side.
        if (viewModel.productData == null) {
            return "0".formatDecimal(2, RoundingMode.FLOOR)
        }
        val order = viewModel.orderBean
        return OrderPriceUtils.calcPnlPercent(
            order?.openPrice.ifNull(),
            itemView.priceEditText,
            viewModel.isBuy
        )
    }

    // 计算盈亏
    private fun computePnlPrice(): String {
        // Both product data and order volume are needed. If either is missing, zero is returned,
        // formatted to viewModel.digits and rounded down.
        val productData = viewModel.productData
            ?: return "0".formatDecimal(viewModel.digits, RoundingMode.FLOOR)
        val volume = viewModel.orderBean?.volume
            ?: return "0".formatDecimal(viewModel.digits, RoundingMode.FLOOR)
        val openPrice = viewModel.orderBean?.openPrice.ifNull()
        // The position type is passed as a string: "0" for buy and "1" for sell.
        val positionType = if (viewModel.isBuy) "0" else "1"
        return OrderPriceUtils.formatDisplayPrice(
            productData = productData,
            openPrice = openPrice,
            quantity = volume,
            positionType = positionType,
            pnlText = itemView.priceEditText
        )
    }

    // 计算偏移量
    private fun computeOffsetPriceFromInput(offsetText: String): String {
        // The reverse of computeOffsetPrice: it turns an entered offset into a price using the
        // open price, digits and trade side.
        if (viewModel.productData == null) {
            return "0".formatDecimal(viewModel.digits, RoundingMode.FLOOR)
        }
        val order = viewModel.orderBean
        return OrderPriceUtils.calcAdjustedPrice(
            order?.openPrice.ifNull(),
            offsetText,
            viewModel.digits,
            viewModel.isBuy
        )
    }

    // 计算盈亏
    private fun computePnlPriceFromInput(pnlText: String): String {
        // The reverse of computePnlPrice: it turns an entered profit-and-loss amount into a price.
        // It needs the same product data and volume, and returns a formatted zero when either is
        // missing.
        val productData = viewModel.productData
            ?: return "0".formatDecimal(viewModel.digits, RoundingMode.FLOOR)
        val volume = viewModel.orderBean?.volume
            ?: return "0".formatDecimal(viewModel.digits, RoundingMode.FLOOR)
        return OrderPriceUtils.calcOrderAmount(
            productData = productData,
            openPrice = viewModel.orderBean?.openPrice.ifNull(),
            quantity = volume,
            positionType = if (viewModel.isBuy) "0" else "1",
            pnlText = pnlText,
            digits = viewModel.digits,
        )
    }

    // 获取错误提示颜色
    fun getErrorColor(): Int {
        // The public accessor for errorBorderColor, which comes from the ColorProvider delegated
        // to ThemeColors2.
        return errorBorderColor
    }
}
