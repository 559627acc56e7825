/*
 * Flags a device when any CommonStateSource signal fires: the root state, the tracker or active
 * flag, or the root detector.
 */
package com.ixrevan.sns.internal.features.data.repository.common;

public abstract class RootStateChecks {
    // Every source is queried before the results are combined.
    public static final boolean isRooted(CommonStateSource commonStateSource) {
        boolean rootState = commonStateSource.getRootState().isRooted();
        // Within this line, || skips isActive whenever the tracker already reports a detection.
        boolean tracked = commonStateSource.getTracker().isDetected() || commonStateSource.isActive();
        boolean detected = commonStateSource.getRootDetector().isRooted();
        return rootState || tracked || detected;
    }
}
