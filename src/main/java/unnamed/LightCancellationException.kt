/*
 * A CancellationException base whose instances skip stack-trace capture, which makes them cheap to
 * create and throw.
 */
package unnamed

import java.util.concurrent.CancellationException

public abstract class LightCancellationException(message: String? = null) : CancellationException(message) {

    // Avoids capturing a full stack trace
    override fun fillInStackTrace(): Throwable {
        stackTrace = StackTraces.empty()
        return this
    }
}
