/*
 * Shared supplier whose create returns the result of UnknownFieldFactory.newInstance on each call.
 */
package unnamed;

import java.util.List;

public final class EmptyFieldsSupplier implements Supplier {
  public static final EmptyFieldsSupplier instance = new EmptyFieldsSupplier();

  @Override
  public final Object create() {
    List values = SharedLists.values;
    return UnknownFieldFactory.newInstance();
  }
}
