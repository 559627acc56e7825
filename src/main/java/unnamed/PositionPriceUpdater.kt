/*
 * Copies the latest quote from a ShareProductData into order and position models and recomputes
 * the derived display fields. For pending orders it sets bid and ask, the current price (ask for
 * buy types, bid otherwise), the absolute gap to the order price, the trade value, and a close
 * price from the opposite side. For positions it always refreshes currency, minimum volume and
 * refreshTpSl. Then, unless the market is closed and closeByTradeTime is false, it updates prices,
 * commissions, profit and volume amount.
 */
package unnamed

import com.quavalor.vau.business.init.bean.PositionOrderData
import com.quavalor.vau.business.init.bean.ShareProductData
import java.math.RoundingMode

/**
 * OrderItem / PositionOrderData 的实时价格刷新工具:把行情数据刷新进模型字段
 * (bid/ask/当前价/浮动盈亏/预期金额 等)。
 */
object PositionPriceUpdater {

    fun updateOrderUi(uiData: OrderItem, product: ShareProductData) {
        uiData.apply {
            bid = product.bid.toString()
            ask = product.ask.toString()
            volumeDigit = product.volumeDigit
            currentPriceUI = DecimalFormatUtils.formatString(
                (if (MarginCalculator.isBuyOrderType(orderType)) ask
                else bid).toString(), digits, RoundingMode.FLOOR
            )
            // Stop-limit types show "--". Otherwise the minus is removed so the gap is
            // non-negative: ask 1.2050 against order 1.2080 gives 0.0030, floored to digits.
            gapPriceUI = if (MarginCalculator.isStopLimitType(orderType)) "--" else {
                DecimalMath.subtract2(
                    (if (MarginCalculator.isBuyOrderType(orderType)) ask
                    else bid).toString(), orderPrice
                ).replace("-", "").let {
                    DecimalFormatUtils.formatString(it, digits, RoundingMode.FLOOR)
                }
            }

            // Order types "6" and "7" value the trade at triggerPrice, and all other types use
            // orderPrice.
            volumeAmount = MarginCalculator.calcTradeValue(
                product,
                volume.nonNullOrEmpty(),
                orderType,
                when (orderType) {
                    "6", "7" -> triggerPrice
                    else -> orderPrice
                },
                isContractCurrency = true
            )
            closePrice = (if (MarginCalculator.isBuyOrderType(orderType)) bid
            else ask).toString()
        }
    }

    fun updatePositionData(
        data: PositionOrderData,
        product: ShareProductData,
        closeByTradeTime: Boolean
    ) {
        data.apply {
            priceCurrency = product.priceCurrency //报价货币单位
            minVolume = product.minVolume ?: "0.01"
            volumeDigit = product.volumeDigit
            refreshTpSl()

            // When the market is closed and closeByTradeTime is false, prices and profit keep
            // their previous values.
            if (MarketStatus.isMarketClosed() && !closeByTradeTime) {
                return
            }
            lasttime = product.lasttime
            bid = product.bid.toString()
            ask = product.ask.toString()
            // If both bid and ask are zero, profit and totalProfit are reset, and commissions,
            // close price and volume amount are left untouched.
            if (DecimalMath.compare(bid, "0") == 0
                && DecimalMath.compare(ask, "0") == 0
            ) {
                profit = 0.0
                totalProfit = "0"
                return
            }
            OrderUiUtils.calculateCommissions(this)
            closePrice = if (MarginCalculator.isBuyOrderType(orderType)) bid else ask

            val profitStr = ProfitCalculator.calculateProfit(
                product, openPrice.nonNullOrEmpty(), volume.nonNullOrEmpty(), orderType.nonNullOrEmpty(), true
            )
            profit = profitStr.toDoubleOrZero()
            // calculateCommissions runs earlier on this same object, before profitCommission is
            // added to the profit string here.
            this.totalProfit = DecimalMath.add2(profitStr, profitCommission)
            // The direction argument is "1" for buy types and "0" otherwise, and a null volume
            // counts as "0".
            uiData.volumeAmount =
                MarginCalculator.calcVolumeAmount(
                    product,
                    volume ?: "0",
                    if (MarginCalculator.isBuyOrderType(orderType)) "1" else "0",
                    isContractCurrency = true
                )
        }
    }

}
