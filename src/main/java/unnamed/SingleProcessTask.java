/*
 * Update task that gives its superclass the executor, callback and future, together with the fixed
 * value false and the label "singleproc".
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class SingleProcessTask extends AbstractUpdateTask {
    public SingleProcessTask(
            UpdateExecutor executor,
            FlushCallback flushCallback,
            ListenableFuture flushFuture,
            boolean hasPendingRetry,
            String callerThreadName) {
        super(
                executor,
                flushCallback,
                flushFuture,
                false,
                "singleproc");
    }
}
