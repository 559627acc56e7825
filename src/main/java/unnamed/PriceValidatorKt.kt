package unnamed

import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.language.R
import java.math.BigDecimal

/**
 * 按原有小数位数格式化
 */
fun formatToScale(value: String): String {
    val decimalIndex = value.indexOf(".")
    // Scale is the number of digits after the dot. For example, "12.500" gives 3 and "12" gives 0,
    // so the value keeps its own precision.
    val scale = if (decimalIndex < 0) 0 else value.length - decimalIndex - 1
    return DecimalFormatUtils.formatDecimal(value, scale, true)
}

/**
 * Checks if two strings represent the same numeric value by comparison.
 */
fun isNumericEqual(value1: String, value2: String): Boolean {
    // Identical text matches at once. Otherwise "1.0" and "1.00" match by value, and a non-numeric
    // side gives false.
    if (value1 == value2) return true
    val bd1 = value1.toBigDecimalOrNull()
    val bd2 = value2.toBigDecimalOrNull()
    return bd1 != null && bd2 != null && bd1.compareTo(bd2) == 0
}

/**
 * Returns the trimmed input, or null when it is blank or "--".
 */
fun normalizeInput(input: String): String? {
    val trimmed = input.trim()
    // The blank and "--" checks use the untrimmed input, so " -- " comes back as "--" rather than
    // null.
    return if (input.isBlank() || input == "--") null else trimmed
}

/**
 * Validates that the numeric value is strictly positive (value > 0).
 */
fun validateQuantity(input: String, productData: PerpetualProductData): Pair<Int, String> {
    // Result codes are 1 for valid, 2 for empty, and 4 for non-numeric or not above zero.
    // productData is not read.
    val value = input.trim()
    if (value.isBlank()) {
        return Pair(2, OrderValidationMessages.invalidOrderPrice())
    }
    val numericValue = value.toBigDecimalOrNull()
    if (numericValue == null) {
        return Pair(4, OrderValidationMessages.invalidOrderPrice())
    }
    if (numericValue.compareTo(BigDecimal.ZERO) <= 0) {
        return Pair(4, OrderValidationMessages.invalidOrderPrice())
    }
    return Pair(1, "")
}

/**
 * Checks if a value is a valid positive number.
 */
fun validatePositive(input: String): Pair<Int, String> {
    return checkPositive(input) ?: Pair(1, "")
}

/**
 * Returns an error only when a non-blank value is not a number.
 */
fun validateNonPositive(input: String): Pair<Int, String> {
    return checkNonPositive(input) ?: Pair(1, "")
}

/**
 * Validates a price value against minimum and maximum limits.
 */
fun checkPriceLimit(
    value: String,
    isBuy: Boolean,
    productData: PerpetualProductData
): Pair<Int, String> {
    // Limits are compared as Double, not BigDecimal.
    val numericValue = value.toDoubleOrNull()
        ?: return Pair(4, OrderValidationMessages.invalidPrice())
    val symbol = ContractValueCalculator.getPriceUnit(productData)
    if (numericValue <= 0) {
        return Pair(4, OrderValidationMessages.invalidPrice())
    }
    val priceScale = ContractValueCalculator.getPriceScale(productData)
    if (isBuy) {
        // With no ticker the cap is "0", so every positive buy price exceeds it.
        val maxAllowed = productData.tickerInfo?.maxBidPrice ?: "0"
        val numericMax = maxAllowed.toDoubleOrNull()
        if (numericMax != null && numericValue > numericMax) {
            val formattedMax = DecimalFormatUtils.formatDecimal(maxAllowed, priceScale, false)
            return Pair(
                4,
                "${StringResourceLookup.getString(R.string.max_price)}: $formattedMax $symbol"
            )
        }
    } else {
        val minAllowed = productData.tickerInfo?.minAskPrice ?: "0"
        val numericMin = minAllowed.toDoubleOrNull()
        // The floor applies only when minAskPrice is above zero, so the "0" default turns it off.
        if (numericMin != null && numericMin > 0 && numericValue < numericMin) {
            val formattedMin = DecimalFormatUtils.formatDecimal(minAllowed, priceScale, false)
            return Pair(
                4,
                "${StringResourceLookup.getString(R.string.min_price)}: $formattedMin $symbol"
            )
        }
    }
    return Pair(1, "")
}

/**
 * Validates a required positive price, then its limits.
 */
fun validateBuyPrice(
    value: String,
    isBuy: Boolean,
    productData: PerpetualProductData
): Pair<Int, String> {
    // Blank, non-numeric or non-positive input fails before any limit is checked.
    return checkPositive(value) ?: checkPriceLimit(value.trim(), isBuy, productData)
}

/**
 * Validates an optional price, then its limits when it is positive.
 */
fun validateSellPrice(
    value: String,
    isBuy: Boolean,
    productData: PerpetualProductData
): Pair<Int, String> {
    // Blank, zero or negative input returns 1 without checking limits. Only a positive number
    // reaches checkPriceLimit.
    return checkNonPositive(value) ?: checkPriceLimit(value.trim(), isBuy, productData)
}

/**
 * Checks if the value is a positive number.
 */
fun checkPositive(value: String): Pair<Int, String>? {
    val trimmed = value.trim()
    if (trimmed.isBlank()) {
        return Pair(2, OrderValidationMessages.invalidPrice())
    }
    val numeric = trimmed.toBigDecimalOrNull()
    // The null check keeps non-numeric text away from DecimalMath.compare. Zero and negative
    // values both give 4.
    val isPositive = numeric != null && DecimalMath.compare(trimmed, "0") > 0
    return if (isPositive) null else Pair(4, OrderValidationMessages.invalidPrice())
}

/**
 * Returns a result for blank, non-numeric or non-positive values, or null for a positive number.
 */
fun checkNonPositive(value: String): Pair<Int, String>? {
    val trimmed = value.trim()
    if (trimmed.isBlank()) {
        // Here blank counts as valid (1), whereas checkPositive returns 2.
        return Pair(1, "")
    }
    if (trimmed.toBigDecimalOrNull() == null) {
        return Pair(4, OrderValidationMessages.invalidPrice())
    }
    val isNotPositive = DecimalMath.compare(trimmed, "0") <= 0
    return if (isNotPositive) Pair(1, "") else null
}

/**
 * Validates that the amount is within the valid range (min to max).
 */
fun validatePriceRange(
    orderCost: String,
    minVal0: String,
    maxVal0: String,
    currencyType: String
): Pair<Int, String> {
    // Codes are powers of two: 8 for empty, 16 below min, 32 above max, and 1 for valid. The
    // minimum is tested before the maximum.
    if (orderCost.isBlank()) {
        return Pair(8, OrderValidationMessages.invalidOrderAmount())
    }
    val value = orderCost.trim()
    return when {
        DecimalMath.compare(value, minVal0) < 0 -> {
            val amount = formatToScale(minVal0)
            Pair(16, OrderValidationMessages.belowMinimumOrderAmount("$amount $currencyType"))
        }
        DecimalMath.compare(value, maxVal0) > 0 -> {
            val amount = formatToScale(maxVal0)
            Pair(32, OrderValidationMessages.aboveMaximumOrderAmount("$amount $currencyType"))
        }
        else -> Pair(1, "")
    }
}
