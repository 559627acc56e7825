package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher the app-wide coroutine scopes run on.
 */
object DispatcherProvider {

    @JvmStatic
    fun get(): CoroutineDispatcher = Dispatchers.Default
}
