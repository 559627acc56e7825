/*
 * A DomError subclass that carries the credentials TYPE_NOT_ALLOWED error type string.
 */
package unnamed

import androidx.credentials.exceptions.domerrors.DomError

class TypeNotAllowedException : DomError(
    "androidx.credentials.TYPE_NOT_ALLOWED_ERROR",
) {
    public companion object
}
