/*
 * Declares config lookups by key, a full entry list, and observer registration.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface ConfigRepository extends BaseRepository {
   void addObserver(ConfigObserver observer);

   List getAll();

   ConfigEntry getEntry(String key);

   Map getValues(String key);
}
