/*
 * Holds a single version constant, set to 1 in the static initializer.
 */
package unnamed;

public abstract class VersionConstants {
    public static final int CURRENT_VERSION;

    static {
        CURRENT_VERSION = 1;
    }
}
