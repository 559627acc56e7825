/*
 * Receives event callbacks through the method a, drops the ones it filters out, and repackages
 * each accepted event as a Bundle with name, timestampInMillis and params keys. It hands that
 * Bundle to the sink's listener with code 3.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.Objects;

public final class AnalyticsEventForwarder implements AppMeasurementSdk.a_2 {
    public final AnalyticsSink sink;

    public AnalyticsEventForwarder(AnalyticsSink sink) {
        this.sink = Objects.requireNonNull(sink);
    }

    @Override
    public final void a(String timestamp, String eventType, Bundle name, long
            payload) {
        // A null first argument, or an event name that EventNameFilter rejects, ends the call with
        // nothing forwarded.
        if (timestamp == null || !EventNameFilter.accepts(eventType)) {
            return;
        }
        Bundle forwardedPayloadBundle = new Bundle();
        forwardedPayloadBundle.putString("name", eventType);
        forwardedPayloadBundle.putLong("timestampInMillis", payload);
        forwardedPayloadBundle.putBundle("params", name);

        sink.getListener()
                .onEvent(3, forwardedPayloadBundle);
    }
}
