/*
 * Abstract ApiClientBase subclass whose no-argument constructor passes null for the activity,
 * connection, options and client settings.
 */
package unnamed;

import android.app.Activity;
import com.google.android.gms.common.internal.ClientSettings;

public abstract class ActivityApiClient extends ApiClientBase {
    protected ActivityApiClient() {
        super((Activity) null, (ClientConnection) null, (ClientConnection.Options) null, (ClientSettings) null);
    }
}
