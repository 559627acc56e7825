/*
 * Keeps a take-profit row in a bottom dialog in step: it has a price field and a mode field that
 * shows either a profit amount (PNL) or an offset from the open price (OFFSET). Each field is
 * recomputed from the other through setPriceTextNotUpdateModeText and
 * setModeTextNotUpdatePriceText. onCreate fills the row from viewModel.orderBean and only then
 * binds the listeners, which route every edit, step, selection and focus change through
 * updateModeText or updatePriceText and then validatePrice. validatePrice checks the price against
 * viewModel.takeProfitRange, colours the tips text and reports the outcome to onResult. Deleting
 * either resubmits the order without a take-profit or just clears the local input.
 */
package unnamed

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.dialog.BottomTakeProfitStopLossDialog
import com.quavalor.vau.trade.viewmodel.TakeProfitStopLossViewModel
import com.quavalor.vau.trade.widget.TakeProfitStopLossItemView
import java.math.RoundingMode
import unnamed.DecimalFormatUtils as FormatUtil

/**
 * The primary constructor is private so that the ThemeColors2 backing the IColorContext delegation
 * is also kept as a field for getErrorColor; callers use the secondary constructor, which builds
 * it from the activity.
 */
class TakeProfitStopLossPresenter3 private constructor(
    private val themeColors: ThemeColors2,
    private val activity: FragmentActivity,
    private val dialog: BottomTakeProfitStopLossDialog,
    private val itemView: TakeProfitStopLossItemView,
    private val viewModel: TakeProfitStopLossViewModel,
    private val onResult: ((Boolean) -> Unit)?
) : BasePresenter(),
    IColorContext by themeColors {

    constructor(
        activity: FragmentActivity,
        dialog: BottomTakeProfitStopLossDialog,
        itemView: TakeProfitStopLossItemView,
        viewModel: TakeProfitStopLossViewModel,
        onResult: ((Boolean) -> Unit)?
    ) : this(ThemeColors2(activity), activity, dialog, itemView, viewModel, onResult)

    /**
     * The mode picker is built on the first title-action click and reused after that.
     */
    private val lazyModeHelper = lazy { createModeHelper() }

    /**
     * Initial values are set before any listener is registered, so filling the row cannot reach
     * the presenter's listener callbacks.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        initTakeProfitView()
        bindListeners()
    }

    /**
     * Only re-runs validation; the mode text is not recomputed here.
     */
    override fun onRefresh() {
        validatePrice()
    }

    fun getErrorColor(): Int {
        return themeColors.getErrorColor()
    }

    private fun initTakeProfitView() {
        // Without an order bean the row is left unfilled; validatePrice and showPriceTips return
        // early the same way.
        val orderBean = viewModel.orderBean ?: return
        itemView.initData(viewModel.productData)
        itemView.setTitle(activity.getString(R.string.old_take_profit))
        itemView.setCurrentComputeMode(ComputeMode.PNL)
        itemView.setDefaultPrice(orderBean.tp)
        // The delete icon is offered only when the saved tp is not numerically zero, so an order
        // with tp "0" starts without it.
        itemView.showDeleteIcon(
            DecimalMath.compare("0", orderBean.tp) != 0
        )
        itemView.setPriceEditHint(
            nonEmptyOrNull(
                StringFormatter.collapseSpaces(activity.getString(R.string.price) + " (" + nonEmptyOrNull(orderBean.priceCurrency) + ")", " ")
            )
        )
        updateModeText()
    }

    private fun bindListeners() {
        itemView.setOnTitleActionClickListener {
            getLazyModeHelper().show()
        }
        itemView.setOnPriceTextChangedListener {
            updateModeText()
            validatePrice()
        }
        // Leaving the mode field recomputes it from the price and drops a lone "-". Entering it
        // first recomputes the price from the mode text, then seeds "-" for a non-buy order in
        // OFFSET mode whose field is empty.
        itemView.setOnModeFocusChangeListener { hasFocus ->
            if (!hasFocus) {
                updateModeText()
                if (TextUtils.equals(itemView.modeEditText, "-")) {
                    itemView.setModeTextNotUpdatePriceText("")
                }
            } else {
                updatePriceText()
                if (itemView.currentComputeMode === ComputeMode.OFFSET &&
                    !viewModel.isBuy && TextUtils.isEmpty(itemView.modeEditText)
                ) {
                    itemView.setModeTextNotUpdatePriceText("-")
                }
                reportTakeProfit()
            }
        }
        itemView.setOnPriceFocusChangeListener { hasFocus ->
            if (hasFocus) {
                reportTakeProfit()
            }
        }
        itemView.setOnComputeModeTextChangedListener {
            updatePriceText()
        }
        // Toggling the row swaps the price in or out (see applyTakeProfitRange), then syncs the
        // mode text and closes the keyboard in the dialog's window.
        itemView.setOnSelectedItemListener { isSelected ->
            applyTakeProfitRange(isSelected)
            updateModeText()
            KeyboardUtil.hideKeyboardInWindow(dialog.getHostWindow())
        }
        // Both operators ignore the text they are handed and read priceEditText themselves.
        itemView.setAddOperator { priceText, _ -> addPrice(priceText) }
        itemView.setSubOperator { priceText, _ -> subPrice(priceText) }
        itemView.setDeleteOperator { onDeleteClicked() }
        itemView.setCanNegativeBeDeleted { canNegativeBeDeleted() }
    }

    /**
     * Writes the stepped price, then syncs the mode text, validates and logs; an empty field jumps
     * straight to takeProfitRange.
     */
    private fun addPrice(priceText: String?) {
        val pricePart = computeAddPrice()
        itemView.setPriceTextNotUpdateModeText(pricePart)
        updateModeText()
        validatePrice()
        reportTakeProfit()
    }

    private fun subPrice(priceText: String?) {
        val pricePart = computeSubPrice()
        itemView.setPriceTextNotUpdateModeText(pricePart)
        updateModeText()
        validatePrice()
        reportTakeProfit()
    }

    /**
     * A saved non-zero tp is removed by resubmitting the order with an empty tp and the current
     * sl, or "" when there is none. With no saved tp, only the local field is cleared and
     * revalidated.
     */
    private fun onDeleteClicked() {
        AppEventTracker.instance.logTpSlClick("TP", "Delete")
        AppEventTracker.instance.logTpSlDelete(true)

        val tp = viewModel.orderBean?.tp
        if (!TextUtils.isEmpty(tp) && DecimalMath.compare("0", tp) != 0) {
            val newSl = viewModel.orderBean?.sl ?: ""
            viewModel.submitOrder("", newSl, 1)
        } else {
            itemView.showDeleteIcon(false)
            itemView.setPriceTextNotUpdateModeText("", false)
            validatePrice()
        }
    }

    /**
     * A negative mode value may always be deleted in PNL mode, but in OFFSET mode only for buy
     * orders.
     */
    private fun canNegativeBeDeleted(): Boolean {
        return itemView.currentComputeMode === ComputeMode.PNL || viewModel.isBuy
    }

    private fun reportTakeProfit() {
        AppEventTracker.instance.logModifyOrdersClick("TakeProfit")
    }

    /**
     * Selecting keeps any price already typed and fills in takeProfitRange only when the field is
     * empty; deselecting clears it.
     */
    private fun applyTakeProfitRange(isSelected: Boolean) {
        val priceText = itemView.priceEditText
        val newPrice = if (isSelected) {
            if (TextUtils.isEmpty(priceText)) viewModel.takeProfitRange else priceText
        } else {
            ""
        }
        itemView.setPriceTextNotUpdateModeText(newPrice)
        validatePrice()
    }

    private fun updateModeText() {
        val priceText = itemView.priceEditText
        // An empty price empties the mode text and nothing else is computed.
        if (priceText.isEmpty()) {
            itemView.setModeTextNotUpdatePriceText("")
            return
        }
        // compare(...) != 1 is true for zero as well as for negatives, so a price of "0" shows the
        // zero placeholder instead of a computed value.
        val isNegative = DecimalMath.compare(
            priceText.orDefault("0"),
            "0"
        ) != 1
        when (itemView.currentComputeMode) {
            ComputeMode.PNL -> {
                itemView.setModeTextNotUpdatePriceText(
                    if (isNegative) StringFormatter.formatPlainZero("0") else computePnlPrice()
                )
            }
            ComputeMode.OFFSET -> {
                itemView.setModeTextNotUpdatePriceText(
                    if (isNegative) {
                        // OFFSET's zero placeholder is formatted to 2 places, floored, while PNL's
                        // uses formatPlainZero.
                        FormatUtil.formatString(
                            "0",
                            2,
                            RoundingMode.FLOOR
                        )
                    } else {
                        computeOffsetPrice()
                    }
                )
            }
        }
    }

    private fun updatePriceText() {
        val modeText = itemView.modeEditText
        // An empty mode field, or one holding only "-", clears the price and skips conversion.
        if (modeText.isEmpty() || "-" == modeText) {
            itemView.setPriceTextNotUpdateModeText("")
            validatePrice()
            return
        }
        when (itemView.currentComputeMode) {
            // This runs opposite to updateModeText: each branch turns the mode text into a price.
            ComputeMode.PNL -> itemView.setPriceTextNotUpdateModeText(computePnlFromText(modeText))
            ComputeMode.OFFSET -> itemView.setPriceTextNotUpdateModeText(computeOffsetFromText(modeText))
        }
        validatePrice()
    }

    private fun computeAddPrice(): String? {
        val priceText = itemView.priceEditText
        // With no price yet, stepping starts from takeProfitRange instead of applying minProfit.
        if (priceText.isEmpty()) return viewModel.takeProfitRange
        return DecimalMath3.divideDecimal(priceText, viewModel.minProfit, viewModel.digits)
    }

    private fun computeSubPrice(): String? {
        val priceText = itemView.priceEditText
        if (priceText.isEmpty()) return viewModel.takeProfitRange
        return DecimalMath3.multiplyDecimal(priceText, viewModel.minProfit, viewModel.digits)
    }

    private fun validatePrice() {
        val orderBean = viewModel.orderBean ?: return
        val priceText = itemView.priceEditText
        val limitPrice = viewModel.takeProfitRange
        // The flag is 1 when tradeSideOf(isBuy) reports TRADE_SELL and -1 otherwise. It is handed
        // to validateAmountInRange with orderBean.digits and the three outcome callbacks below.
        val expectedIfEmpty = if (CommaTextSetter.tradeSideOf(viewModel.isBuy) === TradeSide.TRADE_SELL) 1 else -1
        OrderPriceUtils.validateAmountInRange(
            activity,
            priceText,
            limitPrice,
            expectedIfEmpty,
            orderBean.digits,
            { onValidPrice() },
            { onPriceValidated() },
            { onPriceInvalid(it) }
        )
    }

    /**
     * Valid outcome with the tips hidden. Both this and onPriceValidated report true, and they
     * differ only in whether the estimated-profit hint is shown.
     */
    private fun onValidPrice() {
        itemView.showTips(false)
        itemView.setTipsTextColor(getQuaternaryColor())
        itemView.checkPriceEditFocus(false)
        onResult?.invoke(true)
    }

    private fun onPriceValidated() {
        showPriceTips()
        itemView.setTipsTextColor(getQuaternaryColor())
        itemView.checkPriceEditFocus(false)
        onResult?.invoke(true)
    }

    /**
     * Shows the validator's message in the error colour, flags the price field via
     * checkPriceEditFocus(true) and reports false.
     */
    private fun onPriceInvalid(message: String) {
        itemView.showTips(true, message)
        itemView.setTipsTextColor(getErrorColor())
        itemView.checkPriceEditFocus(true)
        onResult?.invoke(false)
    }

    /**
     * The hint combines the entered price and the order's digits and currency with the PnL
     * computed for that price; this presenter is passed as the colour context.
     */
    private fun showPriceTips() {
        val orderBean = viewModel.orderBean ?: return
        val priceText = itemView.priceEditText
        val estProfit = computePnlPrice()
        itemView.showTips(
            true, OrderHintFormatter.buildOrderHint(
            activity,
            priceText,
            orderBean.digits,
            orderBean.priceCurrency,
            estProfit,
            this
        )
        )
    }

    /**
     * Without product data the offset is a zero floored to viewModel.digits. Otherwise it comes
     * from priceText against the open price, which is "" when the order has none.
     */
    private fun computeOffsetPrice(): String {
        if (viewModel.productData == null) {
            return FormatUtil.formatString(
                "0",
                viewModel.digits,
                RoundingMode.FLOOR
            )
        }
        val openPrice = viewModel.orderBean?.openPrice ?: ""
        val price = itemView.priceEditText
        return OrderPriceUtils.calcPnlPercent(openPrice, price, viewModel.isBuy)
    }

    /**
     * Needs both product data and the order's volume, and either one missing yields the zero
     * placeholder. tradeType is "0" for buy and "1" otherwise.
     */
    private fun computePnlPrice(): String {
        val productData = viewModel.productData ?: return FormatUtil.formatString(
            "0",
            viewModel.digits,
            RoundingMode.FLOOR
        )
        val volume = viewModel.orderBean?.volume ?: return FormatUtil.formatString(
            "0",
            viewModel.digits,
            RoundingMode.FLOOR
        )
        val openPrice = viewModel.orderBean?.openPrice ?: ""
        val tradeType = if (viewModel.isBuy) "0" else "1"
        val price = itemView.priceEditText
        return OrderPriceUtils.formatDisplayPrice(
            productData, openPrice, volume, tradeType, price
        )
    }

    /**
     * Inverse of computeOffsetPrice: turns an offset typed in the mode field into a price based on
     * the open price, with the same zero fallback.
     */
    private fun computeOffsetFromText(modeText: String): String {
        if (viewModel.productData == null) {
            return FormatUtil.formatString(
                "0",
                viewModel.digits,
                RoundingMode.FLOOR
            )
        }
        val openPrice = viewModel.orderBean?.openPrice ?: ""
        return OrderPriceUtils.calcAdjustedPrice(
            openPrice,
            modeText,
            viewModel.digits,
            viewModel.isBuy
        )
    }

    /**
     * Inverse of computePnlPrice: turns a profit amount typed in the mode field into a price, and
     * it needs the same product data and volume.
     */
    private fun computePnlFromText(modeText: String): String {
        val productData = viewModel.productData ?: return FormatUtil.formatString(
            "0",
            viewModel.digits,
            RoundingMode.FLOOR
        )
        val volume = viewModel.orderBean?.volume ?: return FormatUtil.formatString(
            "0",
            viewModel.digits,
            RoundingMode.FLOOR
        )
        val openPrice = viewModel.orderBean?.openPrice ?: ""
        val tradeType = if (viewModel.isBuy) "0" else "1"
        return OrderPriceUtils.calcOrderAmount(
            productData, openPrice, volume, tradeType, modeText,
            viewModel.digits
        )
    }

    /**
     * Public entry that resets the input to the order's saved tp through clearPriceInput, with
     * revalidate as its callback; it does nothing without an order bean.
     */
    fun bindOrderTp() {
        val orderBean = viewModel.orderBean ?: return
        TakeProfitStopLossUtils.clearPriceInput(
            itemView, orderBean.tp
        ) { revalidate() }
    }

    private fun revalidate() {
        validatePrice()
    }

    /**
     * The picker's callback re-syncs the mode text for the newly chosen mode, then logs which mode
     * was picked.
     */
    private fun createModeHelper(): TakeProfitStopLossModePicker {
        return TakeProfitStopLossModePicker(
            activity,
            itemView,
            onModeChanged = { selectedMode ->
                updateModeText()
                if (selectedMode === ComputeMode.PNL) {
                    AppEventTracker.instance.logTpSlClick("TP", "PnL")
                } else {
                    AppEventTracker.instance.logTpSlClick("TP", "Offset")
                }
            }
        )
    }

    private fun getLazyModeHelper(): TakeProfitStopLossModePicker {
        return lazyModeHelper.value
    }

}
