/*
 * Keeps callbacks grouped by RegistryKey and pending entries grouped by EventType, both held in
 * MultiValueMapWrapper maps. take pops the last callback stored for a key. Once no subscribers
 * remain, it also drops every pending entry. dispatch looks up what is pending for an event type
 * and removes every subscriber whose callback key equals that type.
 */
package unnamed

class KeyedCallbackRegistry {
    val subscribers = MultiValueMapWrapper.create<RegistryKey, Callback>()
    val pending = MultiValueMapWrapper.create<EventType, Any>()

    fun clear() {
        MultiValueMapWrapper.clear(subscribers)
        MultiValueMapWrapper.clear(pending)
    }

    fun contains(key: RegistryKey): Boolean {
        return MultiValueMapWrapper.containsKey(subscribers, key)
    }

    fun take(key: RegistryKey): Callback? {
        // Gives null when the key has no callbacks left.
        val callback = MultiValueMapWrapper.removeLast(subscribers, key) as Callback?
        if (MultiValueMapWrapper.isEmpty(subscribers)) {
            MultiValueMapWrapper.clear(pending)
        }

        return callback
    }

    fun dispatch(eventType: EventType) {
        // The pending value is either an ObjectList, read as an ObjectArrayBuffer up to its size,
        // or a single entry. Each entry is passed to Preconditions2.checkValue before the matching
        // subscribers are removed.
        val o = pending.get(eventType)
        if (o != null) {
            if (o is ObjectList) {
                val buffer = o as ObjectArrayBuffer
                val items = buffer.content
                val count = buffer.size

                var i = 0
                while (i < count) {
                    Preconditions2.checkValue(items[i])
                    MultiValueMapWrapper.removeIf(subscribers, null) { callback ->
                        callback.key == eventType
                    }
                    i++
                }
            } else {
                Preconditions2.checkValue(o)
                MultiValueMapWrapper.removeIf(subscribers, null) { callback ->
                    callback.key == eventType
                }
            }

        }
    }
}
