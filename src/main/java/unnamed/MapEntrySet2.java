/*
 * Presents a SortedKeyMap as a live Set of its entries. Every operation reads or writes the
 * backing map, so changes show through in both directions. An entry counts as contained when the
 * map's value for its key equals the entry's value. add and remove change the map only when that
 * test says the set would change. Iteration is delegated to EntryIterator over the same map.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public class MapEntrySet2 extends AbstractSet<Map.Entry<Comparable<Object>, Object>> {
  public final SortedKeyMap map;

  public MapEntrySet2(SortedKeyMap map) {
    this.map = Objects.requireNonNull(map);
  }

  @Override
  public boolean add(Map.Entry<Comparable<Object>, Object> entry) {
    // An entry whose exact value is already mapped for its key leaves the map untouched and
    // returns false. A different value for a key that is already present replaces the old value.
    if (!contains(entry)) {
      map.put(entry.getKey(), entry.getValue());
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void clear() {
    map.clear();
  }

  @Override
  public boolean contains(Object entry) {
    // This is an unchecked cast, so an argument that is not a Map.Entry throws ClassCastException
    // instead of returning false.
    Map.Entry<Comparable<Object>, Object> forwardEntry = (Map.Entry<Comparable<Object>, Object>) entry;
    Object forwardValue = map.get(forwardEntry.getKey());
    Object entryValue = forwardEntry.getValue();
    // The reference comparison comes first, so two nulls match without calling equals on null.
    return forwardValue == entryValue || forwardValue != null && forwardValue.equals(entryValue);
  }

  @Override
  public Iterator<Map.Entry<Comparable<Object>, Object>> iterator() {
    return new EntryIterator(map, null);
  }

  @Override
  public boolean remove(Object entry) {
    Map.Entry<Comparable<Object>, Object> forwardEntry = (Map.Entry<Comparable<Object>, Object>) entry;
    // The key is removed only when its current value matches, so removing (k, 2) while k maps to 3
    // leaves the map unchanged and returns false.
    if (contains(entry)) {
      map.remove(forwardEntry.getKey());
      return true;
    } else {
      return false;
    }
  }

  @Override
  public int size() {
    return map.size();
  }
}
