/*
 * Logs a dynamic-link open through LogReporter2 under the AppsFlyerLogger tag, as a JSON object
 * with event and url keys in that order.
 */
package unnamed;

import com.quavalor.vau.common.util.GsonUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AppsFlyerLinkLogger {
    public static final AppsFlyerLinkLogger INSTANCE = new AppsFlyerLinkLogger();

    public final void logDynamicLinkOpen(String url) {
        Map params = new LinkedHashMap();
        params.put("event", "dynamic_link_open");
        params.put("url", url);

        LogReporter2.INSTANCE.logInfo(GsonUtil.instance.toJson(params), "AppsFlyerLogger");
    }
}
