/*
 * Supplies measure policies for a Compose row layout. rowMeasurePolicy returns the shared
 * DefaultRowMeasurePolicy for start arrangement with top alignment, and otherwise remembers a new
 * RowMeasurePolicy. packSizes passes width and height bounds to one of two packers, chosen by the
 * vertical flag.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/**
 * Measure policy for a row with start arrangement and top alignment.
 */
@PublishedApi
@JvmField
internal val DefaultRowMeasurePolicy: MeasurePolicy =
    RowMeasurePolicy(Arrangement.Start, Alignment.Top)

fun packSizes(vertical: Boolean, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
    if (!vertical) {
        j54.a(minWidth, minHeight, maxWidth, maxHeight)
    } else {
        h54.b.b(minWidth, minHeight, maxWidth, maxHeight)
    }

@Composable
internal fun rowMeasurePolicy(
    horizontalArrangement: Arrangement.Horizontal,
    verticalAlignment: Alignment.Vertical
): MeasurePolicy =
    if (horizontalArrangement == Arrangement.Start && verticalAlignment == Alignment.Top) {
        DefaultRowMeasurePolicy
    } else {
        // Keyed on both arguments, so a new policy is built only when either of them changes.
        remember(horizontalArrangement, verticalAlignment) {
            RowMeasurePolicy(
                horizontalArrangement,
                verticalAlignment
            )
        }
    }
