/*
 * Shows an edit dialog for an existing take-profit/stop-loss order on an open perpetual position.
 * It is created only through the nested builder, which requires a position, a navigator and a
 * product and falls back to a no-op result callback. The order's isAllPositionTpSl flag selects
 * both the business type (entire versus partial edit) and whether the price panel shows the AMOUNT
 * row. After initViews fills the symbol, the tag chips and the price panel from the constructor
 * data, observeProductState subscribes to the TP/SL order cache by order id and to the position
 * cache by position id. A null from either cache closes the dialog, while new product info flows
 * through refreshProductData into the price panel.
 */
package com.quavalor.vau.perp.dialog.tpsl

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData
import com.quavalor.vau.business.trade.bean.perpetual.PerpTPSLOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.bean.PerpOrderTagChips
import com.quavalor.vau.perp.bean.TpSlEditResult
import com.quavalor.vau.perp.bean.TpSlInitContext
import com.quavalor.vau.perp.constant.PriceInfoRow
import unnamed.AppContainer
import unnamed.BaseDialogBuilder
import unnamed.DialogContract
import unnamed.EventReporter
import unnamed.LabelFormatter
import unnamed.OrderPanelNavigator
import unnamed.PageKey
import unnamed.PageType
import unnamed.PerpFieldBinder
import unnamed.PerpPriceUpdater
import unnamed.ProductUnitInfo
import unnamed.StringResourceLookup
import unnamed.TpSlBizType

/**
 * 止盈止损单编辑弹窗。修改全仓 / 部分仓位止盈止损单。
 *
 * - 同时订阅止盈止损单与持仓两个 Cache，任一数据消失即关闭弹窗。
 * - 字段面板：symbol + order-tags + field-price-info。
 */
