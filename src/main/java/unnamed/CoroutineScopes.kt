package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

object CoroutineScopes {

    /**
     * A scope on [context]; it gets a Job of its own when the context has none.
     */
    @JvmStatic
    fun create(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /**
     * Cancels the scope's job and with it every coroutine started in the scope.
     */
    @JvmStatic
    fun cancel(scope: CoroutineScope) {
        scope.cancel()
    }
}
