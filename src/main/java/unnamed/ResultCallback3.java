/*
 * A single-method callback that delivers one untyped result object.
 */
package unnamed;

public interface ResultCallback3 {
    void onResult(Object o);
}
