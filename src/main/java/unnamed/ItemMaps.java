/*
 * Mutable holder pairing a count with two untyped maps; it has no behaviour.
 */
package unnamed;

import java.util.Map;

public class ItemMaps {
   public int count;
   public Map primaryMap;
   public Map secondaryMap;
}
