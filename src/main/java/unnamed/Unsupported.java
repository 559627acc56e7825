/*
 * Shared lock object plus a helper that always throws UnsupportedOperationException.
 */
package unnamed;

public abstract class Unsupported {
    public static final Object LOCK = new Object();

    public static final Void unsupported() {
        throw new UnsupportedOperationException();
    }
}
