package com.zalmeza.android.fpjs_pro_internal;

import org.json.JSONObject;

/**
 * Receives a JSON object, or a single value together with its key.
 */
public interface JsonCallback {
    void onJson(JSONObject json);

    void onValue(Object value, String key);
}
