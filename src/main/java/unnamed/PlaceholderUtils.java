/*
 * Holds one static method that takes nothing and does nothing.
 */
package unnamed;

public abstract class PlaceholderUtils {
    public static void noOp() {
    }
}
