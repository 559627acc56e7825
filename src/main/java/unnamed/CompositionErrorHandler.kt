/*
 * Coroutine context element that, when a composition error is handled, attaches a trace from its
 * source to the throwable, and exposes the source's current trace.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class CompositionErrorHandler(
    private val source: CompositionTraceSource
) : CompositionErrorReporter, ComposeTraceProvider, CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = Key

    override fun handleError(throwable: Throwable, traceContext: Any?): Boolean = throwable.attachTrace { source.traceFor(traceContext) }

    override fun listFor(index: Int?): List<Any?> = source.currentTrace()

    /**
     * The companion key lets context[CompositionErrorHandler] find this element.
     */
    companion object Key : CoroutineContext.Key<CompositionErrorHandler> {
        override fun toString(): String {
            return "CompositionErrorContext"
        }
    }
}
