/*
 * Cancellation exception with a fixed message that records no stack trace, which keeps creating it
 * cheap.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import org.jetbrains.annotations.NotNull;

public final class ScopedFlowCancellationException extends CancellationException {

    public ScopedFlowCancellationException() {
        super("Child of the scoped flow was cancelled");
    }

    @NotNull
    @Override
    public Throwable fillInStackTrace() {
        // An empty trace replaces capturing the call stack, and returning this keeps the Throwable
        // contract.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
