package unnamed;

import android.app.Activity;

public abstract class ActivityApiClient extends ApiClientBase {
    /**
     * Passes null for the activity, connection, options and settings.
     */
    protected ActivityApiClient() {
        super((Activity) null, (ClientConnection) null, (ClientConnection.Options) null, (ClientSettings) null);
    }
}
