/*
 * Waits for a Future's result without giving up on interrupts: each interrupt during get is
 * recorded and the wait retried, and the thread's interrupt flag is set again before the value is
 * returned or the failure rethrown.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public abstract class FutureUtils {
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        while (true) {
            try {
                Object obj = future.get();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return obj;
            } catch (InterruptedException unused) {
                // Looping calls get again; the flag is set back only after the wait ends, since
                // setting it here would make the next get throw at once and spin.
                interrupted = true;
            } catch (Throwable th) {
                // ExecutionException, cancellation and unchecked failures still propagate, but
                // only after the recorded interrupt is restored.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
    }
}
