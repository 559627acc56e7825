/*
 * Shows a bottom-sheet summary of a perpetual order before it is sent, and hands the order back to
 * the caller only after the user confirms it. The Builder collects the event and the callback, and
 * setContentView fills the views from that event. It routes a normal order to bindMarketOrder and
 * a plan order to bindTriggerOrder. Both share the side, amount and TP/SL helpers. On confirm, the
 * optional "not show again" choice is saved in the host activity's lifecycleScope, keyed by
 * toOrderType. Then onConfirm runs and the dialog is dismissed.
 */
package com.quavalor.vau.perp.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.business.trade.bean.perpetual.PerpOrderCreateRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpPlanOrderPlaceRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.constant.PerpOrderAmountUnitOption
import com.quavalor.vau.perp.viewmodel.PerpOrderViewModel
import com.quavalor.vau.trade.databinding.DialogPerpOrderConfirmBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.launch
import unnamed.BaseDialogBuilder
import unnamed.ColorResolver
import unnamed.DecimalFormatUtils
import unnamed.DecimalMath
import unnamed.DensityUtils2
import unnamed.DialogContract
import unnamed.Logger4
import unnamed.OrderType
import unnamed.PerpConfirmItem
import unnamed.PerpOrderSettings
import unnamed.ProviderHolder
import unnamed.ViewRectUtils
import unnamed.ViewUtils
import java.util.concurrent.CancellationException

// region TYPE
// - [Tag] com.quavalor.vau.perp.dialog.PerpOrderConfirmDialog
// - [Superclass] com.quavalor.vau.base.ui.dialog.BottomDialog<DialogPerpOrderConfirmBinding>
// - [Role] 合约确认下单弹窗（Dialog）：用于在下单前展示合约基础信息、下单参数、止盈止损信息，并支持不再提示
// - [Construction] Builder(context).setSequence(String).setEvent(PerpOrderConfirmBase).setOnConfirm(Function1).build()，context 需为 FragmentActivity
// - [Flow Role] 下单前的确认流程参与者；用户确认后将回传 event 并关闭弹窗
// ENDREGION

// region MEMBER
// - activity [FragmentActivity] 宿主 Activity（“不再提示”设置在其 lifecycleScope 中保存）
// - sequence [CharSequence?] 传给 BottomDialog 的参数
// - event [PerpOrderConfirmBase] 待确认的下单事件（普通下单/计划单）
// - onConfirm [((PerpOrderConfirmBase) -> Unit)?] 确认回调（可空；点击确认时触发，随后关闭弹窗）
// - notShowAgain [Boolean] 是否勾选“下次不再提示”
// - upColorLazy/downColorLazy [Int] 买卖方向颜色（Lazy 计算）
// ENDREGION

