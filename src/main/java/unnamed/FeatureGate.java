/*
 * Contract for a gate that exposes its source, its settings object and whether it is enabled.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.t;

public interface FeatureGate {
    GateSource getSource();

    t getSettings();

    boolean isEnabled();
}
