/*
 * Singleton around one Gson that writes null fields and serializes maps with complex keys as
 * arrays of key-value pairs. Every method catches exceptions, logs them and returns null or ""
 * instead of throwing.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public final class JsonUtils {

    public static final JsonUtils INSTANCE = new JsonUtils();

    public static final Gson gson = new GsonBuilder().serializeNulls().enableComplexMapKeySerialization().create();

    public final Object fromJson(String json, Class cls) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches Gson.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            DebugLog.logError$default(e, false, 2, null);
            return null;
        }
    }

    public final Object fromJsonType(String json, Type typeOfT) {
        // Only null is short-circuited here; an empty string is still passed to Gson.
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, typeOfT);
        } catch (Exception e) {
            DebugLog.logError$default(e, false, 2, null);
            return null;
        }
    }

    public final String toJson(Object obj) {
        // A null object becomes "", not the JSON text null.
        if (obj == null) {
            return "";
        }
        try {
            return gson.toJson(obj);
        } catch (Exception e) {
            DebugLog.logError$default(e, false, 2, null);
            return "";
        }
    }
}
