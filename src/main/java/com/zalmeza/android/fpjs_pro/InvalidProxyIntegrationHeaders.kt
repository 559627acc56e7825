package com.zalmeza.android.fpjs_pro

/**
 * Error raised for invalid proxy integration headers; it carries the request id of the failed
 * call.
 */
internal class InvalidProxyIntegrationHeaders(requestId: String, errorDescription: String) :
    Error(requestId, errorDescription) {

    companion object {
        @JvmField
        var callCount = 0

        @JvmField
        var cachedThreadId = 0

        /** Reads the thread id on the first of every 8198851 calls and returns the cached value otherwise. */
        @JvmStatic
        fun sampleThreadId(): Int {
            // The counter is bumped before the early return, so calls 0, 8198851, 16397702 read
            // the thread id and all others reuse it.
            val count = callCount
            val remainder = count % 8198851
            callCount = count + 1
            if (remainder != 0) {
                return cachedThreadId
            }
            cachedThreadId = android.os.Process.myTid()
            return cachedThreadId
        }
    }
}
