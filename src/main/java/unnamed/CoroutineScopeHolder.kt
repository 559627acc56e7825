/*
 * Lazily builds and caches the coroutine context for a scope, and lets cancel() run either before
 * or after that context exists. The getter reads the volatile cachedContext without the lock and
 * only builds under the lock, so one context is kept. cancel() takes the same lock. The callbacks
 * c() and e() both route to cancel(), while b() does nothing.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class CoroutineScopeHolder(
    private val baseContext: CoroutineContext,
    private val extraContext: CoroutineContext,
) : CoroutineScope,
    hah {

    companion object {
        private val PLACEHOLDER_CONTEXT: CoroutineContext =
            rs2()
    }

    private val lock = this

    /**
     * Null means not built and not cancelled, PLACEHOLDER_CONTEXT means cancel() ran first, and
     * anything else is the built context; volatile lets the getter read it outside the lock.
     */
    @Volatile
    private var cachedContext: CoroutineContext? = null

    override fun b() {
    }

    override fun c() {
        cancel()
    }

    override fun e() {
        cancel()
    }

    fun cancel() {
        synchronized(lock) {
            val d = cachedContext
            // Cancelling before first use only records the placeholder; the getter later builds
            // the context with its job already cancelled.
            if (d == null) {
                cachedContext = PLACEHOLDER_CONTEXT
            } else {
                gx9.d(d, es7())
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() {
            // Return cached context if available, otherwise create a new one and cache it
            val d = cachedContext
            if (d == null || d === PLACEHOLDER_CONTEXT) {
                // Exception handler that reports to the error context, then delegates to the
                // handler of the extra or base context, if available.
                val errorHandler =
                    baseContext[c04.b]
                // Built only when the base context has a c04.b element; otherwise
                // EmptyCoroutineContext adds nothing.
                val errorHandlerElement =
                    errorHandler?.let {
                        object : AbstractCoroutineContextElement(d15.u0),
                            d15 {
                            override fun handleException(
                                context: CoroutineContext,
                                exception: Throwable
                            ) {
                                // it.b receives the exception and this holder first, then the
                                // extra context's d15.u0 handler runs, else the base's; with
                                // neither, the exception is rethrown.
                                it.b(exception, this@CoroutineScopeHolder)
                                extraContext[d15.u0]?.handleException(context, exception)
                                    ?: baseContext[d15.u0]?.handleException(context, exception)
                                    ?: throw exception
                            }
                        }
                    } ?: EmptyCoroutineContext
                return synchronized(lock) {
                    // Re-read under the lock because another thread may have built or cancelled
                    // between the unlocked read and here.
                    val d = cachedContext
                    when {
                        // Right-hand elements replace same-key ones, so extraContext entries
                        // override base ones and a non-empty handler element overrides both.
                        d == null -> {
                            // New job parented to the base context's job
                            (baseContext + gx9.a(baseContext[Job.y0]) + extraContext + errorHandlerElement
                                ).also { cachedContext = it }
                        }
                        d === PLACEHOLDER_CONTEXT -> {
                            val supervisorJob = gx9.a(baseContext[Job.y0]).apply {
                                cancel(
                                    es7(
                                    )
                                )
                            }
                            (
                                baseContext +
                                    supervisorJob + extraContext + errorHandlerElement
                                ).also {
                                    cachedContext = it
                                }
                        }
                        else -> d
                    }
                }
            }

            return d
        }
}
