/*
 * Holds one measured list element's index, offsets and placeables, and hands size, properties and
 * callback to the wrapped measure scope through delegation. moveBy tries to shift the item by a
 * delta without remeasuring. It checks the lock, the index bounds and the offset room at both ends
 * of the placeables, then moves each placeable. It returns a new instance with the updated index
 * and scroll delta, or null when any check fails.
 */
package unnamed

import kotlin.math.min
import androidx.compose.ui.unit.Density
import androidx.compose.ui.layout.AlignmentLine

internal class MeasuredListItem(
    val anchorItem: LazyListItem?,
    val index: Int,
    val wasMoved: Boolean,
    val scrollDelta: Float,
    private val measureScope: ElementLayout,
    val spacing: Float,
    val isLocked: Boolean,
    val alignment: CoroutineScope,
    val arrangement: Density,
    val constraints: Long,
    val placeables: List<LazyListItem>,
    val minOffset: Int,
    val maxOffset: Int,
    val crossAxisEnd: Int,
    private val reverse: Boolean,
    override val orientation: Orientation,
    val crossAxisSize: Int,
    val lanes: Int
) : ListItemLayout, ElementLayout by measureScope {

    /**
     * False only when both the anchor's index (0 when there is no anchor) and this item's index
     * are 0.
     */
    val isNotAtStart: Boolean
        get() = (anchorItem?.index ?: 0) != 0 || index != 0

    override val isReverse: Boolean
        get() = reverse

    // Width in the high 32 bits, height in the low 32 bits.
    override fun packedSize(): Long =
        PackedSize.create((getHeight().toLong() and 0xffffffffL) or (getWidth().toLong() shl 32))
    override fun crossAxisSize(): Int = crossAxisSize
    override val properties: Map<AlignmentLine, Int>
        get() = measureScope.properties
    override val callback: (Any?) -> Unit
        get() = measureScope.callback

    override fun maxOffset(): Int = maxOffset
    override fun crossAxisEnd(): Int = crossAxisEnd
    override fun negatedMinOffset(): Int = -minOffset
    override fun getHeight(): Int = measureScope.getHeight()
    override fun getWidth(): Int = measureScope.getWidth()
    override fun lanes(): Int = lanes
    override fun minOffset(): Int = minOffset
    override fun placeables(): List<LazyListItem> = placeables


    /**
     * Returns a copy shifted by [delta] without remeasuring, or null when the
     * shift cannot be applied in place.
     *
     * @param delta the offset to move
     * @param isBasePlaceable passed on to the move of every placeable
     */
    fun moveBy(delta: Int, isBasePlaceable: Boolean): MeasuredListItem? {
        // Locked items and items without placeables are refused, since the checks below need a
        // first and last placeable.
        if (isLocked || placeables.isEmpty()) return null
        anchorItem?.let { anchorItem ->
            val itemCount: Int = anchorItem.size()
            // The index moves opposite to the delta: delta 2 from index 5 gives index 3.
            val newIndex = index + -delta
            // The new index must lie in 0 until the anchor's size; with size 10, index 1 and delta
            // -9 the result is 10, which is rejected.
            if (newIndex < 0 || newIndex >= itemCount) return null

            val start = placeables.first()
            val end = placeables.last()
            // A fixed placeable at either end blocks the shift.
            if (start.isFixed() || end.isFixed()) return null
            if (delta < 0) {
                // Room is the smaller of the start's and end's far edge past its bound; start
                // offset 0, size 50 and minOffset 10 give 40, so delta -40 is refused and -39
                // passes.
                val leftMove: Int =
                    min(start.offset + start.size() - minOffset, end.offset + end.size() - maxOffset)
                if (leftMove <= -delta) return null
            } else {
                // For a positive delta, room is how far minOffset and maxOffset lie beyond the
                // start and end offsets. The room must strictly exceed the delta.
                val rightMove: Int = min(
                    minOffset - start.offset,
                    maxOffset - end.offset
                )
                if (rightMove <= delta) return null
            }
            // The new item receives this same placeables list, so both items refer to the
            // placeables that move was called on.
            placeables.forEach { it.move(delta, isBasePlaceable) }
            // wasMoved stays true once set and also turns true on any positive delta, while
            // scrollDelta records only this call's delta.
            return MeasuredListItem(
                this.anchorItem,
                index + -delta,
                this.wasMoved || delta > 0,
                delta.toFloat(),
                measureScope,
                spacing,
                isLocked,
                this.alignment,
                this.arrangement,
                constraints,
                placeables(), minOffset(), maxOffset(),
                crossAxisEnd(), isReverse, orientation,
                crossAxisSize(), lanes()
            )
        }
        // Without an anchor item there is no size to bound the new index, so the shift is refused.
        return null
    }
}
