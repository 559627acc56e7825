/*
 * Lets the user add a partial take-profit/stop-loss to one open perpetual position, seeded with
 * the BATCH volume type. initViews fills the header chips and price info from the constructor's
 * position snapshot. observeProductState then subscribes to that position by id, and each update
 * rebinds the position info and refreshes the last and mark prices. A null update closes the
 * dialog. The nested Builder collects the navigator, product, callback and volume, and creates the
 * dialog only when the navigator and product are set.
 */
package com.quavalor.vau.perp.dialog.tpsl

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.bean.PerpOrderTagChips
import com.quavalor.vau.perp.bean.TpSlEditResult
import com.quavalor.vau.perp.bean.TpSlInitContext
import com.quavalor.vau.perp.constant.PerpTpSlVolumeType
import com.quavalor.vau.perp.widget.field.PerpFieldPriceInfoView
import com.quavalor.vau.trade.databinding.DialogPrepTpslOrderEditBinding
import unnamed.AppContainer
import unnamed.BaseDialogBuilder
import unnamed.ContractValueCalculator
import unnamed.DialogContract
import unnamed.EventReporter
import unnamed.OrderPanelNavigator
import unnamed.PageKey
import unnamed.PageType
import unnamed.PositionInfoBinder
import unnamed.TpSlBizType
import unnamed.TpSlViewBinder

/**
 * 部分止盈止损创建Dialog
 *
 * 支持对持仓进行部分止盈止损设置
 */
@SuppressLint("ViewConstructor")
class PartialTpSlCreateDialog(
    private val position: PerpOpenPositionData,
    activity: FragmentActivity,
    dialogManager: OrderPanelNavigator,
    resultCallback: (TpSlEditResult) -> Unit,
    product: PerpetualProductData,
    volume: Int = 0
) : BaseTpSlEditDialog(
    activity, dialogManager, resultCallback, product, volume,
    activity.getString(R.string.add_partial_tp_sl)
) {

    /**
     * prepareContextData passes this same value into the init context, so the context and this
     * override always agree.
     */
    override fun getBizType(): TpSlBizType = TpSlBizType.CREATE_PARTIAL

    /**
     * These bindings use the snapshot passed to the constructor; fresher data arrives later
     * through the position observer.
     */
    override fun initViews() {
        // 初始化产品头部
        TpSlViewBinder.bindProductHeader(
            mContentBinding.tvProdName,
            mContentBinding.orderTagRow,
            position.symbol,
            PerpOrderTagChips.buildOpenPositionChipListWithDefaults(
                position, activity.resources, showStopProfit = true
            )
        )

        // 初始化持仓信息
        TpSlViewBinder.bindPriceInfo(mContentBinding.fieldPriceInfo, position, product)
    }

    override fun observeProductState() {
        // Logging comes first, then the subscription, which is keyed by positionId and registered
        // with this dialog as its owner.
        EventReporter.logSecond(this, PageType.PerpPartialTpSlCreateDialog, position.symbol)
        AppContainer.instance().tradeComponent().positionRepository()
            .observePosition(PageKey.PerpPartialTpSlCreateDialog, position.positionId, this) { positionData ->
                bindPositionData(positionData)
            }
    }

    override fun prepareContextData(): TpSlInitContext {
        // BATCH is hard-coded here, so the context always starts in batch volume mode whatever
        // volume the Builder was given.
        return TpSlInitContext.createFromPosition(
            getBizType(),
            position,
            product,
            PerpTpSlVolumeType.BATCH.value,
            TpSlInitContext.partialTpSlCreateDialog
        )
    }

    /**
     * 根据持仓数据更新界面信息
     */
    private fun bindPositionData(positionData: PerpOpenPositionData?) {
        // A null update means the observed position no longer exists, so the dialog dismisses
        // itself rather than keep showing it.
        if (positionData == null) {
            dismissDialog()
            return
        }
        // If productInfo is missing, the whole update is skipped, including the price refresh
        // below.
        val productInfo = positionData.productInfo ?: return
        PositionInfoBinder.bindPositionInfo(
            mContentBinding.fieldPriceInfo,
            positionData,
            productInfo
        )
        // This reaches the override below, which runs the base refresh and then rewrites the price
        // fields from the same product.
        refreshProductData(productInfo)
    }

    override fun refreshProductData(product: PerpetualProductData) {
        // The base refresh runs before the prices are updated, so the last and mark prices written
        // after it are the ones left shown.
        super.refreshProductData(product)
        updateProductPrice(product)
    }

    override fun updateProductPrice(product: PerpetualProductData) {
        // setPriceData hands the view back to the lambda, which formats both prices from the given
        // product.
        mContentBinding.fieldPriceInfo.setPriceData { fieldPriceInfo: PerpFieldPriceInfoView ->
            setPriceInfo(product, fieldPriceInfo)
        }
    }

    /**
     * Builder for PartialTpSlCreateDialog
     */
    class Builder(
        activity: Activity,
        private val position: PerpOpenPositionData
    ) : BaseDialogBuilder(activity) {
        /**
         * dialogManager and product stay null until their setters run; createDialog throws
         * IllegalStateException if either is still null then.
         */
        private var dialogManager: OrderPanelNavigator? = null
        private var resultCallback: ((TpSlEditResult) -> Unit)? = null
        private var volume: Int = 0
        private var product: PerpetualProductData? = null

        override fun createDialog(context: Context): DialogContract {
            // A context that is not a FragmentActivity makes this cast throw ClassCastException.
            val fragmentActivity = context as FragmentActivity
            return PartialTpSlCreateDialog(
                position = position,
                activity = fragmentActivity,
                dialogManager = this.dialogManager
                    ?: throw IllegalStateException("DialogManager is required"),
                resultCallback = this.resultCallback ?: { },
                product = this.product ?: throw IllegalStateException("Product is required"),
                volume = this.volume
            )
        }

        fun setDialogManager(dialogManager: OrderPanelNavigator): Builder {
            this.dialogManager = dialogManager
            return this
        }

        fun setResultCallback(callback: (TpSlEditResult) -> Unit): Builder {
            this.resultCallback = callback
            return this
        }

        fun setVolume(volume: Int): Builder {
            this.volume = volume
            return this
        }

        /**
         * A null product is accepted here but makes createDialog throw.
         */
        fun setProduct(product: PerpetualProductData?): Builder {
            this.product = product
            return this
        }

        fun show(): PartialTpSlCreateDialog {
            // Cancelable is set to true before build(), and the cast expects build() to return the
            // dialog made by createDialog.
            setCancelable(true)
            return build() as PartialTpSlCreateDialog
        }
    }

    companion object {
        /**
         * Static helper to handle UI updates for this dialog
         */
        private fun setPriceInfo(
            product: PerpetualProductData?,
            fieldPriceInfo: PerpFieldPriceInfoView
        ) {
            // One price format is computed once and used for both the last price and the mark
            // price.
            val priceFormat = ContractValueCalculator.priceFormat(product)
            fieldPriceInfo.setLastPrice(
                ContractValueCalculator.lastPrice(product),
                priceFormat
            )
            fieldPriceInfo.setMarkPrice(
                ContractValueCalculator.markPrice(product),
                priceFormat
            )
        }
    }
}
