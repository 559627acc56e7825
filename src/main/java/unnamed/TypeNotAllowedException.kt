package unnamed

/**
 * Always carries this fixed type string; there is no message parameter.
 */
class TypeNotAllowedException : CredentialException2(
    "androidx.credentials.TYPE_NOT_ALLOWED_ERROR",
) {
    public companion object
}
