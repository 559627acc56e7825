/*
 * Limit-order version of the base TP/SL edit dialog. It fills the product header, the tag chips
 * and a two-row price panel from the stored order. It fixes both the TP and SL sliders to 0..200
 * and watches that order in the limit order repository. If the order disappears the dialog closes;
 * if its product changes, the view model and the mark price refresh. The Builder collects the
 * navigator, callback, product and height, and creation fails unless the navigator and product are
 * set.
 */
package com.quavalor.vau.perp.dialog.tpsl

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.bean.PerpOrderTagChips
import com.quavalor.vau.perp.bean.TpSlEditResult
import com.quavalor.vau.perp.bean.TpSlInitContext
import com.quavalor.vau.perp.constant.PerpOrderAmountUnitOption
import com.quavalor.vau.perp.constant.PriceInfoRow
import com.quavalor.vau.perp.widget.field.PerpFieldTpslView
import unnamed.AppContainer
import unnamed.BaseDialogBuilder
import unnamed.ContractValueCalculator
import unnamed.DialogContract
import unnamed.EventReporter
import unnamed.LabelFormatter
import unnamed.OrderPanelNavigator
import unnamed.PageKey
import unnamed.PageType
import unnamed.TpSlBizType
import unnamed.stringOrEmpty

/**
 * 表名: 永续合约-限价单止盈止损编辑Dialog
 * Table Name: Contract-Limit Order TpSl Edit Dialog
 * 核心作用: 对已有限价单设置或修改止盈止损
 * Core Function: Set or modify TP/SL for existing limit orders
 */
