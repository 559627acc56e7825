package unnamed

/**
 * The type string is fixed, so every instance reports this same error type.
 */
class TypeSyntaxErrorException : CredentialException2("androidx.credentials.TYPE_SYNTAX_ERROR") {
    companion object
}
