/*
 * Defines a DomError subtype tagged with the credentials encoding-error type string.
 */
package unnamed

import androidx.credentials.exceptions.domerrors.DomError

class CredentialEncodingException : DomError("androidx.credentials.TYPE_ENCODING_ERROR") {
    companion object
}
