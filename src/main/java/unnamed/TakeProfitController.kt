/*
 * Drives the take-profit part of the modify-order dialog, keeping a price field and a mode field
 * (PNL or OFFSET) in mTpView in step. Price edits run normalizeInput, which rewrites the mode text
 * from the price, and mode edits run updatePriceFromMode, which rewrites the price. Both then call
 * validatePrice, whose three outcome handlers set the tips and report true or false through
 * resultCallback. onCreate fills the view before bindListeners attaches the listeners and starts
 * the two price flows, whose emissions re-run normalizeInput. Nothing is cached; every method
 * rereads the view and viewModel.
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
import java.math.RoundingMode
import kotlinx.coroutines.launch

class TakeProfitController(private val activity: FragmentActivity, private val dialog: BottomModifyOrderDialog, private val mTpView: TakeProfitStopLossItemView, private val accountInfo: PriceModifyController, private val symbolInfo: ModifyLimitPricePresenter, private val viewModel: BottomModifyOrderViewModel, private val resultCallback: ((Boolean) -> Unit)?)//  提供了判断P/L 和KVO 当P/L 大于0 且可删除
// 当KVO小于0 且可以删除的规则
    : BasePresenter(), ColorProvider {
    private val themeColors = ThemeColors2(activity)
    /**
     * Built on the first title click, so the picker and its two callbacks exist only once the user
     * opens it.
     */
    private val modePickerLazy: Lazy<TakeProfitStopLossModePicker> = lazy { createModeHelper() }
    private fun onTitleActionClick(type: ComputeMode) {
        getModePicker().show()
        viewModel.hideSoftInput()
    }

    /**
     * 止盈价输入
     */
    private fun onPriceTextChanged(s: CharSequence) {
        // Every keystroke in the price field recomputes the mode text and revalidates.
        normalizeInput()
    }

    /**
     * 止盈价输入框焦点变化
     */
    private fun onPriceFocusChanged(hasFocus: Boolean) {
        // Validation runs on both focus gain and loss; the tracking event fires only on gain.
        validatePrice()
        if (hasFocus) {
            trackTakeProfitEnd()
        }
    }

    /**
     * KVO 输入框焦点变化
     */
    private fun onModeFocusChanged(hasFocus: Boolean) {
        // On blur, the mode text is first rebuilt from the price, and then a lone "-" is cleared
        // so it does not stay behind as an unfinished number.
        if (!hasFocus) {
            normalizeInput()
            if (TextUtils.equals(mTpView.getModeEditText(), "-")) {
                mTpView.setModeTextNotUpdatePriceText("")
            }
        } else {
            trackTakeProfitEnd()
            updatePriceFromMode()
            // For a sell order in OFFSET mode with an empty field, focus pre-fills "-". This is
            // written without touching the price, which updatePriceFromMode has just cleared for
            // the empty text.
            if (mTpView.getCurrentComputeMode() === ComputeMode.OFFSET && !viewModel.isBuy && TextUtils.isEmpty(
                    mTpView.getModeEditText()
                )
            ) {
                mTpView.setModeTextNotUpdatePriceText("-")
            }
        }
    }

    private fun onComputeModeTextChanged(s: CharSequence) {
        updatePriceFromMode()
    }

    private fun onAddOperator(s: String, type: ComputeMode) {
        // When the price field is empty, getAtPriceText falls back to buildPriceText, so the first
        // press fills in the reference price.
        mTpView.setPriceTextNotUpdateModeText(getAtPriceText())
        normalizeInput()
        validatePrice()
        viewModel.hideSoftInput()
        trackTakeProfitEnd()
    }

    private fun onSubOperator(s: String, type: ComputeMode) {
        // Same as onAddOperator but takes limitPriceText. With an empty field, this also yields
        // the reference price.
        mTpView.setPriceTextNotUpdateModeText(limitPriceText)
        normalizeInput()
        validatePrice()
        viewModel.hideSoftInput()
        trackTakeProfitEnd()
    }

    /**
     * Delete  当前止盈价
     *
     */
    private fun onDeleteOperator() {
        AppEventTracker.logTpSlClick("TP", "Delete")
        val orderBean = viewModel.getOrderBean() ?: return
        AppEventTracker.logTpSlDelete(true)
        val tp = orderBean.tp
        // tp "" or "0" takes the local branch; tp "1.5" sends the update. Orders with a trigger
        // price pass triggerPrice as the first argument, while openPrice is always orderPrice.
        if (!TextUtils.isEmpty(tp) && DecimalMath.compare("0", tp) != 0) {
            val orderPrice = if (OrderTypeUtils.hasTriggerPrice(orderBean)) orderBean.triggerPrice else orderBean.orderPrice
            val slPrice = valueOrDefault(orderBean.sl)
            val openPrice = valueOrDefault(orderBean.orderPrice)
            val json = viewModel.tradeOrdersUpdate(orderPrice, openPrice, "", slPrice)
            viewModel.updateTpSl(json, 1)
        } else {
            mTpView.showDeleteIcon(false)
            mTpView.setPriceTextNotUpdateModeText("", false)
            validatePrice()
        }
    }

    /**
     * KVO 是负数是不是要展示删除按钮
     */
    private fun canNegativeBeDeleted(): Boolean {
        // Set as the view's callback in bindListeners. In PNL mode it is always true; in OFFSET
        // mode it is true only for buy orders.
        return if (mTpView.getCurrentComputeMode() === ComputeMode.PNL) true else viewModel.isBuy
    }

    /**
     * 展示Tips
     */
    private fun showPriceTips() {
        // Does nothing when the view model has no product. Otherwise the hint is built from the
        // current price and the PnL text for that price.
        val productBean = viewModel.getProductBean() ?: return
        val priceText = mTpView.getPriceEditText()
        val text = OrderHintFormatter.buildOrderHint(
            activity, priceText, productBean.getDigits(),
            productBean.getPriceCurrency(), getPnlPriceText(), this
        )
        mTpView.showTips(true, text)
    }

    /**
     * 格式化输入框内容
     */
    private fun normalizeInput() {
        // An empty price empties the mode field and skips validation.
        val priceText = mTpView.getPriceEditText()
        if (priceText.length == 0) {
            mTpView.setModeTextNotUpdatePriceText("")
            return
        }
        // compare(...) != 1 treats zero as well as negative values as "less than zero". For
        // example, price "0" shows a formatted zero in either mode instead of a computed value.
        val isLessZero =
            DecimalMath.compare(stringOrDefault(priceText, "0"), "0") != 1
        val modeText = when (mTpView.getCurrentComputeMode()) {
            ComputeMode.PNL -> if (isLessZero) TextHelper.formatAmount("0") else getPnlPriceText()
            ComputeMode.OFFSET -> if (isLessZero) DecimalFormatUtils.formatDecimal(
                "0",
                2,
                RoundingMode.FLOOR
            ) else getOffsetPriceText()
        }
        mTpView.setModeTextNotUpdatePriceText(modeText)
        validatePrice()
    }

    /**
     * 更新止盈价 根据KVO
     */
    private fun updatePriceFromMode() {
        // An empty mode field or a lone "-" clears the price, so a half-typed negative number
        // never reaches the converters.
        val modeText = mTpView.getModeEditText()
        val text: String
        if (modeText.length == 0 || "-" == modeText) {
            mTpView.setPriceTextNotUpdateModeText("")
            validatePrice()
            return
        }
        text = when (mTpView.getCurrentComputeMode()) {
            ComputeMode.PNL -> convertPnlToPrice(modeText)
            ComputeMode.OFFSET -> convertOffsetToPrice(modeText)
        }
        mTpView.setPriceTextNotUpdateModeText(text)
        validatePrice()
    }

    /**
     * Public entry for AtPriceCollector and LimitPriceCollector. Each flow emission re-derives the
     * mode text from the unchanged price field.
     */
    fun onPriceFlowUpdate() {
        normalizeInput()
    }

    /**
     * Valid price: tips are hidden, the normal color is restored, and true is reported.
     */
    private fun onPriceAccepted() {
        mTpView.showTips(false)
        mTpView.setTipsTextColor(getNormalTextColor())
        mTpView.checkPriceEditFocus(false)
        if (resultCallback != null) {
            resultCallback.invoke(true)
        }
    }

    /**
     * Accepted with a hint: tips stay visible in the normal color, and true is still reported.
     */
    private fun onPriceRejectedWithTips() {
        showPriceTips()
        mTpView.setTipsTextColor(getNormalTextColor())
        mTpView.checkPriceEditFocus(false)
        if (resultCallback != null) {
            resultCallback.invoke(true)
        }
    }

    /**
     * Rejected: tips are shown in tipsColor, checkPriceEditFocus gets true, and false is reported.
     */
    private fun onPriceError(tips: String) {
        mTpView.showTips(true, tips)
        mTpView.setTipsTextColor(tipsColor)
        mTpView.checkPriceEditFocus(true)
        if (resultCallback != null) {
            resultCallback.invoke(false)
        }
    }

    /**
     * Used as the completion callback of clearPriceInput in checkTakeProfit.
     */
    private fun refreshTpSlState() {
        validatePrice()
    }

    /**
     * 计算模式变化
     */
    private fun onComputeModeChanged(type: ComputeMode) {
        normalizeInput()
    }

    private fun trackComputeModeChange(type: ComputeMode) {
        if (type === ComputeMode.PNL) {
            AppEventTracker.logTpSlModeClick("TakeProfit", "PnL")
        } else {
            AppEventTracker.logTpSlModeClick("TakeProfit", "Offset")
        }
    }

    private fun createModeHelper(): TakeProfitStopLossModePicker {
        // The first lambda only logs the choice; the second recomputes the field.
        return TakeProfitStopLossModePicker(activity, mTpView, { type ->
            trackComputeModeChange(
                type
            )
        }) { type -> onComputeModeChanged(type) }
    }

    private fun getModePicker(): TakeProfitStopLossModePicker {
        return modePickerLazy.value
    }

    fun getDialog(): BottomModifyOrderDialog {
        return dialog
    }

    /**
     * Error color from the theme, applied only by onPriceError.
     */
    val tipsColor: Int
        get() = themeColors.getErrorTextColor()

    fun getViewModel(): BottomModifyOrderViewModel {
        return viewModel
    }

    /**
     * OFFSET text comes from the base amount and the current price, with direction taken from
     * isBuy; convertOffsetToPrice goes the other way.
     */
    private fun getOffsetPriceText(): String {
        val priceText = mTpView.getPriceEditText()
        return OrderPriceUtils.calcPnlPercent(getBaseAmount(), priceText, viewModel.isBuy)
    }

    /**
     * Shared by all four conversions, so changing it shifts both price-to-mode and mode-to-price
     * results.
     */
    private fun getBaseAmount(): String {
        return BasePriceUtils.getBasePrice(viewModel.getOrderBean(), accountInfo.getPriceText(), symbolInfo.getPriceText())
    }

    /**
     * Returns zero formatted to viewModel digits when the product or the order volume is missing.
     * Direction is passed as "0" for buy and "1" for sell.
     */
    private fun getPnlPriceText(): String {
        val productBean = viewModel.getProductBean()
        if (productBean == null) {
            return DecimalFormatUtils.formatDecimal("0", viewModel.getDigits(), RoundingMode.FLOOR)
        }
        val orderBean = viewModel.getOrderBean()
        val volume = orderBean?.volume
        if (volume == null) {
            return DecimalFormatUtils.formatDecimal("0", viewModel.getDigits(), RoundingMode.FLOOR)
        }
        val direction = if (viewModel.isBuy) "0" else "1"
        val priceText = mTpView.getPriceEditText()
        return OrderPriceUtils.formatDisplayPrice(
            productBean,
            getBaseAmount(), volume,
            direction, priceText
        )
    }

    private fun convertOffsetToPrice(offsetText: String): String {
        val baseAmount = getBaseAmount()
        return OrderPriceUtils.calcAdjustedPrice(
            baseAmount,
            offsetText,
            viewModel.getDigits(),
            viewModel.isBuy
        )
    }

    /**
     * Inverse of getPnlPriceText, with the same zero fallback and the same direction codes.
     */
    private fun convertPnlToPrice(pnlText: String): String {
        val productBean = viewModel.getProductBean()
        if (productBean == null) {
            return DecimalFormatUtils.formatDecimal("0", viewModel.getDigits(), RoundingMode.FLOOR)
        }
        val orderBean = viewModel.getOrderBean()
        val volume = orderBean?.volume
        if (volume == null) {
            return DecimalFormatUtils.formatDecimal("0", viewModel.getDigits(), RoundingMode.FLOOR)
        }
        val direction = if (viewModel.isBuy) "0" else "1"
        return OrderPriceUtils.calcOrderAmount(
            productBean,
            getBaseAmount(), volume,
            direction, pnlText, viewModel.getDigits()
        )
    }

    /**
     * Returns "" when the order or product is missing. It serves as the fallback for an empty
     * price field and as the bound passed to validatePrice.
     */
    private fun buildPriceText(): String {
        val orderBean = viewModel.getOrderBean() ?: return ""
        val productBean = viewModel.getProductBean() ?: return ""
        val pricePrecision = CommaTextSetter.getPricePrecision(productBean)
        return CommaTextSetter.getReferencePrice(
            productBean,
            accountInfo.getPriceText(),
            symbolInfo.getPriceText(),
            orderBean.orderType,
            pricePrecision
        )
    }

    override fun getPrimaryColor(): Int {
        return themeColors.getPrimaryColor()
    }

    override fun getNormalTextColor(): Int {
        return themeColors.getNormalTextColor()
    }

    override fun getTertiaryColor(): Int {
        return themeColors.getTertiaryColor()
    }

    override fun getSecondaryColor(): Int {
        return themeColors.getSecondaryColor()
    }

    override fun getAccentColor(): Int {
        return themeColors.getAccentColor()
    }

    /**
     * Listeners are bound only after loading, so the text set in loadOrderToView does not fire
     * onPriceTextChanged or the mode callbacks.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        loadOrderToView()
        bindListeners()
    }

    /**
     * Each call resets the mode to PNL and reloads the saved take-profit. A null tp becomes "",
     * and tp "0" hides the delete icon.
     */
    fun loadOrderToView() {
        if (viewModel.getOrderBean() == null) return
        val productBean = viewModel.getProductBean()
        mTpView.initData(viewModel.getProductBean())
        mTpView.setTitle(activity.getString(R.string.old_take_profit))
        mTpView.setCurrentComputeMode(ComputeMode.PNL)
        val tp = viewModel.getOrderBean()?.tp ?: ""
        mTpView.setDefaultPrice(tp)
        //判断是否能删
        val canDelete = DecimalMath.compare("0", tp) != 0
        mTpView.showDeleteIcon(canDelete)
        val priceStr = activity.getString(R.string.price)
        val currency: String =
            productBean?.getPriceCurrency() ?: ""
        mTpView.setPriceEditHint(valueOrDefault(TextHelper.formatHintText("$priceStr ($currency)", " ")))
        normalizeInput()
        validatePrice()
    }

    /**
     * An empty field gives the reference price; otherwise the price and getMinProfit go through
     * DecimalMath3.multiplyDecimal at viewModel digits.
     */
    val limitPriceText: String
        get() {
            val priceText = mTpView.getPriceEditText()
            if (priceText.length == 0) {
                return buildPriceText()
            }
            return DecimalMath3.multiplyDecimal(
                priceText,
                viewModel.getMinProfit(),
                viewModel.getDigits()
            )
        }

    override fun refresh() {
        validatePrice()
    }

    fun trackTakeProfitEnd() {
        AppEventTracker.logModifyOrdersClick("TakeProfit")
    }

    /**
     * Same fallback as limitPriceText, but using DecimalMath3.divideDecimal.
     */
    fun getAtPriceText(): String {
        val priceText = mTpView.getPriceEditText()
        if (priceText.length == 0) {
            return buildPriceText()
        }
        return DecimalMath3.divideDecimal(
            priceText,
            viewModel.getMinProfit(),
            viewModel.getDigits()
        )
    }

    /**
     * Order types "7", "5" and "3" map to updateType 1 and all others to -1. Digits come from the
     * order bean, not from viewModel.getDigits. The three lambdas select the handler for accepted,
     * hint or error.
     */
    fun validatePrice() {
        val orderBean = viewModel.getOrderBean() ?: return
        val priceText = mTpView.getPriceEditText()
        val priceLastText = buildPriceText()
        val updateType =
            if (orderBean.orderType == "7" || orderBean.orderType == "5" || orderBean.orderType == "3") 1 else -1
        val digits = orderBean.digits
        OrderPriceUtils.validateAmountInRange(
            activity, priceText, priceLastText, updateType, digits,
            { onPriceAccepted() }, { onPriceRejectedWithTips() },
            { tips -> onPriceError(tips) }
        )
    }

    /**
     * Hands the saved take-profit to clearPriceInput and revalidates once it finishes.
     */
    fun checkTakeProfit() {
        val orderBean = viewModel.getOrderBean() ?: return
        TakeProfitStopLossUtils.clearPriceInput(mTpView, orderBean.tp) { refreshTpSlState() }
    }

    fun bindListeners() {
        mTpView.setOnTitleActionClickListener { type -> onTitleActionClick(type) }
        mTpView.setOnPriceTextChangedListener { s -> onPriceTextChanged(s) }
        // Each flow is collected in the dialog's lifecycleScope only while the dialog is at least
        // STARTED. Calling bindListeners again launches two more collectors.
        dialog.lifecycleScope.launch {
            viewModel.getAtPriceFlow().flowWithLifecycle(
                dialog.lifecycle,
                Lifecycle.State.STARTED
            )
                .collect(AtPriceCollector(this@TakeProfitController))
        }
        dialog.lifecycleScope.launch {
            viewModel.getLimitPriceFlow().flowWithLifecycle(dialog.lifecycle, Lifecycle.State.STARTED)
                .collect(LimitPriceCollector(this@TakeProfitController))
        }
        mTpView.setOnPriceFocusChangeListener { hasFocus -> onPriceFocusChanged(hasFocus) }
        mTpView.setOnModeFocusChangeListener { hasFocus -> onModeFocusChanged(hasFocus) }
        mTpView.setOnComputeModeTextChangedListener { s -> onComputeModeTextChanged(s) }
        mTpView.setAddOperator { s, type ->
            onAddOperator(s, type)
        }
        mTpView.setSubOperator { s, type ->
            onSubOperator(s, type)
        }
        mTpView.setDeleteOperator {
            onDeleteOperator()
        }
        mTpView.setCanNegativeBeDeleted { canNegativeBeDeleted() }
    }
}
