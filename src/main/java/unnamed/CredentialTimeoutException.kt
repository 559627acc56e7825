package unnamed

/**
 * Passes the androidx.credentials timeout error type to the base exception.
 */
class CredentialTimeoutException : CredentialException2("androidx.credentials.TYPE_TIMEOUT_ERROR") {
    companion object
}
