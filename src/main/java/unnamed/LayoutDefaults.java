/*
 * Singleton holding one shared default FractionalInsets value, reachable both as a constant and
 * through an instance getter.
 */
package unnamed;

public final class LayoutDefaults {

    public static final LayoutDefaults INSTANCE = new LayoutDefaults();

    public static final FractionalInsets DEFAULT_INSETS = new FractionalInsets(0.16f, 0.1f, 0.08f, 0.1f);

    public final FractionalInsets getDefaultInsets() {
        return DEFAULT_INSETS;
    }
}
