/*
 * Builds display strings for perpetual positions and orders: estimated close profit and loss,
 * TP/SL estimated profit and loss, and order fees. formatPositionPnl runs a chain:
 * resolveClosePrice picks a price-based or current PnL, calcVolumeRatio scales it to the closing
 * volume, and then the sign and ratio text decide the colors. The TP/SL helpers share
 * calcTpSlValue, which feeds PnlFormatter.calcPnlAll, and formatPnlValue turns the result into a
 * colored value. addStr sums decimal strings for fee totals.
 */
package unnamed

import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData
import com.quavalor.vau.business.trade.bean.perpetual.PerpTPSLOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.perp.constant.PerpPnlType
import com.quavalor.vau.perp.constant.PerpPositionSide
import com.quavalor.vau.perp.constant.PerpTpSlVolumeType
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 生成持仓预估盈亏的展示文本及涨跌方向。
 */
internal fun PerpOpenPositionData.formatPositionPnl(
    isLast: Boolean,
    closeVol: String,
    productionInfo: PerpetualProductData?,
    ccyPrice: String?
): CloseEstimatedPnlUi {
    val volume = holdVol.toString().trim()
    val productionData = productionInfo ?: productInfo
    val unit = PerpProductHelper.currencyUnit(productionData).trim()
    // A zero or negative hold volume shows "--" before any PnL work, which also keeps
    // calcVolumeRatio from dividing by that volume.
    if (volume.mathCompare("0") <= 0) {
        return emptyPnlText()
    }
    // isLast chooses between the last-price PnL and the fair-price PnL; the same flag later picks
    // the matching ratio text and color.
    val pnlOriginal = if (isLast) {
        pnlLast
    } else {
        pnlFair
    }?.trim()
    val contractSize = productionData?.contractSize
    // ccyPrice is the user-entered close price. A blank or non-positive entry yields null here,
    // and this method then returns "--".
    val pnlText = resolveClosePrice(
        this,
        ccyPrice,
        volume,
        pnlOriginal,
        contractSize ?: ""
    )

    if (pnlText.isNullOrEmpty()) {
        return emptyPnlText()
    }

    val digits = PerpProductHelper.amountDigits(productionData)
    // 按平仓量比例拆分盈亏。
    val pnl = pnlText.calcVolumeRatio(
        closeVol,
        volume,
        digits
    )

    // 盈亏正负决定主题色，展示值对齐数字小数位。
    val pnlBigDecimal = pnl.toDecimalOrNull()?.setScale(digits, RoundingMode.DOWN)
    // The sign is read after truncating to the amount digits. With 2 digits, for example, a PnL of
    // "0.004" becomes 0.00 and gets no trend color rather than Rise.
    val pnlUpDown = when (pnlBigDecimal?.signOf() ?: Sign.Zero) {
        Sign.Positive -> PriceTrend.Rise
        Sign.Negative -> PriceTrend.Fall
        Sign.Zero -> PriceTrend.None
    }
    var pnlRealText = pnl.fAddComma(digits)
    if (unit.isNotEmpty()) {
        pnlRealText += " $unit"
    }

    val pnlRealRatioText =
        (if (isLast) uiData.pnlLastRatio else uiData.pnlFairRatio).trim()
    val color = if (isLast) uiData.pnlLastRatioColor else uiData.pnlFairRatioColor
    // Without a usable ratio, both color fields take the PnL sign. With one, the text becomes the
    // amount and unit followed by the ratio in parentheses, and the second color comes from
    // uiData.
    if (pnlRealRatioText.isEmpty() || pnlRealRatioText == "--") {
        return CloseEstimatedPnlUi(
            pnlRealText,
            pnlUpDown,
            pnlUpDown,
            pnlRealText.length
        )
    }
    // The last argument is the length of the amount part, including any unit, so the caller can
    // style it apart from the ratio suffix.
    return CloseEstimatedPnlUi(
        "$pnlRealText($pnlRealRatioText)",
        pnlUpDown,
        color,
        pnlRealText.length
    )
}

