/*
 * Computes the display frame interval in nanoseconds and caches it in ParentHolder.sharedValue,
 * where a negative value means it has not been computed yet.
 */
package unnamed

import android.app.Activity
import android.view.Choreographer
import android.view.View
import android.view.ViewTreeObserver
import java.lang.reflect.Field

internal abstract class FrameIntervalHelper : ViewTreeObserver.OnPreDrawListener {
    companion object {
        // Choreographer's private timestamp of the last frame, read via reflection
        val lastFrameTimeField: Field =
            Choreographer::class.java.getDeclaredField("mLastFrameTimeNanos").apply {
                isAccessible = true
            }

        fun getFrameIntervalNanos(view: View?): Long {
            val frameIntervalHelper = ParentHolder
            // The rate is computed only once; later calls return the cached value, even for a view
            // in another window.
            if (frameIntervalHelper.sharedValue < 0L) {
                val refreshRate = ((view?.context as? Activity)?.window?.let { it.windowManager.defaultDisplay.refreshRate } ?: 60.0f)
                    .takeIf { it in 30.0f..200.0f } ?: 60.0f
                // A missing rate, or one outside 30–200, becomes 60. For example, 60 Hz gives
                // 1000/60 ≈ 16.6667 ms, and multiplying by 1,000,000 and truncating gives about
                // 16666666 ns.
                frameIntervalHelper.sharedValue = ((1000 / refreshRate) * 1000000).toLong()
            }
            return frameIntervalHelper.sharedValue
        }
    }
}
