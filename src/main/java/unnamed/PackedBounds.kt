/*
 * Packs four 15-bit unsigned fields and a flag into one Long: left at bits 0–14, top 15–29, right
 * 30–44, bottom 45–59, flag at bit 63. Getters decode by shifting and masking, and horizontal
 * start and end swap left and right when the flag is set outside left-to-right layout.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

/**
 * 把四个 15 位字段和一个方向标志位打包进一个 [Long]。
 */
@JvmInline
value class PackedBounds(val packedValue: Long) {

    val left: Int get() = decodeField(packedValue, 0)

    val top: Int get() = decodeField(packedValue, 1)

    val right: Int get() = decodeField(packedValue, 2)

    val bottom: Int get() = decodeField(packedValue, 3)

    // 最高位置位时，非 Ltr 方向下起止两端互换。
    val isNegativeFlag: Boolean get() = packedValue and NEGATIVE_FLAG != 0L

    fun getHorizontalStart(layoutDirection: LayoutDirection): Int =
        if (isNegativeFlag && layoutDirection != LayoutDirection.Ltr) right else left

    fun getHorizontalEnd(layoutDirection: LayoutDirection): Int =
        if (isNegativeFlag && layoutDirection != LayoutDirection.Ltr) left else right

    companion object Packer {
        private const val BITS = 15
        private const val MASK = 0x7fff
        private const val NEGATIVE_FLAG = Long.MIN_VALUE
        private val ZERO = PackedBoundsFactory.create(0)
        val Zero: PackedBounds get() = ZERO

        /**
         * Each value keeps only its low 15 bits, so inputs outside 0..32767 wrap; for example
         * 32768 packs as 0 and -1 as 32767.
         */
        fun pack(left: Int, top: Int, right: Int, bottom: Int, isNegativeSize: Boolean): Long =
            encodeField(left, 0) or
                encodeField(top, 1) or
                encodeField(right, 2) or
                encodeField(bottom, 3) or
                if (isNegativeSize) NEGATIVE_FLAG else 0L

        fun decodeField(packedValue: Long, index: Int): Int =
            (packedValue shr (BITS * index)).toInt() and MASK

        fun encodeField(value: Int, index: Int): Long =
            (value and MASK).toLong() shl (BITS * index)
    }
}
