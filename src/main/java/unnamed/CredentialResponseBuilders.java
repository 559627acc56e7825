/*
 * Hands out a fresh, empty BeginCreateCredentialResponse.Builder on every createBuilder call.
 */
package unnamed;

import android.service.credentials.BeginCreateCredentialResponse;

public abstract class CredentialResponseBuilders {
    
    public static BeginCreateCredentialResponse.Builder createBuilder() {
        return new BeginCreateCredentialResponse.Builder();
    }
}
