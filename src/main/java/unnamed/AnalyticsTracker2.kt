/*
 * Every entry point ends in track, which picks the SensorsData call by whether properties were
 * given. The other names are aliases for their callers.
 */
package unnamed

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * 神策埋点：events, with or without JSON properties, tracked through SensorsData as SensorsTracker
 * tracks them.
 */
object AnalyticsTracker2 {

    @JvmStatic
    @JvmOverloads
    fun track(eventName: String, properties: JSONObject? = null) {
        // Null properties use the name-only SDK call instead of passing null on.
        if (properties != null) {
            SensorsDataAPI.sharedInstance().track(eventName, properties)
        } else {
            SensorsDataAPI.sharedInstance().track(eventName)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun trackEvent(eventName: String, properties: JSONObject? = null) = track(eventName, properties)

    @JvmStatic
    fun trackWithProperties(eventName: String, properties: JSONObject?) = track(eventName, properties)

    @JvmStatic
    fun logEvent(eventName: String) = track(eventName)
}
