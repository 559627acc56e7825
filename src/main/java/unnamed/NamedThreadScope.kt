package unnamed

import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * A CoroutineScope whose coroutines run one at a time on a thread of its own, named after the
 * scope. A failed coroutine does not cancel the others.
 */
class NamedThreadScope(name: String) : CoroutineScope {

    override val coroutineContext: CoroutineContext =
        SupervisorJob() +
            Executors.newSingleThreadExecutor { runnable -> Thread(runnable, name) }.asCoroutineDispatcher() +
            CoroutineName(name)
}
