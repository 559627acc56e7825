/*
 * Wraps an Int as bit flags for line styling, with WEIGHT on bit 0 and STYLE on bit 1. ALL sets
 * the low sixteen bits, so it passes both checks.
 */
package unnamed

@JvmInline
value class LineStyleFlags(val value: Int) {
    companion object {
        val NONE: LineStyleFlags = LineStyleFlags(0b0000)
        val WEIGHT: LineStyleFlags = LineStyleFlags(0b0001)
        val STYLE: LineStyleFlags = LineStyleFlags(0b0010)
        val ALL: LineStyleFlags = LineStyleFlags(0xFFFF)
    }

    /**
     * Each check masks one bit. ALL (0xFFFF) masked with 0b0010 is non-zero, so hasStyle is true,
     * while NONE gives false for both.
     */
    fun hasStyle(): Boolean = (value and STYLE.value) != 0
    fun hasWeight(): Boolean = (value and WEIGHT.value) != 0

    /**
     * Only the four named values get names. A combined value such as 0b0011 prints "Invalid" even
     * though both checks return true.
     */
    override fun toString(): String = when {
        this == NONE -> "None"
        this == WEIGHT -> "Weight"
        this == STYLE -> "Style"
        this == ALL -> "All"
        else -> "Invalid"
    }
}
