/*
 * Single-method contract that reports availability as a boolean.
 */
package unnamed;

public interface AvailabilityCheck3 {
    boolean isAvailable();
}
