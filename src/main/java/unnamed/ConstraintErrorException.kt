/*
 * Credential exception whose type is fixed to the constraint-error type string.
 */
package unnamed

class ConstraintErrorException : CredentialException(
    TYPE_CONSTRAINT_ERROR
) {
    companion object {
        internal const val TYPE_CONSTRAINT_ERROR = "androidx.credentials.TYPE_CONSTRAINT_ERROR"
    }
}
