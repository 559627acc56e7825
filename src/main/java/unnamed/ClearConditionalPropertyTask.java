/*
 * API call that forwards origin, name and params to clearConditionalUserProperty on the service
 * object obtained through the client's l() method.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcp;

import java.util.Objects;

public final class ClearConditionalPropertyTask extends BaseApiCall {
    public final String name;
    public final Bundle params;
    public final String origin;
    public final com.google.android.gms.internal.measurement.d service;

    public ClearConditionalPropertyTask(com.google.android.gms.internal.measurement.d client, String origin, String name, Bundle params) {
        super(client, true);
        this.origin = origin;
        this.name = name;
        this.params = params;
        Objects.requireNonNull(client);
        this.service = client;
    }

    /**
     * The result of l() goes through Preconditions7.checkNotNull and is cast to zzcp before the
     * call; a RemoteException from the call propagates to the caller.
     */
    @Override
    public final void run() throws RemoteException {
        ((zzcp) Preconditions7.checkNotNull(this.service.l())).clearConditionalUserProperty(this.origin, this.name, this.params);
    }
}
