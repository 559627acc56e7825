/*
 * Coroutine context element, found through its companion Key, carrying an internal mutable active
 * flag that starts false.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * 带有可变标志的协程上下文元素。
 */
class ActiveFlagContextElement : AbstractCoroutineContextElement(Key) {
    public companion object Key : CoroutineContext.Key<ActiveFlagContextElement>

    internal var active = false
}
