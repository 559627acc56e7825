/*
 * Completes a sign-in task. An incomplete response goes back to AuthRequestHandler.handleResponse
 * with this callback, so the same object receives the next result. A complete response sets the
 * task result from its id token, refresh token and expiry.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

public final class PhoneSignInCallback implements AuthCallback {
    public final TaskSource taskSource;
    public final AuthRequestHandler requestHandler;

    public PhoneSignInCallback(AuthRequestHandler requestHandler, TaskSource taskSource) {
        this.taskSource = taskSource;
        Objects.requireNonNull(requestHandler);
        this.requestHandler = requestHandler;
    }

    @Override
    public final void onError(String s) {
        // Error strings are mapped to a Status before the task is failed.
        Status status = AuthStatusMapper.toStatus(s);
        this.taskSource.setError(status);
    }

    @Override
    public final void onSuccess(Object obj) {
        SignInResponse response = (SignInResponse) obj;
        if (!response.isComplete()) {
            AuthRequestHandler.handleResponse(this.requestHandler, response, this.taskSource, this);
        } else {
            this.taskSource.setResult(new AuthCredentialHolder(response.getIdToken(), response.getRefreshToken(), response.getExpiresIn()));
        }
    }
}
