/*
 * Wraps a MapValue producer in a LazyStateHolder and leaves event-driven transformation to
 * subclasses.
 */
package unnamed

abstract class LazyValueHolder(
    function: () -> MapValue
) {
    val holder: MapValue = LazyStateHolder(function)

    abstract fun transform(event: StateEvent, value: MapValue): MapValue
}
