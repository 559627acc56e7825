/*
 * Merges the plain or sticky flows of one or more event types into one flow and binds it to this
 * LifecycleHost at minState. It runs onEvent on the given dispatcher and returns the collecting
 * Job.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.merge

fun LifecycleHost.observeEvents(
    vararg events: ConfigClass,
    sticky: Boolean = false,
    minState: Lifecycle.State = Lifecycle.State.CREATED,
    dispatcher: CoroutineDispatcher? = null,
    onEvent: suspend () -> Unit
): Job {
    require(events.isNotEmpty()) { "observeEvents: at least one event type required" }

    val flows = events.map { eventClass ->
        if (sticky) {
            FlowCache.asStickyFlow(eventClass)
        } else {
            FlowCache.asFlow(eventClass)
        }
    }

    // Emissions from every event flow interleave, and each one triggers onEvent; the event values
    // themselves are discarded.
    val unifiedFlow = merge(*flows.toTypedArray())

    return unifiedFlow.bindLifecycle(this, minState, dispatcher) {
        onEvent()
    }
}
