/*
 * Shows an edit dialog for the take-profit/stop-loss attached to a trigger order, and every
 * instance uses the EDIT_PLAN_ORDER business type. Only the nested builder can create it; the
 * builder requires a navigator and a product and substitutes a no-op result callback. initViews
 * fills the symbol, the trigger-order tag chips and a three-row panel of order price, trigger
 * price and position amount. observeProductState then subscribes to the plan order cache by order
 * id, closes the dialog when the order disappears, and otherwise passes new product info to
 * refreshProductData.
 */
package com.quavalor.vau.perp.dialog.tpsl

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.quavalor.vau.business.trade.bean.perpetual.PerpTriggerOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.bean.PerpOrderTagChips
import com.quavalor.vau.perp.bean.TpSlEditResult
import com.quavalor.vau.perp.bean.TpSlInitContext
import com.quavalor.vau.perp.constant.PerpLimitOrderType
import com.quavalor.vau.perp.constant.PriceInfoRow
import unnamed.AmountCalculator
import unnamed.AppContainer
import unnamed.BaseDialogBuilder
import unnamed.DialogContract
import unnamed.EventReporter
import unnamed.LabelFormatter
import unnamed.OrderPanelNavigator
import unnamed.PageKey
import unnamed.PageType
import unnamed.PerpTriggerFormatter
import unnamed.ProductUnitInfo
import unnamed.TpSlBizType
import unnamed.formatTriggerOrderType

/**
 * 条件委托止盈止损单编辑弹窗。修改条件委托附带的止盈止损。
 *
 * - 仅订阅条件委托一个 Cache；数据消失即关闭弹窗。
 * - 字段面板：symbol + order-tags + field-price-info（ORDER_PRICE / TRIGGER_PRICE / POSITION_AMOUNT）。
 */
