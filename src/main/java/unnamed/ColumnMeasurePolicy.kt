/*
 * Forwards each layout step of a column to its two fields: vertical positions go to
 * verticalArrangement and horizontal offsets go to horizontalAlignment. c unpacks the constraints
 * and passes them to another b that covers every child, and the placement form of b calls i once
 * per child to get its horizontal offset.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

/**
 * As a data class, two policies with equal arrangement and alignment are equal and hash alike.
 */
internal data class ColumnMeasurePolicy(
    val verticalArrangement: t50.k,
    val horizontalAlignment: rk.b,
) : nic,
    imh {
    override fun a(
        totalSize: Int,
        sizes: IntArray,
        positions: IntArray,
        layoutProvider: pic,
    ) {
        verticalArrangement.c(layoutProvider, totalSize, sizes, positions)
    }

    /**
     * Placeables are visited in array order, and each index also reads crossSizes, so crossSizes
     * needs at least as many entries as placeables or indexing throws.
     */
    override fun b(
        placeables: Array<q6g>,
        layoutProvider: pic,
        spacing: Int,
        crossSizes: IntArray,
        height: Int,
        width: Int,
        positions: IntArray,
        startOffset: Int,
        endOffset: Int,
        maxCrossSize: Int,
    ): oic = layoutProvider.Q0(
        width,
        height,
    ) {
        // Each child gets its aligned horizontal offset and its precomputed vertical position.
        placeables.forEachIndexed { index, placeable ->
            with(it) {
                placeable.L(
                    this@ColumnMeasurePolicy.i(
                        placeable,
                        hmh.d(placeable),
                        width,
                        spacing,
                        layoutProvider.layoutDirection,
                    ),
                    crossSizes[index],
                )
            }
        }
    }

    /**
     * The child range is 0 until measurables.size, with one null slot per child. An empty list
     * gives a zero-length array and an empty range.
     */
    override fun c(
        layoutProvider: pic,
        measurables: List<*>,
        constraints: Long,
    ): oic =
        b(
            h54.m(constraints),
            h54.n(constraints),
            h54.k(constraints),
            h54.l(constraints),
            layoutProvider.t0(verticalArrangement.a),
            layoutProvider,
            measurables,
            arrayOfNulls<q6g>(measurables.size),
            0,
            measurables.size,
        )

    /**
     * reversed moves from the last position to the first when it is forwarded to et3.b.
     */
    override fun d(
        totalSize: Int,
        spacing: Int,
        minWidth: Int,
        maxWidth: Int,
        reversed: Boolean,
    ): Long =
        et3.b(
            reversed,
            totalSize,
            spacing,
            minWidth,
            maxWidth,
        )

    override fun f(placeable: q6g): Int = placeable.A0()

    override fun g(placeable: q6g): Int = placeable.o0()

    /**
     * The result depends only on f(placeable), availableWidth and layoutDirection. childData and
     * availableHeight do not change it.
     */
    fun i(
        placeable: q6g,
        childData: kmh?,
        availableWidth: Int,
        availableHeight: Int,
        layoutDirection: LayoutDirection,
    ): Int {
        childData?.a()
        return horizontalAlignment.a(f(placeable), availableWidth, layoutDirection)
    }
}
