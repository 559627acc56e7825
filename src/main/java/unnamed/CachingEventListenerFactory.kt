package unnamed

import java.util.Collections
import java.util.WeakHashMap
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener

class CachingEventListenerFactory(val traceName: String = "native", val traceGroup: String = traceName) : EventListener.Factory {

    /**
     * Weak keys let closed connections be collected. Both collections are shared by every listener
     * this factory creates, so a listener can tell a new connection from a reused one.
     */
    val activeCalls: MutableSet<Connection> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))
    val callMap: MutableMap<Connection, ConnectionHttpDnsInfo> = Collections.synchronizedMap(WeakHashMap())

    override fun create(call: Call): EventListener {
        return NetworkEventReporter(
            traceName,
            traceGroup,
            activeCalls,
            callMap,
        )
    }

}
