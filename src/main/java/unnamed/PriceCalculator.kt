/*
 * Computes quote-derived values for a ShareProductData: the change from the previous close, its
 * percentage and display text, the bid-ask spread in pips, and trend direction. updatePrices
 * writes new ask and bid values into the product, then compares them with the previously stored
 * values to set separate rise or fall flags for each side.
 */
package unnamed

import com.quavalor.vau.business.init.bean.ShareProductData
import java.math.RoundingMode
import kotlin.math.abs

object PriceCalculator {

    data class RoseResultInfo(
        val roseUI: String,
        val roseWithoutSuffix: String,
        val roseType: PriceTrend
    )

    /**
     * 计算 Bid 与昨收价之差（Bid - 昨收）
     */
    fun bidMinusClose(data: ShareProductData): Double = data.bid - data.closePrice.parseDoubleOrNull()

    /**
     * 判断涨跌趋势
     */
    fun riseFallOf(current: Double, previous: Double): PriceTrend {
        return when {
            current > previous -> PriceTrend.Rise
            current < previous -> PriceTrend.Fall
            else -> PriceTrend.None
        }
    }

    /**
     * 计算涨跌幅百分比
     */
    fun changePercent(data: ShareProductData, delta: Double): Double {
        val c = data.closePrice.parseDoubleOrNull()
        // A zero close returns 0 instead of dividing; e.g. close 50 and delta 2 give 4.0.
        return if (c == 0.0) 0.0 else delta * 100.0 / c
    }

    /**
     * 构建涨跌幅结果
     */
    fun buildRoseResult(data: ShareProductData, delta: Double): RoseResultInfo {
        val close = data.closePrice
        val bidUI = data.getBidUI(false)
        // A zero close or a bid displayed as "--" yields placeholder text and no trend.
        if (close.parseDoubleOrNull() == 0.0 || bidUI == "--") {
            return RoseResultInfo("--", "0", PriceTrend.None)
        }
        val withoutPercent = StringBuilder().append(DecimalFormatUtils.formatNumber(delta, 2, RoundingMode.HALF_UP))
        // Captured before the plus sign is inserted, so roseWithoutSuffix has no leading +; delta
        // 1.236 gives "+1.24%" and "1.24".
        val withoutPercentStr = withoutPercent.toString()
        val type: PriceTrend
        if (delta > 0) {
            withoutPercent.insert(0, "+")
            type = PriceTrend.Rise
        } else if (delta < 0) {
            type = PriceTrend.Fall
        } else {
            type = PriceTrend.None
        }
        return RoseResultInfo(withoutPercent.append("%").toString(), withoutPercentStr, type)
    }

    /**
     * 计算点差显示文本
     * Spread = |Ask - Bid| * PipCalculator.pipFactor(digits)
     */
    fun spreadText(data: ShareProductData): String {
        val bid = data.bid
        val ask = data.ask
        val digits = data.digits
        if (bid == 0.0 || ask == 0.0) return "--"
        // The absolute difference makes the spread independent of which quote is higher; the
        // result is then rounded half-up to a whole number.
        val pips = (PipCalculator.pipFactor(digits) * abs(ask - bid))
        return DecimalFormatUtils.formatString(pips.toString(), 0, RoundingMode.HALF_UP)
    }

    /**
     * 更新品种的买卖价与涨跌方向。
     *
     * isBidChange 为 true 时直接使用传入的四个价格；
     * 否则有点差时按点差调整 ask/bid，原始 ask/bid 作为后两个价格。
     */
    fun updatePrices(
        data: ShareProductData,
        ask: Double,
        bid: Double,
        isBidChange: Boolean,
        askPips: Double = 0.0,
        bidPips: Double = 0.0
    ) {
        val newAsk: Double
        val newBid: Double
        val newAskPips: Double
        val newBidPips: Double

        if (isBidChange) {
            newAsk = ask
            newBid = bid
            newAskPips = askPips
            newBidPips = bidPips
        } else if (data.spread > 0) {
            // 有点差：ask/bid 按点差调整，原始报价保留
            newAsk = ask + data.askPips
            newBid = bid - data.bidPips
            newAskPips = ask
            newBidPips = bid
        } else {
            newAsk = ask
            newBid = bid
            newAskPips = ask
            newBidPips = bid
        }

        // 所有价格必须为正数，否则跳过更新
        if (newAsk <= 0.0 || newBid <= 0.0 || newAskPips <= 0.0 || newBidPips <= 0.0) {
            return
        }

        // 记录旧值用于比较
        val oldAsk = data.ask
        val oldBid = data.bid

        // 批量更新价格
        data.updateAskBidPrice(newAsk, newBid, newAskPips, newBidPips)

        // 根据新旧价格判断买卖价涨跌方向
        if (oldBid != 0.0) {
            // Reads data.bid back after the update, so the trend compares the stored value with
            // the previous one; an old value of 0 means no earlier quote, so no trend is set.
            data.updateBidRiseFallType(riseFallOf(data.bid, oldBid))
        }
        // Same rule for ask: a zero previous ask leaves the ask trend untouched.
        if (oldAsk == 0.0) {
            return
        }
        data.updateAskRiseFallType(riseFallOf(data.ask, oldAsk))
    }
}
