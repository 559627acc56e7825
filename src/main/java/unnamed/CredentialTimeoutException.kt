/*
 * Declares a credential DOM error carrying the timeout error type string.
 */
package unnamed

import androidx.credentials.exceptions.domerrors.DomError

class CredentialTimeoutException : DomError("androidx.credentials.TYPE_TIMEOUT_ERROR") {
    companion object
}