@SuppressLint("ViewConstructor")
class LimitOrderEditTpSlDialog(
    private val orderData: PerpLimitOrderData,
    activity: FragmentActivity,
    dialogManager: OrderPanelNavigator,
    onConfirm: (TpSlEditResult) -> Unit,
    product: PerpetualProductData,
    initialPopupHeight: Int = 0
) : BaseTpSlEditDialog(
    activity = activity,
    dialogManager = dialogManager,
    onConfirm = onConfirm,
    product = product,
    initialPopupHeight = initialPopupHeight,
    title = activity.getString(R.string.modify_order)
) {

    /**
     * This value is passed into TpSlInitContext.forLimitOrder by prepareContextData, so it sets
     * which context the field manager and view model receive.
     */
    override val bizType: TpSlBizType
        get() = TpSlBizType.EDIT_LIMIT_ORDER

    // ========== 逻辑重写 | Logic Override ==========

    override fun initViews() {
        super.initViews()

        // 订单标识
        mContentBinding.tvProdName.text = LabelFormatter.format(orderData.symbol)

        // 标签显示
        mContentBinding.orderTagRow.setTags(
            PerpOrderTagChips.buildLimitOrderChips(orderData, activity.resources, isMobile = true)
        )

        // 简化价格信息展示
        mContentBinding.fieldPriceInfo.apply {
            // Only the order price and position amount rows are listed here; the mark price is
            // filled in later by updateProductPrice whenever product data arrives.
            setVisibleRows(listOf(PriceInfoRow.ORDER_PRICE, PriceInfoRow.POSITION_AMOUNT))
            setPriceData {
                val quote = orderData.productInfo?.qc.stringOrEmpty()
                setOrderPrice(orderData.uiData.orderPrice.stringOrEmpty(), quote)

                // 开仓量单位手动对齐
                val unitOption = PerpOrderAmountUnitOption.fromCode(SpManager.getPerpOrderPanelAmountUnitOption())
                val posVal: String
                val posUnit: String
                // The amount shown follows the saved order-panel unit preference. For example,
                // BY_VALUE_USD shows usdAmount with the qc label, while BY_VALUE_UNDERLYING shows
                // underlyingAmount with the bc label.
                when (unitOption) {
                    PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING -> {
                        posVal = orderData.uiData.underlyingAmount
                        posUnit = orderData.productInfo?.bc.stringOrEmpty()
                    }

                    PerpOrderAmountUnitOption.BY_VALUE_USD -> {
                        posVal = orderData.uiData.usdAmount
                        posUnit = orderData.productInfo?.qc.stringOrEmpty()
                    }

                    else -> {
                        // Every other unit option falls back to quoteAmount labelled with qc.
                        posVal = orderData.uiData.quoteAmount
                        posUnit = orderData.productInfo?.qc.stringOrEmpty()
                    }
                }
                setPositionAmount(posVal, posUnit)
            }
        }

        // 止盈/止损模式及滑块范围
        mContentBinding.fieldPriceTp.apply {
            // The base setContentView runs initViews after fieldManager.configureSliders(), so
            // these mode and 0..200 bounds are applied after that call.
            setTpSlMode(PerpFieldTpslView.TpSlMode.TAKE_PROFIT)
            setSliderMin(0)
            setSliderMax(200)
        }
        mContentBinding.fieldPriceSl.apply {
            setTpSlMode(PerpFieldTpslView.TpSlMode.STOP_LOSS)
            setSliderMin(0)
            setSliderMax(200)
        }
    }

    override fun observeProductState() {
        // The base setContentView calls this once, after initViews and before the field manager
        // starts its observers.
        EventReporter.logAll(
            this,
            pageType = PageType.PerpLimitOrderEditTpSlDialog,
            pairCode = orderData.symbol
        )

        // 监听订单维度变化
        AppContainer.instance().repositories().limitOrderRepository()
            .observeOrder(
                PageKey.PerpLimitOrderEditTpSlDialog, orderData.orderId, this@LimitOrderEditTpSlDialog
            ) {
                // A null order from the repository is treated as the order being gone, so the
                // dialog closes instead of showing stale values.
                if (it == null) {
                    dismissDialog()
                } else {
                    val product = it.productInfo
                    // An update without productInfo changes nothing and keeps the last shown
                    // product data.
                    if (product != null) refreshProductData(product)
                }
            }
    }

    /**
     * The base setUp calls this twice, once for the field manager and once for loadData, so each
     * call builds a separate context from the current product.
     */
    override fun prepareContextData(): TpSlInitContext {
        return TpSlInitContext.forLimitOrder(bizType, product, orderData)
    }

    override fun refreshProductData(product: PerpetualProductData) {
        super.refreshProductData(product)
        // This runs after the base call has forwarded the product to the view model, so the mark
        // price row follows the same product.
        updateProductPrice(product)
    }

    override fun updateProductPrice(product: PerpetualProductData) {
        super.updateProductPrice(product)

        mContentBinding.fieldPriceInfo.apply {
            setPriceData {
                // The unit label and the formatted mark price both come from
                // ContractValueCalculator for the same product.
                val unit = ContractValueCalculator.priceUnit(product)
                setMarkPrice(ContractValueCalculator.formatMarkPrice(product), unit)
            }
        }
    }

    // ========== 构建器 | Builder ==========

    class Builder(
        activity: Activity, private val orderData: PerpLimitOrderData
    ) : BaseDialogBuilder(activity) {

        /**
         * These fields stay null until their setters run; createDialog checks the required ones.
         */
        private var dialogManager: OrderPanelNavigator? = null
        private var onConfirm: ((TpSlEditResult) -> Unit)? = null
        private var product: PerpetualProductData? = null
        private var popupHeight: Int = 0

        fun setDialogManager(dialogManager: OrderPanelNavigator) = apply {
            this.dialogManager = dialogManager
        }

        fun setOnConfirm(onConfirm: (TpSlEditResult) -> Unit) = apply { this.onConfirm = onConfirm }

        fun setProduct(product: PerpetualProductData) = apply { this.product = product }

        fun setPopupHeight(height: Int) = apply { this.popupHeight = height }

        override fun createDialog(context: Context): DialogContract {
            val fragmentActivity = (context as FragmentActivity)
            // A missing navigator or product throws IllegalStateException, and a missing onConfirm
            // becomes a no-op lambda. A context that is not a FragmentActivity fails the cast
            // above.
            val navigator = dialogManager ?: error("DialogManager is required")
            return LimitOrderEditTpSlDialog(
                orderData = orderData,
                activity = fragmentActivity,
                dialogManager = navigator,
                onConfirm = onConfirm ?: {},
                product = product ?: error("Product is required"),
                initialPopupHeight = popupHeight
            )
        }

        fun build(): LimitOrderEditTpSlDialog {
            // build always makes the dialog cancelable, then casts the result of create to this
            // dialog type.
            super.setCancelable(true)
            return super.create() as LimitOrderEditTpSlDialog
        }
    }
}
