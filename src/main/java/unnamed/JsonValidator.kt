/*
 * Reports whether a string parses as a JSON object, returning false for empty input or any thrown
 * exception.
 */
package unnamed

import org.json.JSONObject

abstract class JsonValidator {
    companion object {
        fun isValidJson(json: String): Boolean {
            if (json.length == 0) return false
            try {
                JSONObject(json)
                return true
            } catch (e: Exception) {
                return false
            }
        }
    }
}
