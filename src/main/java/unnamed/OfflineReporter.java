/*
 * Sends offline-package events to the reporter held by OfflineWebManager, each carrying common
 * package fields plus event-specific extras. Every reportX method funnels into report, which fills
 * a fresh map from the config data, lets the given function add extras, then passes an immutable
 * copy as a JSONObject. If no reporter is set, the event is dropped after the map is built.
 * Helpers normalize the match rule and package URL before they are added.
 */
package unnamed;

import cn.com.torrovo.offline.webview.OfflineWebManager;
import cn.com.torrovo.offline.webview.info.OfflineConfigData;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class OfflineReporter {
    public static Function2 listener;
    public static final OfflineReporter instance = new OfflineReporter();

    /**
     * When bit 4 of mask is set the given function is replaced by defaultExtras, which adds
     * nothing; the reportX helpers pass mask 4 with a null function for events without extras.
     */
    public static void report$default(OfflineReporter reporter, String event, OfflineConfigData offlineConfigData, Function1 function1, int mask, Object unused) {
        reporter.report(event, offlineConfigData, (mask & 4) != 0 ? (Function1<Map, Unit>) map -> defaultExtras(map) : function1);
    }

    public static final Unit defaultExtras(Map map) {
        return Unit.INSTANCE;
    }

    public static final Unit onlineRequestExtras(String webUrl, Map map) {
        instance.putIfNotNull(map, "webUrl", webUrl);
        return Unit.INSTANCE;
    }

    public static final Unit downloadSuccessExtras(Long duration, Map map) {
        if (duration != null) {
            // Stored as a long, unlike the string values of the other fields.
            map.put("duration", duration.longValue());
        }
        return Unit.INSTANCE;
    }

    public static final Unit latestUseExtras(String webUrl, Map map) {
        instance.putIfNotNull(map, "webUrl", webUrl);
        return Unit.INSTANCE;
    }

    public final String resolveMatchRule(String matchRule) {
        String resolved = null;
        // Null or blank rules yield null, so the key is left out; a non-blank rule the resolver
        // cannot resolve is kept as given.
        if (matchRule != null && !StringsKt.isBlank(matchRule)) {
            resolved = UrlResolver.resolve$default(UrlResolver.INSTANCE, matchRule, null, 2, null);
            if (resolved == null) {
                return matchRule;
            }
        }
        return resolved;
    }

    public final void report(String event, OfflineConfigData offlineConfigData, Function1 function1) {
        Map params = MapFactory.createMap();
        OfflineReporter offlineReportManager = instance;
        // Only non-null values are added, except status, which is always put.
        offlineReportManager.putIfNotNull(params, "businessType", offlineConfigData.getBusinessType());
        offlineReportManager.putIfNotNull(params, "pkg_version", offlineConfigData.getVersion());
        offlineReportManager.putIfNotNull(params, "api_url", offlineReportManager.buildFullUrl(offlineConfigData.getFilePath()));
        offlineReportManager.putIfNotNull(params, "matchRule", offlineReportManager.resolveMatchRule(offlineConfigData.getMatchRule()));
        params.put("status", offlineConfigData.getStatus());
        // Extras run after the common fields, so an extra with the same key overwrites them.
        function1.invoke(params);
        Map immutableCopy = MapFactory.immutableCopy(params);
        OfflineWebManager manager = OfflineWebManager.instance;
        OfflineCallback callback = manager.getReporter();
        if (callback != null) {
            callback.report(event, new JSONObject(immutableCopy));
        }
    }

    public final void setListener(Function2 function2) {
        listener = function2;
    }

    public final void putIfNotNull(Map map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    public final String buildFullUrl(String str) {
        if (str != null && !StringsKt.isBlank(str)) {
            // The https check is case-sensitive; matching URLs are kept whole.
            if (StringsKt.startsWith(str, "https", false)) {
                return str;
            }
            // Slashes at the join collapse to one, e.g. channel base// and path /pkg/a.zip give
            // base/pkg/a.zip.
            return StringsKt.trimEnd(OfflineWebManager.instance.getAppChannel(), '/') + '/' + StringsKt.trimStart(str, '/');
        }
        return null;
    }

    public final void reportOnlineRequest(OfflineConfigData offlineConfigData, String webUrl) {
        // The web URL is added only when it is non-null.
        report("offline_new_online_req", offlineConfigData, (Function1<Map, Unit>) map -> onlineRequestExtras(webUrl, map));
    }

    public final void reportDownloadFail(OfflineConfigData offlineConfigData) {
        report$default(this, "offline_pkg_download_fail", offlineConfigData, null, 4, null);
    }

    public final void reportDownloadStart(OfflineConfigData offlineConfigData) {
        report$default(this, "offline_pkg_download_start", offlineConfigData, null, 4, null);
    }

    public final void reportDownloadSuccess(OfflineConfigData offlineConfigData, Long duration) {
        report("offline_pkg_download_success", offlineConfigData, (Function1<Map, Unit>) map -> downloadSuccessExtras(duration, map));
    }

    public final void reportLatestUse(OfflineConfigData offlineConfigData, String webUrl) {
        report("offline_pkg_latest_use", offlineConfigData, (Function1<Map, Unit>) map -> latestUseExtras(webUrl, map));
    }

    public final void reportSafetyCodeFail(OfflineConfigData offlineConfigData) {
        report$default(this, "offline_pkg_safetycode_fail", offlineConfigData, null, 4, null);
    }

    public final void reportUnzipFail(OfflineConfigData offlineConfigData) {
        report$default(this, "offline_pkg_unzip_fail", offlineConfigData, null, 4, null);
    }
}
