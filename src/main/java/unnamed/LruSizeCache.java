/*
 * Size-bounded LRU cache. Each value is wrapped in an Entry together with its sizeOf result and
 * stored in an access-ordered LinkedHashMap. put adds the value's size and then evicts from the
 * least recently used end until the total is within maxSize. Subclasses override sizeOf, which
 * defaults to 1 per entry, and entryRemoved, which is called for rejected, replaced and evicted
 * values but not by remove().
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruSizeCache {

  // Max size given at construction
  public final long initialMaxSize;
  // Access-ordered LinkedHashMap, so iteration starts at the least recently used entry
  public final Map map;
  // The current size of the cache (sum of the entries' sizes)
  public long size;
  // Limit on the sum of the entries' sizes; entries are evicted once size exceeds it
  public long maxSize;

  public LruSizeCache(long maxSize) {
    this.map = new LinkedHashMap<>(100, 0.75f, true);
    this.initialMaxSize = maxSize;
    this.maxSize = maxSize;
  }

  public void evictAll() {
    // Evicts from the least recently used end until size reaches 0, calling entryRemoved for each
    // evicted value.
    trimToSize(0);
  }

  public final void trimToMaxSize() {
    trimToSize(maxSize);
  }

  /**
   * map.get counts as an access in an access-ordered map, so a hit moves the entry to the most
   * recently used end.
   */
  public synchronized Object get(Object key) {
    Entry entry = (Entry) map.get(key);
    if (entry == null) {
      return null;
    }

    return entry.value;
  }

  public synchronized long maxSize() {
    return maxSize;
  }

  public synchronized Object put(Object key, Object value) {
    int valueSize = sizeOf(value);
    // A value whose size alone reaches maxSize is never stored; it goes straight to entryRemoved
    // and any existing entry for the key stays. With the default size of 1 and maxSize 1, every
    // put is rejected.
    if (valueSize >= maxSize) {
      entryRemoved(key, value);
      return null;
    }

    long sizeWithAdd;
    sizeWithAdd = valueSize;

    if (value != null) {
      size += sizeWithAdd;
    }

    // A null value maps the key to a null Entry and adds nothing to size.
    Entry previous = (Entry) map.put(key, value == null ? null : new Entry(value, valueSize));

    if (previous != null) {
      long sizeWithRemoved;
      sizeWithRemoved = previous.size;

      size -= sizeWithRemoved;

      // Re-putting an equal value does not fire entryRemoved; its size is still added once and
      // subtracted once, so size stays correct.
      if (!previous.value.equals(value)) {
        entryRemoved(key, previous.value);
      }
    }

    trimToMaxSize();
    return previous == null ? null : previous.value;
  }

  public synchronized Object remove(Object key) {
    Entry previous = (Entry) map.remove(key);
    if (previous == null) {
      return null;
    }

    long sizeWithRemoved;
    sizeWithRemoved = previous.size;

    size -= sizeWithRemoved;
    return previous.value;
  }

  public void entryRemoved(Object key, Object value) {
  }

  public int sizeOf(Object value) {
    return 1;
  }

  public	synchronized void trimToSize(long maxSize) {
    // Each pass takes a fresh iterator and removes the map's first entry, the least recently used
    // one; e.g. size 5 with maxSize 3 evicts two default-sized entries.
    while(size > maxSize) {
      Iterator iterator = this.map.entrySet().iterator();
      java.util.Map.Entry mapEntry = (java.util.Map.Entry) iterator.next();
      Entry entry = (Entry) mapEntry.getValue();

      long sizeWithRemoved;
      sizeWithRemoved = entry.size;

      size -= sizeWithRemoved;
      Object key = mapEntry.getKey();

      iterator.remove();
      entryRemoved(key, entry.value);
    }
  }

  public static final class Entry
  {
    public final Object value;
    public final int size;

    public Entry(Object value, int size) {
      this.value = value;
      this.size = size;
    }
  }


}
