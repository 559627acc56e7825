/*
 * Builds flows that drop each value equal to the one just before it, comparing the values
 * themselves or keys taken from them. Every entry point goes through createDistinct, which returns
 * the source unchanged when it is already a DistinctUntilChangedFlow with the same selector and
 * comparison.
 */
package unnamed

/**
 * These are single shared instances because createDistinct compares selector and comparison by
 * reference (===), so reuse only happens when the same objects are passed.
 */
private val identityMapper: (Any?) -> Any? = { it }
private val equalityCheck: (a: Any?, b: Any?) -> Boolean = { a: Any?, b: Any? -> a == b }

fun <T> Flow2<T>.distinctUntilChanged(): Flow2<T> {
    return if (this is TpSlStateFlow) {
        this
    } else {
        createDistinct(this, identityMapper, equalityCheck)
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> Flow2<T>.distinctUntilChanged(
    areEquivalent: (a: T, b: T) -> Boolean,
): Flow2<T> {
    return createDistinct(this, identityMapper, areEquivalent as (a: Any?, b: Any?) -> Boolean)
}

fun <T, K> Flow2<T>.distinctUntilChangedBy(
    keySelector: (T) -> K,
): Flow2<T> {
    return createDistinct(this, keySelector, equalityCheck)
}

// Reuses an existing distinct flow when it was built with the same selector and comparison.
fun <T> createDistinct(
  source: Flow2<T>,
  keySelector: (T) -> Any?,
  areEquivalent: (a: Any?, b: Any?) -> Boolean
): Flow2<T> {
    if (source is DistinctUntilChangedFlow<*>) {
        if (source.keySelector === keySelector && source.areEquivalent === areEquivalent) {
            return source
        }
    }
    return DistinctUntilChangedFlow(source, keySelector, areEquivalent)
}
