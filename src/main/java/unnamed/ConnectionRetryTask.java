/*
 * Passes null to the service's O. Unless the connection result's g1 code is 7777, it then calls L
 * and stops. For 7777 it schedules a RetryRunnable after Holder.retryDelay milliseconds.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.measurement.internal.g;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class ConnectionRetryTask implements Runnable {
    public final ConnectionResult connectionResult;
    public final ConnectionOwner owner;

    public ConnectionRetryTask(ConnectionOwner owner, ConnectionResult connectionResult) {
        this.connectionResult = connectionResult;
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        g service = this.owner.service;
        service.O(null);
        if (this.connectionResult.g1() != 7777) {
            service.L();
            return;
        }
        // A single-thread scheduled pool is created and handed to Q only when P returns null.
        if (service.P() == null) {
            service.Q(Executors.newScheduledThreadPool(1));
        }
        service.P().schedule(new RetryRunnable(this), ((Long) Holder.retryDelay.get(null)).longValue(), TimeUnit.MILLISECONDS);
    }
}
