/*
 * Writes event records for copy-related screens and API calls to LogReporter2 under the tag
 * "CopyLogger". Each public log method hands logEvent a lambda that calls one static put helper.
 * logEvent builds an insertion-ordered map starting with "event", lets the helper add its fields,
 * and logs the map's toString. The helpers expand API paths to absolute URLs with toFullUrl and
 * use putIfNotNull so optional values leave no key. The static ...Defaults methods implement
 * default parameters: set bits in the int mask replace trailing arguments with null before
 * delegating.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class CopyEventLogger {

    /**
     * Shared instance; the static put helpers call toFullUrl and putIfNotNull through it.
     */
    public static final CopyEventLogger INSTANCE = new CopyEventLogger();

    // Prefixes relative paths with the trade server base URL
    public final String toFullUrl(String str) {
        // An input matching either scheme check is returned as is; every other input is joined to
        // the configured trade base URL.
        if (kotlin.text.f.X(str, "http://", false, 2, null) || kotlin.text.f.X(str, "https://", false, 2, null)) {
            return str;
        }
        // Trimming both sides leaves exactly one slash at the join. For example, base "a/" and
        // path "/b" give "a/b", and so do "a" and "b".
        String baseUrl = StringsKt.trimEnd(ServerUrlConfig.INSTANCE.getStTradeUrl(), '/');
        String path = StringsKt.trimStart(str, '/');
        return baseUrl + '/' + path;
    }

    /**
     * Builds and logs one record and never lets a failure escape. Any Throwable from the field
     * lambda or the info log is turned into an error log. A failure in that error log is swallowed
     * too.
     */
    public final void logEvent(String eventName, Function1 fields) {
        try {
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            linkedHashMap.put("event", eventName);
            // The lambda runs after "event" is stored, so the event name always comes first in the
            // output, and a lambda that writes "event" would replace it.
            fields.invoke(linkedHashMap);
            LogReporter2.INSTANCE.logInfo(linkedHashMap.toString(), "CopyLogger");
        } catch (Throwable th) {
            try {
                LogReporter2.INSTANCE.logError("report " + eventName + " failed: " + th.getMessage(), "CopyLogger");
            } catch (Throwable ignored) {
                // a failure while reporting the failure is dropped
            }
        }
    }

    /**
     * Bit 4 resets apiTime to null and bit 8 resets apiErrorMsg to null, making them optional in
     * the logged record.
     */
    public static void logMycopyResumeResultDefaults(CopyEventLogger copyEventLogger, String str, String str2, Long l, String str3, int i, Object obj) {
        if ((i & 4) != 0) {
            l = null;
        }
        if ((i & 8) != 0) {
            str3 = null;
        }
        copyEventLogger.logMycopyResumeResult(str, str2, l, str3);
    }

    public final void logMycopyResumeResult(String apiUrl, String apiStatus, Long apiTime, String apiErrorMsg) {
        logEvent("copy_mycopy_resume_result", (Function1<Map, Unit>) map -> putMycopyResumeFields(apiUrl, apiStatus, apiTime, apiErrorMsg, map));
    }

    /**
     * Same mask layout as the resume variant: bit 4 clears the time, and bit 8 clears the error
     * message.
     */
    public static void logMycopyPauseResultDefaults(CopyEventLogger copyEventLogger, String str, String str2, Long l, String str3, int i, Object obj) {
        if ((i & 4) != 0) {
            l = null;
        }
        if ((i & 8) != 0) {
            str3 = null;
        }
        copyEventLogger.logMycopyPauseResult(str, str2, l, str3);
    }

    /**
     * Same mask layout as the pause and resume variants.
     */
    public static void logMycopyStopResultDefaults(CopyEventLogger copyEventLogger, String str, String str2, Long l, String str3, int i, Object obj) {
        if ((i & 4) != 0) {
            l = null;
        }
        if ((i & 8) != 0) {
            str3 = null;
        }
        copyEventLogger.logMycopyStopResult(str, str2, l, str3);
    }

    /**
     * Here the optional arguments are fifth and sixth, so bits 16 and 32 clear apiTime and
     * apiErrorMsg.
     */
    public static void logStrategyDetailFeedResultDefaults(CopyEventLogger copyEventLogger, String str, String str2, String str3, String str4, Long l, String str5, int i, Object obj) {
        if ((i & 16) != 0) {
            l = null;
        }
        if ((i & 32) != 0) {
            str5 = null;
        }
        copyEventLogger.logStrategyDetailFeedResult(str, str2, str3, str4, l, str5);
    }

    /**
     * Bits 8 and 16 clear apiTime and apiErrorMsg, the fourth and fifth arguments.
     */
    public static void logMycopyAllocationResultDefaults(CopyEventLogger copyEventLogger, String str, String str2, String str3, Long l, String str4, int i, Object obj) {
        if ((i & 8) != 0) {
            l = null;
        }
        if ((i & 16) != 0) {
            str4 = null;
        }
        copyEventLogger.logMycopyAllocationResult(str, str2, str3, l, str4);
    }

    public final void logCopyMainPage(String businessPath, String actionType) {
        logEvent("copy_main_page", (Function1<Map, Unit>) map -> putMainPageFields(businessPath, actionType, map));
    }

    /**
     * Only businessPath, strategyId and actionType are always written. The other five are dropped
     * when null, including the URL.
     */
    public final void logCopyOrderSubmitClick(String businessPath, String strategyId, String actionType, String strategyName, String apiUrl, Long apiTime, String apiStatus, String apiErrorMsg) {
        logEvent("copy_order_submit_click", (Function1<Map, Unit>) map -> putOrderSubmitFields(businessPath, strategyId, actionType, strategyName, apiUrl, apiTime, apiStatus, apiErrorMsg, map));
    }

    public final void logMycopyAllocationResult(String businessPath, String apiUrl, String apiStatus, Long apiTime, String apiErrorMsg) {
        logEvent("copy_mycopy_allocation_result", (Function1<Map, Unit>) map -> putMycopyAllocationFields(businessPath, apiUrl, apiStatus, apiTime, apiErrorMsg, map));
    }

    public final void logMycopyCardClick(String businessPath, String buttonType, String itemStatus, String strategyId) {
        logEvent("copy_mycopy_card_click", (Function1<Map, Unit>) map -> putMycopyCardFields(businessPath, buttonType, itemStatus, strategyId, map));
    }

    public final void logMycopyPauseResult(String apiUrl, String apiStatus, Long apiTime, String apiErrorMsg) {
        logEvent("copy_mycopy_pause_result", (Function1<Map, Unit>) map -> putMycopyPauseFields(apiUrl, apiStatus, apiTime, apiErrorMsg, map));
    }

    public final void logMycopyStopResult(String apiUrl, String apiStatus, Long apiTime, String apiErrorMsg) {
        // Writes the same four API fields as the pause and resume events, under its own event
        // name.
        logEvent("copy_mycopy_stop_result", (Function1<Map, Unit>) map -> putApiFields(apiUrl, apiStatus, apiTime, apiErrorMsg, map));
    }

    public final void logStrategyDetailFeedResult(String businessPath, String strategyId, String apiUrl, String apiStatus, Long apiTime, String apiErrorMsg) {
        logEvent("copy_strategy_detail_feed_result", (Function1<Map, Unit>) map -> putStrategyDetailFeedFields(businessPath, strategyId, apiUrl, apiStatus, apiTime, apiErrorMsg, map));
    }

    /**
     * api_url is always expanded through toFullUrl, and api_status is stored even when null.
     * api_time and api_error_msg appear only when present.
     */
    public static final Unit putApiFields(String apiUrl, String apiStatus, Long apiTime, String apiErrorMsg, Map map) {
        map.put("api_url", INSTANCE.toFullUrl(apiUrl));
        map.put("api_status", apiStatus);
        INSTANCE.putIfNotNull(map, "api_time", apiTime);
        INSTANCE.putIfNotNull(map, "api_error_msg", apiErrorMsg);
        return Unit.INSTANCE;
    }

    public static final Unit putMainPageFields(String businessPath, String actionType, Map map) {
        map.put("business_path", businessPath);
        map.put("action_type", actionType);
        return Unit.INSTANCE;
    }

    /**
     * Like putApiFields, with business_path stored first.
     */
    public static final Unit putMycopyAllocationFields(String businessPath, String apiUrl, String apiStatus, Long apiTime, String apiErrorMsg, Map map) {
        map.put("business_path", businessPath);
        map.put("api_url", INSTANCE.toFullUrl(apiUrl));
        map.put("api_status", apiStatus);
        INSTANCE.putIfNotNull(map, "api_time", apiTime);
        INSTANCE.putIfNotNull(map, "api_error_msg", apiErrorMsg);
        return Unit.INSTANCE;
    }

    /**
     * All four values are stored unconditionally, nulls included.
     */
    public static final Unit putMycopyCardFields(String businessPath, String buttonType, String itemStatus, String strategyId, Map map) {
        map.put("business_path", businessPath);
        map.put("button_type", buttonType);
        map.put("item_status", itemStatus);
        map.put("strategy_id", strategyId);
        return Unit.INSTANCE;
    }

    public static final Unit putMycopyPauseFields(String apiUrl, String apiStatus, Long apiTime, String apiErrorMsg, Map map) {
        map.put("api_url", INSTANCE.toFullUrl(apiUrl));
        map.put("api_status", apiStatus);
        INSTANCE.putIfNotNull(map, "api_time", apiTime);
        INSTANCE.putIfNotNull(map, "api_error_msg", apiErrorMsg);
        return Unit.INSTANCE;
    }

    public static final Unit putMycopyResumeFields(String apiUrl, String apiStatus, Long apiTime, String apiErrorMsg, Map map) {
        map.put("api_url", INSTANCE.toFullUrl(apiUrl));
        map.put("api_status", apiStatus);
        INSTANCE.putIfNotNull(map, "api_time", apiTime);
        INSTANCE.putIfNotNull(map, "api_error_msg", apiErrorMsg);
        return Unit.INSTANCE;
    }

    public static final Unit putOrderSubmitFields(String businessPath, String strategyId, String actionType, String strategyName, String apiUrl, Long apiTime, String apiStatus, String apiErrorMsg, Map map) {
        map.put("business_path", businessPath);
        map.put("strategy_id", strategyId);
        map.put("action_type", actionType);
        INSTANCE.putIfNotNull(map, "strategy_name", strategyName);
        // The null check comes first because toFullUrl is applied only to a present URL; a null
        // URL leaves no api_url key.
        INSTANCE.putIfNotNull(map, "api_url", apiUrl != null ? INSTANCE.toFullUrl(apiUrl) : null);
        INSTANCE.putIfNotNull(map, "api_time", apiTime);
        INSTANCE.putIfNotNull(map, "api_status", apiStatus);
        INSTANCE.putIfNotNull(map, "api_error_msg", apiErrorMsg);
        return Unit.INSTANCE;
    }

    /**
     * Adds business_path and strategy_id ahead of the same API fields as putApiFields.
     */
    public static final Unit putStrategyDetailFeedFields(String businessPath, String strategyId, String apiUrl, String apiStatus, Long apiTime, String apiErrorMsg, Map map) {
        map.put("business_path", businessPath);
        map.put("strategy_id", strategyId);
        map.put("api_url", INSTANCE.toFullUrl(apiUrl));
        map.put("api_status", apiStatus);
        INSTANCE.putIfNotNull(map, "api_time", apiTime);
        INSTANCE.putIfNotNull(map, "api_error_msg", apiErrorMsg);
        return Unit.INSTANCE;
    }

    /**
     * Skipping nulls keeps "key=null" entries out of the logged map text.
     */
    public final void putIfNotNull(Map map, String str, Object obj) {
        if (obj != null) {
            map.put(str, obj);
        }
    }
}
