/*
 * Declares an abstract selectable base whose subclasses must supply normalize, returning a
 * BaseFilter.
 */
package unnamed

abstract class BaseFilter : Selectable, CoroutineDispatcher2() {
    abstract fun normalize(): BaseFilter
}
