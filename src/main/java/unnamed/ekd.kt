/*
 * Declares ekd as a j66 built with the fixed androidx.credentials TYPE_NOT_SUPPORTED_ERROR string.
 */
package unnamed

class ekd() : j66("androidx.credentials.TYPE_NOT_SUPPORTED_ERROR") {
    companion object
}
