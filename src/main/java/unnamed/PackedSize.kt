/*
 * Packs two Float dimensions into one Long by their raw bits, so a size is held without allocation
 * and read back through shifts and masks. A reserved packed value marks Unspecified, which isEmpty
 * and toString treat specially.
 */
package unnamed

import kotlin.math.min

@JvmInline
public value class PackedSize(public val packedValue: Long) {
    // Width is stored in the high 32 bits, height in the low 32 bits
    public val width: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    public val height: Float
        get() = Float.fromBits((packedValue and 0xffffffffL).toInt())

    /**
     * Clearing bit 31 of each half drops the float sign, so the smaller magnitude is returned;
     * width -3 and height 2 give 2.
     */
    public val minDimension: Float
        get() = min(
            Float.fromBits(((packedValue shr 32) and 0x7fffffffL).toInt()),
            Float.fromBits((packedValue and 0x7fffffffL).toInt())
        )

    // 9205357640488583168L is the packed value of Unspecified
    public fun isEmpty(): Boolean =
        (packedValue == 9205357640488583168L) or (width <= 0f) or (height <= 0f)

    override fun toString(): String =
        if (packedValue != 9205357640488583168L) {
            "Size(" + FloatFormatting.toStringAsFixed(width, 1) + ", " +
                FloatFormatting.toStringAsFixed(height, 1) + ")"
        } else {
            "Size.Unspecified"
        }

    public companion object {
        public val Zero: PackedSize = PackedSize(0L)

        public val Unspecified: PackedSize = PackedSize(9205357640488583168L)
    }
}
