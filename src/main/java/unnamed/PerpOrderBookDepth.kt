/*
 * Holds a trimmed order-book aggregation step and derives its number of decimal places.
 */
package unnamed

data class PerpOrderBookDepth(
    val aggregationStep: String
) {
    val stepDecimals: Int get() = countDecimals(aggregationStep)

    companion object {
        fun fromString(step: String): PerpOrderBookDepth {
            return PerpOrderBookDepth(step.trim())
        }

        fun countDecimals(s: String): Int {
            val norm = s.trim()
            if (norm.isEmpty()) return 0
            val dot = norm.indexOf('.')
            // Trailing zeros don't count. For example, "0.0100" gives 2, while "10" and "5." give
            // 0.
            return if (dot < 0) 0 else norm.substring(dot + 1).trimEnd('0').length
        }
    }
}
