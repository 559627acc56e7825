/*
 * Wraps a single ConcurrentHashMap; getMap returns that same map from the given holder, so
 * everyone holding the holder shares one map.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 *  MapHolder：通用的ConcurrentHashMap
 */
public final class MapHolder {
    public final ConcurrentHashMap map = new ConcurrentHashMap<>();

    public static final ConcurrentHashMap getMap(MapHolder holder) {
        return holder.map;
    }
}
