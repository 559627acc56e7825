/*
 * Declares a DomError subclass fixed to the credentials quota-exceeded error type string.
 */
package unnamed

import androidx.credentials.exceptions.domerrors.DomError

class d2h : DomError("androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR") {
    companion object {
    }
}
