/*
 * Holds an immutable progress state, made of the current value, a ValueRange and a step count, and
 * compares by value. The constructor rejects a NaN current, and Default is 0 within the range 0 to
 * 0 with no steps.
 */
package unnamed

class ProgressBarRangeInfo(
    val current: Float,

    val range: ValueRange,

    val steps: Int = 0
) {
    init {
        require(!current.isNaN()) { "current must not be NaN" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressBarRangeInfo) return false
        if (current != other.current) return false
        if (range != other.range) return false
        return steps == other.steps
    }

    /**
     * Combines the three fields with multiplier 31, in the same order equals checks them, so equal
     * objects hash alike.
     */
    override fun hashCode(): Int {
        return (current.hashCode() * 31 + range.hashCode()) * 31 + steps
    }

    override fun toString(): String {
        return "ProgressBarRangeInfo(current=$current, range=$range, steps=$steps)"
    }

    companion object {
        val Default = ProgressBarRangeInfo(0f, ValueRanges.rangeOf(0f, 0f))
    }
}
