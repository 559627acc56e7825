/*
 * Callable that calls zzL().b0() on the service, then returns what zzL().G0().E0 gives for the
 * stored key.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzjd;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class MeasurementCacheTask implements Callable {
    public final String key;
    public final zzjd service;

    public MeasurementCacheTask(zzjd service, String key) {
        this.key = key;
        // A null service fails here at construction; the key is not checked.
        Objects.requireNonNull(service);
        this.service = service;
    }

    @Override
    public final Object call() {
        zzjd service = this.service;
        service.zzL().b0();
        return service.zzL().G0().E0(this.key);
    }
}
