package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal object SessionSlot {
    class SessionRecord(val job: Job?, val session: Any?)

    @JvmStatic
    fun newSessionReference(): AtomicReference<SessionRecord?> =
        AtomicReference<SessionRecord?>(null).wrapReference()

    @JvmStatic
    fun AtomicReference<SessionRecord?>.wrapReference(): AtomicReference<SessionRecord?> = this

    @JvmStatic
    fun AtomicReference<SessionRecord?>.peekSession(): Any? = get()?.session

    /**
     * Replaces the current session with a new one and runs [session] on it, clearing the slot
     * afterwards if the new session is still the current one.
     */
    @JvmStatic
    suspend fun AtomicReference<SessionRecord?>.runSession(
        sessionInitializer: (CoroutineScope) -> Any?,
        session: suspend (Any?) -> Any?
    ): Any? {
        return runScoped {
            val record = SessionRecord(jobFrom(coroutineContext), sessionInitializer(this))

            // The new record is published before the previous record's job is handled, so later
            // callers already see this one.
            getAndSet(record)?.job?.awaitJob()

            try {
                session(record.session).also {
                    // This clears the slot only if it still holds this record, so a newer session
                    // that replaced it is left in place.
                    compareAndSet(record, null)
                }
            } catch (throwable: Throwable) {
                // Failures, including cancellation, clear the slot the same way before
                // propagating.
                compareAndSet(record, null)
                throw throwable
            }
        }
    }
}
