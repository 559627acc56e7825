package unnamed

import androidx.compose.ui.unit.Dp

/**
 * 一个 2D 偏移量（位置变化），使用 `Dp` 单位。
 */
@JvmInline
value class DpOffset(
    @PublishedApi
    internal val packedValue: Long
) {

    /**
     * X 分量，以 [Dp] 单位表示。
     */
    val x: Dp
        get() {
            // The high 32 bits hold the float bits of x.
            return Dp(Float.fromBits((packedValue shr 32).toInt()))
        }

    /**
     * Y 分量，以 [Dp] 单位表示。
     */
    val y: Dp
        get() {
            // The low 32 bits hold the float bits of y.
            return Dp(Float.fromBits((packedValue and 0xFFFFFFFFL).toInt()))
        }

    /**
     * 返回作为可读字符串的 [DpOffset]。例如，"(1.0, 3.5)"。
     */
    override fun toString(): String {
        // Compares raw bits, so only that exact packing prints as DpOffset.Unspecified.
        return if (packedValue != 9205357640488583168L) {
            "($x, $y)"
        } else {
            "DpOffset.Unspecified"
        }
    }

    companion object {
        /**
         * X 和 Y 分量均为 0.dp。
         */
        val Zero = DpOffset(0L)

        /**
         * X 和 Y 未指定的偏移量。
         */
        val Unspecified = DpOffset(9205357640488583168L)
    }
}
