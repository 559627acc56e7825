/*
 * Holds a GestureDetector whose double-tap callback records the position of the second tap and
 * sets tapState to 1. Both slop limits are set at construction: touchSlop defaults to twice the
 * system's scaled touch slop, and extraSlop defaults to zero.
 */
package unnamed

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration

class DoubleTapHelper(
    private val context: Context,
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop * 2,
    private val extraSlop: Int = 0,
    private val listener: DoubleTapListener
) {
    private var lastX = 0f
    private var lastY = 0f
    private var tapState = 0
    private var armed = true
    private var enabled = true

    private var detector =
        GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    lastX = e.x
                    lastY = e.y
                    // tapState 1 marks that a double tap was seen, and returning true consumes the
                    // event.
                    tapState = 1
                    return true
                }
            }
        )

    /**
     * Uses the same defaults as the primary constructor: twice the scaled touch slop and no extra
     * slop.
     */
    constructor(context: Context, listener: DoubleTapListener) : this(
        context,
        ViewConfiguration.get(context).scaledTouchSlop * 2,
        0,
        listener
    )

    interface DoubleTapListener

    companion object
}
