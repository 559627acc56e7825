/*
 * Builds a numeric range with a decimal-place count, and returns null instead when either bound is
 * infinite or NaN.
 */
package unnamed

import java.math.BigDecimal
import kotlin.math.abs

class DecimalRange private constructor(
    val decimalPlaces: Int,
    val min: BigDecimal,
    val max: BigDecimal
) {
    companion object Factory {
        fun create(min: Number, max: Number, decimalPlaces: Int): DecimalRange? {
            // Also rejects NaN, which fails both comparisons
            if (!(abs(min.toDouble()) <= Double.MAX_VALUE && abs(max.toDouble()) <= Double.MAX_VALUE)) {
                Logger4.log("setRangeAndDecimalPlaces", "范围必须是有限数值：min=$min, max=$max")
                return null
            }
            // Going through toString keeps the printed value, so 0.1 stays 0.1 rather than the
            // double's binary expansion.
            val minDecimal = BigDecimal(min.toString())
            val maxDecimal = BigDecimal(max.toString())
            // Negative places become 0 and min is clamped to max, so create(5, 3, 2) gives the
            // range 3..3 with 2 places.
            return DecimalRange(
                decimalPlaces = decimalPlaces.coerceAtLeast(0),
                min = minDecimal.coerceAtMost(maxDecimal),
                max = maxDecimal
            )
        }
    }
}
