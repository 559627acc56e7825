/*
 * Callable that, on each run, calls b0 on the service's zzL() object and then calls T0 with the
 * metadata's field a. It wraps T0's result in a new zzao and returns it.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzao;
import com.google.android.gms.measurement.internal.zzjd;
import com.google.android.gms.measurement.internal.zzr;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class SessionLoadTask implements Callable {
    public final zzjd service;
    public final zzr metadata;

    public SessionLoadTask(zzjd service, zzr metadata) {
        this.metadata = metadata;
        Objects.requireNonNull(service);
        this.service = service;
    }

    @Override
    public final Object call() {
        zzjd service = this.service;
        service.zzL().b0();
        zzr metadata = this.metadata;
        return new zzao(service.zzL().T0(metadata.a));
    }
}
