/*
 * Sends analytics events. trackEvent builds a JSON object, adds device and user IDs through
 * addUserInfo, then adds each caller pair and passes the result to SensorsTracker. Any exception
 * along the way is logged instead of thrown.
 */
package unnamed

import kotlin.Pair
import org.json.JSONObject

internal object CardDataTrackUtil {
    fun addUserInfo(json: JSONObject) {
        json.put("DeviceID_Card", getDeviceId())
        json.put("account_userID", UserAccountManager.getUserId())
    }

    /**
     * "2" takes the fallback and null takes "0". For example, ("2", null) gives "0" and ("5", x)
     * gives "5".
     */
    fun selectValueOrDefault(value: String?, fallback: String?): String = if (value == "2") fallback ?: "0" else value ?: "0"

    /**
     * Only "3" gives Black_Diamond; null and every other level give Platinum.
     */
    fun cardLevelName(level: String?): String = if (level == "3") "Black_Diamond" else "Platinum"

    fun trackEvent(eventName: String?, vararg pairs: Pair<String, Any?>) {
        try {
            val json = JSONObject()
            addUserInfo(json)
            for (pair in pairs) {
                json.put(pair.first, pair.second)
            }
            SensorsTracker.trackWithProperties(eventName, json)
        } catch (e: Exception) {
            Logger4.logInfoWithTag("CardDataTrackUtil", "track error=$e")
        }
    }
}
