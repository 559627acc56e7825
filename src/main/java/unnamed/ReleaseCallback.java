/*
 * Single-method callback that accepts one object of any type.
 */
package unnamed;

public interface ReleaseCallback {
    void accept(Object obj);
}
