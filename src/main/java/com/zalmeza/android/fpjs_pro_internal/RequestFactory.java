/*
 * Declares how a MeasurementState is built from a timestamp, request id, headers map and payload
 * string.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.Map;

public interface RequestFactory {
    MeasurementState create(Long timestamp, Integer requestId, Map headers, String payload);
}
