/*
 * Subclasses decide whether a DeferredValue is accepted and how it is transformed.
 */
package unnamed

abstract class ItemMatcher {
    abstract fun accepts(deferredValue: DeferredValue): Boolean

    abstract fun transform(deferredValue: DeferredValue): Any?
}
