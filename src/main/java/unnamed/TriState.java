/*
 * Three-way setting; allValues returns a new array in declaration order on each call.
 */
package unnamed;

public enum TriState {
    AUTOMATIC,
    ENABLED,
    DISABLED;

    public static TriState[] allValues() {
        return new TriState[]{AUTOMATIC, ENABLED, DISABLED};
    }
}