@SuppressLint("ViewConstructor")
class TriggerOrderEditTpSlDialog private constructor(
    @JvmField val triggerOrder: PerpTriggerOrderData,
    activity: FragmentActivity,
    dialogManager: OrderPanelNavigator,
    function: ((TpSlEditResult) -> Unit),
    product: PerpetualProductData,
    index: Int = 0
) : BaseTpSlEditDialog(
    activity = activity,
    mDialogManager = dialogManager,
    function = function,
    product = product,
    index = index,
    title = activity.getString(R.string.modify_order)
) {

    override fun getBizType(): TpSlBizType = TpSlBizType.EDIT_PLAN_ORDER

    override fun initViews() {
        super.initViews()
        mContentBinding.tvProdName.text = LabelFormatter.formatSymbol(triggerOrder.symbol)
        mContentBinding.orderTagRow.setTags(PerpOrderTagChips.buildTriggerChips(triggerOrder, activity.resources, useUiConfig = true))
        mContentBinding.fieldPriceInfo.setVisibleRows(listOf(
            PriceInfoRow.ORDER_PRICE,
            PriceInfoRow.TRIGGER_PRICE,
            PriceInfoRow.POSITION_AMOUNT,
        ))
        mContentBinding.fieldPriceInfo.setPriceData {
            val u = ProductUnitInfo.unitSymbol(product)
            val baseId = ProductUnitInfo.positionUnit(product)
            // For a market order the unit is an empty string, so the row shows only the formatted
            // order-type text; any other order type appends the product's unit symbol.
            setOrderPrice(triggerOrder.formatTriggerOrderType(resources), if (PerpLimitOrderType.fromCode(triggerOrder.orderType) == PerpLimitOrderType.MARKET) "" else u)
            setTriggerPrice(PerpTriggerFormatter.formatTriggerOrder(triggerOrder, includeCond = true))
            // The amount is computed from the order under the amount-unit option stored in
            // SpManager, so changing that stored preference changes the figure shown. It is
            // labelled with the product's position unit, not the price unit.
            setPositionAmount(AmountCalculator.calculate(triggerOrder, SpManager.getPerpOrderPanelAmountUnitOption()).amount(), baseId)
        }
    }

    override fun observeProductState() {
        EventReporter.register(this, PageType.PerpTriggerOrderEditTpSlDialog, triggerOrder.symbol)
        // The subscription is keyed by this page key and the trigger order id, with the dialog as
        // owner; a null update means the order is gone and closes the dialog, and an update
        // without product info changes nothing.
        AppContainer.perpetual().getPlanOrderModule().orderCacheLoader.subscribe(PageKey.PerpTriggerOrderEditTpSlDialog, triggerOrder.id, this) { updatedTriggerOrder ->
            if (updatedTriggerOrder == null) {
                dismissDialog()
                return@subscribe
            }
            updatedTriggerOrder.productInfo?.let { refreshProductData(it) }
        }
    }

    override fun prepareContextData(): TpSlInitContext {
        // The initial context is built from the fixed business type, the product and the trigger
        // order; no position is involved.
        return TpSlInitContext.createFromTriggerOrder(getBizType(), product, triggerOrder)
    }

    /**
     * 刷新产品数据，并同步更新价格面板
     * @param product 新的产品数据
     */
    override fun refreshProductData(product: PerpetualProductData) {
        // The base refresh runs first, then the panel is updated from the same product object.
        super.refreshProductData(product)
        updateProductPrice(product)
    }

    override fun updateProductPrice(product: PerpetualProductData) {
        // Only the last price is rewritten, using the new product's unit; the order price, trigger
        // price and amount set in initViews stay as they were.
        mContentBinding.fieldPriceInfo.setPriceData {
            val u = ProductUnitInfo.unitSymbol(product)
            setLastPrice(ProductUnitInfo.lastPrice(product), u)
        }
    }

    /**
     * Holds the optional inputs until createDialog runs; triggerOrder is fixed when the builder is
     * constructed, and no position setter exists because every shown value comes from the order
     * and the product.
     */
    class TriggerOrderEditTpSlBuilder(activity: Activity, @JvmField val triggerOrder: PerpTriggerOrderData) : BaseDialogBuilder(activity) {
        @JvmField var function: ((TpSlEditResult) -> Unit)? = null
        @JvmField var dialogManager: OrderPanelNavigator? = null
        @JvmField var product: PerpetualProductData? = null
        @JvmField var index: Int = 0

        /**
         * Navigator and product are required, with an IllegalStateException naming whichever is
         * missing; the cast throws ClassCastException if the context is not a FragmentActivity.
         */
        override fun createDialog(context: Context): DialogContract {
            return TriggerOrderEditTpSlDialog(
                activity = context as FragmentActivity,
                triggerOrder = triggerOrder,
                dialogManager = dialogManager ?: throw IllegalStateException("DialogManager is required"),
                function = function ?: ::ignoreResult,
                product = product ?: throw IllegalStateException("Product is required"),
                index = index
            )
        }

        /**
         * No-op fallback, so the dialog always receives a non-null callback even when setFunction
         * was never called.
         */
        private fun ignoreResult(result: TpSlEditResult) {
        }

        fun setFunction(function: ((TpSlEditResult) -> Unit)): TriggerOrderEditTpSlBuilder {
            this.function = function
            return this
        }

        fun setDialogManager(dialogManager: OrderPanelNavigator): TriggerOrderEditTpSlBuilder {
            this.dialogManager = dialogManager
            return this
        }

        fun setProduct(product: PerpetualProductData): TriggerOrderEditTpSlBuilder {
            this.product = product
            return this
        }

        fun setIndex(index: Int): TriggerOrderEditTpSlBuilder {
            this.index = index
            return this
        }

        /**
         * Enables dismissal by touching outside before create(); the cast relies on createDialog
         * above returning this class.
         */
        fun build(): TriggerOrderEditTpSlDialog {
            setDismissOnTouchOutside(true)
            return create() as TriggerOrderEditTpSlDialog
        }
    }
}
