/*
 * Adapts an AuthCallback onto a TaskSource: a failure message becomes a Status through
 * StatusFactory and is set as the task's failure, while a success result is cast to CallbackResult
 * and set as its result.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

public final class StatusResultCallback implements AuthCallback {

    /**
     * Receives every outcome; the owner passed to the constructor is only null-checked and never
     * stored.
     */
    public final TaskSource callback;

    public StatusResultCallback(CallbackOwner owner, TaskSource taskCompletionSource) {
        this.callback = taskCompletionSource;
        Objects.requireNonNull(owner);
    }

    @Override
    public final void onFailure(String message) {
        Status status = StatusFactory.fromMessage(message);
        this.callback.setFailure(status);
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast throws ClassCastException if a success delivers anything other than a
        // CallbackResult.
        this.callback.setResult((CallbackResult) result);
    }
}
