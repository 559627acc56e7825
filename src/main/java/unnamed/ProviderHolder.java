/*
 * Singleton exposing a volatile ServiceDelegate that starts as DefaultServiceDelegate.INSTANCE.
 * Because the field is volatile, a replacement is visible to readers on other threads.
 */
package unnamed;

public final class ProviderHolder {
   public static final ProviderHolder INSTANCE = new ProviderHolder();
   public static volatile ServiceDelegate delegate;

   public final ServiceDelegate getDelegate() {
      return delegate;
   }

   static {
      delegate = DefaultServiceDelegate.INSTANCE;
   }
}
