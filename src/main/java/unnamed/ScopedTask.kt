/*
 * Bundles a suspend block with the scope, controller and coroutine context it is to run with.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

sealed class ScopedTask {
    class Instance(
        val block: suspend CoroutineScope.() -> Unit,
        val scope: TaskScope,
        val controller: TaskController,
        val context: CoroutineContext
    ) : ScopedTask()
}
