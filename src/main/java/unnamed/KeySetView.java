/*
 * Key set view over the map behind a ListOwner multimap, whose values are collections. Lookups,
 * equality and hashing go straight to the map's key set. remove clears the removed collection and
 * lowers the multimap's total size by that collection's size, so the stored total stays in step
 * with the values that remain.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class KeySetView extends MapKeySet {
  public final ListOwner multimap;

  public KeySetView(ListOwner multimap, Map map) {
    super(map);
    this.multimap = multimap;
  }

  @Override
  public final void clear() {
    // Removes keys one at a time through this view's own KeyIterator instead of clearing the map
    // directly.
    IteratorUtils.clear(iterator());
  }

  @Override
  public final boolean containsAll(Collection collection) {
    return map.keySet().containsAll(collection);
  }

  @Override
  public final boolean equals(Object object) {
    // Delegating to the map's key set makes this view equal to any set holding the same keys.
    return this == object || map.keySet().equals(object);
  }

  @Override
  public final int hashCode() {
    return map.keySet().hashCode();
  }

  @Override
  public final Iterator iterator() {
    final Iterator entryIterator = map.entrySet().iterator();
    return new KeyIterator(this, entryIterator);
  }

  @Override
  public final boolean remove(Object o) {
    // map.remove returns the collection mapped to the key, or null when the key is absent. In that
    // case nothing changes and false is returned.
    Collection collection = (Collection) map.remove(o);
    if (collection != null) {
      int size = collection.size();
      collection.clear();
      ListOwner multimap = this.multimap;
      // Example: a key mapped to 3 values with a total of 10 leaves a total of 7 and returns true.
      int total = ListOwner.getTotalSize(multimap);
      ListOwner.setTotalSize(multimap, (total - size));
      // A key mapped to an empty collection is still removed from the map, but the method returns
      // false.
      if (size > 0) {
        return true;
      }
    }
    return false;
  }
}
