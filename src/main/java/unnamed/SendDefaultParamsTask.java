/*
 * Runnable that sends default event parameters through a measurement service reached via g. It
 * takes the zzgb returned by N() and logs a failure if that is null. When
 * DEFAULT_EVENT_PARAMS_FLAG is on, it hands the work to b0; otherwise it calls zzu with the extras
 * bundle and then J(), logging a RemoteException instead of throwing it.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.g;
import com.google.android.gms.measurement.internal.zzgb;

import java.util.Objects;

public final class SendDefaultParamsTask implements Runnable {
    public final g measurementService;
    public final com.google.android.gms.measurement.internal.zzr appInfo;
    public final boolean sendWithDefault;
    public final com.google.android.gms.measurement.internal.zzbf eventParams;
    public final Bundle extras;

    public SendDefaultParamsTask(g measurementService, boolean z, com.google.android.gms.measurement.internal.zzr appInfo, boolean sendWithDefault, com.google.android.gms.measurement.internal.zzbf eventParams, Bundle bundle) {
        this.appInfo = appInfo;
        this.sendWithDefault = sendWithDefault;
        this.eventParams = eventParams;
        this.extras = bundle;
        // Objects.requireNonNull throws NullPointerException on a null service, after the other
        // fields have already been assigned.
        Objects.requireNonNull(measurementService);
        this.measurementService = measurementService;
    }

    @Override
    public final void run() {
        g measurementService = this.measurementService;
        zzgb service = measurementService.N();
        if (service == null) {
            measurementService.a.c().o().a("Failed to send default event parameters to service");
            return;
        }
        if (measurementService.a.w().isFlagEnabled(null, DefaultValues.DEFAULT_EVENT_PARAMS_FLAG)) {
            com.google.android.gms.measurement.internal.zzr appInfo = this.appInfo;
            PreconditionChecks.checkNotNull(appInfo);
            // When sendWithDefault is set, b0 receives null in place of eventParams.
            measurementService.b0(service, this.sendWithDefault ? null : this.eventParams, appInfo);
            return;
        }
        try {
            com.google.android.gms.measurement.internal.zzr appInfo = this.appInfo;
            PreconditionChecks.checkNotNull(appInfo);
            service.zzu(this.extras, appInfo);
            measurementService.J();
        } catch (RemoteException e) {
            this.measurementService.a.c().o().b("Failed to send default event parameters to service", e);
        }
    }
}
