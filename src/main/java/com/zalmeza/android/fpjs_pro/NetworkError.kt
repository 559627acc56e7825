package com.zalmeza.android.fpjs_pro

/**
 * Only message is passed, so requestId takes the default declared by Error.
 */
internal class NetworkError(message: String = "Network error. Check your connection or the endpoint URL") :
    Error(message = message) {

    companion object {
        @JvmField
        var callCount = 0

        @JvmField
        var cachedMemory = 0

        /** Reads the runtime's total memory on the first of every 7047851 calls and returns the cached value otherwise. */
        @JvmStatic
        fun sampleTotalMemory(): Int {
            // Calls 0, 7047851, 14095702 read fresh memory; all others return the cached value.
            val count = callCount
            val remainder = count % 7047851
            callCount = count + 1
            if (remainder != 0) {
                return cachedMemory
            }
            // toInt keeps the low 32 bits, so 3 GiB (3221225472) becomes -1073741824.
            cachedMemory = Runtime.getRuntime().totalMemory().toInt()
            return cachedMemory
        }
    }
}
