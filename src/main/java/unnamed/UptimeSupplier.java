/*
 * Supplies DefaultsHelper's current value as an int boxed in an Integer, reading it again on each
 * get() call.
 */
package unnamed;

import java.util.List;

public final class UptimeSupplier implements Supplier {
   public static final UptimeSupplier INSTANCE = new UptimeSupplier();

   @Override
   public final Object get() {
      List entries = Holder.entries;
      // The cast keeps only the integer part of the helper's value.
      return (int)DefaultsHelper.getValue();
   }
}
