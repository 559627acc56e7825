/*
 * Stores four padding amounts as Dp and turns start and end into left and right by layout
 * direction, so callers ask by physical side. Equality and hashing cover all four values.
 */
package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class PaddingValues(
    private val start: Dp,
    private val top: Dp,
    private val end: Dp,
    private val bottom: Dp
) : PaddingValuesProvider {
    init {
        // The non-short-circuit and checks all four values. Top = -1.dp reaches
        // Preconditions.fail, and so does a NaN value, since any comparison with NaN is false.
        if (!(start.value >= 0f and top.value >= 0f and end.value >= 0f and bottom.value >= 0f)) {
            Preconditions.fail("Padding must be non-negative")
        }
    }

    /**
     * In Rtl the start edge is on the right, so left padding comes from end. With start = 4.dp and
     * end = 8.dp, Rtl gives a left padding of 8.dp.
     */
    override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp =
        if (layoutDirection === LayoutDirection.Ltr) start else end

    override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp =
        if (layoutDirection === LayoutDirection.Ltr) end else start

    override fun calculateTopPadding(): Dp = top

    override fun calculateBottomPadding(): Dp = bottom

    override fun equals(other: Any?): Boolean = other is PaddingValues &&
            start == other.start &&
            top == other.top &&
            end == other.end &&
            bottom == other.bottom

    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }

    override fun toString(): String =
        "PaddingValues(start=$start, top=$top, end=$end, bottom=$bottom)"
}
