package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element that carries another [CoroutineContext].
 */
class WrappedContextElement(
    val context: CoroutineContext,
) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = Key

    /**
     * The companion is the key, so a context holds at most one of these; adding another replaces
     * it.
     */
    companion object Key : CoroutineContext.Key<WrappedContextElement>
}
