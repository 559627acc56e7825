/*
 * Bridges cancellation to a Future: on any cancel, whatever the cause, the future is cancelled
 * without interrupting a task that is already running.
 */
package unnamed;

import java.util.concurrent.Future;

public final class FutureCancelHandler implements CancelHandler {
    public final Future<?> future;

    public FutureCancelHandler(Future<?> future) {
        this.future = future;
    }

    @Override
    public void onCancel(Throwable cause) {
        this.future.cancel(false);
    }

    @Override
    public String toString() {
        return "CancelFutureOnCancel[" + this.future + ']';
    }
}
