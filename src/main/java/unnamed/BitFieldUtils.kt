package unnamed

internal abstract class BitFieldUtils {
    companion object {
        inline fun wrap(bits: BitField): BitField = bits

        inline fun BitField.pack(value: Int, size: Int): Int = packBits(value, size)

        inline fun createDefault(): BitField = wrap(BitField(0))

        // value keeps its lowest 4 bits in the top of the result, size its lowest 27 bits below them
        private fun BitField.packBits(value: Int, size: Int): Int {
            // Only bits 27..30 hold value, so bit 31 stays clear and the result is never negative;
            // value=3, size=5 gives 402653189.
            val mask = (1 shl BIT_REST) - 1
            return ((value and mask) shl BIT_OFFSET) or (size and ((1 shl BIT_OFFSET) - 1))
        }
    }
}

private const val BIT_OFFSET = 27

private const val BIT_REST = 31 - BIT_OFFSET
