/*
 * Sends stored event data through the object returned by measurementService.N() and always reports
 * to a callback. run() calls zzk with the stored params and name and keeps the bytes it returns.
 * Its finally block passes callback and those bytes to k0, with null bytes when N() returned null
 * or a RemoteException was thrown.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcs;
import com.google.android.gms.measurement.internal.g;
import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zzgb;

import java.util.Objects;

public final class EventUploadTask implements Runnable {
    public final zzbh eventParams;
    public final String eventName;
    public final zzcs callback;
    public final g measurementService;

    /**
     * The zzbh argument is stored in eventParams, and the appId string is stored in eventName.
     */
    public EventUploadTask(g measurementService, zzbh eventName, String appId, zzcs callback) {
        this.eventParams = eventName;
        this.eventName = appId;
        this.callback = callback;
        Objects.requireNonNull(measurementService);
        this.measurementService = measurementService;
    }

    @Override
    public final void run() {
        byte[] bArr = null;
        try {
            g service = this.measurementService;
            zzgb zzgbVar = service.N();
            if (zzgbVar == null) {
                service.a.c().o().a("Discarding data. Failed to send event to service to bundle");
            } else {
                bArr = zzgbVar.zzk(this.eventParams, this.eventName);

                service.J();

            }
        } catch (RemoteException e) {
            this.measurementService.a.c().o().b("Failed to send event to the service to bundle", e);
        } finally {
            this.measurementService.a.C().k0(this.callback, bArr);
        }
    }
}
