/*
 * Connects eventBus to plain callbacks. subscribe wraps the callback in an Observer that ignores
 * the event value and registers it for owner. The returned Unregistrable removes that same
 * observer instance.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

class EventSubscriber(
    override val type: ExposureTrackers,
    private val eventBus: PairLookup,
    override val scheduler: RefreshListener? = null
) : TypedItem {

    override fun subscribe(
        eventType: String,
        owner: LifecycleOwner,
        callback: () -> Unit
    ): Unregistrable {
        val observer: Observer<Any> = Observer {
            callback()
        }

        eventBus.observe(eventType, owner, observer)

        return Unregistrable {
            eventBus.removeObserver(eventType, observer)
        }
    }
}
