/*
 * Subscribes callbacks to cached event flows on a main-thread coroutine scope and sends map
 * replies over a Flutter method channel. subscribe registers each ConfigClass at most once, then
 * collects FlowCache.asFlow(clazz) and passes events that clazz matches to onEvent.
 */
package unnamed

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object EventSubscriptionManager {

    /**
     * SupervisorJob keeps one failed collector from cancelling the others, and Main.immediate runs
     * the collector without a redispatch when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val activeSubscriptions = mutableSetOf<ConfigClass>()

    fun replySuccess(method: String, result: MethodChannel.Result?, vararg pairs: Pair<String, Any?>) {
        runCatching { result?.success(mapOf(*pairs)) }
            .onFailure { logErrorWithTagAndFlag(method, "Flutter channel success callback failed: $it", true) }
    }

    fun subscribe(clazz: ConfigClass, onEvent: (event: Any) -> Unit) {
        // A second subscribe for the same clazz returns here, so only the first onEvent receives
        // its events.
        if (!activeSubscriptions.add(clazz)) {
            return
        }
        scope.launch {
            FlowCache
                .asFlow(clazz)
                .collect { eventValue ->
                    try {
                        if (clazz.matches(eventValue)) {
                            onEvent(eventValue)
                        }
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so collection stops; any other error from
                        // matches or onEvent is logged and collection goes on.
                        throw e
                    } catch (e: Throwable) {
                        e.logThrowable()
                    }
                }
        }
    }
}
