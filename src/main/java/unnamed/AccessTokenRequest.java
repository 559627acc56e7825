/*
 * Trades a refresh token for an access token. startRequest installs a RequestCallback and calls
 * refreshAccessToken. execute then passes the response and current user to the
 * TokenRefreshListener before it sets the parsed access token as the result.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class AccessTokenRequest extends AuthApiRequest {
    public final String refreshToken;

    public AccessTokenRequest(String token) {
        super(1);
        // Null or empty tokens fail here, at construction.
        Preconditions7.checkNotEmpty(token, "refresh token cannot be null");
        this.refreshToken = token;
    }

    @Override
    public final void startRequest(TaskCompletionSource taskCompletionSource, AuthApiClient apiClient) {
        this.callback = new RequestCallback(this, taskCompletionSource);
        apiClient.refreshAccessToken(this.refreshToken, this.apiCallback);
    }

    @Override
    public final void execute() {
        // A response that lacks a refresh token gets the original one, so the listener always
        // receives one.
        if (TextUtils.isEmpty(this.tokenResponse.getRefreshToken())) {
            this.tokenResponse.setRefreshToken(this.refreshToken);
        }
        ((TokenRefreshListener) this.resultListener).onTokenRefreshed(this.tokenResponse, this.currentUser);
        setResult(AccessTokenParser.parse(this.tokenResponse.getAccessToken()));
    }

    @Override
    public final String getOperationName() {
        return "getAccessToken";
    }
}
