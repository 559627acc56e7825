/*
 * Wraps a Step and a fixed value as a suspend function that passes the scope and the value to the
 * Step's action.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ValueSubmitCoroutine(
    private val callback: Step,
    private val value: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback.action(scope, value)
    }

}
