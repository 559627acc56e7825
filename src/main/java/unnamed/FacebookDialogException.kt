/*
 * Exception carrying a dialog error code and the failing URL, both shown in its toString text.
 */
package unnamed

class FacebookDialogException(message: String?, val errorCode: Int, val failingUrl: String?) : BaseException(message) {
    override fun toString(): String {
        return "{FacebookDialogException: errorCode: $errorCode, message: $message, url: $failingUrl}"
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
