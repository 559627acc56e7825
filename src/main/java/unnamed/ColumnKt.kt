/*
 * Chooses the measure policy for a vertical column layout. It reuses one shared instance for the
 * top-aligned, start-aligned default and remembers a new policy for any other arrangement and
 * alignment pair. It also packs size bounds into a Long through one of two constraint builders.
 */
package unnamed

@JvmField
val DefaultColumnMeasurePolicy: MeasurePolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)

@Composable
fun columnMeasurePolicy(
    verticalArrangement: Arrangement.Vertical,
    horizontalAlignment: Alignment.Horizontal
): MeasurePolicy {
    // The default pair skips remember entirely, so every call site using the defaults gets the
    // same policy object.
    return if (
        verticalArrangement == Arrangement.Top &&
        horizontalAlignment == Alignment.Start
    ) {
        DefaultColumnMeasurePolicy
    } else
        remember(verticalArrangement, horizontalAlignment) {
            ColumnMeasurePolicy(verticalArrangement, horizontalAlignment)
        }
}

/**
 * Packs the given bounds into constraints; [isHorizontal] selects the prioritizing variant.
 */
fun resolveSpacing(
    isHorizontal: Boolean,
    contentSize: Int,
    maxParentSize: Int,
    minParentSize: Int,
    childCount: Int
): Long {
    return if (isHorizontal) {
        LayoutConstraints.createPrioritized(
            maxParentSize,
            childCount,
            contentSize,
            minParentSize
        )
    } else {
        createConstraints(
            maxParentSize,
            childCount,
            contentSize,
            minParentSize
        )
    }
}