// region FUNCTION
// - setContentView():
//   1. 作用：绑定 event（PerpOrderViewModel.PerpOrderConfirmBase）到 UI；初始化“不再提示”与确认按钮点击
//   2. 关键调用顺序：bindEvent() -> initListener()
//
// - bindEvent(): Unit
//   1. 作用：根据密封类 PerpOrderConfirmBase 的子类将请求/合约信息渲染到 UI
//   2. 关键调用顺序：PerpOrderConfirm -> bindMarketOrder(...)；PlanOrderConfirm -> bindTriggerOrder(...)
//
// - initListener(): Unit
//   1. 作用：设置防抖确认按钮点击，以及“不再提示”点击切换
//
// - bindMarketOrder(request: PerpOrderCreateRequest, product: PerpetualProductData?): Unit
//   1. 作用：普通下单确认信息展示（合约、方向、杠杆、保证金模式、价格、成本、数量、类型、止盈止损）
//   2. 关键调用顺序：bindTpSl(...)
//
// - bindTriggerOrder(request: PerpPlanOrderPlaceRequest, product: PerpetualProductData?): Unit
//   1. 作用：计划单确认信息展示（同上，额外展示触发价格）
//   2. 关键调用顺序：bindTpSl(...)
//
// - bindTpSl(takeProfit: String?, stopLoss: String?, priceScale: Int, isLongSide: Boolean): Unit
//   1. 作用：展示止盈/止损行（值非空且 > 0 才显示）
//
// - toOrderType(event: PerpOrderConfirmBase): PerpConfirmItem
//   1. 作用：将确认事件映射为 PerpConfirmItem（市价/限价/触发）
// ENDREGION
@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
class PerpOrderConfirmDialog private constructor(
    private val activity: FragmentActivity,
    sequence: CharSequence?,
    private val event: PerpOrderViewModel.PerpOrderConfirmBase,
    private val onConfirm: ((PerpOrderViewModel.PerpOrderConfirmBase) -> Unit)?
) : BottomDialog<DialogPerpOrderConfirmBinding>(activity,
    /* inflate = */ { inflater, parent, attachToParent ->
        DialogPerpOrderConfirmBinding.inflate(inflater, parent, attachToParent)
    },
    sequence
) {

    // Click and colour handlers take the dialog as an explicit argument, so they read and write
    // its private state (submitted, notShowAgain, bindings) from outside the instance.
    companion object {
        /**
         * Called only through upColorLazy, so the theme attribute is resolved from the dialog's
         * context on first use in bindSide rather than at construction.
         */
        private fun resolveUpColor(dialog: PerpOrderConfirmDialog): Int {
            return ColorResolver.getAttrColor(dialog.context, com.torrovo.ui.R.attr.updownUpFillPrimary)
        }

        private fun resolveDownColor(dialog: PerpOrderConfirmDialog): Int {
            return ColorResolver.getAttrColor(dialog.context, com.torrovo.ui.R.attr.updownDownFillPrimary)
        }

        /**
         * Three layers stop a double submit: the 500 ms debounce, the submitted flag and disabling
         * the button. Only the first click gets past the flag. The save is launched and not
         * awaited, so onConfirm and dismiss run at once. Launching in the activity's
         * lifecycleScope lets the save outlive the dismissed dialog. Cancellation is rethrown so
         * the coroutine still cancels normally, and any other failure is only logged. Saving false
         * for the order type from toOrderType is what records "do not confirm again" for that
         * type.
         */
        private fun onConfirmClick(dialog: PerpOrderConfirmDialog, clickedView: View) {
            if (dialog.submitted) return
            dialog.submitted = true
            dialog.mContentBinding.btnConfirm.setEnabled(false)
            if (dialog.notShowAgain) {
                dialog.activity.lifecycleScope.launch {
                    runCatching {
                        PerpOrderSettings.saveConfirmSetting(dialog.toOrderType(dialog.event), false)
                    }.onFailure { throwable ->
                        if (throwable is CancellationException) throw throwable
                        Logger4.logThrowable(throwable)
                    }
                }
            }
            dialog.onConfirm?.invoke(dialog.event)
            dialog.dismiss()
        }

        /**
         * Used for the text label next to the checkbox: it flips the same state as the checkbox
         * and also reports the click to SensorsData auto-tracking.
         */
        private fun onNotShowAgainClick(toggle: () -> Unit, clickedView: View) {
            toggle()
            SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
        }

        /**
         * notShowAgain is the source of truth, and the checkbox is overwritten from it on every
         * toggle. This keeps both click targets (checkbox and label) in step.
         */
        private fun toggleNotShowAgain(dialog: PerpOrderConfirmDialog) {
            dialog.notShowAgain = !dialog.notShowAgain
            dialog.mContentBinding.acbNotShowAgain.isChecked = dialog.notShowAgain
        }
    }

    // Read only in onConfirmClick. It starts false on each new dialog, so the setting is saved
    // only when the user ticks it here.
    private var notShowAgain: Boolean = false
    // Set once on the first accepted confirm click and never reset, so later clicks on this
    // instance do nothing.
    private var submitted: Boolean = false

    // Lazy so the colour lookup waits until bindSide needs it. Only the colour matching the
    // displayed side is ever resolved.
    private val upColorLazy = lazy { resolveUpColor(this) }
    private val upColor: Int get() = upColorLazy.value

    private val downColorLazy = lazy { resolveDownColor(this) }
    private val downColor: Int get() = downColorLazy.value

    // Order matters: views are filled by bindEvent before initListener attaches handlers, and both
    // rely on mContentBinding being available after super.setContentView().
    override fun setContentView() {
        super.setContentView()
        bindEvent()
        initListener()
    }

    private fun initListener() {
        // The debounce window is 500 ms. A second tap within it is dropped before onConfirmClick
        // is reached.
        ViewUtils.clickWithDebounce(mContentBinding.btnConfirm, 500L) { view: View ->
            onConfirmClick(this, view)
        }
        // One shared lambda so the checkbox and the label toggle the same dialog state.
        val toggle = { toggleNotShowAgain(this) }
        mContentBinding.acbNotShowAgain.let { checkBox ->
            val touchRange = DensityUtils2.dp2px(10)
            // 扩大复选框的点击区域
            checkBox.post {
                // Posted so it runs after layout, when the checkbox's position inside its parent
                // is known. Before layout the rect would be empty.
                val delegateArea = Rect()
                val parent = checkBox.parent as ViewGroup
                ViewRectUtils.getChildRect(parent, checkBox, delegateArea)
                // Negative insets grow the rect outward on every side, so taps near the checkbox
                // still reach it. The parent holds a single touchDelegate, which this assignment
                // replaces.
                delegateArea.inset(DensityUtils2.dp2px(-touchRange), DensityUtils2.dp2px(-touchRange))
                (checkBox.parent as ViewGroup).touchDelegate = TouchDelegate(delegateArea, checkBox)
            }
            // singleClick guards against rapid repeat taps on the checkbox itself. The label uses
            // a plain click listener.
            ViewUtils.singleClick(checkBox) { toggle() }
        }
        mContentBinding.tvNotShowAgain.setOnClickListener { view: View ->
            onNotShowAgainClick(toggle, view)
        }
    }

    // The when has no else branch, so it covers exactly the two subclasses handled here. Each
    // branch passes that subclass's own request type and product.
    fun bindEvent() {
        when (val event = event) {
            is PerpOrderViewModel.PerpOrderConfirmBase.PerpOrderConfirm -> bindMarketOrder(event.request, event.product)
            is PerpOrderViewModel.PerpOrderConfirmBase.PlanOrderConfirm -> bindTriggerOrder(event.request, event.product)
        }
    }

    fun bindMarketOrder(request: PerpOrderCreateRequest, product: PerpetualProductData?) {
        mContentBinding.tvSymbol.text = formatSymbol(product)
        // side：1 开多，2 平空，3 开空，4 平多
        val isLongSide = request.side == 1 || request.side == 4
        // Two different "long" meanings are used on purpose. The badge colour follows trade
        // direction (1 open long and 2 close short are both buys). isLongSide above follows
        // position direction (1 open long and 4 close long both act on a long), which decides the
        // TP/SL comparison signs.
        bindSide(sideText(request.side), request.side == 1 || request.side == 2)
        mContentBinding.tvLeverage.text = "${request.leverage}x"
        mContentBinding.tvMarginMode.text = marginModeText(request.openType)
        // A null product gives an empty quote unit and a price scale of 2. For example, price
        // "1.5" then shows as the value formatted to 2 decimals followed by a trailing space.
        val qc = product?.qc?.trim().orEmpty()
        val priceScale = product?.priceScale ?: 2
        val priceRaw = request.price
        // A null or empty price is treated as a market order and shows the market-price string
        // instead of a number.
        val price = priceRaw?.takeIf { it.isNotEmpty() }
        val priceText = price?.let { value ->
            val priceValue = DecimalFormatUtils.format(value, priceScale)
            "$priceValue $qc"
        } ?: context.getString(R.string.market_price)
        mContentBinding.tvPrice.text = priceText
        // Sides 2 and 4 close a position. For them both cost views are hidden and costDisplay is
        // not shown.
        val isCloseOrder = request.side == 2 || request.side == 4
        mContentBinding.tvCostTitle.isVisible = !isCloseOrder
        mContentBinding.tvCostValue.isVisible = isCloseOrder.not()
        if (!isCloseOrder) {
            mContentBinding.tvCostValue.text = event.costDisplay
        }
        // Amount comes from the raw user input and unit option carried on the event, not from the
        // request, so it shows what the user typed in their chosen unit.
        bindAmount(event.amountRawInput, event.amountUnitOption, product)
        mContentBinding.tvTypeValue.text = orderTypeText(request.type)
        bindTpSl(request.takeProfitPrice, request.stopLossPrice, priceScale, isLongSide)
        // Hidden explicitly so a normal order never shows the trigger-price row from the layout's
        // default state.
        mContentBinding.tvTriggerPriceTitle.isVisible = false
        mContentBinding.tvTriggerPrice.isVisible = false
    }

    // Mirrors bindMarketOrder with the same side, price, cost, amount and TP/SL rules. The type
    // row always reads as a trigger order, and the trigger price is shown with the price scale and
    // quote unit.
    fun bindTriggerOrder(request: PerpPlanOrderPlaceRequest, product: PerpetualProductData?) {
        mContentBinding.tvSymbol.text = formatSymbol(product)
        val isLongSide = request.side == 1 || request.side == 4
        bindSide(sideText(request.side), request.side == 1 || request.side == 2)
        mContentBinding.tvLeverage.text = "${request.leverage}x"
        mContentBinding.tvMarginMode.text = marginModeText(request.openType)
        val qc = product?.qc?.trim().orEmpty()
        val priceScale = product?.priceScale ?: 2
        val price = request.price?.takeIf { it.isNotEmpty() }
        val priceText = price?.let { value ->
            val priceValue = DecimalFormatUtils.format(value, priceScale)
            "$priceValue $qc"
        } ?: context.getString(R.string.market_price)
        mContentBinding.tvPrice.text = priceText
        val isCloseOrder = request.side == 2 || request.side == 4
        mContentBinding.tvCostTitle.isVisible = !isCloseOrder
        mContentBinding.tvCostValue.isVisible = isCloseOrder.not()
        if (!isCloseOrder) {
            mContentBinding.tvCostValue.text = event.costDisplay
        }
        bindAmount(event.amountRawInput, event.amountUnitOption, product)
        mContentBinding.tvTypeValue.text = context.getString(R.string.trigger_order_type)
        bindTpSl(request.takeProfitPrice, request.stopLossPrice, priceScale, isLongSide)
        mContentBinding.tvTriggerPriceTitle.isVisible = true
        mContentBinding.tvTriggerPrice.isVisible = true
        // triggerPrice uses the same scale and quote unit as the order price, so both rows line up
        // in precision.
        mContentBinding.tvTriggerPrice.text =
            DecimalFormatUtils.format(request.triggerPrice, priceScale) + " " + qc
    }

    // isLongSide here means buy direction (sides 1 and 2). It picks the up background and colour;
    // every other side, including an unknown one, gets the down style.
    fun bindSide(text: String, isLongSide: Boolean) {
        mContentBinding.tvSide.text = text
        if (isLongSide) {
            mContentBinding.tvSide.setBackgroundResource(com.quavalor.vau.resources.R.drawable.shape_updown_up_fill_secondary_r6)
            mContentBinding.tvSide.setTextColor(upColor)
        } else {
            mContentBinding.tvSide.setBackgroundResource(com.quavalor.vau.resources.R.drawable.shape_updown_down_fill_secondary_r6)
            mContentBinding.tvSide.setTextColor(downColor)
        }
    }

    fun bindTpSl(takeProfit: String?, stopLoss: String?, priceScale: Int, isLongSide: Boolean) {
        // A leg is shown only if it is non-blank and strictly greater than zero, so "0" or "0.00"
        // hides it. The divider tvLine shows when at least one leg is shown.
        val showTakeProfit = !takeProfit.isNullOrBlank() && DecimalMath.compare(takeProfit, "0") > 0
        val showStopLoss = !stopLoss.isNullOrBlank() && DecimalMath.compare(stopLoss, "0") > 0
        val showTpSl = showTakeProfit || showStopLoss
        mContentBinding.tvLine.isVisible = showTpSl
        val lastPriceText = context.getString(R.string.last_price)
        // For a long position, take profit fires at or above the price and stop loss at or below
        // it; a short reverses both. Each row reads as the last-price label, the sign, then the
        // formatted price.
        val tpOp = if (isLongSide) "≥" else "≤"
        val slOp = if (isLongSide) "≤" else "≥"
        mContentBinding.tvTpPriceTitle.isVisible = showTakeProfit
        mContentBinding.tvTpValue.isVisible = showTakeProfit
        mContentBinding.tvTpPriceType.isVisible = showTakeProfit
        mContentBinding.tvTpPriceTypeValue.isVisible = showTakeProfit
        if (showTakeProfit) {
            val value = DecimalFormatUtils.format(takeProfit, priceScale)
            mContentBinding.tvTpValue.text = "$lastPriceText $tpOp $value"
        }
        mContentBinding.tvTpSlTitle.isVisible = showStopLoss
        mContentBinding.tvSlValue.isVisible = showStopLoss
        mContentBinding.tvSlPriceType.isVisible = showStopLoss
        mContentBinding.tvSlPriceTypeValue.isVisible = showStopLoss
        if (showStopLoss) {
            val value = DecimalFormatUtils.format(stopLoss, priceScale)
            mContentBinding.tvSlValue.text = "$lastPriceText $slOp $value"
        }
    }

    // A blank input hides both amount views and returns early, so no unit or scale lookup runs.
    fun bindAmount(rawInput: String, option: PerpOrderAmountUnitOption, product: PerpetualProductData?) {
        if (rawInput.isBlank()) {
            mContentBinding.tvAmount.isVisible = false
            mContentBinding.tvAmountValue.isVisible = false
            return
        }
        mContentBinding.tvAmount.isVisible = true
        mContentBinding.tvAmountValue.isVisible = true

        // Decimal places depend on the unit. BY_VALUE_USD and BY_COST use the product's
        // amountScale, or the configured default when there is no product. BY_VALUE_UNDERLYING
        // uses the decimals of the contract size.
        val amountScale = when (option) {
            PerpOrderAmountUnitOption.BY_VALUE_USD,
            PerpOrderAmountUnitOption.BY_COST -> (product?.amountScale ?: ProviderHolder.getDelegate().config().defaultAmountScale())
            PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING -> contractSizeScale(product)
        }
        val formatted = DecimalFormatUtils.format(rawInput, amountScale)

        // The unit suffix follows the same option: BY_VALUE_USD uses qc, BY_COST uses sc and
        // BY_VALUE_UNDERLYING uses bc. Each falls back to an empty string when the product or
        // field is null.
        val unit = when (option) {
            PerpOrderAmountUnitOption.BY_VALUE_USD -> product?.qc?.trim().orEmpty()
            PerpOrderAmountUnitOption.BY_COST -> product?.sc?.trim().orEmpty()
            PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING -> product?.bc?.trim().orEmpty()
        }
        mContentBinding.tvAmountValue.text = "$formatted $unit"
    }

    // Counts significant decimal places of contractSize. For example, "0.0010" gives "0010",
    // trimmed to "001", so the result is 3. "10", "1.0", an empty string or a null product all
    // give 0.
    fun contractSizeScale(product: PerpetualProductData?): Int {
        val raw = product?.contractSize?.trim().orEmpty()
        val dotIndex = raw.indexOf('.')
        if (dotIndex < 0) return 0
        val decimalPart = raw.substring(dotIndex + 1).trimEnd('0')
        return decimalPart.length
    }

    // Joins base and quote with no separator, so "BTC" and "USDT" give "BTCUSDT". Only when both
    // are empty does it show "--". If only one is present, that one is shown alone.
    fun formatSymbol(product: PerpetualProductData?): String {
        val bc = product?.bc?.trim().orEmpty()
        val qc = product?.qc?.trim().orEmpty()
        if (bc.isEmpty() && qc.isEmpty()) return "--"
        return bc + qc
    }

    // Side codes: 1 open long, 2 close short, 3 open short, 4 close long. Any other code gives an
    // empty badge text.
    fun sideText(side: Int): String {
        val value = when (side) {
            1 -> context.getString(R.string.open_long)
            2 -> context.getString(R.string.close_short)
            3 -> context.getString(R.string.open_short)
            4 -> context.getString(R.string.close_long)
            else -> ""
        }
        return value
    }

    // Only code 5 maps to market. Code 1 and every unknown code show as a limit order.
    fun orderTypeText(type: Int): String {
        return when (type) {
            1 -> context.getString(R.string.limit_order_type)
            5 -> context.getString(R.string.market_order_type)
            else -> context.getString(R.string.limit_order_type)
        }
    }

    // openType：1 逐仓，2 全仓
    fun marginModeText(openType: Int?): String {
        // openType 1 is isolated and 2 is cross. Null or any other value shows "--".
        if (openType == null) return "--"
        return when (openType) {
            1 -> context.getString(R.string.isolated)
            2 -> context.getString(R.string.cross)
            else -> "--"
        }
    }

    // Gives the key used for the saved confirm setting. A normal order maps its own orderType
    // one-to-one. A plan order is always TRIGGER, so it shares that setting with a normal order
    // whose orderType is TRIGGER.
    fun toOrderType(event: PerpOrderViewModel.PerpOrderConfirmBase): PerpConfirmItem {
        return when (event) {
            is PerpOrderViewModel.PerpOrderConfirmBase.PerpOrderConfirm -> {
                when (event.orderType) {
                    OrderType.MARKET -> PerpConfirmItem.MARKET
                    OrderType.LIMIT -> PerpConfirmItem.LIMIT
                    OrderType.TRIGGER -> PerpConfirmItem.TRIGGER
                }
            }

            is PerpOrderViewModel.PerpOrderConfirmBase.PlanOrderConfirm -> PerpConfirmItem.TRIGGER
        }
    }

    // The context must be an Activity, since the superclass call casts it. createDialog further
    // requires a FragmentActivity for lifecycleScope.
    class Builder(private val context: Context) : BaseDialogBuilder(context as Activity) {
        private var sequence: String? = null
        private var event: PerpOrderViewModel.PerpOrderConfirmBase? = null
        private var onConfirm: ((PerpOrderViewModel.PerpOrderConfirmBase) -> Unit)? = null

        fun setSequence(sequence: String) = apply { this.sequence = sequence }

        fun setEvent(event: PerpOrderViewModel.PerpOrderConfirmBase) = apply { this.event = event }

        fun setOnConfirm(onConfirm: ((PerpOrderViewModel.PerpOrderConfirmBase) -> Unit)) =
            apply { this.onConfirm = onConfirm }

        /**
         * Fails fast with IllegalArgumentException if the context is not a FragmentActivity or
         * setEvent was never called. sequence and onConfirm may stay null.
         */
        override fun createDialog(context: Context): DialogContract {
            val activity = context as? FragmentActivity
                ?: throw IllegalArgumentException("PerpOrderConfirmDialog requires FragmentActivity")
            return PerpOrderConfirmDialog(
                activity = activity,
                sequence = sequence,
                event = event ?: throw IllegalArgumentException("PerpOrderConfirmDialog requires event"),
                onConfirm = onConfirm
            )
        }

        /**
         * The dialog can be closed with back but not by tapping outside it. The cast holds because
         * createDialog always returns a PerpOrderConfirmDialog.
         */
        fun build(): PerpOrderConfirmDialog {
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            return super.create() as PerpOrderConfirmDialog
        }
    }
}
