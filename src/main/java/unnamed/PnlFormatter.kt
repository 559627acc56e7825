/*
 * Converts and formats profit-and-loss numbers held as decimal strings, using BigDecimal so values
 * are never rounded through floating point. Small helpers clean the text, read its sign and round
 * it. computePnlMetrics chains them with PnlCalculator to turn an unrealized PnL into amounts,
 * ROI-based percentages and a slider position. buildPnlText runs that same pipeline backwards from
 * a percentage the user typed. Invalid input gives empty strings, "--" or null instead of
 * throwing.
 */
package unnamed

import com.quavalor.vau.perp.constant.PerpPnlType
import java.math.BigDecimal
import java.math.RoundingMode

object PnlFormatter {

    val MAX_PERCENT = BigDecimal("200")

    fun toPercentText(value: String): String {
        val percent = value.trim().toBigDecimalOrNull() ?: return ""
        // A fraction becomes a floored percentage: "0.12345" moves to 12.345, which roundAmount
        // truncates to "12.34".
        val scaled = percent.movePointRight(2)
        return roundAmount(scaled.toPlainString())
    }

    fun fromPercentText(percentText: String): String {
        val percent = percentText.trim().toBigDecimalOrNull() ?: return ""
        // The reverse of toPercentText without rounding, so "12.5" becomes "0.125" and "10"
        // becomes "0.1".
        return percent.movePointLeft(2).stripTrailingZeros().toPlainString()
    }

    fun formatRate(
        value: String,
        digits: Int,
        trim: Boolean,
    ): String {
        // A percent sign is dropped before formatting, and a value that is blank after cleanup is
        // shown as "--".
        val clean = value.replace("%", "").trim()
        if (clean.isEmpty()) return "--"
        return clean.formatDecimal(digits, trim)
    }

    fun formatValue(
        value: String,
        digits: Int,
        trim: Boolean,
    ): String = formatRate(value, digits, trim)

    fun formatSignedValue(
        value: String?,
        digits: Int,
        trim: Boolean = true,
    ): String {
        if (value.isNullOrBlank()) return "--"
        val formatted = formatRate(value, digits, trim)
        // The formatted text is stripped of any sign, and the raw value's sign is put back on it.
        // For example, a raw "5%" gets a leading "+". A zero or non-numeric raw value is returned
        // unsigned.
        if (formatted == "--") return formatted
        val clean = value.replace("%", "").trim()
        if (clean.isEmpty()) return formatted
        if (clean == "--") return formatted
        val number = clean.toBigDecimalOrNull()
        if (number == null || number.signum() == 0) return formatted
        // Re-apply the sign of the raw value to the formatted text
        val unsigned = formatted.trimStart().removePrefix("+").removePrefix("-").trimStart()
        return if (number.signum() > 0) "+$unsigned" else "-$unsigned"
    }

    fun roundAmount(value: String, floor: Boolean = true): String {
        val amount = value.trim().toBigDecimalOrNull() ?: return ""
        // Floor mode truncates toward zero, so both "1.239" and "-1.239" keep their sign and lose
        // the third decimal. HALF_UP turns "1.235" into "1.24".
        return amount.setScale(2, if (floor) RoundingMode.DOWN else RoundingMode.HALF_UP).toPlainString()
    }

    fun normalizeNonNegative(value: String?, allowZero: Boolean = false): String? {
        if (value.isNullOrBlank()) return null
        // Thousands separators are removed, so "1,200" returns "1200". Zero is accepted only with
        // allowZero, and negative or non-numeric text gives null.
        val clean = value.replace(",", "").trim()
        val sign = signOf(clean) ?: return null
        if (sign < 0) return null
        if (!allowZero && sign == 0) return null
        return clean
    }

    fun signOf(value: String): Int? {
        // BigDecimal comparison ignores scale, so "1.0" and "1" both give 1. Text that is not a
        // number gives null.
        return value.toBigDecimalOrNull()?.compareTo(BigDecimal.ZERO)
    }

    fun calcYieldRate(roeOrRoi: String, leverage: String): String {
        if (roeOrRoi.isBlank() || leverage.isBlank()) return ""
        val left = roeOrRoi
        val percent = DecimalMath.multiply(left, leverage)
        // The product of the two inputs is divided by 100.
        return DecimalMath.divide(percent, "100", 20, 1)
    }

    fun calcPnlAmount(
        pnl: String,
        margin: String,
        ruleRate: String,
        marketValue: String,
        isMobile: Boolean,
    ): String {
        if (isMobile) {
            return PnlCalculator.pnlAmountMobile(pnl, margin, ruleRate, marketValue)
        }
        return PnlCalculator.pnlAmount(pnl, margin, ruleRate, marketValue)
    }

    fun calcRoi(amount: String, leverage: String): String {
        return PnlCalculator.roi(amount, leverage)
    }

    fun calcTargetValue(
        value: String,
        margin: String,
        ruleRate: String,
        marketValue: String,
        isMobile: Boolean,
    ): String {
        if (isMobile) {
            return PnlCalculator.targetValueMobile(value, margin, ruleRate, marketValue)
        }
        return PnlCalculator.targetValue(value, margin, ruleRate, marketValue)
    }

    fun calcTargetValueWithReference(
        value: String,
        margin: String,
        ruleRate: String,
        marketValue: String,
        reference: String,
        isMobile: Boolean,
    ): String {
        if (isMobile) {
            return PnlCalculator.targetValueWithReferenceMobile(value, margin, ruleRate, marketValue, reference)
        }
        return PnlCalculator.targetValueWithReference(value, margin, ruleRate, marketValue, reference)
    }

