/*
 * Supplies one value on demand through provide, with no arguments.
 */
package unnamed;

public interface ValueProvider2 {

    Object provide();
}
