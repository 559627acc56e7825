package unnamed

import java.util.Collections
import java.util.WeakHashMap
import okhttp3.Call
import okhttp3.EventListener

class CachingEventListenerFactory(val traceName: String = "native", val traceGroup: String = traceName) : EventListener.Factory {

    /**
     * Weak keys let finished calls be collected. Both collections are shared by every listener
     * this factory creates.
     */
    val activeCalls: MutableSet<Call> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))
    val callMap: MutableMap<Call, NetworkEventReporter> = Collections.synchronizedMap(WeakHashMap())

    override fun create(call: Call): EventListener {
        return NetworkEventReporter(
            traceName,
            traceGroup,
            activeCalls,
            callMap,
        )
    }

}
