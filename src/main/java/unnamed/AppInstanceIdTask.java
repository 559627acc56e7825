/*
 * API call task that requests the app instance id through a zzcp service, handing it a zzcm
 * callback to receive the answer. The client goes to BaseApiCall with true and is also kept for
 * execute, which requires client.l() to be non-null, casts it to zzcp and passes the callback.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcm;
import com.google.android.gms.internal.measurement.zzcp;

import java.util.Objects;

public final class AppInstanceIdTask extends BaseApiCall {
    public final zzcm callback;
    public final com.google.android.gms.internal.measurement.d client;

    public AppInstanceIdTask(com.google.android.gms.internal.measurement.d dVar, zzcm zzcm) {
        super(dVar, true);
        this.callback = zzcm;
        Objects.requireNonNull(dVar);
        this.client = dVar;
    }

    @Override
    public final void execute() throws RemoteException {
        ((zzcp) Preconditions7.checkNotNull(this.client.l())).getAppInstanceId(this.callback);
    }

    @Override
    public final void onCancel() {
        // On cancellation the callback is still invoked, through zzb with null.
        this.callback.zzb(null);
    }
}
