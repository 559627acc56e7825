/*
 * Wraps a MapSource; getMap calls toMap on every call, so reassigning source changes later
 * results.
 */
package unnamed;

import java.util.Map;

public abstract class AbstractMapHolder implements MapHolder {
    public MapSource source;

    public AbstractMapHolder(MapSource map) {
        this.source = map;
    }

    public Map getMap() {
        return this.source.toMap();
    }
}
