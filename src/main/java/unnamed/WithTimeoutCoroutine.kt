/*
 * Runs block under withTimeout only when the limit is positive; with zero or a negative value it
 * runs with no time limit.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

suspend fun <T> CoroutineScope.withTimeoutCoroutine(
    timeMillis: Long,
    block: suspend CoroutineScope.() -> T
): T {
    return if (timeMillis > 0) {
        withTimeout(timeMillis) {
            block()
        }
    } else {
        block()
    }
}
