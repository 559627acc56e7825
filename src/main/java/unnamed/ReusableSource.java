/*
 * Contract for a source: size, readiness, obtain through a callback, and release.
 */
package unnamed;

public interface ReusableSource {
    int size();

    boolean isReady();

    Object obtain(ObtainCallback callback);

    void release();
}