@SuppressLint("ViewConstructor")
class TpSlOrderEditDialog private constructor(
    @JvmField val tpslOrder: PerpTPSLOrderData,
    @JvmField val openPosition: PerpOpenPositionData,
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

    /**
     * Entire versus partial is decided by the order's own flag, not by the position;
     * prepareContextData reuses this value, so the context and the panel layout agree.
     */
    override fun getBizType(): TpSlBizType {
        return if (tpslOrder.isAllPositionTpSl) TpSlBizType.EDIT_POSITION_ENTIRE
        else TpSlBizType.EDIT_POSITION_PARTIAL
    }

    override fun initViews() {
        super.initViews()
        mContentBinding.tvProdName.text = LabelFormatter.formatSymbol(openPosition.symbol)
        mContentBinding.orderTagRow.setTags(PerpOrderTagChips.buildTpSlChips(tpslOrder, activity.resources, useUiConfig = true))
        // The AMOUNT row is shown only for whole-position orders, which fits setAmount below
        // writing the fixed "all" label instead of a quantity; a partial order shows just the four
        // price rows.
        mContentBinding.fieldPriceInfo.setVisibleRows(if (tpslOrder.isAllPositionTpSl) listOf(
            PriceInfoRow.ENTRY_PRICE,
            PriceInfoRow.LAST_PRICE,
            PriceInfoRow.MARK_PRICE,
            PriceInfoRow.EST_LIQ_PRICE,
            PriceInfoRow.AMOUNT,
        ) else listOf(
            PriceInfoRow.ENTRY_PRICE,
            PriceInfoRow.LAST_PRICE,
            PriceInfoRow.MARK_PRICE,
            PriceInfoRow.EST_LIQ_PRICE,
        ))
        // Every price carries the same unit symbol taken from the product; entry and estimated
        // liquidation prices come from the position, while last and mark prices come from the
        // product passed in at construction.
        mContentBinding.fieldPriceInfo.setPriceData {
            val u = ProductUnitInfo.unitSymbol(product)
            setEntryPrice(ProductUnitInfo.entryPrice(openPosition), u)
            setLastPrice(ProductUnitInfo.lastPrice(product), u)
            setMarkPrice(ProductUnitInfo.markPrice(product), u)
            setEstLiqPrice(ProductUnitInfo.estLiqPrice(openPosition), u)
            setAmount(StringResourceLookup.getString(R.string.all))
        }
    }

    override fun observeProductState() {
        EventReporter.register(this, PageType.PerpTpSlOrderEditDialog, openPosition.symbol)
        // The subscription is keyed by this page key and the order id, with the dialog as owner; a
        // null update means the order no longer exists, so the dialog closes instead of editing a
        // stale order.
        AppContainer.perpetual().getTpSlOrderModule().orderCacheView.subscribe(PageKey.PerpTpSlOrderEditDialog, tpslOrder.id, this) { updatedTpsl ->
            if (updatedTpsl == null) {
                dismissDialog()
                return@subscribe
            }
            // An update that carries no product info leaves the panel unchanged.
            updatedTpsl.productInfo?.let { refreshProductData(it) }
        }

        val positionReader = AppContainer.perpetual().getPositionModule().positionCacheReader
        positionReader.subscribe(PageKey.PerpTpSlOrderEditDialog, openPosition.positionId, this) { updatedOpenPosition ->
            if (updatedOpenPosition == null) {
                dismissDialog()
                return@subscribe
            }
            // Position updates first rebind the panel from the new position and product, then
            // refresh product data; an update lacking product info is dropped entirely, so the
            // position fields are not rebound either.
            updatedOpenPosition.productInfo?.let { newProduct ->
                PerpFieldBinder.bindOpenPosition(mContentBinding.fieldPriceInfo, updatedOpenPosition, newProduct)
                refreshProductData(newProduct)
            }
        }
    }

    override fun prepareContextData(): TpSlInitContext {
        return TpSlInitContext.createFromTpSlOrder(
            bizType = getBizType(),
            tpslOrder = tpslOrder,
            position = openPosition,
            product = product
        )
    }

    /**
     * 刷新产品数据，并同步更新价格面板
     * @param product 新的产品数据
     */
    override fun refreshProductData(product: PerpetualProductData) {
        // The base refresh runs first, then the panel prices are redrawn from the same product
        // object.
        super.refreshProductData(product)
        updateProductPrice(product)
    }

    override fun updateProductPrice(product: PerpetualProductData){
        PerpPriceUpdater.update(mContentBinding.fieldPriceInfo, product)
    }

    /**
     * Holds the optional inputs until createDialog runs; tpslOrder is fixed when the builder is
     * constructed.
     */
    class TpSlOrderEditBuilder(activity: Activity, @JvmField val tpslOrder: PerpTPSLOrderData) : BaseDialogBuilder(activity) {
        @JvmField var function: ((TpSlEditResult) -> Unit)? = null
        @JvmField var dialogManager: OrderPanelNavigator? = null
        @JvmField var product: PerpetualProductData? = null
        @JvmField var position: PerpOpenPositionData? = null
        @JvmField var index: Int = 0

        /**
         * Position, navigator and product are required, and an IllegalStateException names
         * whichever one is missing; only the callback may be left unset. The cast throws
         * ClassCastException if the context is not a FragmentActivity.
         */
        override fun createDialog(context: Context): DialogContract {
            return TpSlOrderEditDialog(
                activity = context as FragmentActivity,
                tpslOrder = tpslOrder,
                openPosition = position ?: throw IllegalStateException("Position is required"),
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

        fun setFunction(function: ((TpSlEditResult) -> Unit)): TpSlOrderEditBuilder {
            this.function = function
            return this
        }

        fun setDialogManager(dialogManager: OrderPanelNavigator): TpSlOrderEditBuilder {
            this.dialogManager = dialogManager
            return this
        }

        fun setPosition(position: PerpOpenPositionData): TpSlOrderEditBuilder {
            this.position = position
            return this
        }

        fun setProduct(product: PerpetualProductData): TpSlOrderEditBuilder {
            this.product = product
            return this
        }

        fun setIndex(index: Int): TpSlOrderEditBuilder {
            this.index = index
            return this
        }

        /**
         * Enables dismissal by touching outside before create(); the cast relies on createDialog
         * above returning this class.
         */
        fun build(): TpSlOrderEditDialog {
            setDismissOnTouchOutside(true)
            return create() as TpSlOrderEditDialog
        }
    }
}
