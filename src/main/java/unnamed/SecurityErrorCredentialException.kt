package unnamed

/**
 * Carries the androidx.credentials security-error type string to the base exception.
 */
class SecurityErrorCredentialException : CredentialException2("androidx.credentials.TYPE_SECURITY_ERROR") {
    companion object
}
