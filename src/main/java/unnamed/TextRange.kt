/*
 * Packs a start and an end offset into a single Long. start may exceed end, and the min and max
 * getters put them in order.
 */
package unnamed

@JvmInline
value class TextRange(
    // start in the high 32 bits, end in the low 32 bits
    @PublishedApi internal val packedValue: Long
) {
    inline val start: Int get() = (packedValue shr 32).toInt()

    inline val end: Int get() = (packedValue and 0xFFFFFFFFL).toInt()

    /**
     * For example, start 7 and end 3 give minOffset 3, maxOffset 7 and length 4.
     */
    inline val length: Int get() = maxOffset - minOffset

    inline val minOffset: Int get() = minOf(start, end)

    inline val maxOffset: Int get() = maxOf(start, end)

    inline val isCollapsed: Boolean get() = start == end


    override fun toString(): String {
        return "TextRange($start, $end)"
    }

    companion object {
        val Zero = TextRange(0)
    }
}
