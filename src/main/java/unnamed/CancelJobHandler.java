/*
 * Kotlin function callback that cancels a job when it is invoked with a non-null throwable. A
 * throwable that is already a CancellationException is reused; any other is replaced by a new one
 * carrying its message.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancelJobHandler implements Function1 {
    public final CancellableJob job;

    public CancelJobHandler(CancellableJob paramJob) {
        this.job = paramJob;
    }

    public final void cancelJob(Throwable throwable) {
        // A null argument leaves the job untouched.
        if (throwable == null) return;
        CancellationException cancellationException;
        if (throwable instanceof CancellationException) {
            cancellationException = (CancellationException) throwable;
        } else {
            cancellationException = null;
        }
        CancellationException cancellationException1 = cancellationException;
        if (cancellationException == null)
            cancellationException1 = new CancellationException(throwable.getMessage());
        this.job.cancel(cancellationException1);
    }

    @Override
    public Object invoke(Object param1Object) {
        cancelJob((Throwable) param1Object);
        // Returning Unit satisfies the Function1 contract for a side-effect-only callback.
        return Unit.INSTANCE;
    }
}
