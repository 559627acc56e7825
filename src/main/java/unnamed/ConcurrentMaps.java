/*
 * Factory for thread-safe ConcurrentHashMap instances sized by an initial capacity hint.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ConcurrentMaps {
    public static final Map newConcurrentMap(int capacity) {
        return new ConcurrentHashMap<>(capacity);
    }
}
