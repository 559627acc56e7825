/*
 * The companion functions are the static entry points, and the instance exists only to carry the
 * Firebase calls and the user id. Every JSON path, including the map overloads once their map
 * becomes a JSONObject, ends in the SensorsData call of track(eventName, properties), while each
 * logEvent form ends in AnalyticsTracker and so in Firebase Analytics. Non-fatal exceptions go to
 * Crashlytics through reportException.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * 数据上报：SensorsData events with JSON properties (track / trackEvent), Firebase events with a
 * Bundle or a map (logEvent, through AnalyticsTracker), and non-fatal exceptions to Crashlytics.
 */
class Analytics private constructor() {

    fun logEvent(eventName: String) = AnalyticsTracker.logEvent(eventName)

    fun logEvent(eventName: String, bundle: Bundle) = AnalyticsTracker.logEvent(eventName, bundle)

    fun logEventWithParams(eventName: String, params: Map<String, Any?>) = AnalyticsTracker.logEvent(eventName, params)

    fun setUserId(userId: String?) {
        AnalyticsTracker.getTracker().setUserId(userId)
    }

    companion object {

        /**
         * The instance is created on first access, and lazy is synchronized by default, so
         * concurrent callers share one object.
         */
        val instance: Analytics by lazy { Analytics() }

        fun track(eventName: String) {
            SensorsDataAPI.sharedInstance().track(eventName)
        }

        /**
         * A null properties object is handed to the SDK as it is.
         */
        fun track(eventName: String, properties: JSONObject?) {
            SensorsDataAPI.sharedInstance().track(eventName, properties)
        }

        fun track(eventName: String, properties: Map<String, Any?>) = track(eventName, JSONObject(properties))

        fun trackEvent(eventName: String, properties: JSONObject?) = track(eventName, properties)

        /**
         * A map of properties goes to SensorsData as a JSON object.
         */
        fun trackEvent(eventName: String, properties: Map<String, Any?>) = track(eventName, JSONObject(properties))

        fun logEvent(eventName: String) = AnalyticsTracker.logEvent(eventName)

        fun logEvent(eventName: String, bundle: Bundle) = AnalyticsTracker.logEvent(eventName, bundle)

        fun reportException(throwable: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }

        /**
         * The static setUserId goes through the lazy instance, so a first call here creates it,
         * and the id is set on the Firebase Analytics tracker.
         */
        fun setUserId(userId: String?) = instance.setUserId(userId)
    }
}
