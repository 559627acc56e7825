/*
 * Measurement task that, when run, reports the current screen (the activity info, screen name and
 * screen class) through the service returned by the measurement object, along with the task's
 * timestamp.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcp;
import com.google.android.gms.internal.measurement.zzdd;

import java.util.Objects;

public final class SetCurrentScreenTask extends MeasurementTask {
    public final zzdd activityInfo;
    public final String screenName;
    public final String screenClass;
    public final com.google.android.gms.internal.measurement.d measurement;

    public SetCurrentScreenTask(com.google.android.gms.internal.measurement.d measurement, zzdd activityInfo, String screenName, String screenClass) {
        super(measurement, true);
        this.activityInfo = activityInfo;
        this.screenName = screenName;
        this.screenClass = screenClass;
        // Throws NullPointerException for a null measurement before the field is set, although the
        // super constructor has already received it.
        Objects.requireNonNull(measurement);
        this.measurement = measurement;
    }

    /**
     * The service from l() is null-checked before the call, and the call itself may throw
     * RemoteException.
     */
    @Override
    public final void run() throws RemoteException {
        ((zzcp) Preconditions7.checkNotNull(this.measurement.l())).setCurrentScreenByScionActivityInfo(this.activityInfo, this.screenName, this.screenClass, this.timestamp);
    }
}
