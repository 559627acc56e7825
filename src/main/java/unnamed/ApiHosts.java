/*
 * Holds two static host lists, primary and fallback, which are set once when the class loads and
 * read through getters on the singleton.
 */
package unnamed;

import java.util.List;

import kotlin.collections.g;

public final class ApiHosts {
   public static final ApiHosts INSTANCE = new ApiHosts();
   public static final List primaryHosts;
   public static final List fallbackHosts;

   public final List getPrimaryHosts() {
      return primaryHosts;
   }

   public final List getFallbackHosts() {
      return fallbackHosts;
   }

   static {
      // Both lists are built from the same host:port string, so the fallback list names the same
      // endpoint as the primary one.
      primaryHosts = g.e("api.service.example:443");
      fallbackHosts = g.e("api.service.example:443");
   }
}
