/*
 * Singleton FlagSupplier: get casts the result of lazyConfig, which wraps a FlagValuesSource
 * through e.b, to FlagValues, and isFeatureEnabled reports that value's isAvailable.
 */
package unnamed;

import com.google.common.base.e;

public final class FeatureFlagHolder implements FlagSupplier {
    public static final FeatureFlagHolder INSTANCE = new FeatureFlagHolder();
    public final FlagSupplier lazyConfig = e.b(new FlagValuesSource());

    public static boolean isFeatureEnabled() {
        return INSTANCE.get().isAvailable();
    }

    @Override
    public final FlagValues get() {
        return (FlagValues) lazyConfig.get();
    }
}
