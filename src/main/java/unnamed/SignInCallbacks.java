/*
 * Client callbacks for a finished connection and for a sign-in response.
 */
package unnamed;

import com.google.android.gms.signin.internal.SignInResponse;

public interface SignInCallbacks extends ClientConnection.Client {
    void onConnected();

    void onSignInResponse(SignInResponse response);
}
