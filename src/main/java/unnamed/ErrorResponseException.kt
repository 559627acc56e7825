/*
 * IOException holding an optional error code, message, URL and throwable; errorMsg also becomes
 * the exception message.
 */
package unnamed

import java.io.IOException

class ErrorResponseException(
    var errorCode: String? = null,
    var errorMsg: String? = null,
    var errorUrl: String? = null,
    var throwable: Throwable? = null,
) : IOException(errorMsg)
