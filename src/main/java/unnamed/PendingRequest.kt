package unnamed

import android.content.Intent
import java.util.UUID

/**
 * 待处理请求，用于关联请求码和调用ID
 */
class PendingRequest @JvmOverloads constructor(
    private var requestCode: Int,
    private val callId: UUID = UUID.randomUUID()
) {

    /**
     * Gets the request code.
     *
     * @return The request code.
     */
    fun getRequestCode(): Int {
        // Each accessor returns a neutral value (0, null or false) without touching state when
        // y35.d is true, and hands any throwable to y35.b instead of propagating it.
        if (y35.d(this)) return 0
        try {
            return requestCode
        } catch (t: Throwable) {
            y35.b(t, this)
            return 0
        }
    }

    /**
     * Kept per request; finishPendingRequest does not clear it.
     */
    var intent: Intent? = null
        get() {
            if (y35.d(this)) return null
            try {
                return field
            } catch (t: Throwable) {
                y35.b(t, this)
                return null
            }
        }
        set(value) {
            if (y35.d(this)) return
            try {
                field = value
            } catch (t: Throwable) {
                y35.b(t, this)
            }
        }

    /**
     * Gets the call id.
     *
     * @return The call id.
     */
    fun getCallId(): UUID? {
        if (y35.d(this)) return null
        try {
            return callId
        } catch (t: Throwable) {
            y35.b(t, this)
            return null
        }
    }

    /**
     * Sets this request as the current pending request.
     *
     * @return True if a previous pending request was replaced.
     */
    fun setPending(): Boolean {
        // True when some request, possibly this same one, was already pending; the earlier one is
        // dropped without notice.
        if (y35.d(this)) return false
        try {
            val result = replaceCurrent(this)
            return result
        } catch (t: Throwable) {
            y35.b(t, this)
            return false
        }
    }

    companion object {
        /**
         * At most one request is pending at a time, process-wide.
         */
        private var INSTANCE: PendingRequest? = null

        /**
         * Returns the singleton.
         *
         * @return The singleton.
         */
        val currentPendingRequest: PendingRequest?
            get() {
                if (y35.d(PendingRequest::class.java)) return null
                try {
                    return INSTANCE
                } catch (t: Throwable) {
                    y35.b(t, PendingRequest::class.java)
                    return null
                }
            }

        /**
         * Sets the singleton.
         *
         * @param request The pending request.
         */
        private fun updateCurrent(request: PendingRequest?) {
            if (y35.d(PendingRequest::class.java)) return
            try {
                INSTANCE = request
            } catch (t: Throwable) {
                y35.b(t, PendingRequest::class.java)
            }
        }

        /**
         * Replaces the singleton.
         *
         * @param request A pending request to set as the value of the singleton.
         * @return True if a singleton was set before.
         */
        @Synchronized
        private fun replaceCurrent(request: PendingRequest?): Boolean {
            // The read and write run under the companion lock, so no other synchronized companion
            // method can act between them.
            val currentRequest = currentPendingRequest
            updateCurrent(request)
            return currentRequest != null
        }


        /**
         * Resets the singleton if the data matches the data that was set.
         *
         * @param callId      The call id.
         * @param requestCode The request code.
         * @return The singleton, if matched.
         */
        @Synchronized
        fun finishPendingRequest(callId: UUID, requestCode: Int): PendingRequest? {
            // Clears only when both call id and request code match. A result carrying an older
            // call id leaves the newer pending request in place and gets null.
            val result = currentPendingRequest
            if (result != null && result.getCallId() == callId && result.getRequestCode() == requestCode) {
                replaceCurrent(null)
                return result
            }
            return null
        }
    }
}
