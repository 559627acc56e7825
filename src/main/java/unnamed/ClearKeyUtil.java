package unnamed;

import android.os.Build;

import androidx.media3.common.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Utility class for ClearKey. */
public abstract class ClearKeyUtil {

  public static String toUrlSafeBase64(String input) {
    return input
        .replace('+', '-') // Replace non-urlsafe chars with urlsafe chars.
        .replace('/', '_');
  }

  public static String fromUrlSafeBase64(String input) {
    return input
        .replace('-', '+') // Replace urlsafe chars with non-urlsafe chars.
        .replace('_', '/');
  }

  public static byte[] toUrlSafe(byte[] rawKeyId) {
    if (Build.VERSION.SDK_INT >= 27) {
      return rawKeyId;
    }
    return Base64Codec.toUtf8Bytes(toUrlSafeBase64(Base64Codec.toUtf8String(rawKeyId)));
  }

  // Below API level 27, rewrites the url-safe base64 key ids and values of the response
  // into standard base64. The data is returned unchanged if it cannot be parsed.
  public static byte[] adjustKeyResponse(byte[] data) {
    if (Build.VERSION.SDK_INT >= 27) {
      return data;
    }
    try {
      JSONObject response = new JSONObject(Base64Codec.toUtf8String(data));
      StringBuilder adjustedResponse = new StringBuilder("{\"keys\":[");
      JSONArray keys = response.getJSONArray("keys");
      for (int i = 0; i < keys.length(); i++) {
        if (i != 0) {
          adjustedResponse.append(",");
        }
        JSONObject key = keys.getJSONObject(i);
        adjustedResponse
            .append("")
            .append(fromUrlSafeBase64(key.getString("")))
            .append("")
            .append(fromUrlSafeBase64(key.getString("")))
            .append("")
            .append(key.getString(""))
            .append("\"}");
      }
      adjustedResponse.append("]}");
      data = Base64Codec.toUtf8Bytes(adjustedResponse.toString());
    } catch (JSONException e) {
      Log.d("ClearKeyUtil", "Failed to adjust response data", e);
    }
    return data;
  }
}
