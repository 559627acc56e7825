/*
 * Turns each touch record into per-pointer PointerInputChange objects whose previous state comes
 * from that pointer's last pressed sample, kept in cache by pointer id. A pointer with no cached
 * anchor gets its own time and position as previous values and previousPressed false, so it reads
 * as a fresh press. Anchors are stored while a pointer is pressed and removed on release; clear
 * drops all of them.
 */
package unnamed

import androidx.compose.ui.geometry.Offset

class OrderHighlightBuilder {
    private class HighlightAnchor(
        val timestamp: Long,
        val position: Offset,
        val highlighted: Boolean,
    )
    private val cache = LongSparseArray<HighlightAnchor>()
    fun clear() = cache.clear()

    fun buildHighlights(
        touchRecord: TouchRecord,
        transform: ChartTransform
    ): HighlightResult {
        /**
         * Keyed by pointer id so the result can be looked up per pointer.
         */
        val changesArray = LongSparseArray<PointerInputChange>(touchRecord.pointers.size)
        for (i in touchRecord.pointers.indices) {
            val pointer = touchRecord.pointers[i]
            val anchor = cache[pointer.id]
            val anchorTimestamp: Long
            val anchorPosition: Offset
            val anchorHighlight: Boolean
            if (anchor == null) {
                anchorTimestamp = pointer.uptimeMillis
                anchorPosition = pointer.position
                anchorHighlight = false
            } else {
                anchorTimestamp = anchor.timestamp
                // Cached positions pass through transform.screenToLocal before use, while the
                // current position is used as given.
                anchorPosition = transform.screenToLocal(anchor.position)
                anchorHighlight = anchor.highlighted
            }
            changesArray.put(
                pointer.id,
                PointerInputChange(
                    id = pointer.id,
                    uptimeMillis = pointer.uptimeMillis,
                    position = pointer.position,
                    pressed = pointer.pressed,
                    pressure = pointer.pressure,
                    previousUptimeMillis = anchorTimestamp,
                    previousPosition = anchorPosition,
                    previousPressed = anchorHighlight,
                    isInitiallyConsumed = false,
                    type = pointer.type,
                    historical = pointer.historical,
                    scrollDelta = pointer.scrollDelta,
                    originalEventPosition = pointer.originalUptime
                )
            )

            // The stored position is anchorPosition, not position, and it becomes the next call's
            // previous position; removing released pointers makes the next press start without an
            // anchor.
            if (pointer.pressed) {
                cache.put(
                    pointer.id,
                    HighlightAnchor(
                        timestamp = pointer.uptimeMillis,
                        position = pointer.anchorPosition,
                        highlighted = pointer.pressed,
                    ),
                )
            } else {
                cache.remove(pointer.id)
            }
        }
        return HighlightResult(
            highlights = changesArray,
            touchRecord = touchRecord,
        )
    }
}
