/*
 * Holds a provider of the host activity and hands that activity out only while it is still usable.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public abstract class FragmentHost3 {
    public static final int ZERO = 0;
    public final HostActivityProvider host;

    public FragmentHost3(HostActivityProvider host) {
        this.host = host;
    }

    // Returns the host activity unless it is missing, finishing or destroyed.
    public final FragmentActivity getActivity() {
        FragmentActivity activity = this.host.getHostActivity();
        if (activity == null) {
            return null;
        }
        // Callers get null for an activity that is finishing or destroyed, so they must check for
        // null before using it.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }
}
