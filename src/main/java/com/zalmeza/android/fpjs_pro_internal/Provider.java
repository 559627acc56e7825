/*
 * Declares a source that exposes a string value together with its MeasurementState.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface Provider {
    String getValue();

    MeasurementState getState();
}
