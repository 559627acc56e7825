/*
 * Builds the fixed starting state for a take-profit/stop-loss dialog from one of four sources: a
 * limit order, an open position, a trigger order or an existing TP/SL order. Each companion
 * factory reads its source and asks buildTypeConfig for the trigger price types and PnL types. The
 * limit-order and trigger-order factories also compute a margin basis with DecimalMath2 and a
 * maximum quantity with PerpPositionCalculator. The data class keeps every value as a string or
 * enum, with an empty string for an absent value. Its RoiMarginBasis later turns a chosen quantity
 * into margin through resolveRoiMargin, and all constructor properties are vals.
 */
package com.quavalor.vau.perp.bean

import androidx.annotation.Keep
import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData
import com.quavalor.vau.business.trade.bean.perpetual.PerpTPSLOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpTriggerOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.perp.constant.PerpMarginMode
import com.quavalor.vau.perp.constant.PerpPnlType
import com.quavalor.vau.perp.constant.PerpPositionSide
import com.quavalor.vau.perp.constant.PerpTpSlPriceType
import com.quavalor.vau.perp.constant.PerpTpSlVolumeType
import unnamed.DecimalMath2
import unnamed.PerpPositionCalculator
import unnamed.StringResourceLookup
import unnamed.TpSlBizType
import unnamed.formatNumber

/**
 * 弹框初始化上下文，承接页面入参并驱动弹框内部字段初始化。
 */
