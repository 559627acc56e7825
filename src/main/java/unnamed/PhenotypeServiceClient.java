/*
 * Google Play services client for the phenotype service. Its overrides supply the service
 * interface descriptor, the start action string, a fixed integer, the feature list from
 * PhenotypeFeatures, and a way to wrap the service binder. The constructor forwards its context,
 * looper, settings and both callbacks to the base class, casting the callbacks to the base
 * client's callback types.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.measurement.zzkt;
import com.google.android.gms.common.internal.BaseGmsClient.BaseConnectionCallbacks;

public final class PhenotypeServiceClient extends com.google.android.gms.common.internal.b {
    public PhenotypeServiceClient(Context context, Looper looper, GmsClientSettings clientSettings, ApiClient4.ConnectionCallbacks connectionCallbacks, ApiClient4.ConnectionFailedListener connectionFailedListener) {
        super(context, looper, 51, clientSettings, (BaseConnectionCallbacks) connectionCallbacks, (BaseConnectionFailedListener) connectionFailedListener);
    }

    @Override // com.google.android.gms.common.internal.b
    public final String C() {
        return "com.google.android.gms.phenotype.internal.IPhenotypeService";
    }

    @Override // com.google.android.gms.common.internal.b
    public final String D() {
        return "com.google.android.gms.phenotype.service.START";
    }

    @Override // com.google.android.gms.common.internal.b
    public final int k() {
        return 9410000;
    }

    @Override // com.google.android.gms.common.internal.b
    public final IInterface q(IBinder iBinder) {
        // A null binder yields null instead of a wrapper.
        if (iBinder == null) {
            return null;
        }
        // An in-process implementation registered under the descriptor is returned as is when it
        // is already a zzkt; any other binder is wrapped in a new zzkt.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.phenotype.internal.IPhenotypeService");
        if (queryLocalInterface instanceof zzkt) {
            return (zzkt) queryLocalInterface;
        }
        return new zzkt(iBinder);
    }

    @Override // com.google.android.gms.common.internal.b
    public final Feature[] t() {
        return PhenotypeFeatures.FEATURES;
    }
}
