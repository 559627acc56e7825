/*
 * Static helper that starts an Android GetCredentialRequest builder from a Bundle of request data;
 * callers finish configuring and building it.
 */
package unnamed;

import android.credentials.GetCredentialRequest;
import android.os.Bundle;

public abstract class CredentialRequests {
    public static GetCredentialRequest.Builder newBuilder(Bundle bundle) {
        return new GetCredentialRequest.Builder(bundle);
    }
}
