package unnamed

/** Two 32-bit ints packed into one Long, printed as "high x low". */
@JvmInline
value class PackedSize2(
    private val packed: Long
) {
    companion object {
        val ZERO = PackedSize2(0L)
    }

    /**
     * The high half is bits 63 to 32, and the low half is bits 31 to 0. For example,
     * 0x0000000200000003 prints "2 x 3".
     */
    override fun toString(): String =
        "${(packed shr 32).toInt()} x ${(packed and 0xFFFFFFFFL).toInt()}"
}