/**
 * 按输入的平仓价格计算盈亏；价格为空或不大于 0 时返回 null，未输入价格或计算失败时返回当前盈亏。
 */
internal fun resolveClosePrice(
    position: PerpOpenPositionData,
    closePrice: String?,
    volume: String,
    currentPnlText: String?,
    contractSize: String
): String? {
    if (closePrice != null) {
        val inputPrice = closePrice.trim()
        if (inputPrice.isEmpty() || inputPrice.mathCompare("0") <= 0) {
            return null
        }
        // The entry price prefers openAvgPriceFullyScale, then openAvgPrice, then an empty string;
        // if calcPnlAll returns null, the current PnL text is used instead.
        return PnlFormatter.calcPnlAll(
            inputPrice,
            null,
            false,
            position.openAvgPriceFullyScale ?: position.openAvgPrice ?: "",
            volume,
            contractSize,
            position.isLong
        ) ?: currentPnlText
    }
    return currentPnlText
}

/**
 * 按照平仓比例调整盈亏金额。
 */
internal fun String.calcVolumeRatio(closeVol: String, volume: String, digits: Int): String {
    val closeVolume = closeVol.trim()
    return when {
        // An empty or non-positive close volume yields "0", and a close volume equal to the hold
        // volume returns the PnL unchanged. Otherwise the result is PnL × closeVol ÷ volume at the
        // given digits; for example, "30" with closeVol "1" out of "3" gives 10.
        closeVolume.isEmpty() -> "0"
        closeVolume.mathCompare("0") <= 0 -> "0"
        closeVolume.mathCompare(volume) == 0 -> this
        else -> this.mathMul(closeVolume).mathDiv(volume, digits, 1)
    }
}

internal fun formatOrderFees(productInfoData: PerpLimitOrderData): FeeDisplayData {
    // A null or blank fee currency becomes an empty string, so no unit text is appended.
    val currency = productInfoData.feeCurrency?.trim()?.takeIf { it.isNotEmpty() } ?: ""
    val digits = PerpProductHelper.amountDigits(productInfoData.productInfo)
    // The processing fee is the taker fee plus the maker fee; for example, "1.5" and null sum to
    // "1.5". handlingFee comes already formatted from uiData and only gets the currency unit.
    val processingFeeRealVal =
        (productInfoData.takerFee.addStr(productInfoData.makerFee)).fAddComma(digits, currency)
    val referEarnRealVal = (productInfoData.profit ?: "").fAddComma(digits, currency)
    val handlingFeeRealVal = productInfoData.uiData.handlingFee.appendUnit(currency)
    return FeeDisplayData(
        processingFeeRealVal,
        referEarnRealVal,
        handlingFeeRealVal
    )
}

internal fun emptyPnlText() =
    CloseEstimatedPnlUi("--", PriceTrend.None, PriceTrend.None)

/**
 * 格式化盈亏展示并计算方向色。
 */
internal fun String?.formatPnlValue(productionData: PerpetualProductData): ColoredValue {
    val digits = PerpProductHelper.scaleOf(productionData, PerpPnlType.PNL)
    // A value that toDecimalOrNull cannot read gives sign 0 and no trend color; the digits are the
    // product's PnL scale.
    val sign = this.toDecimalOrNull()?.signum() ?: 0
    val tone = when {
        sign > 0 -> PriceTrend.Rise
        sign < 0 -> PriceTrend.Fall
        else -> PriceTrend.None
    }
    return ColoredValue(PnlFormatter.formatPnl(this, digits), tone)
}

