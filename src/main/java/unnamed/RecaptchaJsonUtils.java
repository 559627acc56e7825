/*
 * Helpers that add reCAPTCHA and client-type fields to a JSONObject and wrap a parse failure in a
 * ParseException2.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RecaptchaJsonUtils {
    /**
     * JSONObject.put replaces existing keys, so if str is "clientType" or "recaptchaVersion", the
     * fixed values written afterwards win; a null str2 removes the mapping for str.
     */
    public static void putRecaptchaFields(JSONObject jSONObject, String str, String str2) throws JSONException {
        jSONObject.put(str, str2);
        jSONObject.put("recaptchaVersion", "RECAPTCHA_ENTERPRISE");
        jSONObject.put("clientType", "CLIENT_TYPE_ANDROID");
    }

    public static void putClientType(JSONObject jSONObject) throws JSONException {
        jSONObject.put("clientType", "CLIENT_TYPE_ANDROID");
    }

    public static ParseException2 createParseException(Exception exc, String str, String str2) {
        exc.getMessage();
        // For ("date", "x1") the message reads "Failed to parse date for string [x1]", with exc
        // passed along.
        return new ParseException2("Failed to parse " + str + " for string [" + str2 + "]", exc);
    }
}
