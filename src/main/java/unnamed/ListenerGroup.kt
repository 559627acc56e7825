/*
 * Keeps a group of listeners that are told of a failure or handed over in one batch by drain. A
 * packed atomic int holds the subscriber count and a generation. subscribe adds under the lock and
 * bumps the count, then runs the first-subscriber callback outside it. fail and drain empty the
 * list and start a new generation with count zero. A failure is kept, so every later subscriber
 * receives onError at once.
 */
package unnamed

internal class ListenerGroup {

    abstract class Listener {
        abstract fun onNext()
        abstract fun onError(e: Throwable)
    }

    /**
     * The lock guards both lists and failure. hasSubscribers reads state without taking it.
     */
    private val lock = Any()
    private var listeners: ObjectList<Listener> = ObjectList()
    /**
     * drain swaps the two lists so the active one starts empty. The drained list is cleared and
     * reused on the next swap.
     */
    private var spareListeners: ObjectList<Listener> = ObjectList()

    // Low 27 bits hold the subscriber count, bits 27-30 the generation
    private val state = BitFieldUtils.createDefault()
    private var failure: Throwable? = null

    fun subscribe(listener: Listener, onFirstSubscriber: (() -> Unit)?): Subscription {
        var generation = -1
        var onSubscribe = false
        synchronized(lock) {
            failure?.also {
                listener.onError(it)
                return Subscription.empty()
            }
            // Register listener
            var updated: Int
            do {
                val current = state.get()
                updated = current + 1
            } while (!state.compareAndSet(current, updated))
            // The low 27 bits are the count and the next four bits the generation. For example
            // 0x08000001 is count 1 in generation 1, which marks this as the first subscriber.
            onSubscribe = (updated and 0x7ffffff) == 1
            generation = updated ushr 27 and 0xf
            listeners.add(listener)
        }

        // The callback runs outside the lock. If it throws, the whole group fails and every
        // registered listener, this one included, gets onError.
        if (onSubscribe && onFirstSubscriber != null) {
            try {
                onFirstSubscriber()
            } catch (e: Throwable) {
                fail(e)
            }
        }

        // The release lowers the count only if the generation has not changed. Subscribed in
        // generation 2, then drained into generation 3 with count 0, the release leaves the count
        // at 0 instead of making it negative.
        return ActionSubscription {
            listener.onNext()
            // Unregister listener, unless a new generation has started since
            do {
                val current = state.get()
            } while (!state.compareAndSet(current, if ((current ushr 27 and 0xf) == generation) current - 1 else current))
        }
    }

    /**
     * Only the first failure is stored and reported; later calls return without effect.
     */
    fun fail(ex: Throwable) {
        synchronized(lock) {
            failure?.also {
                return
            }
            this.failure = ex
            listeners.forEach { listener ->
                listener.onError(ex)
            }
            listeners.clear()
            // Start a new generation with no subscribers
            do {
                val current = state.get()
            } while (!state.compareAndSet(current, BitFieldUtils.pack(state, (current ushr 27 and 0xf) + 1, 0)))
        }
    }

    /**
     * action runs under the lock for each listener in subscription order. Listeners subscribed
     * earlier go into the swapped-out list, so they are not retained.
     */
    fun drain(action: (ListenerGroup.Listener) -> Unit) {
        synchronized(lock) {
            val listeners = this.listeners
            this.listeners = this.spareListeners
            this.spareListeners = listeners

            // Start a new generation with no subscribers
            do {
                val current = state.get()
            } while (!state.compareAndSet(current, BitFieldUtils.pack(state, (current ushr 27 and 0xf) + 1, 0)))

            val subscribers = listeners.size
            for (i in 0 until subscribers) {
                action(listeners[i])
            }
            listeners.clear()
        }
    }

    /**
     * The count is read lock-free from the low 27 bits.
     */
    fun hasSubscribers(): Boolean {
        return (state.get() and 0x7ffffff) > 0
    }
}
