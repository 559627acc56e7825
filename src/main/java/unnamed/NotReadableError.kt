/*
 * Defines a DOM error type whose type string is the companion constant passed to DomError.
 */
package unnamed

import androidx.credentials.exceptions.domerrors.DomError

class NotReadableError : DomError(TYPE_NOT_READABLE_ERROR) {

    companion object {
        const val TYPE_NOT_READABLE_ERROR = "androidx.credentials.TYPE_NOT_READABLE_ERROR"
    }
}
