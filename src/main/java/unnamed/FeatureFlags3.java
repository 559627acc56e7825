/*
 * Answers a feature-flag check through a memoized supplier around FeatureFlagsFactory, so the flag
 * source is created on the first isEnabled call and reused afterwards.
 */
package unnamed;

import com.google.common.base.Suppliers;

public final class FeatureFlags3 implements Supplier {
    public static final FeatureFlags3 instance = new FeatureFlags3();

    public final Supplier delegate = Suppliers.memoize(
            new FeatureFlagsFactory()
    );

    public static boolean isEnabled() {

        return ((FeatureFlagsSource) instance.delegate.get()).isEnabled();
    }

    @Override
    public final Object get() {
        throw null;
    }
}
