/*
 * Completes a TaskCompletionSource from a Status callback. A failure becomes an exception built by
 * StatusExceptions, and a success becomes the value resultMapper derives from the client's result.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.TimeUnit;

public final class StatusResultCallback2 implements v1f.a_2 {
    public final TaskCompletionSource taskCompletionSource;
    public final v1f client;
    public final ResultConverter.ResultMapper resultMapper;
    public final ResultOwner owner;

    public StatusResultCallback2(v1f client,
                                 TaskCompletionSource taskCompletionSource,
                                 ResultConverter.ResultMapper m, ResultOwner owner) {
        this.client = client;
        this.taskCompletionSource = taskCompletionSource;
        this.resultMapper = m;
        this.owner = owner;
    }

    @Override
    public final void a(Status status) {
        // A status whose k1() is false fails the task and returns here, so the client is not
        // queried.
        if (!status.k1()) {
            this.taskCompletionSource.setException(StatusExceptions.fromStatus(status));
            return;
        }

        // The client is asked through c with a zero wait. The mapped value then completes the task
        // through setResult, which throws if the task is already complete.
        ResultValue result = this.client.c(0L, TimeUnit.MILLISECONDS);
        Object apply = this.resultMapper.apply(result);
        taskCompletionSource.setResult(apply);
    }
}
