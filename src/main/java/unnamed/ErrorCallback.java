/*
 * Receives a key together with the Throwable reported for it.
 */
package unnamed;

public interface ErrorCallback {
    void onError(Object key, Throwable error);
}
