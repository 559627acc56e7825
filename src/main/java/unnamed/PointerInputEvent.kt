/*
 * Pairs a non-empty list of pointer changes with an event type, a pointer count and its
 * MotionEvent, and rejects an empty list.
 */
package unnamed

import android.view.MotionEvent

internal class PointerInputEvent(
    override val changes: List<PointerInputChange>,
    val type: Int,
    override val pointerCount: Int,
    val motionEvent: MotionEvent
) : PointerEventState {
    init {
        if (changes.isEmpty()) {
            throw IllegalArgumentException("changes cannot be empty")
        }
    }
}
