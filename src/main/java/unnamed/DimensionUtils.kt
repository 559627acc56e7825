/*
 * Wraps a Float in an inline value class that orders values through compareFloats, offers
 * constants for zero, infinity and a NaN Unspecified, and prints values with a .dp suffix.
 */
package unnamed

@JvmInline
value class DimensionUtils(
    val value: Float
) : Comparable<DimensionUtils> {
    override inline fun compareTo(other: DimensionUtils): Int =
        compareFloats(value, other.value)

    companion object {
        val Zero = DimensionUtils(0f)

        val Infinity = DimensionUtils(Float.POSITIVE_INFINITY)

        val Unspecified = DimensionUtils(Float.NaN)

        /**
         * Compare two [Float] values with disabled `Dp.Unspecified` support.
         */
        fun compareFloats(a: Float, b: Float): Int =
            if (DpFlags.DISALLOW_DP_UNSPECIFIED) {
                // With the flag on, a NaN on either side makes the pair compare as equal (0).
                if (!a.isNaN() && !b.isNaN()) a.compareTo(b) else 0
            } else {
                a.compareTo(b)
            }
    }

    override fun toString(): String {
        // NaN prints as Dp.Unspecified; any other value, such as 4f, prints as 4.0.dp.
        return if (value.isNaN()) {
            "Dp.Unspecified"
        } else {
            "$value.dp"
        }
    }
}
