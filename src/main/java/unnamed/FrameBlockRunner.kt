/*
 * Runs the stored suspend block on a caller-supplied scope, always passing the same parent frame
 * clock.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class FrameBlockRunner(
    private val block: suspend CoroutineScope.(parentFrameClock: FrameClock) -> Unit,
    private val parentFrameClock: FrameClock,
) {
    suspend fun run(scope: CoroutineScope) {
        scope.block(parentFrameClock)
    }
}
