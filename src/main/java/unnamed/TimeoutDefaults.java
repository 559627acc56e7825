/*
 * Exposes a fixed default timeout of 60 through a static getter.
 */
package unnamed;

public final class TimeoutDefaults {
   public static final TimeoutDefaults INSTANCE = new TimeoutDefaults();
   private static final int DEFAULT_TIMEOUT = 60;

   public static final int getDefaultTimeout() {
      return DEFAULT_TIMEOUT;
   }
}
