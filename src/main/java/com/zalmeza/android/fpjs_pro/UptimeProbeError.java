/*
 * Error subtype that also offers a call-counted cache of the system uptime in milliseconds.
 */
package com.zalmeza.android.fpjs_pro;

import android.os.SystemClock;

public final class UptimeProbeError extends Error {

    public static int callCounter = 0;
    public static int cachedUptime = 0;

    public UptimeProbeError(String message, String detail) {
        super(message, detail);
    }

    // Caches the uptime and refreshes it once every 8910333 calls.
    public static int currentUptime() {
        int callCount = callCounter;
        int divisor = 8910333;
        // Call 0 reads the clock, and later calls return that reading until the counter reaches
        // the next multiple of 8910333.
        int modulo = callCount % divisor;
        callCounter = callCount + 1;
        if (modulo == 0) {
            // The cast to int wraps once uptime passes 2^31 ms, about 24.8 days, and the cached
            // value then turns negative.
            int uptimeMillis = (int) SystemClock.uptimeMillis();
            cachedUptime = uptimeMillis;
            return uptimeMillis;
        }
        return cachedUptime;
    }
}
