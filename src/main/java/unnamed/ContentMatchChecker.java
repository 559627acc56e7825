/*
 * Reports whether a StateStore matches across its entire range, from zero to its length.
 */
package unnamed;

public abstract class ContentMatchChecker {
    public static final boolean matchesWhole(StateStore stateStore) {
        return stateStore.matchesRange(0, stateStore.length());
    }
}
