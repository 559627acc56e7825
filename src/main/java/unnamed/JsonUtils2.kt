/*
 * Reports whether a string parses as a JSON object with org.json, rejecting the empty string
 * before parsing.
 */
package unnamed

import org.json.JSONObject

abstract class JsonUtils2 {
    companion object {
        fun isValidJson(json: String): Boolean {
            if (json.length == 0) {
                return false
            }
            try {
                JSONObject(json)
            } catch (e: Exception) {
                return false
            }
            return true
        }
    }
}