internal fun String?.addStr(other: String?): String {
    // Returns "" only when both sides are null; otherwise a null side counts as zero, and the sum
    // is written with toPlainString, which avoids exponent notation.
    if (this == null && other == null) {
        return ""
    }
    val first = this.toDecimalOrNull() ?: BigDecimal.ZERO
    val second = other.toDecimalOrNull() ?: BigDecimal.ZERO
    return first.add(second).toPlainString()
}

/**
 * 根据止损参数和仓位计算预估盈亏。
 */
internal fun calcStopLossValue(
    perpTPSLOrderData: PerpTPSLOrderData,
    perpOpenPositionData: PerpOpenPositionData,
    perpetualProductData: PerpetualProductData
): String? {
    // The order price is used when it is non-empty; otherwise the stopLossPrice field is used.
    val stopLossPrice = perpTPSLOrderData.stopLossOrderPrice?.takeIf { it.isNotEmpty() }
        ?: perpTPSLOrderData.stopLossPrice
    return calcTpSlValue(
        perpTPSLOrderData,
        stopLossPrice,
        perpTPSLOrderData.isStopLossEnabled(),
        perpOpenPositionData,
        perpetualProductData
    )
}

/**
 * 根据止盈参数和仓位计算预估盈亏。
 */
internal fun calcTakeProfitValue(
    perpTPSLOrderData: PerpTPSLOrderData,
    perpOpenPositionData: PerpOpenPositionData,
    perpetualProductData: PerpetualProductData
): String? {
    // The order price is used when it is non-empty; otherwise the takeProfitPrice field is used.
    val takeProfitPrice = perpTPSLOrderData.takeProfitOrderPrice?.takeIf { it.isNotEmpty() }
        ?: perpTPSLOrderData.takeProfitPrice
    return calcTpSlValue(
        perpTPSLOrderData,
        takeProfitPrice,
        perpTPSLOrderData.isTakeProfitEnabled(),
        perpOpenPositionData,
        perpetualProductData
    )
}

internal fun calcTpSlValue(
    perpTPSLOrderData: PerpTPSLOrderData,
    targetPrice: String?,
    enabled: Boolean,
    perpOpenPositionData: PerpOpenPositionData,
    perpetualProductData: PerpetualProductData
): String? {
    // A disabled side yields null, which formatPnlValue then formats with no trend.
    if (!enabled) return null
    // The direction comes from positionType through PerpPositionSide, not from isLong as in
    // resolveClosePrice.
    val isLong = PerpPositionSide.fromType(
        perpOpenPositionData.positionType
    ) == PerpPositionSide.LONG

    // The POSITION volume type closes the whole holding. Otherwise takeProfitVol is tried first,
    // then stopLossVol, then the hold volume, for both the stop-loss and take-profit callers.
    val closeVol = when (PerpTpSlVolumeType.fromType(perpTPSLOrderData.volType)) {
        PerpTpSlVolumeType.POSITION -> {
            perpOpenPositionData.holdVol.toString()
        }

        else -> perpTPSLOrderData.takeProfitVol?.toString()
            ?: perpTPSLOrderData.stopLossVol?.toString()
            ?: perpOpenPositionData.holdVol.toString()
    }

    // An empty string is passed when the average price or the contract size is null.
    return PnlFormatter.calcPnlAll(
        targetPrice,
        null,
        false,
        perpOpenPositionData.openAvgPriceFullyScale.ifNull(),
        closeVol,
        perpetualProductData.contractSize.ifNull(),
        isLong
    )
}

/**
 * 计算止损预估盈亏展示。
 */
internal fun stopLossPnl(
    order: PerpTPSLOrderData,
    position: PerpOpenPositionData,
    product: PerpetualProductData
): ColoredValue = calcStopLossValue(order, position, product).formatPnlValue(product)

/**
 * 计算止盈预估盈亏展示。
 */
internal fun takeProfitPnl(
    order: PerpTPSLOrderData,
    position: PerpOpenPositionData,
    product: PerpetualProductData
): ColoredValue = calcTakeProfitValue(order, position, product).formatPnlValue(product)
