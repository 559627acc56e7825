/*
 * Runs a callable on the shared executor from AppContext as soon as it is constructed, and lets
 * callers block until it finishes and then read its result.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

public final class AsyncResult {
    /**
     * Counted down once, in a finally block, so waiters are released even when the callable
     * throws; the result then stays null.
     */
    public CountDownLatch latch = new CountDownLatch(1);
    public Object result;

    public AsyncResult(final Callable callable) {
        AppContext.getExecutor().execute(new FutureTask<>(() -> runCallable(this, callable)));
    }

    /** Runs the callable, stores its result and releases anyone waiting for it. */
    public static final Void runCallable(AsyncResult asyncResult, Callable callable) throws Exception {
        try {
            asyncResult.result = callable.call();
        } finally {
            CountDownLatch latch = asyncResult.latch;
            if (latch != null) {
                latch.countDown();
            }
        }
        return null;
    }

    public final Object get() {
        await();
        return this.result;
    }

    public final void await() {
        if (this.latch == null) {
            return;
        }
        // An interrupt ends the wait early and is swallowed, so get can return null before the
        // callable has finished.
        try {
            this.latch.await();
        } catch (InterruptedException unused) {
        }
    }
}
