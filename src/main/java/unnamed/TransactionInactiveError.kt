/*
 * DOM error reported when a credentials transaction is no longer active, identified by its type
 * string.
 */
package unnamed

import androidx.credentials.exceptions.domerrors.DomError

class TransactionInactiveError : DomError(TYPE_TRANSACTION_INACTIVE_ERROR) {
    companion object {
        const val TYPE_TRANSACTION_INACTIVE_ERROR: String =
            "androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR"
    }
}
