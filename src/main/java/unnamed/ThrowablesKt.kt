package unnamed

import java.util.concurrent.CancellationException

/** Returns the first cause below the cancellations in the chain, or [e] when there is none or the chain loops. */
fun unwrapCancellation(e: Throwable): Throwable {
    var current: Throwable? = e
    while (current is CancellationException) {
        val cancellation = current
        // A cancellation that is its own cause would loop forever, so the original is returned.
        if (current == cancellation.cause) {
            return e
        }
        current = cancellation.cause
    }
    // Null means the last cancellation had no cause, so the original is returned.
    return current ?: e
}
