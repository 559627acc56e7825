/*
 * Turns one chart bar into display strings, all computed once in the initializer and kept in
 * read-only properties. Open, high and low are cut down to the given precision, while close is
 * rounded half-up. When a base close is given, the change from it and that change as a percentage
 * are filled in with their signs. Otherwise those fields get "--" placeholders and zero signs. The
 * high-low range as a percentage of the open is computed in every case.
 */
package unnamed

import com.torrovo.kline.LineDataBean
import java.math.RoundingMode
import unnamed.DecimalFormatUtils as FormatUtil

abstract class KLineItemData(bar: LineDataBean, currentTime: Long, startTime: Long, precision: Int,formatBaseClose: String) {
    val date: String
    val open: String
    val high: String
    val low: String
    val close: String
    val hasChangeHighLow: Boolean
    val change: String
    val rangePercent: String
    val sign: Int
    val closePercent: String
    val signPercent: Int


    init {
        date = DateUtils.formatMillis(currentTime - startTime, "dd/MM/yyyy HH:mm")
        // FLOOR cuts open, high and low toward negative infinity at the precision, so with
        // precision 2 a high of 1.239 reads 1.23, while close below uses HALF_UP and would read
        // 1.24.
        open = FormatUtil.formatDecimal(
            FormatUtil.formatNumber(bar.open, precision, RoundingMode.FLOOR),
            precision
        )
        high = FormatUtil.formatDecimal(
            FormatUtil.formatNumber(bar.high, precision, RoundingMode.FLOOR),
            precision
        )
        low = FormatUtil.formatDecimal(
            FormatUtil.formatNumber(bar.low, precision, RoundingMode.FLOOR),
            precision
        )
        close = FormatUtil.formatDecimal(
            FormatUtil.formatNumber(bar.close, precision, RoundingMode.HALF_UP),
            precision
        )
        val base: String = formatBaseClose.ifNull()
        if (base.isNotEmpty()) {
            hasChangeHighLow = true
            val closeStr: String = bar.close.toString()
            val delta: String = DecimalMath.subtract2(closeStr, base)
            val changeValue = delta.toDoubleOrDefault()
            val formatted: String =
                FormatUtil.formatString(delta, precision, RoundingMode.HALF_UP)
            change = TextHelper.addPlusPrefix(formatted)
            // A zero change counts as positive here, while signPercent below gives zero its own
            // value of 0.
            sign = if (changeValue >= 0.0) 1 else -1
            // Example: a close of 105 against a base of 100 gives delta 5, ratio 0.05 and percent
            // 5, shown as 5.00 with the prefix and a percent sign.
            val ratio: String = DecimalMath.divide(delta, base, 4)
            val percent: String = DecimalMath.multiply2(ratio, "100")
            val percentValue = percent.toDoubleOrDefault()
            val changeHighLow: String = TextHelper.formatRoundedString(percent, 2, false, "0.00")
            closePercent = TextHelper.addPlusPrefix(changeHighLow) + "%"
            signPercent = if (percentValue > 0.0) {
                1
            } else if (percentValue < 0.0) {
                -1
            } else {
                0
            }
        } else {
            hasChangeHighLow = false
            change = "--"
            closePercent = "--"
            sign = 0
            signPercent = 0
        }
        val openStr: String = bar.open.toString()
        val openValue = openStr.toDoubleOrDefault()
        val base2: String = "0.0"
        val pair1: String = bar.high.toString()
        val pair2: String = bar.low.toString()
        // The range is only divided when the open price is non-zero
        val ratio: String = if (openValue == 0.0) base2 else {
            val range: String = DecimalMath.subtract2(pair1, pair2)
            DecimalMath.divide(range, openStr, 4)
        }
        // Example: high 110, low 100 and open 100 give range 10, ratio 0.1 and rangePercent
        // "10.00%". An open of zero skips the division and formats a zero ratio.
        val pct: String = DecimalMath.multiply2(ratio, "100")
        rangePercent = TextHelper.formatRoundedString(pct, 2, false, "0.00") + "%"
    }

    companion object
}
