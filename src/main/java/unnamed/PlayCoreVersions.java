/*
 * Holds one shared static version-code map; each getVersionCodes call stores the java entry 20002
 * under the class lock and returns that same map.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public abstract class PlayCoreVersions {

    public static final Map VERSION_CODES;

    static {
        new HashSet(Arrays.asList("native", "unity"));
        VERSION_CODES = new HashMap();
        new Logger("PlayCoreVersion");
    }

    public static synchronized Map getVersionCodes() {
        Map map = VERSION_CODES;
        map.put("java", 20002);
        return map;
    }
}
