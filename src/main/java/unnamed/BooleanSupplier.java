/*
 * Singleton Supplier that calls FlagChecker.isEnabled() on each get and returns the result boxed.
 */
package unnamed;

public final class BooleanSupplier implements Supplier {
  public static final BooleanSupplier INSTANCE = new BooleanSupplier();

  @Override
  public final Object get() {
    return new Boolean(FlagChecker.isEnabled());
  }
}
