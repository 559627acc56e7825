/*
 * Feature check that reports the enabled state held by FeatureFlags2.INSTANCE.
 */
package unnamed;

public final class FeatureFlagChecker implements FeatureCheck {
    @Override
    public boolean isEnabled() {
        return FeatureFlags2.INSTANCE.isEnabled();
    }
}
