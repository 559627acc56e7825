/*
 * A single-method contract whose get returns an untyped Object.
 */
package unnamed;

public interface ValueSupplier {
    Object get();
}
