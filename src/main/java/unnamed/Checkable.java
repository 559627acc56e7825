/*
 * Lets callers ask, through isReady, whether an object is ready.
 */
package unnamed;

public interface Checkable {
    public boolean isReady();
}
