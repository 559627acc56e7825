/*
 * Contract for anything that can be told to invalidate itself.
 */
package unnamed;

public interface Invalidatable {
    void invalidate();
}
