/*
 * Wraps the downstream collector in a TransformingCollector that applies transform, then collects
 * upstream through it; entries pass through unchanged.
 */
package unnamed

class TransformingFlow<T>(
    private val upstream: ItemCollector<T>,
    private val transform: suspend ValueCollector<T>.() -> Unit
) : ItemCollector<T> {

    override suspend fun collect(collector: ValueCollector<T>): Nothing {
        upstream.collect(TransformingCollector(collector, transform))
    }

    override val entries: List<T>
        get() = upstream.entries
}
