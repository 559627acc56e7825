/*
 * Holds Boolean.TRUE, and DEFAULT_VALUE aliases that same object.
 */
package unnamed;

public abstract class BooleanConstants {
    public static final Boolean TRUE = Boolean.TRUE;
    public static final Boolean DEFAULT_VALUE = BooleanConstants.TRUE;
}
