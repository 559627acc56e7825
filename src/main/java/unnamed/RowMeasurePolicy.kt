/*
 * Row-style measure policy holding a horizontal arrangement and a vertical alignment. c reads four
 * values from the constraints through h54 and hands them, with horizontalArrangement.a() passed
 * through provider.t0, the measurables and a scratch array, to jmh.b. a lets the arrangement
 * compute positions for the given sizes using the provider's layout direction, and b places each
 * child at its main axis position with a cross position from verticalAlignment. Equality and
 * hashing use only the two fields, so policies built from equal arguments compare equal.
 */
package unnamed

internal class RowMeasurePolicy(
    val horizontalArrangement: t50.d,
    val verticalAlignment: rk.c
) : nic, imh {

    override fun d(
        minMain: Int,
        maxMain: Int,
        minCross: Int,
        maxCross: Int,
        reverseLayout: Boolean
    ): Long {
        return lmh.a(reverseLayout, minMain, maxMain, minCross, maxCross)
    }

    override  fun c(
         provider: LayoutProvider,
        measurables: List<*>,
        constraints: Long
    ): ElementLayout {
        // The scratch array has one null slot per measurable, and the range 0 to measurables.size
        // covers every measurable.
        return jmh.b(
            this,
            h54.n(constraints),
            h54.m(constraints),
            h54.l(constraints),
            h54.k(constraints),
            provider.t0(horizontalArrangement.a()),
            provider,
            measurables,
            arrayOfNulls<q6g>(measurables.size),
            0,
            measurables.size
        )
    }

    override  fun f(placeable: q6g): Int = placeable.o0()
    override  fun g(placeable: q6g): Int = placeable.A0()

    override fun b(
         placeables: Array<q6g>,
         provider: LayoutProvider,
        alignmentLine: Int,
        positions: IntArray,
        mainAxisLayoutSize: Int,
        crossAxisLayoutSize: Int,
        sizes: IntArray,
        crossAxisOffset: Int,
        startIndex: Int,
        endIndex: Int,
    ): ElementLayout {
        // positions is indexed by each placeable's index, so it needs an entry for every placeable
        // or placement throws an index-out-of-bounds error.
        return provider.Q0(mainAxisLayoutSize, crossAxisLayoutSize) {
            // Each child goes to its main axis position; the cross axis position comes from the alignment
            placeables.forEachIndexed { index, placeable ->
                val crossAxisPosition = childAlignment(
                    placeable,
                    hmh.d(placeable),
                    crossAxisLayoutSize,
                    alignmentLine
                )
                L(placeable, positions[index], crossAxisPosition)
            }
        }
    }

    override fun a(totalSize: Int, sizes: IntArray, positions: IntArray, provider: LayoutProvider) {
        // The provider's layoutDirection is passed along so the arrangement receives the current
        // direction.
        with(horizontalArrangement) { provider.b(totalSize, sizes, provider.layoutDirection, positions) }
    }

    /**
     * Returns the cross axis position of a child, aligned by [verticalAlignment].
     */
    fun childAlignment(
         placeable: q6g,
        parentData: kmh?,
        crossAxisLayoutSize: Int,
        alignmentLine: Int,
    ): Int {
        parentData?.a()
        // The cross position depends only on f(placeable), which is o0, and the cross axis layout
        // size; alignmentLine does not change the result.
        return verticalAlignment.a(f(placeable), crossAxisLayoutSize)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RowMeasurePolicy) return false

        if (horizontalArrangement != other.horizontalArrangement) return false
        if (verticalAlignment != other.verticalAlignment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = horizontalArrangement.hashCode()
        // Standard 31-multiplier combination over the same two fields that equals compares, so
        // equal policies share a hash code.
        result = 31 * result + verticalAlignment.hashCode()
        return result
    }

    override fun toString(): String {
        return "RowMeasurePolicy(horizontalArrangement=$horizontalArrangement, verticalAlignment=$verticalAlignment)"
    }
}
