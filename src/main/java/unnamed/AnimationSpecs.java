/*
 * Exposes four shared animation specs, each built once by AnimationSpecFactory when
 * AnimationSpecsHolder is initialized and reached through the interface constant HOLDER; only the
 * default and snap specs have instance getters.
 */
package unnamed;

public interface AnimationSpecs {

    /**
     * Reading HOLDER loads the holder class, which runs all four factory calls at once.
     */
    AnimationSpecsHolder HOLDER = AnimationSpecsHolder.INSTANCE;

    final class AnimationSpecsHolder {

        public static final AnimationSpecsHolder INSTANCE = new AnimationSpecsHolder();

        public static final AnimationSpecs defaultSpec = AnimationSpecFactory.defaultSpec();

        public static final AnimationSpecs mediumSpec = AnimationSpecFactory.mediumSpec();

        public static final AnimationSpecs slowSpec = AnimationSpecFactory.slowSpec();

        public static final AnimationSpecs snapSpec = AnimationSpecFactory.snapSpec();

        public final AnimationSpecs getDefaultSpec() {
            return defaultSpec;
        }

        public final AnimationSpecs getSnapSpec() {
            return snapSpec;
        }

    }
}
