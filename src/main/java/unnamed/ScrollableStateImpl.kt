/*
 * Adapts a plain delta function into a ScrollState. scroll runs its block through
 * PriorityMutex.mutate at the given priority, passing scrollDeltaConsumer, and keeps
 * isScrollInProgress true while the block runs. Deltas sent through that consumer go to
 * scrollDeltaFunction and update the direction flags. The public scrollBy calls the function
 * directly, bypassing the mutex and the flags.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

class ScrollableStateImpl(
    val scrollDeltaFunction: (Float) -> Float,
) : ScrollState {

    private val scrollDeltaConsumer = object : ScrollScope {
        override fun scrollBy(delta: Float): Float {
            // A NaN delta counts as consumed zero, without calling the function or touching the
            // direction flags.
            if (delta.isNaN()) return 0f

            val deltaUsed = scrollDeltaFunction(delta)

            // Records the direction of the last consumed delta; a zero result clears both flags.
            deltaPositiveState.value = deltaUsed > 0
            deltaNegativeState.value = deltaUsed < 0

            return deltaUsed
        }
    }

    private val mutatorMutex = PriorityMutex()

    private val scrollInProgressState = mutableStateOf(false)

    private val deltaPositiveState = mutableStateOf(false)

    private val deltaNegativeState = mutableStateOf(false)

    override suspend fun scroll(
        priority: MutexPriority,
        block: suspend ScrollScope.() -> Unit,
    ) = coroutineScope {
        mutatorMutex.mutate(scrollDeltaConsumer, priority) {
            scrollInProgressState.value = true

            try {
                block()
            } finally {
                // Cleared in finally, so a block that throws or is cancelled does not leave the
                // flag set.
                scrollInProgressState.value = false
            }
        }
    }

    override val isScrollInProgress: Boolean
        get() = scrollInProgressState.value

    override fun scrollBy(delta: Float): Float = scrollDeltaFunction(delta)
}
