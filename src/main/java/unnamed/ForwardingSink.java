/*
 * Wraps an AuthCallback and relays both callbacks to it unchanged. The owner is only null-checked
 * and not kept.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzahd;

import java.util.Objects;

public final class ForwardingSink implements AuthCallback {

    public final AuthCallback delegate;

    public ForwardingSink(AuthApiClient owner, AuthCallback delegate) {
        this.delegate = delegate;
        Objects.requireNonNull(owner);
    }

    @Override
    public final void writeString(String propertyName) {
        this.delegate.writeString(propertyName);
    }

    @Override
    public final void writeMessage(Object obj) {
        // Anything that is not a zzahd fails here with ClassCastException before the delegate is
        // called.
        this.delegate.writeMessage((zzahd) obj);
    }
}
