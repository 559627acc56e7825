/*
 * Serves static feature-flag checks by forwarding each one to a single shared FeatureFlagValues
 * object. That object comes from the delegate, which is built once per instance from a
 * FeatureFlagValuesImpl passed through e.b. Each static method reads the value through
 * INSTANCE.get() at call time.
 */
package unnamed;

import com.google.common.base.e;

public final class FeatureFlags implements FlagsSupplier {
   public static final FeatureFlags INSTANCE = new FeatureFlags();
   /**
    * Created once when the singleton is constructed. Every get() call reads through it.
    */
   public final FlagsSupplier delegate = e.b(new FeatureFlagValuesImpl());

   public static boolean initialize() {
      // Always returns true once the values object has been initialized, and any exception from
      // initialize propagates to the caller.
      INSTANCE.get().initialize();
      return true;
   }

   public static boolean isBackfillEnabled() {
      return INSTANCE.get().isBackfillEnabled();
   }

   public static boolean isCacheEnabled() {
      return INSTANCE.get().isCacheEnabled();
   }

   public static boolean isFetchEnabled() {
      return INSTANCE.get().isFetchEnabled();
   }

   public static boolean isRetryEnabled() {
      return INSTANCE.get().isRetryEnabled();
   }

   public static boolean isSyncEnabled() {
      return INSTANCE.get().isSyncEnabled();
   }

   public static boolean isWarmupEnabled() {
      return INSTANCE.get().isWarmupEnabled();
   }

   @Override
   public final FeatureFlagValues get() {
      // Casts whatever the delegate supplies to FeatureFlagValues, so a value of another type
      // fails here.
      return (FeatureFlagValues)this.delegate.get();
   }
}