    fun computePnlMetrics(
        unrealizedPnl: String,
        adlPnl: String? = null,
        isAdlPnl: Boolean = false,
        totalMargin: String,
        ruleRatePercent: String,
        marketValue: String,
        isMobile: Boolean,
        leverageText: String,
        type: PerpPnlType = PerpPnlType.PNL,
        allowNegative: Boolean = false,
    ): PnlMetricsResult {
        // The guards run in a fixed order. Missing or unusable PnL or margin input gives an
        // all-empty result. A blank market value or a non-numeric or non-positive rule rate gives
        // explicit "0" values, so callers can tell the two cases apart.
        if (unrealizedPnl.isEmpty()) {
            return PnlMetricsResult()
        }
        val margin = totalMargin.replace(",", "").trim()
        // A margin that is not numeric counts as zero here.
        if (margin.isEmpty() || (signOf(margin) ?: 0) == 0) {
            return PnlMetricsResult()
        }
        if (marketValue.isBlank()) {
            return PnlMetricsResult("0", "0", "0", "0", 0)
        }
        val ruleRatePositive = signOf(ruleRatePercent) ?: -1
        if (ruleRatePositive <= 0) {
            return PnlMetricsResult("0", "0", "0", "0", 0)
        }
        val unrealizedPnlSafe = unrealizedPnl.replace(",", "").trim()
        val pnlSign = signOf(unrealizedPnlSafe) ?: return PnlMetricsResult()
        if (pnlSign < 0 && !allowNegative) {
            return PnlMetricsResult()
        }

        // An ADL value of "0" is kept, so the return amount is computed from zero rather than
        // falling back to the PnL amount.
        val adlPnlSafe = if (isAdlPnl) normalizeNonNegative(adlPnl, allowZero = true) else null
        val pnlAmount = calcPnlAmount(unrealizedPnlSafe, margin, ruleRatePercent, marketValue, isMobile)
        val returnAmount = if (!adlPnlSafe.isNullOrEmpty()) {
            calcPnlAmount(adlPnlSafe, margin, ruleRatePercent, marketValue, isMobile)
        } else {
            pnlAmount
        }
        val pnlRoi = calcRoi(pnlAmount, leverageText)
        val returnRoi = calcRoi(returnAmount, leverageText)
        val pnlRate = toPercentText(pnlRoi)
        val returnRate = toPercentText(returnRoi)
        // rawYieldRate keeps every digit of the ROI times 100. For example, ROI "0.123456" gives
        // "12.3456" here, while pnlRate is floored to "12.34".
        val rawYieldRate = pnlRoi.toBigDecimalOrNull()?.movePointRight(2)?.toPlainString() ?: pnlRate
        // Only the ROI type drives the slider, and it reads the floored percentage.
        val sliderProgress = if (isRoi(type)) toSliderProgress(pnlRate) else 0
        return PnlMetricsResult(pnlRate, returnRate, pnlAmount, returnAmount, sliderProgress, rawYieldRate)
    }

    /**
     * Builds the return amount text for [percentText].
     * Returns null when inputs are invalid or total margin is zero.
     */
    fun buildPnlText(
        percentText: String,
        adlPnl: String?,
        isAdlPnl: Boolean,
        totalMargin: String,
        ruleRatePercent: String,
        marketValue: String,
        isMobile: Boolean,
    ): String? {
        // The typed percentage must be strictly positive, so "0", negatives and non-numbers all
        // return null.
        val percentValue = normalizeNonNegative(percentText) ?: return null
        val margin = totalMargin.replace(",", "").trim()
        // These checks repeat the guards of computePnlMetrics so that invalid input gives null
        // here instead of empty or "0" strings.
        if (margin.isEmpty()) return null
        val marginCmp = DecimalMath.compare(margin, "0")
        if (marginCmp == 0) return null
        if (marketValue.isBlank()) return null
        val ruleRateCmp = DecimalMath.compare(ruleRatePercent, "0")
        if (ruleRateCmp <= 0) return null
        // The percentage is passed in as the unrealized PnL, and only the return amount is read.
        // The empty leverage text can only affect the ROI fields, which are ignored here.
        val pnlText = computePnlMetrics(
            unrealizedPnl = percentValue,
            adlPnl = adlPnl,
            isAdlPnl = isAdlPnl,
            totalMargin = totalMargin,
            ruleRatePercent = ruleRatePercent,
            marketValue = marketValue,
            isMobile = isMobile,
            leverageText = "",
        ).returnAmount
        return pnlText.takeIf { it.isNotEmpty() }
    }

    fun isRoi(type: PerpPnlType): Boolean {
        return type == PerpPnlType.ROI
    }

    fun toSliderProgress(value: String): Int {
        val sanitized = value.replace("%", "").trim()
        val safeValue = sanitized.toBigDecimalOrNull() ?: return 0
        // The magnitude is capped at MAX_PERCENT and truncated. For example, "-250.7" gives 200
        // and "12.9" gives 12.
        return safeValue.abs().min(MAX_PERCENT).setScale(0, RoundingMode.DOWN).toInt()
    }

    data class PnlMetricsResult(
        val yieldRate: String = "",
        val returnRate: String = "",
        val pnlAmount: String = "",
        val returnAmount: String = "",
        val sliderProgress: Int = 0,
        val rawYieldRate: String = "",
    )
}
