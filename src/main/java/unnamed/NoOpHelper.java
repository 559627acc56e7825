/*
 * Static method whose body is empty; it has no state.
 */
package unnamed;

public abstract class NoOpHelper {
  public static final void doNothing() {}
}
