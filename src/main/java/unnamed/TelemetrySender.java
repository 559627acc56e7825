/*
 * Interface whose one method sends TelemetryData and returns a Task.
 */
package unnamed;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.Task;

public interface TelemetrySender {
    Task sendTelemetry(TelemetryData telemetryData);
}
