/*
 * A credentials DomError subtype fixed to the opt-out error type.
 */
package unnamed

import androidx.credentials.exceptions.domerrors.DomError

class CredentialOptOutError : DomError("androidx.credentials.TYPE_OPT_OUT_ERROR") {
    companion object
}
