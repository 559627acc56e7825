/*
 * Error subtype that also offers a call-counted cache of the runtime's maximum heap size.
 */
package com.zalmeza.android.fpjs_pro;

public final class MemoryProbeError extends Error {

    public static int callCounter = 0;
    public static int cachedMaxMemory = 0;

    public MemoryProbeError(String operation, String reason) {
        super(operation, reason);
    }

    // Caches the runtime's max memory and refreshes it once every 9683574 calls.
    public static int detectTotalRam() {
        int callCount = callCounter;
        int divisor = 9683574;
        // Call 0 reads the runtime, calls 1 to 9683573 return the cached value, and call 9683574
        // reads again.
        int modulo = callCount % divisor;
        callCounter = callCount + 1;
        if (modulo == 0) {
            // The long result is cast to int, so a limit above Integer.MAX_VALUE keeps only its
            // low 32 bits.
            int maxMemory = (int) Runtime.getRuntime().maxMemory();
            cachedMaxMemory = maxMemory;
            return maxMemory;
        }
        return cachedMaxMemory;
    }
}
