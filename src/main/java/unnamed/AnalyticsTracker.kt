/*
 * Nearly every entry point is another name for logEvent(eventName, bundle), which fetches the
 * Firebase instance for the app context on each call. The map overloads pass through toBundle
 * first. Only track(eventName, JSONObject) goes elsewhere, to SensorsData. @JvmOverloads gives
 * Java a one-argument form of each Bundle overload, and @JvmStatic lets Java call these without
 * INSTANCE.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * 埋点：events with a Bundle or a map of parameters (or none) go to Firebase Analytics, as
 * LogEventUtil sends them; events with JSON properties go to SensorsData, as SensorsTracker
 * sends them.
 */
object AnalyticsTracker {

    @JvmStatic
    fun getFirebaseAnalytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(AppHolder.getAppContext())

    @JvmStatic
    fun getTracker(): FirebaseAnalytics = getFirebaseAnalytics()

    @JvmStatic
    @JvmOverloads
    fun logEvent(eventName: String, bundle: Bundle? = null) {
        // A missing bundle becomes an empty one, so an event without parameters is still logged
        // under its name.
        getFirebaseAnalytics().logEvent(eventName, bundle ?: Bundle())
    }

    @JvmStatic
    fun logEvent(eventName: String, params: Map<String, Any?>) = logEvent(eventName, toBundle(params))

    /**
     * A call with only a name resolves to this overload, so it goes to Firebase and not to
     * SensorsData.
     */
    @JvmStatic
    @JvmOverloads
    fun track(eventName: String, bundle: Bundle? = null) = logEvent(eventName, bundle)

    @JvmStatic
    fun track(eventName: String, params: Map<String, Any?>) = logEvent(eventName, toBundle(params))

    /**
     * SensorsData event with its properties.
     */
    @JvmStatic
    fun track(eventName: String, properties: JSONObject) {
        SensorsDataAPI.sharedInstance().track(eventName, properties)
    }

    @JvmStatic
    @JvmOverloads
    fun trackEvent(eventName: String, bundle: Bundle? = null) = logEvent(eventName, bundle)

    @JvmStatic
    fun trackEvent(eventName: String, params: Map<String, Any?>) = logEvent(eventName, toBundle(params))

    @JvmStatic
    fun trackBundle(eventName: String, bundle: Bundle) = logEvent(eventName, bundle)

    @JvmStatic
    fun logBundleEvent(eventName: String, bundle: Bundle) = logEvent(eventName, bundle)

    @JvmStatic
    fun trackEventWithParams(eventName: String, bundle: Bundle) = logEvent(eventName, bundle)

    @JvmStatic
    fun logEventWithParams(eventName: String, bundle: Bundle) = logEvent(eventName, bundle)

    @JvmStatic
    fun trackWithParams(eventName: String, params: Map<String, Any?>) = logEvent(eventName, toBundle(params))

    @JvmStatic
    fun logMapEvent(eventName: String, params: Map<String, Any?>) = logEvent(eventName, toBundle(params))

    @JvmStatic
    fun trackMap(eventName: String, params: Map<String, Any?>) = logEvent(eventName, toBundle(params))

    /**
     * Whole numbers go in as Long, other numbers as Double, everything else as text; null values
     * are left out.
     */
    private fun toBundle(params: Map<String, Any?>): Bundle {
        val bundle = Bundle()
        for ((key, value) in params) {
            // For example, count to 3, price to 1.5f, ok to true and name to null give count = 3L,
            // price = 1.5 as a Double, ok = "true" as a String, and no name key. A Float falls
            // into the Number branch, so it is widened to Double.
            when (value) {
                null -> Unit
                is Int, is Long, is Short, is Byte -> bundle.putLong(key, (value as Number).toLong())
                is Number -> bundle.putDouble(key, value.toDouble())
                else -> bundle.putString(key, value.toString())
            }
        }
        return bundle
    }
}
