/*
 * Gets or creates a CacheEntry per key in a mutable map, and remembers the most recent key and
 * entry so that repeated lookups of one key skip the map.
 */
package unnamed;

public final class KeyedCache {
    /**
     * The key is compared by reference (!=). A key that is equal but a different object misses the
     * shortcut and falls through to the map lookup.
     */
    public Object lastKey;
    public CacheEntry lastValue;
    public final MutableKeyMap cache = EmptyLongArray.newMutableMap();

    // Returns the entry for the key, creating and storing it when missing.
    public final CacheEntry getOrCreateValue(Object key) {
        CacheEntry value = this.lastValue;
        // lastValue being null covers the first call, before anything has been remembered.
        if (this.lastKey != key || value == null) {
            MutableKeyMap map = cache;
            Object stored = map.get(key);
            if (stored == null) {
                stored = new CacheEntry();
                map.set(key, stored);
            }

            value = (CacheEntry) stored;
            lastKey = key;
            lastValue = value;
        }

        return value;
    }
}
