package unnamed

/**
 * Passes the opt-out type string to the base exception.
 */
class CredentialOptOutError : CredentialException2("androidx.credentials.TYPE_OPT_OUT_ERROR") {
    companion object
}
