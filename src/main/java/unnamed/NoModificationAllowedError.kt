package unnamed

import androidx.credentials.exceptions.domerrors.DomError

/**
 * Credential error raised when an operation attempted a modification that is not allowed.
 */
class NoModificationAllowedError : DomError("androidx.credentials.TYPE_NO_MODIFICATION_ALLOWED_ERROR") {
    /**
     * The empty companion lets extension functions be declared on
     * NoModificationAllowedError.Companion.
     */
    companion object
}
