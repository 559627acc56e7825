/*
 * Singleton supplier that reads the feature flag from FeatureFlagHolder on each get and returns it
 * boxed as a Boolean.
 */
package unnamed;

public final class FlagSupplier implements Supplier {
    public static final FlagSupplier INSTANCE = new FlagSupplier();

    @Override
    public final Object get() {
        boolean isFeatureEnabled$Popup_release = FeatureFlagHolder.isFeatureEnabled$Popup_release();
        Object obj = new Boolean(isFeatureEnabled$Popup_release);
        return obj;
    }
}
