/*
 * Runs a fling inside the fling context by animating a value from zero at the starting velocity
 * and passing each frame's change to the scroll scope. Velocities of 1 or less are returned
 * unchanged without animating. The animation stops once the scroll consumes more than 0.5 less
 * than the delta it was given. The returned value is the velocity left at the end, read from the
 * animation state if the fling is cancelled.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlinx.coroutines.withContext
import androidx.compose.ui.unit.Density

class FlingBehavior2(private var scrollState: ScrollState, private val flingContext: FlingContext = defaultFlingContext()) : FlingBehavior {

    var frameCount = 0

    override fun updateScrollState(density: Density) {
        scrollState = createScrollState(density)
    }

    override suspend fun performFling(scrollScope: ScrollScope, initialVelocity: Float): Float {
        frameCount = 0
        return withContext(flingContext) {
            if (abs(initialVelocity) > 1.0f) {
                // lastValue holds the position already scrolled, so each frame passes only the
                // change: values 0, 12, 30 give deltas 12 then 18.
                var lastValue = 0f
                var velocity = initialVelocity
                val animState = AnimationState(0f, initialVelocity)
                try {
                    animState.animate(scrollState) { v ->
                        val delta = v.value - lastValue
                        val consumed = scrollScope.scrollBy(delta)
                        lastValue = v.value
                        velocity = v.valueFromVector
                        // stop once the scroll can no longer consume the delta
                        if (abs(delta - consumed) > 0.5f) v.finish()
                        frameCount++
                    }
                } catch (e: CancellationException) {
                    velocity = animState.getVelocity()
                }
                velocity
            } else {
                initialVelocity
            }
        }
    }
}
