/*
 * Contract for recording named events and screens with a map.
 */
package unnamed;

import java.util.Map;

public interface EventTracker2 {
    void trackEvent(String str, Map map);

    void trackScreen(String str, Map map);
}
