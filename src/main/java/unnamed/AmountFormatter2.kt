package unnamed

import java.math.RoundingMode

/**
 * Amount Formatter
 *
 * Formats amount strings for display with appropriate precision and sign prefix.
 */
object AmountFormatter2 {

    /**
     * Format amount string for display with sign prefix.
     *
     * @param amount amount string
     * @param currency currency code (e.g., "USD", "BTC")
     * @param fallback value to return on error
     * @return formatted amount string with a "+" prefix for positive amounts
     */
    @JvmStatic
    fun signedAmount(amount: String?, currency: String?, fallback: String? = "--"): String? {
        return runCatching {
            // This return leaves the function, not just the runCatching block, so "--" yields the
            // fallback directly.
            if (amount == "--") return fallback

            // Only amounts strictly above zero that have no leading "+" get one. Zero and negative
            // amounts get no prefix.
            val sign = if (DecimalMath.compare(amount, "0") == 1 && amount != null && !amount.startsWith("+")) "+" else ""
            val valueText = formatAmount(amount, currency)
            "$sign$valueText"
        }.getOrDefault(fallback)
    }

    /**
     * Format amount string for display.
     * Blank or non-numeric amounts are shown as zero with the currency's decimal places.
     *
     * @param amount amount string
     * @param currency currency code (e.g., "USD", "BTC")
     * @param fallback value to return on error
     * @return formatted amount string
     */
    @JvmStatic
    fun formatAmount(amount: String?, currency: String?, fallback: String? = "--"): String? {
        // Any exception thrown while formatting yields the fallback.
        return runCatching {
            if (amount == "--") return fallback

            val decPlaces = decimalPlaces(currency)

            // 空值/非数字/未初始化等状态 → 返回 "0.00"/"0"
            if (amount.isNullOrBlank() || StringValidator.isInvalidNumber(amount)) {
                // This depends only on the zero-decimal check. Blank BTC input gives "0.00", not
                // eight decimals.
                return if (decPlaces == 0) "0" else "0.00"
            }

            // Floor truncates instead of rounding. For example, "0.123456789" BTC gives
            // "0.12345678", and "1.99999" USDT gives "1.9999".
            if (needsFloorRounding(currency)) {
                // USDT/USDC/BTC/ETH/XAUT: FLOOR
                val floored = DecimalFormatUtils.formatString(amount, decPlaces, RoundingMode.FLOOR, null)
                DecimalFormatUtils.formatDecimal(floored, decPlaces, false, null, null, null, false)
            } else {
                // 其他: AmountPrecision + HALF_UP
                val precision = AmountPrecision.precisionOf(currency ?: "USD")
                val rounded = DecimalFormatUtils.formatString(amount, precision, RoundingMode.HALF_UP, null)
                DecimalFormatUtils.formatDecimal(rounded, precision, false, null, null, null, false)
            }
        }.getOrDefault(fallback)
    }

    /**
     * Null and unlisted currencies get 2 decimal places.
     */
    @JvmStatic
    fun decimalPlaces(currency: String?): Int = when (currency) {
        "JPY", "USC" -> 0
        "BTC", "ETH" -> 8
        "USDT", "USDC" -> 4
        "XAUT" -> 6
        else -> 2
    }

    /**
     * Must list the same currencies as the FLOOR branch comment in formatAmount.
     */
    @JvmStatic
    fun needsFloorRounding(currency: String?): Boolean =
        currency == "USDT" || currency == "USDC" || currency == "BTC" || currency == "ETH" || currency == "XAUT"
}
