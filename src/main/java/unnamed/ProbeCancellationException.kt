package unnamed

import java.util.concurrent.CancellationException

/**
 * Being a CancellationException, this is rethrown by probeBean rather than counted as a failed
 * probe.
 */
abstract class ProbeCancellationException(message: String? = null) : CancellationException(message) {
    // Uses a provided stack trace instead of capturing the current one
    override fun fillInStackTrace(): Throwable {
        stackTrace = StackTraceProvider.stackTrace()
        return this
    }
}
