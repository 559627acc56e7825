/*
 * Kotlin function that checks its argument and, when no exception is raised, calls the manager's
 * static g with the stored manager and null.
 */
package unnamed;

import com.braze.managers.BrazeGeofenceManager;

import kotlin.jvm.functions.Function1;

public final class GeofenceManagerInvoker implements Function1 {
    public final BrazeGeofenceManager geofenceManager;

    public GeofenceManagerInvoker(BrazeGeofenceManager geofenceManager) {
        this.geofenceManager = geofenceManager;
    }

    @Override
    public final Object invoke(Object argument) {
        BrazeGeofenceManager manager = this.geofenceManager;
        // Runs first, so g is never reached when this check throws.
        ResultChecks.throwOnFailure(argument);
        return BrazeGeofenceManager.g(manager, null);
    }
}
