/*
 * Caches one value per key in a ConcurrentHashMap and creates missing values through the
 * subclass's createValue.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ComputeCache {
    public final ConcurrentHashMap cache = new ConcurrentHashMap();

    public abstract Object createValue();

    public final Object getOrCreate(CacheKey key, KeyList sortedList) {
        ConcurrentHashMap concurrentHashMap = this.cache;
        Object obj = concurrentHashMap.get(key);
        if (obj != null) {
            return obj;
        }
        Object createValue = createValue();
        // Two threads can both miss and both create a value. putIfAbsent keeps the first stored
        // value and returns it to the other thread, whose own value is dropped. Only the thread
        // that stored its value clears the groupByKey entries from the list.
        Object putIfAbsent = concurrentHashMap.putIfAbsent(key, createValue);
        if (putIfAbsent == null) {
            int count = sortedList.size();
            for (int i = 0; i < count; i++) {
                if (AttributeKeys.groupByKey.equals(sortedList.get(i))) {
                    sortedList.clearAt(i);
                }
            }
            return createValue;
        }
        return putIfAbsent;
    }
}
