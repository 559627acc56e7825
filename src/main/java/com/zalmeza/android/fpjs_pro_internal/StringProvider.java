package com.zalmeza.android.fpjs_pro_internal;

/**
 * Supplies one string value, wrapped by ResultFactory2 into a StringValueSignal.
 */
public interface StringProvider {
    String getStringValue();
}
