/*
 * Collects string-keyed ElementNode values in LinkedHashMap insertion order, and build passes that
 * map itself to a new ElementObject.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapBuilder {
   public final Map entries = new LinkedHashMap();

   public final ElementObject build() {
      return new ElementObject(this.entries);
   }

   public final ElementNode put(String key, ElementNode value) {
      return (ElementNode)this.entries.put(key, value);
   }
}
