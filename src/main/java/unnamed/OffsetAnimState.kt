/*
 * Tracks one float offset that jumps when dragged and springs back to zero. dragBy moves the
 * offset by minus the delta and launches a spring back to zero in the caller's scope, cancelling
 * any earlier animation first; reset cancels and restores zero. offsetValue and isOffsetNonZero
 * read the current animated value.
 */
package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.copy
import androidx.compose.animation.core.spring
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class OffsetAnimState {

    private var job: Job? = null
    private var offset: AnimationState<Float, AnimationVector1D> =
        AnimationState(Float.Companion.VectorConverter, 0f, 0f)

    val offsetValue: Float get() = offset.value
    val isOffsetNonZero: Boolean get() = offsetValue != 0f

    fun reset() {
        job?.cancel()
        offset = AnimationState(Float.Companion.VectorConverter, 0f)
    }

    fun dragBy(delta: Float, density: Density, scope: CoroutineScope) {
        // Deltas not above the overflow padding in pixels, including every negative delta, are
        // ignored.
        if (delta <= density.run { FlowRowOverflowDefaults.overflowPadding.toPx() }) return
        // Reading offset.value here must not subscribe the calling snapshot reader to this state.
        Snapshot.withoutReadObservation {
            val currentOffset = offset.value
            job?.cancel()
            // While an animation runs the new drag adds to the current value, so -10 running plus
            // delta 20 gives -30; when idle it starts fresh at -delta.
            offset = if (offset.isRunning) {
                offset.copy(value = currentOffset - delta)
            } else {
                AnimationState(Float.Companion.VectorConverter, -delta)
            }
            // The spring stops once within 0.5 of zero.
            job = scope.launch {
                offset.animateTo(
                    targetValue = 0f,
                    animationSpec = spring(
                        stiffness = 400f,
                        visibilityThreshold = 0.5f
                    ),
                    sequentialAnimation = true
                )
            }
        }
    }
}
