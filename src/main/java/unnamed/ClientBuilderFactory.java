/*
 * Builds an eti client from the context, looper and client settings, a value eti.m0 derives from
 * those settings, and the two callback listeners.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilderFactory extends ClientConnection.Companion {
    @Override
    public final ClientConnection.f buildClient(Context context, Looper looper, ui3 clientSettings, Object obj, ApiClient4.Companion callbacks, ApiClient4.ConnectionFailedListener connectionFailedListener) {
        // The cast throws ClassCastException when obj is not a gti.
        gti options = (gti) obj;
        return new eti(context, looper, true, clientSettings, eti.m0(clientSettings), callbacks, connectionFailedListener);
    }
}
