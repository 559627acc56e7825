/*
 * Forwards upstream values but drops any value whose selected key is equivalent to the last
 * emitted key. The comparison state is local to each collect call.
 */
package unnamed

class DistinctUntilChangedFlow<T>(private val upstream: ItemCollector<T>, private val keySelector: (T) -> Any?, private val areEquivalent: (Any?, Any?) -> Boolean) : ItemCollector<T> {
    override suspend fun collect(collector: ValueReceiver<T>) {
        var previousKey: Any? = NO_VALUE // NO_VALUE marks that no key has been seen yet
        upstream.collect(object : ValueReceiver<T> {
            override suspend fun emit(value: T) {
                val key = keySelector(value)
                // The sentinel check makes the first value always pass without calling
                // areEquivalent.
                val isEquivalent = previousKey !== NO_VALUE && areEquivalent(previousKey, key)
                if (isEquivalent) return
                previousKey = key
                collector.emit(value)
            }

        })
    }

}
