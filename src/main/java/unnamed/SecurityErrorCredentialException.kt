/*
 * A DomError carrying the fixed androidx.credentials.TYPE_SECURITY_ERROR type string.
 */
package unnamed

import androidx.credentials.exceptions.domerrors.DomError

class SecurityErrorCredentialException : DomError("androidx.credentials.TYPE_SECURITY_ERROR") {
    companion object
}
