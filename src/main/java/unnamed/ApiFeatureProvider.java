/*
 * Abstract API call whose subclasses report, for a given connection context, the features it
 * needs, whether it is supported and its minimum version.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public abstract class ApiFeatureProvider extends BaseApiCall {
    public ApiFeatureProvider(int i) {
        super(i);
    }

    public abstract Feature[] getFeatures(ConnectionContext connectionContext);

    public abstract boolean isSupported(ConnectionContext connectionContext);

    public abstract int getMinVersion(ConnectionContext connectionContext);
}
