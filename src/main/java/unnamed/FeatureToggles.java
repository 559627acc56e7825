/*
 * Exposes a shared Toggles singleton whose isEnabled reads a mutable static flag that defaults to
 * true.
 */
package unnamed;

public interface FeatureToggles {
    Toggles DEFAULT = Toggles.INSTANCE;

    final class Toggles {
        public static final Toggles INSTANCE = new Toggles();
        /**
         * The flag is static, so DEFAULT and every instance see the same value.
         */
        public static boolean enabled = true;

        public final boolean isEnabled() {
            return enabled;
        }
    }
}
