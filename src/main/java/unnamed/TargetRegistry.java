/*
 * Keeps request entries by cache key in two maps, one for cached requests and one for the rest.
 * put and remove pick the map from the request's own cached flag, while get picks it from the
 * caller's flag.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class TargetRegistry {
    public final Map primaryMap = new HashMap<>();
    public final Map secondaryMap = new HashMap<>();

    public final Map selectMap(boolean cached) {
        return cached ? secondaryMap : primaryMap;
    }

    public void put(CacheKey key, RequestEntry request) {
        Map target_map = selectMap(request.isCached());
        target_map.put(key, request);
    }

    public void remove(CacheKey key, RequestEntry request) {
        Map target_map = selectMap(request.isCached());
        // Only removes the entry if it is still the one registered for the key.
        if (request.equals(target_map.get(key))) {
            target_map.remove(key);
        }
    }

    /**
     * Returns null when the chosen map has no entry for the key.
     */
    public RequestEntry get(CacheKey key, boolean cached) {
        Map bucket = selectMap(cached);
        return (RequestEntry) bucket.get(key);
    }
}
