/*
 * Declares a single method that exposes an integer number for a value.
 */
package unnamed;

public interface HasNumber {
    int getNumber();
}
