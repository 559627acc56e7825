package unnamed

import java.math.RoundingMode

/**
 * Truncating number formatting helpers built on [DecimalFormatUtils].
 */
object TruncatedNumberFormatter {

    /**
     * Formats a number string with truncation (RoundingMode.DOWN) and specified decimal places.
     * 
     * @param amount The number string to format
     * @param scale Number of decimal places (default: 2)
     * @return Formatted string with truncation
     */
    fun formatTruncated(
        amount: String?,
        scale: Int? = null
    ): String {
        // A null scale becomes 2. DOWN truncates toward zero, so "1.239" gives "1.23" and "-1.239"
        // gives "-1.23".
        return DecimalFormatUtils.formatString(amount, scale.orDefault(2), RoundingMode.DOWN)
    }
    
    /**
     * Formats a number string with truncation, using "--" as the fallback value.
     * 
     * @param amount The number string to format
     * @param scale Number of decimal places (default: 2)
     * @return Formatted string with truncation, or the "--" fallback
     */
    fun formatTruncatedOrDash(
        amount: String?,
        scale: Int? = null
    ): String {
        return DecimalFormatUtils.formatString(amount, scale.orDefault(2), RoundingMode.DOWN, "--")
    }
    
    /**
     * Formats amount with truncation, then passes it through [DecimalFormatUtils.formatDecimal].
     * Returns "--" when the truncated result is "--".
     * 
     * @param amount The number string to format
     * @param scale Number of decimal places (default: 2)
     * @return Formatted string with truncation
     */
    fun formatTruncatedDisplay(
        amount: String?,
        scale: Int? = null
    ): String {
        val scaleValue = scale.orDefault(2)
        val truncatedAmount = DecimalFormatUtils.formatString(amount, scaleValue, RoundingMode.DOWN, "--")
        // The dash fallback is returned as is, so formatDecimal never receives "--".
        if (truncatedAmount == "--") {
            return truncatedAmount
        }
        // The same scale goes to both steps, so formatDecimal sees exactly the truncated digits.
        return DecimalFormatUtils.formatDecimal(truncatedAmount, scaleValue)
    }
}
