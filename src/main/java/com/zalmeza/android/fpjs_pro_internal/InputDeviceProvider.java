/*
 * Declares a single method that hands callers a raw, untyped List of devices.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

public interface InputDeviceProvider {
    List getDevices();
}
