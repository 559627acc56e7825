/*
 * Runs suspend handlers in list order over one shared currentValue, with index pointing at the
 * next handler and -1 meaning finished. emit restarts at the first handler; resume replaces the
 * value and carries on from the current index.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/** Holds the mutable context and current index for a handler chain iteration. */
class HandlerChain(
    value: Any?,
    private val handlers: List<suspend (ChainBase, Any?) -> Unit>,
    currentValue: Any?,
    context: CoroutineContext,
) : ChainBase(value) {

    override val coroutineContext: CoroutineContext = context
    private var index: Int = 0

    override var currentValue: Any? = currentValue

    override suspend fun emit(value: Any?): Any? {
        index = 0
        currentValue = value
        return proceed()
    }

    override suspend fun resume(value: Any?): Any? {
        currentValue = value
        return proceed()
    }

    override suspend fun proceed(): Any? {
        return when {
            index < 0 -> currentValue
            // Marks the chain finished so later proceed calls return currentValue at once.
            index >= handlers.size -> { finish(); currentValue }
            else -> runHandlers()
        }
    }

    fun finish() { index = -1 }

    private suspend fun runHandlers(): Any? {
        while (true) {
            val currentIndex = index
            if (currentIndex == -1) break
            if (currentIndex >= handlers.size) { finish(); break }

            val handler = handlers[currentIndex]
            // Advancing before the call lets a handler run the rest itself via proceed or resume;
            // that nested run ends at -1, which then stops this loop.
            index = currentIndex + 1
            handler.invoke(this, currentValue)
        }
        return currentValue
    }
}