@Keep
data class TpSlInitContext(
    /** 业务类型 */
    val bizType: TpSlBizType,
    /** 仓位方向 PerpPositionSide.value */
    val positionType: Int,
    /** 开仓方式 PerpMarginMode.value */
    val openType: Int,
    /** 止盈止损类型 PerpTpSlVolumeType.value */
    val volType: Int,
    /** 杠杆 */
    val leverage: Int = 1,
    /** 订单ID（编辑时使用） */
    val orderId: String = "",
    /** 持仓ID */
    val positionId: String = "",
    /** 交易对 */
    val symbol: String = "",
    /** 开仓均价 */
    val entryPrice: String = "",
    /** 限价单委托价 */
    val volumeOrderPrice: String = "",
    /** 对应单的委托量 */
    val volume: String = "",
    /** 该类型对应单的最大可下单量 */
    val maxVolume: String = "",
    /** ROI margin 与 qty 的初始基准 */
    val roiMarginBasis: RoiMarginBasis = RoiMarginBasis(),
    /** 是否启用止盈 */
    val takeProfitEnabled: Boolean = true,
    /** 止盈触发价 */
    val takeProfitPrice: String = "",
    /** 止盈委托价 */
    val takeProfitLimitPrice: String = "",
    /** 止盈触发价格类型 */
    val takeProfitPriceType: PerpTpSlPriceType = PerpTpSlPriceType.LAST,
    /** 止盈 PnL/ROI 类型 */
    val takeProfitPnlType: PerpPnlType = PerpPnlType.PNL,
    /** 是否启用止损 */
    val stopLossEnabled: Boolean = true,
    /** 止损触发价 */
    val stopLossPrice: String = "",
    /** 止损委托价 */
    val stopLossLimitPrice: String = "",
    /** 止损触发价格类型 */
    val stopLossPriceType: PerpTpSlPriceType = PerpTpSlPriceType.LAST,
    /** 止损 PnL/ROI 类型 */
    val stopLossPnlType: PerpPnlType = PerpPnlType.PNL,
    /** 进入页面来源，默认 -1 */
    val pageSource: Int = -1,
) {
    /**
     * True only when positionType maps to LONG through PerpPositionSide.fromValue; any value that
     * does not map to LONG gives false.
     */
    val isLong: Boolean
        get() = PerpPositionSide.fromValue(positionType) == PerpPositionSide.LONG

    /**
     * Derived from volType on each read rather than stored, so a copy() with a new volType changes
     * it too.
     */
    val isPositionVolumeType: Boolean
        get() = PerpTpSlVolumeType.fromValue(volType) == PerpTpSlVolumeType.POSITION

    /**
     * The volume field is editable only for volume types other than POSITION. The limit-order and
     * trigger-order factories always set volType to POSITION, so contexts they build report false
     * here.
     */
    val volumeEnabled: Boolean
        get() = !isPositionVolumeType

    /**
     * Delegates to the margin basis captured at construction, passing the quantity the dialog
     * currently holds. The result depends on which factory filled roiMarginBasis: order volume
     * with computed margin, or hold volume with the position's im.
     */
    fun resolveRoiMargin(orderQty: String): String = roiMarginBasis.resolve(orderQty)

    companion object {

        /**
         * 返回一个空的默认上下文，所有字段为默认值。
         */
        fun createEmpty(): TpSlInitContext =
            TpSlInitContext(
                bizType = TpSlBizType.CREATE_ENTIRE,
                positionType = 1,
                openType = 1,
                volType = 1,
            )

        /** 新建入口默认配置：所有价格类型为 LAST，所有 PnL 类型为 PNL */
        fun defaultConfig() = TpSlTypeConfig(
            takeProfitPriceType = PerpTpSlPriceType.LAST,
            stopLossPriceType = PerpTpSlPriceType.LAST,
            takeProfitPnlType = PerpPnlType.PNL,
            stopLossPnlType = PerpPnlType.PNL,
        )

        // Maps a settle-type code to a PnL type. Only 2 yields ROI; null and every other value
        // fall back to PNL, so pnlTypeOf(null) and pnlTypeOf(1) both give PNL.
        fun pnlTypeOf(value: Int?): PerpPnlType = when (value) {
            2 -> PerpPnlType.ROI
            else -> PerpPnlType.PNL
        }

        // Same pattern for the trigger price type: 2 yields MARK, while null or any other code
        // yields LAST.
        fun priceTypeOf(value: Int?): PerpTpSlPriceType = when (value) {
            2 -> PerpTpSlPriceType.MARK
            else -> PerpTpSlPriceType.LAST
        }

        /** 按入口类型构建类型配置。 */
        fun buildTypeConfig(
            bizType: TpSlBizType,
            takeProfitTriggerType: Int? = null,
            stopLossTriggerType: Int? = null,
            takeProfitSettleType: Int? = null,
            stopLossSettleType: Int? = null,
        ): TpSlTypeConfig = when (bizType) {
            // Create entries ignore any trigger or settle codes passed in and always start from
            // LAST prices and PNL types.
            TpSlBizType.CREATE_ENTIRE -> defaultConfig()
            TpSlBizType.CREATE_PARTIAL -> defaultConfig()

            // Edit entries decode the stored codes. Every code parameter defaults to null, so a
            // call that passes only bizType, as createFromPosition does, still yields LAST and PNL
            // for all four fields. The when has no else branch, so each TpSlBizType value must
            // appear in one of these arms.
            TpSlBizType.EDIT_POSITION_ENTIRE,
            TpSlBizType.EDIT_POSITION_PARTIAL,
            TpSlBizType.EDIT_LIMIT_ORDER,
            TpSlBizType.EDIT_PLAN_ORDER -> TpSlTypeConfig(
                takeProfitPriceType = priceTypeOf(takeProfitTriggerType),
                stopLossPriceType = priceTypeOf(stopLossTriggerType),
                takeProfitPnlType = pnlTypeOf(takeProfitSettleType),
                stopLossPnlType = pnlTypeOf(stopLossSettleType),
            )
        }

        // Holds the four type choices together, so each factory can copy them into the matching
        // context fields.
        data class TpSlTypeConfig(
            val takeProfitPriceType: PerpTpSlPriceType,
            val stopLossPriceType: PerpTpSlPriceType,
            val takeProfitPnlType: PerpPnlType,
            val stopLossPnlType: PerpPnlType,
        )

        /** 限价单止盈止损入口：用委托价计算 ROI margin 初始基准 */
        fun createFromLimitOrder(
            bizType: TpSlBizType,
            productData: PerpetualProductData,
            order: PerpLimitOrderData,
        ): TpSlInitContext {
            /**
             * Margin basis for ROI, computed from the order price, volume, contract size and
             * leverage; a missing price or contract size is passed on as an empty string.
             */
            val defaultMargin = DecimalMath2.calculate(
                order.price ?: "",
                order.vol.toString(),
                productData.contractSize ?: "",
                order.leverage.toString(),
            )
            /**
             * Maximum quantity for the order's side at the order price and leverage. The price
             * goes through formatNumber here, while entryPrice below keeps the raw string.
             */
            val maxVol = PerpPositionCalculator.calcMaxQtyForSide(
                tradeType = order.side,
                symbolId = order.symbol,
                positionId = order.vol.toString(),
                price = formatNumber(order.price),
                leverage = order.leverage.toString(),
                productData = productData,
            )
            /**
             * The order's stored trend codes and take-profit/stop-loss type codes decide the price
             * and PnL types only when bizType is an edit entry.
             */
            val config = buildTypeConfig(
                bizType = bizType,
                takeProfitTriggerType = order.profitTrend,
                stopLossTriggerType = order.lossTrend,
                takeProfitSettleType = order.takeProfitType,
                stopLossSettleType = order.stopLossType,
            )
            /**
             * Volume is fixed to the whole order (volType POSITION), and the ROI basis pairs the
             * order volume with the margin computed above. The TP/SL limit prices and pageSource
             * stay at their defaults.
             */
            return TpSlInitContext(
                bizType = bizType,
                positionType = StringResourceLookup.positionSideOf(order.side).value,
                openType = order.openType,
                volType = PerpTpSlVolumeType.POSITION.value,
                leverage = order.leverage,
                orderId = order.orderId,
                positionId = order.positionId.toString(),
                symbol = order.symbol,
                entryPrice = order.price ?: "",
                volumeOrderPrice = order.price ?: "",
                volume = order.vol.toString(),
                maxVolume = maxVol,
                roiMarginBasis = RoiMarginBasis(order.vol.toString(), defaultMargin),
                takeProfitPrice = order.takeProfitPrice ?: "",
                takeProfitPriceType = config.takeProfitPriceType,
                takeProfitPnlType = config.takeProfitPnlType,
                stopLossPrice = order.stopLossPrice ?: "",
                stopLossPriceType = config.stopLossPriceType,
                stopLossPnlType = config.stopLossPnlType,
            )
        }

        /** 持仓止盈止损入口：读取持仓开仓均价 */
        fun createFromPosition(
            bizType: TpSlBizType,
            position: PerpOpenPositionData?,
            productData: PerpetualProductData,
            selectedVolType: Int,
            pageSource: Int = -1,
        ): TpSlInitContext {
            // Called with bizType only, so even edit entries get LAST price types and PNL types
            // here.
            val config = buildTypeConfig(bizType)
            // Flags the BATCH volume type, which is passed to RoiMarginBasis as its
            // isPositionVolumeType argument.
            val isBatch = PerpTpSlVolumeType.fromValue(selectedVolType) == PerpTpSlVolumeType.BATCH
            // A null position still yields a usable context: the side falls back to LONG, the
            // margin mode to CROSS, leverage to 1 and every string to empty. No order ID is set,
            // and both TP and SL start enabled.
            return TpSlInitContext(
                bizType = bizType,
                positionType = position?.positionType ?: PerpPositionSide.LONG.value,
                openType = position?.openType ?: PerpMarginMode.CROSS.value,
                volType = selectedVolType,
                leverage = position?.leverage ?: 1,
                symbol = position?.symbol ?: "",
                positionId = position?.positionId ?: "",
                entryPrice = position?.openAvgPriceFullyScale ?: "",
                takeProfitPriceType = config.takeProfitPriceType,
                takeProfitPnlType = config.takeProfitPnlType,
                stopLossPriceType = config.stopLossPriceType,
                stopLossPnlType = config.stopLossPnlType,
                // 委托量与最大委托量均取持仓量
                volume = position?.holdVol ?: "",
                maxVolume = position?.holdVol ?: "",
                volumeOrderPrice = productData.lastPrice ?: "",
                // 用持仓当前量作为 roiMarginBasis 基准
                roiMarginBasis = RoiMarginBasis(
                    refQty = position?.holdVol ?: "",
                    refMargin = position?.im ?: "",
                    isPositionVolumeType = isBatch,
                ),
                takeProfitEnabled = true,
                stopLossEnabled = true,
                pageSource = pageSource,
            )
        }

        /**
         * 计划单止盈止损入口：用 entryPrice 计算 ROI margin 初始基准
         */
        fun createFromTriggerOrder(
            bizType: TpSlBizType,
            productData: PerpetualProductData,
            order: PerpTriggerOrderData,
        ): TpSlInitContext {
            // 限价单：entryPrice=order.price(不为空则price=price，空则price=0), 其他：entryPrice=order.triggerPrice（不为空则triggerPrice=triggerPrice，空则triggerPrice=0）
            val entryPrice = if (order.isLimitOrderType) {
                // The "0" fallback, unlike the empty string used by the other factories, gives
                // DecimalMath2 and calcMaxQtyForSide a numeric string when the price is absent.
                order.price ?: "0"
            } else {
                order.triggerPrice ?: "0"
            }
            val config = buildTypeConfig(
                bizType = bizType,
                takeProfitTriggerType = order.profitTrend,
                stopLossTriggerType = order.lossTrend,
                takeProfitSettleType = order.takeProfitType,
                stopLossSettleType = order.stopLossType,
            )
            // ROI margin 初始基准
            val defaultMargin = DecimalMath2.calculate(
                entryPrice,
                order.vol.toString(),
                productData.contractSize ?: "",
                order.leverage.toString(),
            )
            // 最大委托量
            val maxVol = PerpPositionCalculator.calcMaxQtyForSide(
                tradeType = order.side,
                symbolId = order.symbol,
                positionId = order.vol.toString(),
                price = entryPrice,
                leverage = order.leverage.toString(),
                productData = productData,
            )
            // Same shape as the limit-order context, except that the single entryPrice string,
            // with its "0" fallback, serves as entry price, order price, margin input and
            // max-quantity price. No positionId is passed, so it stays empty.
            return TpSlInitContext(
                bizType = bizType,
                positionType = StringResourceLookup.positionSideOf(order.side).value,
                openType = order.openType,
                volType = PerpTpSlVolumeType.POSITION.value,
                leverage = order.leverage,
                orderId = order.id,
                symbol = order.symbol,
                entryPrice = entryPrice,
                volume = order.vol.toString(),
                volumeOrderPrice = entryPrice,
                maxVolume = maxVol,
                takeProfitPriceType = config.takeProfitPriceType,
                takeProfitPnlType = config.takeProfitPnlType,
                stopLossPriceType = config.stopLossPriceType,
                stopLossPnlType = config.stopLossPnlType,
                takeProfitEnabled = true,
                stopLossEnabled = true,
                takeProfitPrice = order.takeProfitPrice ?: "",
                stopLossPrice = order.stopLossPrice ?: "",
                roiMarginBasis = RoiMarginBasis(order.vol.toString(), defaultMargin),
            )
        }

        /** 编辑止盈止损委托入口 */
        fun createFromTpSlOrder(
            bizType: TpSlBizType,
            tpslOrder: PerpTPSLOrderData,
            position: PerpOpenPositionData,
            productData: PerpetualProductData,
            volType: Int? = null,
        ): TpSlInitContext {
            // An explicit volType argument overrides the type stored on the order, so a caller can
            // reopen an existing order under a different volume type.
            val resolvedVolType = volType ?: tpslOrder.volType
            // Both flags come from the same resolved value, so at most one of them is true.
            val isPositionType = PerpTpSlVolumeType.fromValue(resolvedVolType) == PerpTpSlVolumeType.POSITION
            val isBatch = PerpTpSlVolumeType.fromValue(resolvedVolType) == PerpTpSlVolumeType.BATCH
            val config = buildTypeConfig(
                bizType = bizType,
                takeProfitTriggerType = tpslOrder.profitTrend,
                stopLossTriggerType = tpslOrder.lossTrend,
                takeProfitSettleType = tpslOrder.takeProfitType,
                stopLossSettleType = tpslOrder.stopLossType,
            )
            // qty: 整仓用持仓量，其他取止盈量或止损量，均为空则取持仓量
            val qty = if (isPositionType) {
                position.holdVol ?: ""
            } else {
                // The take-profit volume is checked first, so when both volumes are set the
                // stop-loss volume is ignored. With take-profit volume null and stop-loss volume
                // set, qty is the stop-loss volume's string form.
                tpslOrder.takeProfitVol?.toString()
                    ?: tpslOrder.stopLossVol?.toString()
                    ?: (position.holdVol ?: "")
            }
            // ROI 基准 = 当前持仓量，与 qty 区分——qty 可能是部分量。
            val holdVolStr = position.holdVol ?: ""
            val orderVolume = holdVolStr
            // Side, margin mode, leverage and entry price come from the position, while IDs,
            // symbol and trigger and limit prices come from the TP/SL order. This is the only
            // factory that fills takeProfitLimitPrice and stopLossLimitPrice, and maxVolume is the
            // hold volume whatever the volType.
            return TpSlInitContext(
                bizType = bizType,
                positionType = position.positionType,
                openType = position.openType,
                volType = resolvedVolType,
                leverage = position.leverage,
                orderId = tpslOrder.id,
                positionId = tpslOrder.positionId,
                symbol = tpslOrder.symbol,
                entryPrice = position.openAvgPriceFullyScale ?: "",
                volume = qty,
                maxVolume = holdVolStr,
                // 限价单委托价取最新价
                volumeOrderPrice = productData.lastPrice ?: "",
                roiMarginBasis = RoiMarginBasis(
                    refQty = orderVolume,
                    refMargin = position.im ?: "",
                    isPositionVolumeType = isBatch,
                ),
                takeProfitEnabled = true,
                takeProfitPrice = tpslOrder.takeProfitPrice ?: "",
                takeProfitLimitPrice = tpslOrder.takeProfitOrderPrice ?: "",
                takeProfitPriceType = config.takeProfitPriceType,
                takeProfitPnlType = config.takeProfitPnlType,
                stopLossEnabled = true,
                stopLossPrice = tpslOrder.stopLossPrice ?: "",
                stopLossLimitPrice = tpslOrder.stopLossOrderPrice ?: "",
                stopLossPriceType = config.stopLossPriceType,
                stopLossPnlType = config.stopLossPnlType,
            )
        }

        // Declared as a val on the companion, so other code reads it as
        // TpSlInitContext.PartialTpSlCreateDialog.
        val PartialTpSlCreateDialog = 1
    }
}
